/* Stand-in for Firebase Analytics (not served by any registry here): records what it is given, sends nothing. */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per process. It keeps the screens reported, the user id and properties, and every
 * event logged, in order.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private static final List<ScreenView> screens = new ArrayList<>();
    private static final List<LoggedEvent> loggedEvents = new ArrayList<>();
    private static final Map<String, String> userProperties = new LinkedHashMap<>();
    private static String userId;

    private FirebaseAnalytics() {}

    /**
     * This stub ignores the context argument, unlike the real SDK, which uses the context it is
     * given.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
        synchronized (FirebaseAnalytics.class) {
            screens.add(new ScreenView(screenName, screenClass));
        }
    }

    public void setUserProperty(String name, String value) {
        synchronized (FirebaseAnalytics.class) {
            userProperties.put(name, value);
        }
    }

    public void setUserId(String id) {
        synchronized (FirebaseAnalytics.class) {
            userId = id;
        }
    }

    /**
     * The parameters are copied, so later changes to the caller's bundle are not recorded.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (FirebaseAnalytics.class) {
            loggedEvents.add(new LoggedEvent(name, params != null ? new Bundle(params) : null));
        }
    }

    /**
     * This stub adds these static getters to read back what was recorded; the real class has none.
     */
    public static synchronized List<ScreenView> getScreens() {
        return new ArrayList<>(screens);
    }

    public static synchronized List<LoggedEvent> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    public static synchronized Map<String, String> getUserProperties() {
        return new LinkedHashMap<>(userProperties);
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static final class ScreenView {
        public final String screenName;
        public final String screenClass;

        ScreenView(String screenName, String screenClass) {
            this.screenName = screenName;
            this.screenClass = screenClass;
        }
    }

    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
