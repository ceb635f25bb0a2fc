/*
 * Declares the local cache contract for the user session and profile, past and current orders,
 * plans, addons, settings, single recipes looked up by id, country info, bookmarks, reasons
 * grouped by a string key, two token-state flags and a feature map. Each value has a getter and
 * setter pair, and two clear methods close the interface.
 */
package com.galdario.storage.local;

import com.galdario.models.Addon;
import com.galdario.models.Country;
import com.galdario.models.Order;
import com.galdario.models.Orders;
import com.galdario.models.Plan;
import com.galdario.models.Reason;
import com.galdario.models.RecipeDetails;
import com.galdario.models.Settings;
import com.galdario.models.UserData;
import com.galdario.models.UserSession;

import java.util.List;
import java.util.Map;

public interface LocalStorage {

    /* User Token and Data */
    UserSession getUserSession();
    void setUserSession(UserSession userSession);
    UserData getUserData();
    void setUserData(UserData userData);

    /* Order and Settings */
    Orders getPastOrders();
    void setPastOrders(Orders orders);
    List<Plan> getPlans();
    void setPlans(List<Plan> plan);
    List<Addon> getAddons();
    void setAddons(List<Addon> addon);
    List<Order> getCurrentOrders();
    void setCurrentOrders(List<Order> orders);
    Settings getSettings();
    void setSettings(Settings settings);

    /**
     * Unlike the list setters, recipes are written one at a time and read back by id.
     */
    RecipeDetails getRecipe(String recipeId);
    void setRecipe(RecipeDetails recipe);

    /* Country */
    Country getCountryInfo();
    void setCountryInfo(Country country);

    /* Bookmarks */
    List<String> getBookmarks();
    void setBookmarks(List<String> bookmarks);

    /* Reasons */
    List<Reason> getReasonsForKey(String key);
    /**
     * Reasons are stored under a key the caller chooses, so each key keeps its own list.
     */
    void setReasonsForKey(List<Reason> reasons, String key);

    /* Check if token is encrypted */
    Boolean getIsTokenEncrypted();
    void setIsTokenEncrypted(Boolean isEncrypted);

    /* Check if we have a new token */
    Boolean getHasNewToken();
    void setHasNewToken(Boolean hasNewToken);

    /**
     * Maps each feature name to a list of strings.
     */
    Map<String, List<String>> getFeatures();
    void setFeatures(Map<String, List<String>> features);

    void clearLocalStorage();
    void clearUserSession();
}
