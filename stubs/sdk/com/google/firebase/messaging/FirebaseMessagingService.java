/* Stand-in for Firebase Cloud Messaging (firebase-messaging is served, but its dependency play-services-tasks is not, so it cannot be resolved): records what it is given, sends nothing. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that receives push messages and new push tokens. Nothing arrives from a server here:
 * whoever plays the device's part calls onMessageReceived or onNewToken on an instance.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {}

    public void onNewToken(String token) {}
}
