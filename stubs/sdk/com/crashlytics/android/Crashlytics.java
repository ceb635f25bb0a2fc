/* Stand-in for the Crashlytics SDK (not served by any registry here): records what it is given, sends nothing. */
package com.crashlytics.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the last value set for each key.
 */
public final class Crashlytics {

    private static final Map<String, String> keys = new LinkedHashMap<>();

    private Crashlytics() {}

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized Map<String, String> getKeys() {
        return new LinkedHashMap<>(keys);
    }
}
