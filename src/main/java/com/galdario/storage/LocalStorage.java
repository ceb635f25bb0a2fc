/*
 * Declares a local cache of app data: user session, user data, country, plans, settings,
 * referrals, current and past orders, features, addons, bookmarks, reason lists and recipe
 * details. Each value has a getter and a setter, and the setter replaces what the getter returns.
 */
package com.galdario.storage;

import com.galdario.models.Addon;
import com.galdario.models.Country;
import com.galdario.models.Order;
import com.galdario.models.Orders;
import com.galdario.models.Plan;
import com.galdario.models.Reason;
import com.galdario.models.RecipeDetails;
import com.galdario.models.Referral;
import com.galdario.models.Settings;
import com.galdario.models.UserData;
import com.galdario.models.UserSession;

import java.util.List;
import java.util.Map;

public interface LocalStorage {

    UserSession getUserSession();

    void setUserSession(UserSession userSession);

    void clearLocalStorage();

    UserData getUserData();

    void setUserData(UserData userData);

    Country getCountryInfo();

    void setCountryInfo(Country countryInfo);

    List<Reason> getStopAccountReasons();

    void setStopAccountReasons(List<Reason> reasons);

    /**
     * Reasons can also be kept under caller-chosen keys; setReasonsForKey and this getter must be
     * given the identical key string.
     */
    List<Reason> getReasonsForKey(String reasonsKey);

    void setReasonsForKey(List<Reason> reasons, String reasonsKey);

    List<Plan> getPlans();

    void setPlans(List<Plan> plans);

    Settings getSettings();

    void setSettings(Settings settings);

    List<Referral> getReferrals();

    void setReferrals(List<Referral> referrals);

    /**
     * Recipes are looked up one at a time by id, while setRecipe takes the whole details object.
     */
    RecipeDetails getRecipe(String id);

    void setRecipe(RecipeDetails recipe);

    void setCurrentOrders(List<Order> orders);

    List<Order> getCurrentOrders();

    void setPastOrders(Orders orders);

    Orders getPastOrders();

    void setFeatures(Map<String, List<String>> features);

    Map<String, List<String>> getFeatures();

    void setAddons(List<Addon> addons);

    List<Addon> getAddons();

    List<String> getBookmarks();

    void setBookmarks(List<String> bookmarks);
}
