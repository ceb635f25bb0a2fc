/*
 * Checks two device capabilities. checkPlayServices asks Google Play services whether it is
 * available and, when the failure is one the user can resolve, shows the library's error dialog.
 * areNotificationsEnabled reports whether the user allows notifications for the app. Both methods
 * are static, and the private constructor prevents instantiation.
 */
package com.galdario.utils;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Utils class for notifications
 */
public class NotificationsUtils {
    /**
     * The error dialog uses this request code when it starts a resolution, so the result reaches
     * the activity's onActivityResult under 9000.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private NotificationsUtils() {}

    /**
     * Check if the proper services are enabled
     *
     * @return is play services available
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int resultCode = instance.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            // Only user-resolvable errors get a dialog; other failures return false silently.
            if (instance.isUserResolvableError(resultCode)) {
                instance.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            // Returns false even after showing the dialog, so callers treat services as
            // unavailable until they check again.
            return false;
        }
        return true;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
