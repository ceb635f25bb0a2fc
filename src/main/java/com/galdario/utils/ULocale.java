package com.galdario.utils;

import java.util.Locale;

/**
 * Locale helper methods
 */
public class ULocale {
    /**
     * @param countryCode Two letter ISO 3166-1 country code
     * @return The first Locale matching the given country code, or the default Locale
     */
    public static Locale getCountryLocale(Locale locales[], String countryCode) {
        Locale defaultLocale = Locale.getDefault();
        if (countryCode != null &&
                locales != null &&
                locales.length > 0) {

            // Returns the first match in array order, so for a country with several locales the
            // result depends on that order. The code is upper-cased first, so "de" matches "DE". A
            // null code, or a null or empty array, gives the default locale.
            for (Locale locale : locales) {
                if (locale != null &&
                        locale.getCountry() != null &&
                        locale.getCountry().equals(countryCode.toUpperCase())) {
                    return locale;
                }
            }

            return defaultLocale;
        }

        return defaultLocale;
    }

    /**
     * @return The default Locale as a language tag
     */
    public static String getCurrentLocale() {
        return Locale.getDefault().toLanguageTag();
    }
}
