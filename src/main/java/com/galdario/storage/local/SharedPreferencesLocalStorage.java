/*
 * Stores the app's local state in one private SharedPreferences file. Two token flags are kept as
 * plain booleans, and every other value is turned into a JSON string by the shared ObjectMapper.
 * Each getter checks that its key exists, reads the string and parses it back, returning null when
 * the key is absent or parsing fails; failures are only logged through Timber. Most setters first
 * remove the old entry and then write the new JSON, each step as its own synchronous commit.
 * Recipes use one key per recipe id, and the reason lists use a key the caller supplies.
 */
package com.galdario.storage.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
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

import java.io.IOException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SharedPreferencesLocalStorage implements LocalStorage {

    /**
     * Name of the SharedPreferences file; every key below lives in this one file, so
     * clearLocalStorage wipes all of them together.
     */
    private static final String LOCAL_STORAGE_KEY = "local_storage";

    private static final String LOCAL_STORAGE_USER_SESSION_KEY = "local_storage_user_session";

    private static final String LOCAL_STORAGE_USER_DATA_KEY = "local_storage_user_data";

    private static final String LOCAL_STORAGE_COUNTRY_INFO_KEY = "local_storage_country_info";

    private static final String LOCAL_STORAGE_PLANS_KEY = "local_storage_plans";

    private static final String LOCAL_STORAGE_ADDONS_KEY = "local_storage_addons";

    private static final String LOCAL_STORAGE_BOOKMARKS_KEY = "local_storage_bookmarks";

    private static final String LOCAL_STORAGE_SETTINGS_KEY = "local_storage_settings";

    /**
     * Prefix only: getRecipe and setRecipe append the recipe id with no separator to form one key
     * per recipe.
     */
    private static final String LOCAL_STORAGE_RECIPES_DETAILS_KEY = "local_storage_recipes_details";

    /**
     * Stored with putBoolean rather than as JSON, so it must be read back with getBoolean and not
     * through the ObjectMapper.
     */
    private static final String LOCAL_STORAGE_HAS_NEW_TOKEN = "has_new_token";

    private static final String LOCAL_STORAGE_ISENCRYPTED = "is_encrypted";

    private static final String LOCAL_STORAGE_CURRENT_ORDERS_KEY = "local_storage_current_orders";

    private static final String LOCAL_STORAGE_PAST_ORDERS_KEY = "local_storage_past_orders";

    private static final String LOCAL_STORAGE_FEATURES_KEY = "local_storage_features";

    /**
     * Used for every JSON conversion in both directions, so the getters and setters round-trip
     * only as far as its configuration handles the model classes.
     */
    private ObjectMapper objectMapper;

    /**
     * Holds the private preferences file opened in the constructor; every stored value in this
     * class is read from and written to it.
     */
    private SharedPreferences preferences;

    public SharedPreferencesLocalStorage(Context context, ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        // MODE_PRIVATE keeps the file readable only by this app's own process user.
        preferences = context.getSharedPreferences(LOCAL_STORAGE_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void setHasNewToken(Boolean newToken) {
        if (preferences != null) {
            // apply() writes to memory at once and to disk in the background, unlike the commit()
            // calls elsewhere. putBoolean takes a primitive, so a null Boolean would throw
            // NullPointerException on unboxing.
            preferences.edit().putBoolean(LOCAL_STORAGE_HAS_NEW_TOKEN, newToken).apply();
        }
    }

    @Override
    public Boolean getHasNewToken() {
        // A missing key reads as false, so on a fresh install or after clearLocalStorage no new
        // token is reported.
        return preferences.getBoolean(LOCAL_STORAGE_HAS_NEW_TOKEN, false);
    }

    @Override
    public void setIsTokenEncrypted(Boolean isEncrypted) {
        if (preferences != null) {
            preferences.edit().putBoolean(LOCAL_STORAGE_ISENCRYPTED, isEncrypted).apply();
        }
    }

    @Override
    public Boolean getIsTokenEncrypted() {
        // Defaults to true when the flag was never written or after clearLocalStorage, so
        // "encrypted" is assumed unless false was stored explicitly.
        return preferences.getBoolean(LOCAL_STORAGE_ISENCRYPTED, true);
    }

    @Override
    public UserSession getUserSession() {
        // A null result can mean three things: the key is absent, the file is not open, or the
        // stored JSON failed to parse. Callers cannot tell them apart.
        if (preferences != null && preferences.contains(LOCAL_STORAGE_USER_SESSION_KEY)) {
            String sessionData = preferences.getString(LOCAL_STORAGE_USER_SESSION_KEY, null);

            if (sessionData != null) {
                try {
                    return objectMapper.readValue(sessionData, UserSession.class);
                } catch (IOException e) {
                    // The exception is logged and swallowed, so control falls through to the final
                    // return null.
                    Timber.e(e, "Failed parse user session json");
                }
            }
        }

        return null;
    }

    @Override
    public void setUserSession(UserSession userSession) {
        if (preferences != null) {
            // The old entry is removed and committed before serialization is tried. If
            // writeValueAsString then throws, the key stays absent rather than keeping the
            // previous session.
            if (preferences.contains(LOCAL_STORAGE_USER_SESSION_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_USER_SESSION_KEY).commit();
            }

            try {
                // A null session is written by Jackson as the text "null", which getUserSession
                // later parses back to null.
                String sessionJson = objectMapper.writeValueAsString(userSession);

                preferences.edit()
                    .putString(LOCAL_STORAGE_USER_SESSION_KEY, sessionJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize user session");
            }
        }
    }

    @Override
    public UserData getUserData() {
        if (preferences != null && preferences.contains(LOCAL_STORAGE_USER_DATA_KEY)) {
            String userData = preferences.getString(LOCAL_STORAGE_USER_DATA_KEY, null);

            if (userData != null) {
                try {
                    return objectMapper.readValue(userData, UserData.class);
                } catch (IOException e) {
                    Timber.e(e, "Failed parse user data json");
                }
            }
        }

        return null;
    }

    @Override
    public void setUserData(UserData userData) {
        if (preferences != null) {
            // Unlike most setters, nothing is removed first, so if serialization fails the
            // previously stored user data stays in place.
            try {
                String userDataJson = objectMapper.writeValueAsString(userData);

                preferences.edit()
                    .putString(LOCAL_STORAGE_USER_DATA_KEY, userDataJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize user data");
            }
        }
    }

    @Override
    public void clearLocalStorage() {
        if (preferences != null) {
            // Clears every key in the file, including both token flags and all per-recipe entries,
            // so the flags fall back to their getter defaults afterwards.
            preferences.edit().clear().commit();
        }
    }

    @Override
    public void clearUserSession() {
        if (preferences != null) {
            // Two separate commits; only the session and user data go, while country, plans,
            // settings, orders and the token flags remain.
            preferences.edit().remove(LOCAL_STORAGE_USER_SESSION_KEY).commit();

            preferences.edit().remove(LOCAL_STORAGE_USER_DATA_KEY).commit();
        }
    }

    @Override
    public Country getCountryInfo() {
        if (preferences != null && preferences.contains(LOCAL_STORAGE_COUNTRY_INFO_KEY)) {
            String countryInfoData = preferences.getString(LOCAL_STORAGE_COUNTRY_INFO_KEY, null);

            if (countryInfoData != null) {
                try {
                    return objectMapper.readValue(countryInfoData, Country.class);
                } catch (IOException e) {
                    Timber.e(e, "Failed parse country info json");
                }
            }
        }

        return null;
    }

    @Override
    public void setCountryInfo(Country countryInfo) {
        if (preferences != null) {
            if (preferences.contains(LOCAL_STORAGE_COUNTRY_INFO_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_COUNTRY_INFO_KEY).commit();
            }

            try {
                String countryInfoJson = objectMapper.writeValueAsString(countryInfo);

                preferences.edit()
                    .putString(LOCAL_STORAGE_COUNTRY_INFO_KEY, countryInfoJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize country info");
            }
        }
    }

    @Override
    public List<Reason> getReasonsForKey(String storageKey) {
        if (preferences != null && preferences.contains(storageKey)) {
            String stopAccountReasonsData = preferences.getString(storageKey, null);

            if (stopAccountReasonsData != null) {
                try {
                    // The anonymous TypeReference subclass carries the generic List<Reason> type
                    // past erasure, so Jackson builds Reason objects rather than plain maps.
                    return objectMapper.readValue(
                        stopAccountReasonsData, new TypeReference<List<Reason>>() {
                        }
                    );
                } catch (IOException e) {
                    Timber.e(e, "Failed parse stop account reasons json");
                }
            }
        }

        return null;
    }

    @Override
    public void setReasonsForKey(List<Reason> stopAccountReasons, String storageKey) {
        if (preferences != null) {
            if (preferences.contains(storageKey)) {
                // The same remove-then-write order as setUserSession: a serialization failure
                // leaves nothing stored under this key.
                preferences.edit().remove(storageKey).commit();
            }

            try {
                String stopAccountReasonsJson = objectMapper
                    .writeValueAsString(stopAccountReasons);

                preferences.edit()
                    .putString(storageKey, stopAccountReasonsJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize stop account reasons");
            }
        }
    }

    @Override
    public List<Plan> getPlans() {
        if (preferences != null && preferences.contains(LOCAL_STORAGE_PLANS_KEY)) {
            String plansData = preferences.getString(LOCAL_STORAGE_PLANS_KEY, null);

            if (plansData != null) {
                try {
                    // Read as a List<Plan> through TypeReference for the same erasure reason as
                    // the reason lists.
                    return objectMapper.readValue(plansData, new TypeReference<List<Plan>>() {});
                } catch (IOException e) {
                    Timber.e(e, "Failed parse plans json");
                }
            }
        }

        return null;
    }

    @Override
    public void setPlans(List<Plan> plans) {
        if (preferences != null) {
            if (preferences.contains(LOCAL_STORAGE_PLANS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_PLANS_KEY).commit();
            }

            try {
                String plansJson = objectMapper.writeValueAsString(plans);

                preferences.edit()
                    .putString(LOCAL_STORAGE_PLANS_KEY, plansJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize plans");
            }
        }
    }

    @Override
    public List<String> getBookmarks() {
        // Bookmarks are a JSON array of strings; an empty list round-trips as "[]" and reads back
        // as an empty list, not null.
        if (preferences != null && preferences.contains(LOCAL_STORAGE_BOOKMARKS_KEY)) {
            String bookmarksData = preferences.getString(LOCAL_STORAGE_BOOKMARKS_KEY, null);

            if (bookmarksData != null) {
                try {
                    return objectMapper.readValue(bookmarksData, new TypeReference<List<String>>() {
                    });
                } catch (IOException e) {
                    Timber.e(e, "Failed parse bookmarks json");
                }
            }
        }

        return null;
    }

    @Override
    public void setBookmarks(List<String> bookmarks) {
        if (preferences != null) {
            if (preferences.contains(LOCAL_STORAGE_BOOKMARKS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_BOOKMARKS_KEY).commit();
            }

            try {
                String bookmarksJson = objectMapper.writeValueAsString(bookmarks);

                preferences.edit()
                    .putString(LOCAL_STORAGE_BOOKMARKS_KEY, bookmarksJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize plans");
            }
        }
    }

    @Override
    public Settings getSettings() {
        if (preferences != null && preferences.contains(LOCAL_STORAGE_SETTINGS_KEY)) {
            String settingsData = preferences.getString(LOCAL_STORAGE_SETTINGS_KEY, null);

            if (settingsData != null) {
                try {
                    return objectMapper.readValue(settingsData, Settings.class);
                } catch (IOException e) {
                    Timber.e(e, "Failed parse settings json");
                }
            }
        }

        return null;
    }

    @Override
    public void setSettings(Settings settings) {
        if (preferences != null) {
            // Remove and write are separate commits, so between them a concurrent reader sees no
            // settings at all.
            if (preferences.contains(LOCAL_STORAGE_SETTINGS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_SETTINGS_KEY).commit();
            }

            try {
                String settingsJson = objectMapper.writeValueAsString(settings);

                preferences.edit().putString(LOCAL_STORAGE_SETTINGS_KEY, settingsJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize settings");
            }
        }
    }

    @Override
    public RecipeDetails getRecipe(String id) {
        RecipeDetails recipeDetails = null;

        if (id != null) {
            // Example: id "42" gives the key "local_storage_recipes_details42". A null id skips
            // the lookup and returns null.
            String key = String.format("%s%s", LOCAL_STORAGE_RECIPES_DETAILS_KEY, id);
            String recipeDetailsData = preferences.getString(key, null);
            if (recipeDetailsData != null) {
                try {
                    recipeDetails = objectMapper.readValue(recipeDetailsData, RecipeDetails.class);
                } catch (IOException e) {
                    Timber.e(e, "Deserialize recipe details failed, id - %s", id);
                }
            }
        }

        return recipeDetails;
    }

    @Override
    public void setRecipe(RecipeDetails recipe) {
        if (recipe != null) {
            // %s formats a null id as the text "null", so the recipe would be stored under
            // "local_storage_recipes_detailsnull".
            String key = String.format("%s%s", LOCAL_STORAGE_RECIPES_DETAILS_KEY, recipe.getId());

            if (preferences.contains(key)) {
                // Each recipe id has its own entry, so writing one recipe leaves the others
                // untouched.
                preferences.edit().remove(key).commit();
            }

            try {
                String recipeDetailsJson = objectMapper.writeValueAsString(recipe);
                preferences.edit().putString(key, recipeDetailsJson).commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Serialize recipe details, id - %s, failed", recipe.getId());
            }
        }
    }

    @Override
    public void setCurrentOrders(List<Order> orders) {
        // The guard is on the argument here, not the file: a null list is ignored and the stored
        // orders stay as they are, whereas setPlans(null) stores the text "null".
        if (orders != null) {
            if (preferences.contains(LOCAL_STORAGE_CURRENT_ORDERS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_CURRENT_ORDERS_KEY).commit();
            }

            try {
                String ordersJson = objectMapper.writeValueAsString(orders);
                preferences.edit().putString(LOCAL_STORAGE_CURRENT_ORDERS_KEY, ordersJson).commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Serialize orders failed");
            }
        }
    }

    @Override
    public List<Order> getCurrentOrders() {
        // The JSON is read back as a List<Order> through TypeReference; an empty stored list
        // yields an empty list.
        if (preferences != null && preferences.contains(LOCAL_STORAGE_CURRENT_ORDERS_KEY)) {
            String ordersData = preferences.getString(LOCAL_STORAGE_CURRENT_ORDERS_KEY, null);

            if (ordersData != null) {
                try {
                    return objectMapper.readValue(
                        ordersData, new TypeReference<List<Order>>() {}
                    );
                } catch (IOException e) {
                    Timber.e(e, "Failed parse current orders json");
                }
            }
        }

        return null;
    }

    /**
     * Past orders are stored as a single Orders object, not a list like current orders, so the two
     * keys hold different JSON shapes.
     */
    @Override
    public void setPastOrders(Orders orders) {
        if (orders != null) {
            // Same null-argument rule as setCurrentOrders: a null Orders leaves the previous entry
            // in place.
            if (preferences.contains(LOCAL_STORAGE_PAST_ORDERS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_PAST_ORDERS_KEY).commit();
            }

            try {
                String ordersJson = objectMapper.writeValueAsString(orders);
                preferences.edit().putString(LOCAL_STORAGE_PAST_ORDERS_KEY, ordersJson).commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Serialize orders failed");
            }
        }
    }

    @Override
    public Orders getPastOrders() {
        if (preferences != null && preferences.contains(LOCAL_STORAGE_PAST_ORDERS_KEY)) {
            String pastOrdersData = preferences.getString(LOCAL_STORAGE_PAST_ORDERS_KEY, null);

            if (pastOrdersData != null) {
                try {
                    // Parsed straight into Orders.class because the type is not generic and needs
                    // no TypeReference.
                    return objectMapper.readValue(
                        pastOrdersData, Orders.class
                    );
                } catch (IOException e) {
                    Timber.e(e, "Failed parse current orders json");
                }
            }

        }

        return null;
    }

    @Override
    public List<Addon> getAddons() {
        // Read as a List<Addon> through TypeReference; the flow matches getPlans.
        if (preferences != null && preferences.contains(LOCAL_STORAGE_ADDONS_KEY)) {
            String addonsData = preferences.getString(LOCAL_STORAGE_ADDONS_KEY, null);

            if (addonsData != null) {
                try {
                    return objectMapper.readValue(addonsData, new TypeReference<List<Addon>>() {
                    });
                } catch (IOException e) {
                    Timber.e(e, "Failed parse addons json");
                }
            }
        }

        return null;
    }

    @Override
    public void setAddons(List<Addon> addons) {
        if (preferences != null) {
            // Remove-then-write again, so a serialization failure clears any previously stored
            // add-ons.
            if (preferences.contains(LOCAL_STORAGE_ADDONS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_ADDONS_KEY).commit();
            }

            try {
                String addonsJson = objectMapper.writeValueAsString(addons);

                preferences.edit()
                    .putString(LOCAL_STORAGE_ADDONS_KEY, addonsJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize addons");
            }
        }
    }

    @Override
    public Map<String, List<String>> getFeatures() {
        if (preferences != null && preferences.contains(LOCAL_STORAGE_FEATURES_KEY)) {
            String featuresData = preferences.getString(LOCAL_STORAGE_FEATURES_KEY, null);

            if (featuresData != null) {
                try {
                    // The nested generic type Map<String, List<String>> needs TypeReference; Class
                    // alone would give Jackson no type for the map's values.
                    return objectMapper.readValue(featuresData, new TypeReference<Map<String, List<String>>>() {
                    });
                } catch (IOException e) {
                    Timber.e(e, "Failed parse features json");
                }
            }
        }

        return null;
    }

    @Override
    public void setFeatures(Map<String, List<String>> features) {
        if (preferences != null) {
            // Same remove-then-write sequence as the other setters, so a failed serialization
            // leaves no features stored.
            if (preferences.contains(LOCAL_STORAGE_FEATURES_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_FEATURES_KEY).commit();
            }

            try {
                String featuresJson = objectMapper.writeValueAsString(features);

                preferences.edit()
                    .putString(LOCAL_STORAGE_FEATURES_KEY, featuresJson)
                    .commit();
            } catch (JsonProcessingException e) {
                Timber.e(e, "Failed serialize features");
            }
        }
    }
}
