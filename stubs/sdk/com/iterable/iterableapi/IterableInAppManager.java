/* Stand-in for the Iterable SDK (not served by any registry here): records what it is given, sends nothing. */
package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the in-app messages received for the current user. Nothing arrives from a server here, so
 * the list only holds what was added to it; reset empties it, as on logout.
 */
public class IterableInAppManager {

    private final List<String> messages = new ArrayList<>();

    public synchronized void addMessage(String message) {
        messages.add(message);
    }

    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void reset() {
        messages.clear();
    }
}
