/*
 * Picks the app country from the device locale region in lowercase, falling back to "us" when
 * FlavorConfiguration does not support it. For example, a locale region "FR" becomes "fr" only if
 * "fr" is supported.
 */
package com.galdario.utils;

import android.content.Context;

public class CountrySelectionStrategy {

    public static String determineCountry(Context context, FlavorConfiguration config) {
        String country = determineCountryBasedOnRegionSettings(context).toLowerCase();
        if (config.isASupportedCountry(country)) {
            return country;
        }
        return "us";
    }

    private static String determineCountryBasedOnRegionSettings(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
