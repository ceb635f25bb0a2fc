/*
 * Static read and write helpers over the locally stored user data, session, feature flags and
 * order lists. The readers accept a null storage and missing nested values, falling back to null,
 * an empty string, false or an empty Optional, while the writers expect storage and its nested
 * objects to be present. Order lookups by number search current orders before past ones, and each
 * writer reads a stored object, changes it, then stores it back through its setter.
 */
package com.galdario.utils.storage;

import apollo.mutations.UpdateCustomerPlanMutation;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.galdario.models.Order;
import com.galdario.models.Orders;
import com.galdario.models.UserData;
import com.galdario.models.UserPlan;
import com.galdario.models.UserSession;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;

import java.util.List;

public class StorageUtil {

    private StorageUtil() {
    }

    /**
     * Prefers the id on the user data; when the user data or its id is null it falls back to the
     * session's user id, which may itself be null.
     */
    public static String getUserId(LocalStorage localStorage) {
        if (localStorage != null) {
            UserData mUserData = localStorage.getUserData();
            if (mUserData != null && mUserData.getId() != null) {
                return mUserData.getId();
            }
            UserSession mUserSession = localStorage.getUserSession();
            if (mUserSession != null) {
                return mUserSession.getUserId();
            }
        }
        return null;
    }

    /**
     * Returns an empty string, not null, when storage, user data, plan or product type is missing.
     */
    public static String getPlanProductType(LocalStorage localStorage) {
        if (localStorage != null) {
            UserData mUserData = localStorage.getUserData();
            if (mUserData != null &&
                    mUserData.getUserPlan() != null &&
                    mUserData.getUserPlan().getProductType() != null) {
                return mUserData.getUserPlan().getProductType();
            }
        }
        return "";
    }

    /**
     * The country on the user data wins, then the configuration storage's country, then an empty
     * string; either argument may be null.
     */
    public static String getCountry(LocalStorage localStorage,
                                    ConfigurationStorage configurationStorage) {
        if (localStorage != null &&
                localStorage.getUserData() != null &&
                localStorage.getUserData().getCountry() != null) {
            return localStorage.getUserData().getCountry();
        }

        if (configurationStorage != null && configurationStorage.getCountry() != null) {
            return configurationStorage.getCountry();
        }

        return "";
    }

    /**
     * Same as the two-argument form but without the configuration fallback.
     */
    public static String getCountry(LocalStorage localStorage) {
        if (localStorage != null &&
                localStorage.getUserData() != null &&
                localStorage.getUserData().getCountry() != null) {
            return localStorage.getUserData().getCountry();
        }


        return "";
    }

    public static String getUserToken(LocalStorage localStorage) {
        if (localStorage != null) {
            UserSession mUserSession = localStorage.getUserSession();
            if (mUserSession != null && mUserSession.getApiToken() != null) {
                return mUserSession.getApiToken();
            }
        }
        return null;
    }

    /**
     * Active means user data exists and has no cancellation date; no storage or no user data
     * counts as inactive.
     */
    public static Boolean isMembershipActive(LocalStorage localStorage) {
        Boolean isMembershipActive = false;
        if (localStorage != null) {
            UserData mUserData = localStorage.getUserData();
            if (mUserData != null) {
                isMembershipActive = mUserData.getMembershipCancelledAt() == null;
                return isMembershipActive;
            }
        }
        return isMembershipActive;
    }

    /**
     * True only when the features map has an "enabled" entry that, cast to Iterable, holds an
     * element equal to "fruitbox".
     */
    public static Boolean isFruitBoxAvailableForUser(LocalStorage localstorage) {
        if (localstorage != null) {
            return localstorage.getFeatures() != null &&
                    localstorage.getFeatures().get("enabled") != null &&
                    Stream.of((Iterable) localstorage.getFeatures().get("enabled"))
                            .anyMatch(feature -> feature.equals("fruitbox"));
        } else {
            return false;
        }
    }

    /**
     * Replaces the stored copy of an order, matched through equals, with the given one: when it is
     * not among past orders it goes into the current orders list, otherwise into the past orders
     * data, and the changed collection is saved back.
     */
    public static void updateLocalStorageWithOrder(LocalStorage localStorage, Order order) {
        int orderIndex = localStorage.getPastOrders().getData().indexOf(order);
        if (orderIndex == -1) {
            List<Order> currentOrders = localStorage.getCurrentOrders();
            currentOrders.set(currentOrders.indexOf(order), order);
            localStorage.setCurrentOrders(currentOrders);
        } else {
            Orders pastOrders = localStorage.getPastOrders();
            pastOrders.getData().set(orderIndex, order);
            localStorage.setPastOrders(pastOrders);
        }
    }

    /**
     * Returns the first current order whose number equals the given one, or empty when storage or
     * the list is null.
     */
    public static Optional<Order> getCurrentOrderByNumber(final String orderNumber,
                                                          final LocalStorage localStorage) {
        if (localStorage != null && localStorage.getCurrentOrders() != null) {
            return Stream.of(localStorage.getCurrentOrders())
                    .filter(order -> order.getNumber().equals(orderNumber))
                    .findFirst();
        }
        return Optional.empty();
    }

    public static Optional<Order> getPastOrderByNumber(final String orderNumber,
                                                       final LocalStorage localStorage) {
        if (localStorage != null
                && localStorage.getPastOrders() != null
                && localStorage.getPastOrders().getData() != null) {
            return Stream.of(localStorage.getPastOrders().getData())
                    .filter(order -> order.getNumber().equals(orderNumber))
                    .findFirst();
        }
        return Optional.empty();
    }

    /**
     * A null number gives empty; otherwise current orders are searched first, so a number present
     * in both lists resolves to the current order.
     */
    public static Optional<Order> getOrderbyNumber(String orderNumber, LocalStorage localStorage) {
        if (orderNumber != null) {
            Optional<Order> order = getCurrentOrderByNumber(orderNumber, localStorage);
            if (!order.isPresent()) {
                order = getPastOrderByNumber(orderNumber, localStorage);
            }
            if (order.isPresent()) {
                return order;
            }
        }
        return Optional.empty();
    }

    /**
     * Copies the weekday and the time slot id, as a string, from the plan update response into the
     * cached user plan and saves the user data back.
     */
    public static void saveUserPlanInCache(final UpdateCustomerPlanMutation.UpdateCustomerPlan updatePlanResponse,
                                           final LocalStorage localStorage) {
        UserData userData = localStorage.getUserData();
        UserPlan userPlan = userData.getUserPlan();
        userPlan.setWeekday(updatePlanResponse.weekday());
        userPlan.setDeliverySlotId(updatePlanResponse.timeSlot().id().toString());
        userData.setUserPlan(userPlan);
        localStorage.setUserData(userData);
    }
}
