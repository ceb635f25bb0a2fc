package com.galdario.utils;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieUtil {

    private CookieUtil() {
    }

    /**
     * Removes every cookie of the app's web views, session cookies included.
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
