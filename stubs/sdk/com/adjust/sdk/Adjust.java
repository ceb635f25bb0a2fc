/* Stand-in for the Adjust SDK, an ad attribution service (served, but not run here: ad services get a stand-in): records what it is given, sends nothing. */
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the config it was started with and, once started, every event tracked, in order, the
 * push token and whether the app is in the foreground (onResume/onPause).
 */
public final class Adjust {

    private static AdjustConfig config;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private static String pushToken;
    private static boolean resumed;

    private Adjust() {}

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /**
     * An event tracked before onCreate is dropped.
     */
    public static synchronized void trackEvent(AdjustEvent event) {
        if (config != null && event != null) {
            trackedEvents.add(event);
        }
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public static synchronized AdjustConfig getConfig() {
        return config;
    }

    public static synchronized List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
