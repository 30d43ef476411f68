/*
 * A lazy singleton with double-checked locking; volatile keeps other threads from seeing a
 * half-built instance. The instance holds no state, so createNotification gives what
 * NotificationUtil builds for the given context.
 */
package com.bradavex.truefreesports.utils;

import android.app.Notification;
import android.content.Context;

/**
 * The foreground notification of the watch services, on the app's silent notification channel.
 * NotificationUtil builds and posts it.
 */
public class Channel {
    private static volatile Channel channel;

    public static Channel getInstance() {
        if (channel == null) {
            synchronized (Channel.class) {
                if (channel == null) {
                    channel = new Channel();
                }
            }
        }
        return channel;
    }

    public Notification createNotification(Context context) {
        return NotificationUtil.getNotification(context);
    }
}
