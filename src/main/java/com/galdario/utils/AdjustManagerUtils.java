/*
 * Wraps the Adjust SDK in a lazily created singleton. The first getInstance call injects
 * FlavorConfiguration through Dagger, builds a production AdjustConfig from its token and passes
 * it to Adjust.onCreate. After that, each track method looks up an event token in
 * FlavorConfiguration and sends it as an AdjustEvent. Once the instance exists, the Context given
 * to later getInstance calls is ignored.
 */
package com.galdario.utils;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.galdario.di.DaggerInjector;

import javax.inject.Inject;

public class AdjustManagerUtils {

    private static AdjustConfig adjustConfig;
    private static AdjustManagerUtils instance;

    @Inject
    FlavorConfiguration flavorConfiguration;

    private AdjustManagerUtils(Context context) {
        // Injection has to run first, because flavorConfiguration is read on the next line and by
        // every track method.
        DaggerInjector.get().inject(this);
        String appToken = flavorConfiguration.getAdjustToken(0);
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        adjustConfig = new AdjustConfig(context, appToken, environment);
        Adjust.onCreate(adjustConfig);
    }

    public static AdjustManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AdjustManagerUtils(context);
        }
        return instance;
    }

    private void trackEvent(String token) {
        Adjust.trackEvent(new AdjustEvent(token));
    }

    public void trackLogin() {
        trackEvent(flavorConfiguration.getAdjustToken(2));
    }

    public void trackFirstLaunch() {
        trackEvent(flavorConfiguration.getAdjustToken(1));
    }

    public void trackReactivation() {
        trackEvent(flavorConfiguration.getAdjustToken(3));
    }

    public void trackSignup() {
        trackEvent(flavorConfiguration.getAdjustToken(4));
    }

    /**
     * This token is looked up by country key in the region map instead of by index, so the result
     * depends on the exact string passed.
     */
    public void trackCountry(String country) {
        trackEvent(flavorConfiguration.getAdjustRegion().get(country));
    }
}
