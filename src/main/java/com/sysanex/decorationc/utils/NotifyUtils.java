/*
 * Posts message notifications: the constructor keeps the context, a notification id and the
 * NotificationManager, and notify_mailbox builds and posts one notification under that id, so each
 * call replaces the previous one from the same instance. On API 26 and later it first creates the
 * "decorationc_message" channel when the device lacks it; after that the existing channel's
 * settings apply, not the name and importance given here. The sound, vibrate and lights flags
 * become the builder's defaults bitmask.
 */
package com.sysanex.decorationc.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts one status-bar notification under a fixed id; a new one replaces the previous.
 */
public class NotifyUtils {

    /**
     * Android keeps the user's settings per channel id, so changing this id makes a new channel
     * with fresh settings.
     */
    private static final String CHANNEL_ID = "decorationc_message";
    private static final String CHANNEL_NAME = "消息通知";

    private final Context mContext;
    private final int notifyId;
    private final NotificationManager nm;

    public NotifyUtils(Context context, int id) {
        this.mContext = context;
        this.notifyId = id;
        // getSystemService can return null, which notify_mailbox checks before using nm.
        this.nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A message notification: tapping it sends pendingIntent and closes it. sound, vibrate and
     * lights choose the default sound, vibration and light.
     */
    public void notify_mailbox(PendingIntent pendingIntent, int smallIcon, int largeIcon, String ticker,
                               String title, String content, boolean sound, boolean vibrate, boolean lights) {
        if (nm == null) {
            return;
        }
        // Created only when absent, as a channel that already exists keeps its own importance and
        // name.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The large icon is decoded from the resource on every call; a resource BitmapFactory
        // cannot decode gives null and no large icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), largeIcon))
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Worked example: sound and lights give DEFAULT_SOUND | DEFAULT_LIGHTS = 1 | 4 = 5; on API
        // 26 and later the channel decides sound, vibration and light instead.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
        // Posting under the same notifyId replaces any notification still showing with that id.
        nm.notify(notifyId, builder.build());
    }
}
