/* Stand-in for the Crashlytics Answers SDK (not served by any registry here): records what it is given, sends nothing. */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every custom event logged, in order.
 */
public class Answers {

    private static final Answers instance = new Answers();
    private static final List<CustomEvent> loggedEvents = new ArrayList<>();

    private Answers() {}

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        synchronized (loggedEvents) {
            loggedEvents.add(event);
        }
    }

    public static List<CustomEvent> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
