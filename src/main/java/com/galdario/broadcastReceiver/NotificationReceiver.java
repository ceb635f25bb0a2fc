/*
 * Turns an incoming push broadcast carrying mp_message and mp_title extras into a system
 * notification that opens SplashActivity. onReceive filters for the C2DM receive action.
 * readInboundIntent collects the icon, title, message and launch intent into a NotificationData.
 * buildNotification then wraps the intent in a PendingIntent, makeNotification assembles the
 * notification, and handleNotificationIntent posts it.
 */
package com.galdario.broadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.galdario.R;
import com.galdario.activity.SplashActivity;
import com.mixpanel.android.mpmetrics.MPConfig;

public class NotificationReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Any other action is ignored.
    if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
      handleNotificationIntent(context, intent);
    }
  }

  private void handleNotificationIntent(Context context, Intent inboundIntent) {
    Notification notification = buildNotification(context, inboundIntent);
    if (notification == null) {
      return;
    }

    NotificationManager manager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
    // Fixed id 0 means each new notification replaces the one still showing.
    manager.notify(0, notification);
  }

  private Notification buildNotification(Context context, Intent inboundIntent) {
    NotificationData data = readInboundIntent(context, inboundIntent);
    if (data == null) {
      return null;
    }

    if (MPConfig.DEBUG) {
      Log.d("MixpanelAPI.GCMReceiver", "MP GCM notification received: " + data.message);
    }

    // Request code 0 and no flags are used for every notification.
    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, data.intent, 0);
    return makeNotification(context, contentIntent, data);
  }

  NotificationData readInboundIntent(Context context, Intent inboundIntent) {
    PackageManager packageManager = context.getPackageManager();

    String message = inboundIntent.getStringExtra("mp_message");
    CharSequence title = inboundIntent.getStringExtra("mp_title");

    // Without mp_message nothing is shown; a missing title is tolerated.
    if (message == null) {
      return null;
    }

    int icon = -1;
    ApplicationInfo appInfo = null;

    try {
      appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
    } catch (final PackageManager.NameNotFoundException e) {
      // Will keep package info as null and handle fallbacks
    }

    // icon is still -1 here, so it always comes from the app info, or from the launcher mipmap
    // when the lookup failed.
    if (icon == -1) {
      icon = appInfo != null ? appInfo.icon : R.mipmap.ic_launcher;
    }

    // If both the extra and the app info are missing, the title stays null.
    if (title == null && appInfo != null) {
      title = packageManager.getApplicationLabel(appInfo);
    }

    // The class is non-null, so this path always yields an explicit SplashActivity intent rather
    // than the package launch intent.
    final Intent launchIntent = buildNotificationIntent(context, SplashActivity.class);
    NotificationData data = new NotificationData(icon, title, message, launchIntent);

    return data;
  }

  private Intent buildNotificationIntent(Context context, Class<?> cls) {
    if (cls == null) {
      return getDefaultIntent(context);
    }

    return new Intent(context, cls);
  }

  /**
   * Returns the package's launch intent, which the PackageManager may report as null.
   */
  Intent getDefaultIntent(Context context) {
    final Intent intent;

    final PackageManager pm = context.getPackageManager();
    intent = pm.getLaunchIntentForPackage(context.getPackageName());
    return intent;
  }

  private Notification makeNotification(Context context, PendingIntent contentIntent,
      NotificationData data) {
    Notification n = new Notification.Builder(context)
        .setContentTitle(data.title)
        .setContentText(data.message)
        .setContentIntent(contentIntent)
        .setSmallIcon(data.icon)
        .build();

    // Auto-cancel dismisses the notification once the user taps it.
    n.flags |= Notification.FLAG_AUTO_CANCEL;

    return n;
  }

  /**
   * Immutable holder for the values readInboundIntent resolves.
   */
  static class NotificationData {

    public final int icon;
    public final CharSequence title;
    public final String message;
    public final Intent intent;

    public NotificationData(int anIcon, CharSequence aTitle, String aMessage, Intent anIntent) {
      icon = anIcon;
      title = aTitle;
      message = aMessage;
      intent = anIntent;
    }
  }
}
