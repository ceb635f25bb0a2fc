/*
 * Declares a getter and setter pair for each persisted configuration value: backend, site and
 * galdario URLs, country, backend kind, and boolean flags for notifications, shown modals, app
 * launch and first login. SharedPreferencesConfigurationStorage implements it over a single
 * preferences file.
 */
package com.galdario.configuration;

public interface ConfigurationStorage {
    String getBackendUrl();
    void setBackendUrl(String backendUrl);

    String getSiteUrl();
    void setSiteUrl(String siteUrl);

    String getCountry();
    void setCountry(String country);

    String getGaldaRioUrl();
    void setGaldaRioUrl(String galdarioUrl);

    String getBackendKind();
    void setBackendKind(String backendKind);

    boolean isNotificationAllowed();
    void setIsNotificationAllowed(boolean isAllowed);

    void setNotificationModalDisplayed(boolean wasDisplayed);
    boolean wasNotificationModalDisplayed();

    void setOrderRatingModalDisplayed(boolean wasDisplayed);
    boolean wasOrderRatingModalDisplayed();

    void setOrderEditingModalDisplayed(boolean wasDisplayed);
    boolean wasOrderEditingModalDisplayed();

    boolean applicationDidLaunch();
    void setApplicationDidLaunch(boolean isLaunched);

    /**
     * The meaning is inverted between the pair: in the shown implementation, storing true through
     * setFirstLogin makes isFirstLogin return false.
     */
    boolean isFirstLogin();
    void setFirstLogin(boolean success);
}
