/* Stand-in for the Adjust SDK, an ad attribution service (served, but not run here: ad services get a stand-in): records what it is given, sends nothing. */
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
