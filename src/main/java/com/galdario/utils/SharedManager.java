/*
 * Holds two in-memory session values, a forced-logout flag and an anonymous token, through plain
 * getters and setters; nothing is saved, so the values last only as long as the instance.
 */
package com.galdario.utils;

/**
 * Settings Manager
 */
public class SharedManager {

    /**
     * False until setForcedToLogout is called.
     */
    private boolean forcedToLogout;
    /**
     * Null until setAnonymousToken is called.
     */
    private String anonymousToken;

    public boolean IsForcedToLogout() {
        return forcedToLogout;
    }

    public void setForcedToLogout(boolean forcedToLogout) {
        this.forcedToLogout = forcedToLogout;
    }


    public String getAnonymousToken() {
        return anonymousToken;
    }

    public void setAnonymousToken(String anonymousToken) {
        this.anonymousToken = anonymousToken;
    }
}
