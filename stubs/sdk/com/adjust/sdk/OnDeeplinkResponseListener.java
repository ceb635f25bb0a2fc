/* Stand-in for the Adjust SDK, an ad attribution service (served, but not run here: ad services get a stand-in): records what it is given, sends nothing. */
package com.adjust.sdk;

import android.net.Uri;

/**
 * Receives a deferred deep link from the attribution. Returning true lets the SDK open it;
 * false leaves it to the app.
 */
public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
