/*
 * Helpers that compare the platform version against fixed API levels and compute the physical
 * screen diagonal of an activity's display.
 */
package com.galdario.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class VersionUtil {

    public static boolean isAtLeastLollipop() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastMarshmallow() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    public static double getScreenSizeInch(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dpi gives inches per axis. For example, with 400 dpi, 1080 by 1920
        // pixels gives 2.7 and 4.8 inches, and the square root of 7.29 plus 23.04 is about 5.51.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

}
