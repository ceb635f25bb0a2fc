package com.galdario.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Utility class that helps in running code in threads.
 */
public final class ThreadUtil {

    private ThreadUtil() {
        // Private ctor so that it doesn't get instantiated.
    }

    /**
     * Runs a runnable on the UI thread.
     *
     * @param r A runnable to run on the main thread.
     */
    public static void runOnUiThread(Runnable r) {
        // Always posts, even from the main thread, so r runs later rather than inline. A new
        // Handler is created on each call.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }
}
