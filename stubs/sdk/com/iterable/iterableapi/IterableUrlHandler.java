/* Stand-in for the Iterable SDK (not served by any registry here): records what it is given, sends nothing. */
package com.iterable.iterableapi;

import android.net.Uri;

/**
 * Receives the deep link of an opened push or in-app message. Returns true when the app handled
 * it.
 */
public interface IterableUrlHandler {
    boolean handleIterableURL(Uri uri);
}
