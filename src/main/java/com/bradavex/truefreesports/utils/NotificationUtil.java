/*
 * Creates, posts and returns the app's ongoing notification, which shows the app_running string.
 * On Android 8.0 and later it first registers a channel whose id and name are both the app name,
 * with no importance, lights, vibration or sound. Earlier versions build the notification with
 * NotificationCompat at maximum priority instead.
 */
package com.bradavex.truefreesports.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bradavex.truefreesports.R;

public class NotificationUtil {

    /**
     * 创建并发送通知
     */
    public static Notification getNotification(Context context) {
        Notification notification=null;
        // Id and name come from one string resource, so the channel id follows the localized app
        // name.
        String channelId = context.getString(R.string.app_name);
        String channelName = context.getString(R.string.app_name);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null, null);
                NotificationManager manager = (NotificationManager) context.
                        getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                // Both branches post under id 1, so each call replaces the previous notification
                // instead of adding another.
                notification = new Notification.Builder(context, channelId)
                        .setContentTitle(context.getString(R.string.app_running))
                        .setSmallIcon(R.mipmap.logo)
                        .build();
                //发送通知
                manager.notify(1, notification);
            } else {
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                notification = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.logo)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setShowWhen(false)
                        .setContentText(context.getString(R.string.app_running))
                        .setAutoCancel(false)
                        .build();
                //发送通知
                manager.notify(1, notification);
            }
        }catch (Exception e){
            // Failures are only logged; the method then returns null, or the notification if it
            // was built before the failure.
            e.printStackTrace();
        }
        return notification;
    }
}
