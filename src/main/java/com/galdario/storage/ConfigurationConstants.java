/*
 * Groups string constants in static nested classes, so callers write
 * ConfigurationConstants.Group.NAME. The groups hold the preferences file name, country codes,
 * analytics event names, backend environment names with auth values, and relative web page paths.
 */
package com.galdario.storage;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationConstants {

    public static class Preferences {
        /**
         * Name of the SharedPreferences file that SharedPreferencesConfigurationStorage opens in
         * private mode.
         */
        public final static String CONFIGURATION_PREFERENCES_KEY = "configuration_preferences";
    }

    public static class Country {
        /**
         * Country codes are lowercase two-letter strings.
         */
        public final static String AUSTRALIA = "au";
        public final static String US = "us";
    }

    public static class FabricEvents {
        public final static String STOP_MEMBERSHIP = "stop_membership";
        public final static String NO_PLAN = "no_plan_modal";
        public final static String STOP_MEMBERSHIP_SCREEN1_KEY = "stop_membership_screen_1";
        public final static String STOP_MEMBERSHIP_SCREEN2_KEY = "stop_membership_screen_2";
        public final static String RATE_RECIPE = "rate_recipe";
        public final static String UNSKIP_ORDER = "unskip_order";
        public final static String RECIPE_THUMB_EDIT_ORDER = "tap_recipe_thumb_edit_order";
        public final static String ORDERMENU_FILTERRECIPES = "OrderMenu_FilterRecipes";
    }

    public static class HTTP {
        public final static String PRODUCTION = "production";
        public final static String STAGING = "staging";
        public final static String CUSTOM = "custom";

        /**
         * These two fields are not final, so other code can reassign them at run time.
         */
        public static String AUTH_USERNAME = "AUTH_USERNAME_PLACEHOLDER";
        public static String AUTH_PASSWORD = "AUTH_PASSWORD_PLACEHOLDER";

        /**
         * Maps environment names to indices: production is 0 and staging is 1. CUSTOM has no
         * entry, so looking it up returns null. The map is built with an anonymous HashMap
         * subclass and instance initializer, and the field is neither final nor read-only.
         */
        public static Map<String, Integer> Environment = new HashMap<String, Integer>() {{
                put(PRODUCTION, 0);
                put(STAGING, 1);
            }};
    }

    public static class WebPageRelativeAddress {
        /**
         * The first five paths sit under the /ios prefix. The paths below them are root-relative
         * and have no prefix.
         */
        public final static String ABOUT = "/ios/our-story";
        public final static String CONTACT = "/ios/contact";
        public final static String FAQ = "/ios/faq";
        public final static String PRIVACY = "/ios/privacy";
        public final static String TERMS_AND_CONDITIONS = "/ios/terms";

        public final static String PLAN_SUMMARY = "/plan-summary";
        public final static String SELECT_PLAN ="/select-plan";
        public final static String DELIVERY_DETAILS = "/delivery-details";
        public final static String LOGIN = "/login";
        public final static String SIGNUP_SUCCESS = "/accounts/orders";
        public final static String SELECT_LOCATION = "/select-location";
        public final static String PAYMENT = "/payment";
    }
}
