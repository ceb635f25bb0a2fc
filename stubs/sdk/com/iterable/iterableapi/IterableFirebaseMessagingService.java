/* Stand-in for the Iterable SDK (not served by any registry here): records what it is given, sends nothing. */
package com.iterable.iterableapi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles push messages sent by Iterable: those whose data carry the "itbl" key. Each one is kept
 * and shown as a notification (title "title", text "body"); tapping it opens the app with the
 * message's deep link ("itbl" JSON: defaultAction.data), or the launcher activity without one.
 */
public class IterableFirebaseMessagingService extends FirebaseMessagingService {

    static final String ITERABLE_DATA_KEY = "itbl";
    private static final String CHANNEL_ID = "iterable_channel";

    private static final List<RemoteMessage> handledMessages = new ArrayList<>();
    private static String firebaseToken;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        handleMessageReceived(this, remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        synchronized (IterableFirebaseMessagingService.class) {
            firebaseToken = token;
        }
        IterableApi.getInstance().registerForPush();
    }

    /**
     * Returns false for a message that is not Iterable's; it is then left to the app.
     */
    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage != null ? remoteMessage.getData() : null;
        if (data == null || !data.containsKey(ITERABLE_DATA_KEY)) {
            return false;
        }
        synchronized (IterableFirebaseMessagingService.class) {
            handledMessages.add(remoteMessage);
        }
        String body = data.get("body");
        if (body != null && !body.isEmpty()) {
            showNotification(context, data.get("title"), body, deepLink(data.get(ITERABLE_DATA_KEY)));
        }
        return true;
    }

    /**
     * The device's push token as Iterable reads it from Firebase: the last one handed to
     * onNewToken, otherwise one made for this process, as a device gets one from the service.
     */
    public static synchronized String c() {
        if (firebaseToken == null) {
            firebaseToken = UUID.randomUUID().toString();
        }
        return firebaseToken;
    }

    public static synchronized List<RemoteMessage> getHandledMessages() {
        return new ArrayList<>(handledMessages);
    }

    private static String deepLink(String itbl) {
        if (itbl == null) return null;
        try {
            JSONObject action = new JSONObject(itbl).optJSONObject("defaultAction");
            String link = action != null ? action.optString("data", "") : "";
            return link.isEmpty() ? null : link;
        } catch (Exception e) {
            return null;
        }
    }

    private static void showNotification(Context context, String title, String body, String link) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent;
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) intent = new Intent().setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, body.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon != 0
                ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        Notification notification = builder
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(body.hashCode(), notification);
    }
}
