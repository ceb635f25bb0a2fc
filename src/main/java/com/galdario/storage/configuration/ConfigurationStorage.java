package com.galdario.storage.configuration;

/**
 * Contract for persisting app configuration as getter/setter pairs. It covers the backend URL and
 * kind, the country, the site URL, and flags for launch, first login and whether the order-rating
 * modal was shown.
 */
public interface ConfigurationStorage {

    String getBackendUrl();
    void setBackendUrl(String backendUrl);
    String getCountry();
    void setCountry(String country);
    String getSiteUrl();
    void setSiteUrl(String siteUrl);
    boolean applicationDidLaunch();
    void setApplicationDidLaunch(boolean didLaunch);
    boolean isFirstLogin();
    void setFirstLogin(boolean firstLogin);
    String getBackendKind();
    void setBackendKind(String backendKind);
    void setOrderRatingModalDisplayed(boolean didRate);
    boolean wasOrderRatingModalDisplayed();
}
