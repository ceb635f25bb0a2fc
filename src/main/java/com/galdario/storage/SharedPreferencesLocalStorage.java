/*
 * Persists app data as JSON strings in one private SharedPreferences file, converting objects to
 * and from text with the injected Jackson ObjectMapper. Each getter reads one key and parses it
 * back. It returns null when the key is absent or the text fails to parse, and logs parse errors
 * through Timber. Most setters first remove the old key and commit, then write the new JSON and
 * commit again, so the value is on disk before the call returns. Every key lives in the same file,
 * so clearLocalStorage wipes all of them, including per-recipe and caller-named keys.
 */
package com.galdario.storage;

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
import com.galdario.models.Referral;
import com.galdario.models.Settings;
import com.galdario.models.UserData;
import com.galdario.models.UserSession;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SharedPreferencesLocalStorage implements LocalStorage {

    /**
     * Name of the single preferences file; the fixed keys below, the per-recipe keys and
     * caller-chosen reason keys all share it.
     */
    private static final String LOCAL_STORAGE_KEY = "local_storage";
    private static final String LOCAL_STORAGE_USER_SESSION_KEY = "local_storage_user_session";
    private static final String LOCAL_STORAGE_USER_DATA_KEY = "local_storage_user_data";
    private static final String LOCAL_STORAGE_COUNTRY_INFO_KEY = "local_storage_country_info";
    private static final String LOCAL_STORAGE_STOP_ACCOUNT_REASONS_KEY = "local_storage_stop_account_reasons";
    private static final String LOCAL_STORAGE_PLANS_KEY = "local_storage_plans";
    private static final String LOCAL_STORAGE_SETTINGS_KEY = "local_storage_settings";
    private static final String LOCAL_STORAGE_REFERRALS_KEY = "local_storage_referrals";
    /**
     * Only a prefix: the recipe id is appended, so id "42" gives the key
     * "local_storage_recipes_details42".
     */
    private static final String LOCAL_STORAGE_RECIPES_DETAILS_KEY = "local_storage_recipes_details";
    private static final String LOCAL_STORAGE_CURRENT_ORDERS_KEY = "local_storage_current_orders";
    private static final String LOCAL_STORAGE_PAST_ORDERS_KEY = "local_storage_past_orders";
    private static final String LOCAL_STORAGE_FEATURES_KEY = "local_storage_features";
    private static final String LOCAL_STORAGE_ADDONS_KEY = "local_storage_addons";
    private static final String LOCAL_STORAGE_BOOKMARKS_KEY = "local_storage_bookmarks";


    /**
     * Used for every read and write and never null-checked, so the constructor must receive a
     * non-null mapper.
     */
    private ObjectMapper objectMapper;
    private SharedPreferences preferences;


    /**
     * MODE_PRIVATE limits the file to this app, and Android returns the same SharedPreferences
     * instance for the same name, so separate instances of this class share one store.
     */
    public SharedPreferencesLocalStorage(Context context, ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        preferences = context.getSharedPreferences(LOCAL_STORAGE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no session was saved or its JSON cannot be read as a UserSession. A
     * session saved as null is written as the JSON text null, which Jackson reads back as null.
     */
    public UserSession getUserSession() {
        UserSession userSession = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_USER_SESSION_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_USER_SESSION_KEY, null);
            if (json != null) {
                try {
                    // Any IOException, such as malformed JSON or fields that do not match, is
                    // logged and swallowed, so callers get the same null as for a missing session.
                    userSession = objectMapper.readValue(json, UserSession.class);
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse user session json");
                }
            }
        }

        return userSession;
    }

    public void setUserSession(UserSession userSession) {
        if (preferences != null) {
            // The remove and the later put each commit synchronously, so this is two disk writes.
            // If serialization then fails, the old session is already gone and the key stays
            // absent.
            if (preferences.contains(LOCAL_STORAGE_USER_SESSION_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_USER_SESSION_KEY).commit();
            }

            try {
                // Serializing a null argument yields the text null, so passing null stores a value
                // that reads back as null rather than removing the key.
                preferences.edit().putString(LOCAL_STORAGE_USER_SESSION_KEY, objectMapper.writeValueAsString(userSession)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize user session");
            }
        }
    }

    public UserData getUserData() {
        UserData userData = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_USER_DATA_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_USER_DATA_KEY, null);
            if (json != null) {
                try {
                    userData = objectMapper.readValue(json, UserData.class);
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse user data json");
                }
            }
        }

        return userData;
    }

    /**
     * Skips the separate remove step; putString replaces any earlier value, and if serialization
     * fails the previous user data stays in place.
     */
    public void setUserData(UserData userData) {
        if (preferences != null) {
            try {
                preferences.edit().putString(LOCAL_STORAGE_USER_DATA_KEY, objectMapper.writeValueAsString(userData)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize user data");
            }
        }
    }

    /**
     * Clears every key in the file, not only the constants above; commit blocks until the emptied
     * file is written.
     */
    public void clearLocalStorage() {
        if (preferences != null) {
            preferences.edit().clear().commit();
        }
    }

    /**
     * Same read pattern as the session: absent key or unparsable JSON gives null, with the error
     * logged.
     */
    public Country getCountryInfo() {
        Country countryInfo = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_COUNTRY_INFO_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_COUNTRY_INFO_KEY, null);
            if (json != null) {
                try {
                    countryInfo = objectMapper.readValue(json, Country.class);
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse country info json");
                }
            }
        }

        return countryInfo;
    }

    public void setCountryInfo(Country countryInfo) {
        if (preferences != null) {
            // Old country info is removed before the write, so a failed serialization leaves no
            // country info stored.
            if (preferences.contains(LOCAL_STORAGE_COUNTRY_INFO_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_COUNTRY_INFO_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_COUNTRY_INFO_KEY, objectMapper.writeValueAsString(countryInfo)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize country info");
            }
        }
    }


    @Override
    public List<Reason> getStopAccountReasons() {
        List<Reason> stopAccountReasons = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_STOP_ACCOUNT_REASONS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_STOP_ACCOUNT_REASONS_KEY, null);
            if (json != null) {
                try {
                    // The anonymous TypeReference keeps the generic element type, so Jackson
                    // builds Reason objects instead of plain maps.
                    stopAccountReasons = objectMapper.readValue(json, new TypeReference<List<Reason>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse stop account reasons json");
                }
            }
        }

        return stopAccountReasons;
    }

    @Override
    public void setStopAccountReasons(List<Reason> stopAccountReasons) {
        if (preferences != null) {
            if (preferences.contains(LOCAL_STORAGE_STOP_ACCOUNT_REASONS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_STOP_ACCOUNT_REASONS_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_STOP_ACCOUNT_REASONS_KEY, objectMapper.writeValueAsString(stopAccountReasons)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize stop account reasons");
            }
        }
    }

    @Override
    public List<Reason> getReasonsForKey(String reasonKey) {
        List<Reason> stopAccountReasons = null;

        if (preferences != null && preferences.contains(reasonKey)) {
            String json = preferences.getString(reasonKey, null);
            if (json != null) {
                try {
                    stopAccountReasons = objectMapper.readValue(json, new TypeReference<List<Reason>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse stop account reasons json");
                }
            }
        }

        return stopAccountReasons;
    }

    @Override
    public void setReasonsForKey(List<Reason> stopAccountReasons, String reasonKey) {
        if (preferences != null) {
            if (preferences.contains(reasonKey)) {
                preferences.edit().remove(reasonKey).commit();
            }

            try {
                preferences.edit().putString(reasonKey, objectMapper.writeValueAsString(stopAccountReasons)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize stop account reasons");
            }
        }
    }

    public List<Plan> getPlans() {
        List<Plan> plans = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_PLANS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_PLANS_KEY, null);
            if (json != null) {
                try {
                    // Plans are stored as a JSON array and rebuilt as Plan objects through the
                    // TypeReference.
                    plans = objectMapper.readValue(json, new TypeReference<List<Plan>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse plans json");
                }
            }
        }

        return plans;
    }

    public void setPlans(List<Plan> plans) {
        if (preferences != null) {
            // A failed serialization after this removal leaves no plans stored.
            if (preferences.contains(LOCAL_STORAGE_PLANS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_PLANS_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_PLANS_KEY, objectMapper.writeValueAsString(plans)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize plans");
            }
        }
    }


    /**
     * Bookmarks are a JSON array of id strings, for example ["a1","b2"], read back as a
     * List<String>; an empty array gives an empty list, not null.
     */
    public List<String> getBookmarks() {
        List<String> ids = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_BOOKMARKS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_BOOKMARKS_KEY, null);
            if (json != null) {
                try {
                    ids = objectMapper.readValue(json, new TypeReference<List<String>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse bookmarks json");
                }
            }
        }

        return ids;
    }

    public void setBookmarks(List<String> ids) {
        if (preferences != null) {
            if (preferences.contains(LOCAL_STORAGE_BOOKMARKS_KEY)) {
                // The old list is dropped first, so each call replaces the whole set of bookmarks
                // rather than adding to it.
                preferences.edit().remove(LOCAL_STORAGE_BOOKMARKS_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_BOOKMARKS_KEY, objectMapper.writeValueAsString(ids)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize plans");
            }
        }
    }

    /**
     * Returns the single Settings object last written, or null if none was stored or it cannot be
     * parsed.
     */
    public Settings getSettings() {
        Settings settings = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_SETTINGS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_SETTINGS_KEY, null);
            if (json != null) {
                try {
                    settings = objectMapper.readValue(json, Settings.class);
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse settings json");
                }
            }
        }

        return settings;
    }

    public void setSettings(Settings settings) {
        if (preferences != null) {
            if (preferences.contains(LOCAL_STORAGE_SETTINGS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_SETTINGS_KEY).commit();
            }

            // A null argument is stored as the JSON text null and later reads back as null.
            try {
                preferences.edit().putString(LOCAL_STORAGE_SETTINGS_KEY, objectMapper.writeValueAsString(settings)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize settings");
            }
        }
    }


    public List<Referral> getReferrals() {
        List<Referral> referrals = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_REFERRALS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_REFERRALS_KEY, null);
            if (json != null) {
                try {
                    // Referrals come back as a list of Referral objects; absent or unreadable data
                    // gives null.
                    referrals = objectMapper.readValue(json, new TypeReference<List<Referral>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse referrals json");
                }
            }
        }

        return referrals;
    }

    public void setReferrals(List<Referral> referrals) {
        if (preferences != null) {
            // Old referrals are removed with their own commit before the new list is written.
            if (preferences.contains(LOCAL_STORAGE_REFERRALS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_REFERRALS_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_REFERRALS_KEY, objectMapper.writeValueAsString(referrals)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize referrals");
            }
        }
    }

    /**
     * Returns null at once for a null id. Otherwise it builds the same prefixed key as setRecipe
     * and relies on getString's null default instead of a contains check, so a recipe never saved
     * also gives null.
     */
    public RecipeDetails getRecipe(String id) {
        RecipeDetails recipeDetails = null;

        if (id != null) {
            String json = preferences.getString(String.format("%s%s", LOCAL_STORAGE_RECIPES_DETAILS_KEY, id), null);

            if (json != null) {
                try {
                    recipeDetails = objectMapper.readValue(json, RecipeDetails.class);
                } catch (IOException e) {
                    Timber.e(e, "Deserialize recipe details failed, id - %s", id);
                }
            }
        }

        return recipeDetails;
    }


    public void setRecipe(RecipeDetails recipeDetails) {
        if (recipeDetails != null) {
            // A null recipe is ignored. String.format turns a null id into the text null, so such
            // a recipe is stored under the prefix followed by "null". Saving a recipe with an id
            // already stored replaces the earlier entry.
            String key = String.format("%s%s", LOCAL_STORAGE_RECIPES_DETAILS_KEY, recipeDetails.getId());
            if (preferences.contains(key)) {
                preferences.edit().remove(key).commit();
            }

            try {
                preferences.edit().putString(key, objectMapper.writeValueAsString(recipeDetails)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Serialize recipe details, id - %s, failed", recipeDetails.getId());
            }
        }
    }

    public void setCurrentOrders(List<Order> orders) {
        // A null list is ignored rather than stored, so the previous current orders remain; an
        // empty list is stored and reads back as an empty list.
        if (orders != null) {
            if (preferences.contains(LOCAL_STORAGE_CURRENT_ORDERS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_CURRENT_ORDERS_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_CURRENT_ORDERS_KEY, objectMapper.writeValueAsString(orders)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Serialize orders failed");
            }
        }
    }

    public List<Order> getCurrentOrders() {
        List<Order> orders = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_CURRENT_ORDERS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_CURRENT_ORDERS_KEY, null);
            if (json != null) {
                try {
                    // Rebuilds the list saved by setCurrentOrders as Order objects, or returns
                    // null if nothing was saved or parsing fails.
                    orders = objectMapper.readValue(json, new TypeReference<List<Order>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse current orders json");
                }
            }
        }

        return orders;
    }

    public void setPastOrders(Orders orders) {
        // Past orders are kept as one Orders object, not a list; a null argument leaves the stored
        // value untouched.
        if (orders != null) {
            if (preferences.contains(LOCAL_STORAGE_PAST_ORDERS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_PAST_ORDERS_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_PAST_ORDERS_KEY, objectMapper.writeValueAsString(orders)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Serialize orders failed");
            }
        }
    }

    public Orders getPastOrders() {
        Orders orders = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_PAST_ORDERS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_PAST_ORDERS_KEY, null);
            if (json != null) {
                try {
                    // Parses the single Orders object written by setPastOrders.
                    orders = objectMapper.readValue(json, Orders.class);
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse current orders json");
                }
            }
        }

        return orders;
    }

    public List<Addon> getAddons() {
        List<Addon> addons = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_ADDONS_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_ADDONS_KEY, null);
            if (json != null) {
                try {
                    // Addons are read back as a list of Addon objects through the TypeReference;
                    // missing or unreadable data gives null.
                    addons = objectMapper.readValue(json, new TypeReference<List<Addon>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse addons json");
                }
            }
        }

        return addons;
    }

    public void setAddons(List<Addon> addons) {
        if (preferences != null) {
            // The old addon list is removed first, so a serialization failure leaves no addons
            // stored.
            if (preferences.contains(LOCAL_STORAGE_ADDONS_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_ADDONS_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_ADDONS_KEY, objectMapper.writeValueAsString(addons)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize addons");
            }
        }
    }

    public Map<String, List<String>> getFeatures() {
        Map<String, List<String>> features = null;

        if (preferences != null && preferences.contains(LOCAL_STORAGE_FEATURES_KEY)) {
            String json = preferences.getString(LOCAL_STORAGE_FEATURES_KEY, null);
            if (json != null) {
                try {
                    // Reads a JSON object whose values are string arrays, for example
                    // {"x":["a","b"]}, into a map from each name to its list.
                    features = objectMapper.readValue(json, new TypeReference<Map<String, List<String>>>() {});
                } catch (IOException ex) {
                    Timber.e(ex, "Failed parse features json");
                }
            }
        }

        return features;
    }

    public void setFeatures(Map<String, List<String>> features) {
        if (preferences != null) {
            // The whole map sits under one key, so each call replaces all earlier features rather
            // than merging with them.
            if (preferences.contains(LOCAL_STORAGE_FEATURES_KEY)) {
                preferences.edit().remove(LOCAL_STORAGE_FEATURES_KEY).commit();
            }

            try {
                preferences.edit().putString(LOCAL_STORAGE_FEATURES_KEY, objectMapper.writeValueAsString(features)).commit();
            } catch (JsonProcessingException ex) {
                Timber.e(ex, "Failed serialize features");
            }
        }
    }
}
