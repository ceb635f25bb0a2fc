/*
 * Persists each ConfigurationStorage value under its own key in one private SharedPreferences
 * file. Getters first check that the key exists, returning null for strings and false for flags
 * when it does not, except isFirstLogin, which returns true until true is stored. Setters remove
 * any existing entry and then write the new value, each step as its own apply() commit. Each
 * commit updates the in-memory map at once and writes to disk in the background. When preferences
 * is null, no method throws: getters return their defaults and setters do nothing.
 */
package com.galdario.configuration;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesConfigurationStorage implements ConfigurationStorage {
    /**
     * These are the key names inside the file. Renaming one leaves values saved under the old name
     * unread, so the stored configuration would appear unset.
     */
    private static final String CONFIGURATION_BACKEND_URL_KEY = "configuration_backend_url";
    private static final String CONFIGURATION_SITE_URL_KEY = "configuration_site";
    private static final String CONFIGURATION_BACKEND_KIND_KEY = "configuration_backend_kind";
    private static final String CONFIGURATION_COUNTRY_KEY = "configuration_country";
    private static final String CONFIGURATION_GALDARIO_URL_KEY = "configuration_galdario_url";

    private static final String CONFIGURATION_NOTIFICATION_KEY = "configuration_notification";
    private static final String CONFIGURATION_ORDER_RATING_MODAL_KEY = "configuration_order_rating_modal";
    private static final String CONFIGURATION_ORDER_EDITING_MODAL_KEY = "configuration_order_editing_modal";
    private static final String CONFIGURATION_NOTIFICATION_MODAL_KEY = "configuration_notification_modal";
    private static final String CONFIGURATION_WELCOME_SCREEN_KEY = "configuration_welcome_screen";
    /**
     * Backs applicationDidLaunch and setApplicationDidLaunch.
     */
    private static final String CONFIGURATION_APPLICATION_FIRST_RUN = "configuration_application_first_run";
    private static final String CONFIGURATION_FIRST_LOGIN = "configuration_first_login";

    /**
     * Assigned only in the constructor, yet every method checks it for null before use.
     */
    private SharedPreferences preferences;

    /**
     * Instances created in the same process get the same SharedPreferences object for this name,
     * so a value set through one instance is read by the others.
     */
    public SharedPreferencesConfigurationStorage(Context context) {
        preferences = context.getSharedPreferences(ConfigurationConstants.Preferences.CONFIGURATION_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public String getBackendUrl() {
        String backendUrl = null;
        // Returns null when preferences is null or the key is absent. The key is absent both
        // before the first set and after a null has been set.
        if (preferences != null && preferences.contains(CONFIGURATION_BACKEND_URL_KEY)) {
            backendUrl = preferences.getString(CONFIGURATION_BACKEND_URL_KEY, null);
        }
        return backendUrl;
    }

    @Override
    public void setBackendUrl(String backendUrl) {
        if (preferences != null) {
            // Removal and write are separate commits, so a reader on another thread can briefly
            // find no entry between them. Every setter below follows this same pattern.
            if (preferences.contains(CONFIGURATION_BACKEND_URL_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_BACKEND_URL_KEY)
                        .apply();
            }
            // A null backendUrl is treated as a removal of the key, so getBackendUrl then returns
            // null.
            preferences.edit()
                    .putString(CONFIGURATION_BACKEND_URL_KEY, backendUrl)
                    .apply();
        }
    }


    @Override
    public String getGaldaRioUrl() {
        String galdarioUrl = null;
        // Uses the same lookup as getBackendUrl, on the galdario URL key.
        if (preferences != null && preferences.contains(CONFIGURATION_GALDARIO_URL_KEY)) {
            galdarioUrl = preferences.getString(CONFIGURATION_GALDARIO_URL_KEY, null);
        }
        return galdarioUrl;
    }

    @Override
    public void setGaldaRioUrl(String galdarioUrl) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_GALDARIO_URL_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_GALDARIO_URL_KEY)
                        .apply();
            }
            preferences.edit()
                    .putString(CONFIGURATION_GALDARIO_URL_KEY, galdarioUrl)
                    .apply();
        }
    }

    @Override
    public String getCountry() {
        String country = null;
        // Returns the code as stored, without checking it against ConfigurationConstants.Country.
        // An unlisted code makes the site lookups in ConfigurationUtil return null.
        if (preferences != null && preferences.contains(CONFIGURATION_COUNTRY_KEY)) {
            country = preferences.getString(CONFIGURATION_COUNTRY_KEY, null);
        }
        return country;
    }

    @Override
    public void setCountry(String country) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_COUNTRY_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_COUNTRY_KEY)
                        .apply();
            }
            preferences.edit()
                    .putString(CONFIGURATION_COUNTRY_KEY, country)
                    .apply();
        }
    }

    @Override
    public String getSiteUrl() {
        String siteUrl = null;
        // Reads the key "configuration_site", which lacks the _url suffix of the other URL keys. A
        // rename must keep this exact string or stored sites are lost.
        if (preferences != null && preferences.contains(CONFIGURATION_SITE_URL_KEY)) {
            siteUrl = preferences.getString(CONFIGURATION_SITE_URL_KEY, null);
        }
        return siteUrl;
    }

    @Override
    public void setSiteUrl(String siteUrl) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_SITE_URL_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_SITE_URL_KEY)
                        .apply();
            }
            preferences.edit()
                    .putString(CONFIGURATION_SITE_URL_KEY, siteUrl)
                    .apply();
        }
    }

    @Override
    public boolean isNotificationAllowed() {
        // An unset key and a stored false both read as false, as with every other flag getter here
        // except isFirstLogin.
        return preferences != null && preferences.contains(CONFIGURATION_NOTIFICATION_KEY) && preferences.getBoolean(CONFIGURATION_NOTIFICATION_KEY, false);

    }

    @Override
    public void setIsNotificationAllowed(boolean isAllowed) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_NOTIFICATION_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_NOTIFICATION_KEY)
                        .apply();
            }
            // Unlike a null string, false is stored as an explicit entry, but callers cannot tell
            // it apart from a flag that was never set.
            preferences.edit()
                    .putBoolean(CONFIGURATION_NOTIFICATION_KEY, isAllowed)
                    .apply();
        }
    }

    @Override
    public void setNotificationModalDisplayed(boolean wasDisplayed) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_NOTIFICATION_MODAL_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_NOTIFICATION_MODAL_KEY)
                        .apply();
            }
            preferences.edit()
                    .putBoolean(CONFIGURATION_NOTIFICATION_MODAL_KEY, wasDisplayed)
                    .apply();
        }
    }

    @Override
    public boolean applicationDidLaunch() {
        // Returns false on a fresh install and after the file is cleared, until
        // setApplicationDidLaunch(true) has run.
        return preferences != null && preferences.contains(CONFIGURATION_APPLICATION_FIRST_RUN) && preferences.getBoolean(CONFIGURATION_APPLICATION_FIRST_RUN, false);

    }

    @Override
    public void setApplicationDidLaunch(boolean isLaunched) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_APPLICATION_FIRST_RUN)) {
                preferences.edit()
                        .remove(CONFIGURATION_APPLICATION_FIRST_RUN)
                        .apply();
            }
            preferences.edit()
                    .putBoolean(CONFIGURATION_APPLICATION_FIRST_RUN, isLaunched)
                    .apply();
        }
    }

    // Treated as a first login until a successful login has been stored.
    @Override
    public boolean isFirstLogin() {
        // Example: with no key it returns true, after setFirstLogin(true) it returns false, and
        // after setFirstLogin(false) it returns true again. A null preferences also gives true.
        return preferences == null || !preferences.contains(CONFIGURATION_FIRST_LOGIN) || !preferences.getBoolean(CONFIGURATION_FIRST_LOGIN, false);

    }

    @Override
    public void setFirstLogin(boolean success) {
        // When preferences is null this write is skipped, so isFirstLogin keeps reporting a first
        // login however many logins succeed.
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_FIRST_LOGIN)) {
                preferences.edit()
                        .remove(CONFIGURATION_FIRST_LOGIN)
                        .apply();
            }
            preferences.edit()
                    .putBoolean(CONFIGURATION_FIRST_LOGIN, success)
                    .apply();
        }
    }

    @Override
    public boolean wasNotificationModalDisplayed() {
        // Reads the flag written by setNotificationModalDisplayed and stays false until true has
        // been passed there.
        return preferences != null && preferences.contains(CONFIGURATION_NOTIFICATION_MODAL_KEY) && preferences.getBoolean(CONFIGURATION_NOTIFICATION_MODAL_KEY, false);

    }

    @Override
    public String getBackendKind() {
        String backendKind = null;
        // Returns the stored string unchanged. ConfigurationUtil maps only the staging and
        // production kinds to URLs, so mock, custom or any other value leads to null URLs there.
        if (preferences != null && preferences.contains(CONFIGURATION_BACKEND_KIND_KEY)) {
            backendKind = preferences.getString(CONFIGURATION_BACKEND_KIND_KEY, null);
        }
        return backendKind;
    }

    @Override
    public void setBackendKind(String backendKind) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_BACKEND_KIND_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_BACKEND_KIND_KEY)
                        .apply();
            }
            // Changing the kind leaves the stored backend, galdario and site URLs as they were.
            // They are separate keys, so each needs its own setter call to match the new kind.
            preferences.edit()
                    .putString(CONFIGURATION_BACKEND_KIND_KEY, backendKind)
                    .apply();
        }
    }

    @Override
    public void setOrderRatingModalDisplayed(boolean wasDisplayed) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_ORDER_RATING_MODAL_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_ORDER_RATING_MODAL_KEY)
                        .apply();
            }
            preferences.edit()
                    .putBoolean(CONFIGURATION_ORDER_RATING_MODAL_KEY, wasDisplayed)
                    .apply();
        }
    }

    @Override
    public boolean wasOrderRatingModalDisplayed() {
        // Like the other modal flags, this stays false until setOrderRatingModalDisplayed(true),
        // and a later write of false resets it.
        return preferences != null && preferences.contains(CONFIGURATION_ORDER_RATING_MODAL_KEY) && preferences.getBoolean(CONFIGURATION_ORDER_RATING_MODAL_KEY, false);
    }

    @Override
    public void setOrderEditingModalDisplayed(boolean wasDisplayed) {
        if (preferences != null) {
            if (preferences.contains(CONFIGURATION_ORDER_EDITING_MODAL_KEY)) {
                preferences.edit()
                        .remove(CONFIGURATION_ORDER_EDITING_MODAL_KEY)
                        .apply();
            }
            preferences.edit()
                    .putBoolean(CONFIGURATION_ORDER_EDITING_MODAL_KEY, wasDisplayed)
                    .apply();
        }
    }

    @Override
    public boolean wasOrderEditingModalDisplayed() {
        // The same rule applies to the order editing modal: it is true only after
        // setOrderEditingModalDisplayed(true) and before any later false.
        return preferences != null && preferences.contains(CONFIGURATION_ORDER_EDITING_MODAL_KEY) && preferences.getBoolean(CONFIGURATION_ORDER_EDITING_MODAL_KEY, false);
    }
}
