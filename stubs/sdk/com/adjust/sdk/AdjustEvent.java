/* Stand-in for the Adjust SDK (not served by any registry here): records what it is given, sends nothing. */
package com.adjust.sdk;

public class AdjustEvent {

    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public String getEventToken() {
        return eventToken;
    }
}
