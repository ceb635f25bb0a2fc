package com.galdario.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the activities of the app that are created and not yet destroyed.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static int aliveActivitiesCount = 0;

    /**
     * Called from an activity's onCreate, after super.onCreate, where that activity is already
     * counted. True when another activity of the app was alive before it.
     */
    public static boolean wasAppAlreadyAlive() {
        return aliveActivitiesCount > 1;
    }

    public static void resetCount() {
        aliveActivitiesCount = 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        aliveActivitiesCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (aliveActivitiesCount > 0) {
            aliveActivitiesCount--;
        }
    }
}
