/* Stand-in for Firebase Remote Config (firebase-config is not served by any registry here): records what it is given, sends nothing. */
package com.google.firebase.remoteconfig;

/**
 * One config value and where it came from (FirebaseRemoteConfig.VALUE_SOURCE_*).
 */
public final class FirebaseRemoteConfigValue {

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public int getSource() {
        return source;
    }
}
