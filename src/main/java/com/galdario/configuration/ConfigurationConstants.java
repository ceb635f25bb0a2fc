/*
 * Holds the constants the configuration code depends on: country codes, the preferences file name,
 * relative web paths, backend kind names with their base URLs, per-country site addresses and
 * portion limits. ConfigurationUtil switches on the Country and HTTP kind values to choose URLs
 * from the HTTP tables. SharedPreferencesConfigurationStorage opens its preferences file under the
 * Preferences name.
 */
package com.galdario.configuration;

public class ConfigurationConstants {

    /**
     * These values are the case labels in ConfigurationUtil.getSiteUrlForCountry. A country added
     * here also needs a case there and an entry in both website address tables, or its site URL
     * resolves to null.
     */
    public static class Country {
        public static final String US = "us";
        public static final String GB = "gb";
        public static final String NETHERLANDS = "nl";
        public static final String AUSTRALIA = "au";
        public static final String GERMANY = "de";
        public static final String AUSTRIA = "at";
        public static final String BELGIUM = "be";
    }

    public static class Preferences {
        /**
         * Name of the private SharedPreferences file that holds every stored configuration value.
         */
        public static final String CONFIGURATION_PREFERENCES_KEY = "configuration_preferences";
    }

    /**
     * These paths have no host and start with a slash, while the website addresses below end
     * without one, so joining the two gives a single separator.
     */
    public static class WebPageRelativeAddress {
        public static final String SELECT_PLAN = "/select-plan";
        public static final String SIGNUP_SUCCESS = "/accounts/orders";
        public static final String ABOUT = "/ios/our-story";
        public static final String FAQ = "/ios/faq";
        public static final String CONTACT = "/ios/contact";
        public static final String PRIVACY = "/ios/privacy";
        public static final String TERMS_AND_CONDITIONS = "/ios/terms";
    }


    /**
     * The first four values are backend kind names. ConfigurationUtil maps only STAGING and
     * PRODUCTION to URLs; MOCK and CUSTOM resolve to null there.
     */
    public static class HTTP {
        public static final String STAGING = "staging";
        public static final String PRODUCTION = "production";
        public static final String MOCK = "mock";
        public static final String CUSTOM = "custom";

        /**
         * API base URLs returned by ConfigurationUtil.getBackendUrl for the staging and production
         * kinds.
         */
        public static final String API_STAGING = "https://staging.api.mealbox.example";
        public static final String API_PRODUCTION = "https://api.mealbox.example";

        /**
         * Base URLs returned by ConfigurationUtil.getGaldarioUrl for the same two kinds.
         */
        public static final String MS_STAGING = "https://staging.mealbox.example";
        public static final String MS_PRODUCTION = "https://mealbox.example";

        public static String AUTH_USERNAME = "<AUTH_USERNAME>";
        public static String AUTH_PASSWORD = "<AUTH_PASSWORD>";

        /**
         * Chosen when the backend kind is PRODUCTION. Field names are the Country codes
         * upper-cased, so Country.NETHERLANDS, "nl", selects NL.
         */
        public static class ProductionWebsiteAddress {
            public static final String US = "https://mealbox.example";
            public static final String GB = "https://gb.mealbox.example";
            public static final String NL = "https://nl.mealbox.example";
            public static final String AU = "https://au.mealbox.example";
            public static final String DE = "https://de.mealbox.example";
            public static final String BE = "https://be.mealbox.example";
            public static final String AT = "https://at.mealbox.example";
        }

        /**
         * Chosen by getSiteUrlForCountry for any kind other than PRODUCTION.
         */
        public static class StagingWebsiteAddress {
            public static final String US = "https://staging.mealbox.example";
            public static final String GB = "https://staging.gb.mealbox.example";
            public static final String NL = "https://staging.nl.mealbox.example";
            public static final String AU = "https://staging.au.mealbox.example";
            public static final String DE = "https://staging.de.mealbox.example";
            public static final String BE = "https://staging.be.mealbox.example";
            public static final String AT = "https://staging.at.mealbox.example";
        }
    }

    public static class HardCodedSettings {
        public static final int MAX_NUM_PORTIONS = 12;
        public static final int MAX_NUM_PORTIONS_FAMILIES = 8;
    }
}
