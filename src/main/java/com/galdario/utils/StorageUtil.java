/*
 * Static, null-tolerant lookups over LocalStorage and ConfigurationStorage that return a fallback
 * value instead of throwing when data is absent. One further method writes an updated order back
 * into the stored order lists. The private constructor keeps the class from being instantiated.
 */
package com.galdario.utils;

import com.annimon.stream.Stream;
import com.galdario.configuration.ConfigurationStorage;
import com.galdario.models.Order;
import com.galdario.models.Orders;
import com.galdario.models.UserData;
import com.galdario.models.UserSession;
import com.galdario.storage.LocalStorage;

import java.util.List;

public class StorageUtil {

    private StorageUtil() {

    }

    /**
     * Prefers the id on the user data, then the session's user id, and returns null if both are
     * absent or storage is null.
     */
    public static String getUserId(LocalStorage localStorage) {
        String userId = null;

        if (localStorage != null) {
            UserData userData = localStorage.getUserData();
            if (userData != null && userData.getId() != null) {
                userId = userData.getId();
            } else {
                UserSession userSession = localStorage.getUserSession();
                if (userSession != null) {
                    userId = userSession.getUserId();
                }
            }
        }
        return userId;
    }

    public static String getPlanProductType(LocalStorage localStorage) {

        if (localStorage != null) {
            UserData userData = localStorage.getUserData();
            if (userData != null && userData.getUserPlan() != null && userData.getUserPlan().getProductType() != null) {
                return userData.getUserPlan().getProductType();
            }
        }
        // Returns an empty string rather than null, so callers can call equals on the result
        // directly.
        return "";
    }

    /**
     * The user's own country takes precedence over the configured one; the result is null when
     * neither is set.
     */
    public static String getCountry(LocalStorage localStorage, ConfigurationStorage configurationStorage) {
        String country = null;

        if (localStorage != null && localStorage.getUserData() != null && localStorage.getUserData().getCountry() != null) {
            country = localStorage.getUserData().getCountry();
        } else if (configurationStorage != null && configurationStorage.getCountry() != null) {
            country = configurationStorage.getCountry();
        }

        return country;
    }

    public static String getToken(LocalStorage localStorage) {
        String token = null;
        if (localStorage != null) {
            UserSession userSession = localStorage.getUserSession();
            if (userSession != null && userSession.getApiToken() != null) {
                token = userSession.getApiToken();
            }

        }
        return token;
    }

    /**
     * Membership counts as active when no cancellation time is recorded; missing storage or user
     * data gives false, so the boxed result is not null.
     */
    public static Boolean isMembershipActive(LocalStorage localStorage) {
        if (localStorage != null) {
            UserData userData = localStorage.getUserData();
            if (userData != null) {
                return userData.getMembershipCancelledAt() != null ? false : true;

            }
        }
        return false;
    }

    public static Boolean isFruitBoxAvailableForUser(LocalStorage localStorage) {

        // The "enabled" feature entry is cast unchecked to a list of strings; the result is true
        // only if some entry equals "fruitbox".
        return localStorage != null ? localStorage.getFeatures() != null
                && localStorage.getFeatures().get("enabled") != null
                && Stream.of((List<String>) localStorage.getFeatures().get("enabled")).anyMatch(feature ->
                feature.equals("fruitbox")) : false;
    }

    /**
     * Lookups rely on Order.equals, and past orders are searched first. The order must already be
     * in one of the two lists: if it is missing from both, set is called with index -1 and throws
     * IndexOutOfBoundsException.
     */
    public static void updateLocalStorageWithOrder(LocalStorage localStorage, Order order) {
        int orderIndex = localStorage.getPastOrders().getData().indexOf(order);
        if (orderIndex == -1) {
            List<Order> currentOrders = localStorage.getCurrentOrders();
            orderIndex = currentOrders.indexOf(order);
            // The matching element is replaced by the given instance, and the list is written back
            // through the setter.
            currentOrders.set(orderIndex, order);
            localStorage.setCurrentOrders(currentOrders);
        } else {
            Orders pastOrders = localStorage.getPastOrders();
            pastOrders.getData().set(orderIndex, order);
            localStorage.setPastOrders(pastOrders);
        }
    }

}
