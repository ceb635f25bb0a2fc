/*
 * Static helpers that classify the device from its API level, its configuration and its display
 * metrics, for example as a tablet or as a small screen.
 */
package com.galdario.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class DeviceUtil {

    /**
     * This threshold is compared with smallestScreenWidthDp, so it holds in both orientations.
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;
    private static final double SMALL_SCREEN_SIZE_INCH = 4.2;

    private DeviceUtil() {
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    /**
     * Size in pixels of the window's display area.
     */
    public static Point getWindowSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Diagonal of the physical screen in inches.
     */
    public static double getScreenSizeInch(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the whole panel, including system bars, whereas getWindowSize
        // reports only the app's display area.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Example: 1080 by 1920 pixels at 480 dpi gives 2.25 by 4.0 inches, whose diagonal is
        // about 4.59 inches, not below 4.2, so isSmallScreen is false.
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    public static boolean isSmallScreen(Activity activity) {
        return getScreenSizeInch(activity) < SMALL_SCREEN_SIZE_INCH;
    }
}
