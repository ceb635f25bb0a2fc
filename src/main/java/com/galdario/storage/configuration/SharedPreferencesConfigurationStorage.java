/*
 * Stores each ConfigurationStorage value under its own key in one private SharedPreferences file.
 * Each getter returns a fixed default when the preferences are null or the key is absent: null for
 * strings, true for isFirstLogin, false for the other flags. Each setter returns without writing
 * when the preferences are null. Otherwise it removes any existing key and then puts the new
 * value, each with its own apply. isFirstLogin negates the stored first-login boolean, so its
 * meaning is the inverse of what setFirstLogin writes.
 */
package com.galdario.storage.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdario.storage.ConfigurationConstants;

public class SharedPreferencesConfigurationStorage implements ConfigurationStorage {

    private final static String CONFIGURATION_BACKEND_URL_KEY = "configuration_backend_url";
    private final static String CONFIGURATION_BACKEND_KIND_KEY = "configuration_backend_kind";
    private final static String CONFIGURATION_SITE_URL_KEY = "configuration_site";
    private final static String CONFIGURATION_COUNTRY_KEY = "configuration_country";
    private final static String CONFIGURATION_APPLICATION_FIRST_RUN = "configuration_application_first_run";
    private final static String CONFIGURATION_FIRST_LOGIN = "configuration_first_login";
    private final static String CONFIGURATION_ORDER_RATING_MODAL_KEY = "configuration_order_rating_modal";

    /**
     * Set once in the constructor. The null checks in every accessor cover the case where
     * getSharedPreferences returned null.
     */
    private SharedPreferences preferences;

    public SharedPreferencesConfigurationStorage(Context context) {
        this.preferences = context.getSharedPreferences(ConfigurationConstants.Preferences.CONFIGURATION_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public String getBackendUrl() {
        // Because of the contains check and the null default, an absent key and a stored null both
        // read back as null.
        if (this.preferences == null || !this.preferences.contains(CONFIGURATION_BACKEND_URL_KEY)) {
            return null;
        }

        return this.preferences.getString(CONFIGURATION_BACKEND_URL_KEY,null);
    }

    @Override
    public void setBackendUrl(String backendUrl) {
        String key = CONFIGURATION_BACKEND_URL_KEY;

        if (this.preferences == null) {
            return;
        }

        // The remove and the put are two separate apply calls. Apply updates the in-memory values
        // at once and writes to disk later, so a get right after the setter already sees the new
        // value.
        if (this.preferences.contains(key))
            this.preferences.edit().remove(key).apply();

        // Passing null to putString is treated as a remove, so setBackendUrl(null) leaves the key
        // absent and getBackendUrl returns null.
        this.preferences.edit().putString(key, backendUrl).apply();
    }

    @Override
    public String getCountry() {
        if (this.preferences == null || !this.preferences.contains(CONFIGURATION_COUNTRY_KEY)) {
            return null;
        }
        
        return this.preferences.getString(CONFIGURATION_COUNTRY_KEY,null);
    }

    @Override
    public void setCountry(String country) {
        String key = CONFIGURATION_COUNTRY_KEY;

        if (this.preferences == null) {
            return;
        }

        if (this.preferences.contains(key))
            this.preferences.edit().remove(key).apply();

        this.preferences.edit().putString(key, country).apply();
    }

    @Override
    public String getSiteUrl() {
        if (this.preferences == null || !this.preferences.contains(CONFIGURATION_SITE_URL_KEY)) {
            return null;
        }

        return this.preferences.getString(CONFIGURATION_SITE_URL_KEY,null);
    }

    @Override
    public void setSiteUrl(String siteUrl) {
        String key = CONFIGURATION_SITE_URL_KEY;

        if (this.preferences == null) {
            return;
        }

        if (this.preferences.contains(key))
            this.preferences.edit().remove(key).apply();

        this.preferences.edit().putString(key, siteUrl).apply();
    }

    @Override
    public boolean applicationDidLaunch() {
        // Returns false both before anything is stored and after false was stored.
        if (this.preferences == null || !this.preferences.contains(CONFIGURATION_APPLICATION_FIRST_RUN)) {
            return false;
        }

        return this.preferences.getBoolean(CONFIGURATION_APPLICATION_FIRST_RUN, false);
    }

    @Override
    public void setApplicationDidLaunch(boolean state) {
        String key = CONFIGURATION_APPLICATION_FIRST_RUN;

        if (this.preferences == null) {
            return;
        }

        if (this.preferences.contains(key))
            this.preferences.edit().remove(key).apply();

        this.preferences.edit().putBoolean(key, state).apply();
    }

    @Override
    public boolean isFirstLogin() {
        // With no stored flag, no login has been recorded yet, so this reports a first login.
        if (this.preferences == null || !this.preferences.contains(CONFIGURATION_FIRST_LOGIN)) {
            return true;
        }

        // Reads the stored flag inverted. After setFirstLogin(true) this returns false; after
        // setFirstLogin(false) it returns true.
        return !this.preferences.getBoolean(CONFIGURATION_FIRST_LOGIN, false);
    }

    @Override
    public void setFirstLogin(boolean state) {
        String key = CONFIGURATION_FIRST_LOGIN;

        if (this.preferences == null) {
            return;
        }

        if (this.preferences.contains(key))
            this.preferences.edit().remove(key).apply();

        this.preferences.edit().putBoolean(key, state).apply();
    }

    @Override
    public String getBackendKind() {
        if (this.preferences == null || !this.preferences.contains(CONFIGURATION_BACKEND_KIND_KEY)) {
            return null;
        }

        return this.preferences.getString(CONFIGURATION_BACKEND_KIND_KEY,null);
    }

    @Override
    public void setBackendKind(String backendKind) {
        String key = CONFIGURATION_BACKEND_KIND_KEY;

        if (this.preferences == null) {
            return;
        }

        if (this.preferences.contains(key))
            this.preferences.edit().remove(key).apply();

        this.preferences.edit().putString(key, backendKind).apply();
    }

    @Override
    public void setOrderRatingModalDisplayed(boolean didRate) {
        String key = CONFIGURATION_ORDER_RATING_MODAL_KEY;

        if (this.preferences == null) {
            return;
        }

        if (this.preferences.contains(key))
            this.preferences.edit().remove(key).apply();

        // Stores didRate as given, and wasOrderRatingModalDisplayed reads it back unchanged.
        this.preferences.edit().putBoolean(key, didRate).apply();
    }

    @Override
    public boolean wasOrderRatingModalDisplayed() {
        if (this.preferences == null || !this.preferences.contains(CONFIGURATION_ORDER_RATING_MODAL_KEY)) {
            // Defaults to false, so the modal counts as not shown until true is stored.
            return false;
        }

        return this.preferences.getBoolean(CONFIGURATION_ORDER_RATING_MODAL_KEY, false);
    }
}
