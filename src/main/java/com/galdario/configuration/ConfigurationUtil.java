/*
 * Turns a backend kind, and for sites also a country code, into base URLs taken from the
 * ConfigurationConstants tables. Each method returns null instead of throwing when an input is
 * null or not recognised, so callers must handle a null URL, including for the mock and custom
 * kinds. getSiteUrl first narrows the kind to staging or production and then delegates to
 * getSiteUrlForCountry, which only chooses between the production and staging site tables.
 */
package com.galdario.configuration;

import com.galdario.configuration.ConfigurationConstants.HTTP;

public class ConfigurationUtil {

    /**
     * Maps staging and production to the API hosts. For example, "production" returns
     * HTTP.API_PRODUCTION, while "mock", "custom", null or any unknown string returns null.
     */
    public static String getBackendUrl(String backendKind) {
        String baseURL = null;

        // The null check is needed because a switch on a null String throws NullPointerException.
        if (backendKind != null) {
            switch (backendKind) {
                case HTTP.STAGING:
                    baseURL = HTTP.API_STAGING;
                    break;
                case HTTP.PRODUCTION:
                    baseURL = HTTP.API_PRODUCTION;
                    break;
                case HTTP.MOCK:
                case HTTP.CUSTOM:
                default:
                    break;
            }
        }

        return baseURL;
    }

    /**
     * Uses the same mapping as getBackendUrl but onto the MS_ hosts, with the same null results.
     */
    public static String getGaldarioUrl(String backendKind) {
        String baseURL = null;

        if (backendKind != null) {
            switch (backendKind) {
                case HTTP.STAGING:
                    baseURL = HTTP.MS_STAGING;
                    break;
                case HTTP.PRODUCTION:
                    baseURL = HTTP.MS_PRODUCTION;
                    break;
                case HTTP.MOCK:
                case HTTP.CUSTOM:
                default:
                    break;
            }
        }

        return baseURL;
    }

    // Any backend kind other than production resolves to the staging site.
    public static String getSiteUrlForCountry(String backendKind, String country) {
        String siteUrl = null;

        // Both inputs must be non-null: country is switched on and backendKind has equals called
        // on it, and either would throw on null.
        if (country != null && backendKind != null) {
            // Matching is exact and case sensitive, so "GB" or "uk" falls through to default and
            // returns null. The seven cases mirror the seven Country constants.
            switch (country) {
                case ConfigurationConstants.Country.US:
                    // Example: ("production", "nl") returns ProductionWebsiteAddress.NL, while
                    // ("mock", "nl") takes the else branch and returns StagingWebsiteAddress.NL.
                    if (backendKind.equals(ConfigurationConstants.HTTP.PRODUCTION)) {
                        siteUrl = HTTP.ProductionWebsiteAddress.US;
                    } else {
                        siteUrl = HTTP.StagingWebsiteAddress.US;
                    }
                    break;
                case ConfigurationConstants.Country.GB:
                    if (backendKind.equals(ConfigurationConstants.HTTP.PRODUCTION)) {
                        siteUrl = HTTP.ProductionWebsiteAddress.GB;
                    } else {
                        siteUrl = HTTP.StagingWebsiteAddress.GB;
                    }
                    break;
                case ConfigurationConstants.Country.NETHERLANDS:
                    if (backendKind.equals(ConfigurationConstants.HTTP.PRODUCTION)) {
                        siteUrl = HTTP.ProductionWebsiteAddress.NL;
                    } else {
                        siteUrl = HTTP.StagingWebsiteAddress.NL;
                    }
                    break;
                case ConfigurationConstants.Country.AUSTRALIA:
                    if (backendKind.equals(ConfigurationConstants.HTTP.PRODUCTION)) {
                        siteUrl = HTTP.ProductionWebsiteAddress.AU;
                    } else {
                        siteUrl = HTTP.StagingWebsiteAddress.AU;
                    }
                    break;
                case ConfigurationConstants.Country.GERMANY:
                    if (backendKind.equals(ConfigurationConstants.HTTP.PRODUCTION)) {
                        siteUrl = HTTP.ProductionWebsiteAddress.DE;
                    } else {
                        siteUrl = HTTP.StagingWebsiteAddress.DE;
                    }
                    break;
                case ConfigurationConstants.Country.BELGIUM:
                    if (backendKind.equals(ConfigurationConstants.HTTP.PRODUCTION)) {
                        siteUrl = HTTP.ProductionWebsiteAddress.BE;
                    } else {
                        siteUrl = HTTP.StagingWebsiteAddress.BE;
                    }
                    break;
                case ConfigurationConstants.Country.AUSTRIA:
                    if (backendKind.equals(ConfigurationConstants.HTTP.PRODUCTION)) {
                        siteUrl = HTTP.ProductionWebsiteAddress.AT;
                    } else {
                        siteUrl = HTTP.StagingWebsiteAddress.AT;
                    }
                    break;
                default:
                    break;
            }
        }

        return siteUrl;
    }

    /**
     * Unlike a direct call to getSiteUrlForCountry, mock, custom and unknown kinds return null
     * here instead of falling back to the staging site.
     */
    public static String getSiteUrl(String backendKind, String selectedCountry) {
        String siteUrl = null;

        if (backendKind != null && selectedCountry != null) {
            switch (backendKind) {
                case HTTP.STAGING:
                    siteUrl = getSiteUrlForCountry(HTTP.STAGING, selectedCountry);
                    break;
                case HTTP.PRODUCTION:
                    siteUrl = getSiteUrlForCountry(HTTP.PRODUCTION, selectedCountry);
                    break;
                case HTTP.MOCK:
                case HTTP.CUSTOM:
                default:
                    break;
            }
        }

        return siteUrl;
    }
}
