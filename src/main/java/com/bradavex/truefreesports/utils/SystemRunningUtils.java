/*
 * Reports device state and starts the app's services, keeping no state, so each call reads the
 * system afresh. The two notification-access checks use different sources: one asks
 * NotificationManagerCompat for the enabled listener packages, and the other parses the secure
 * setting itself. startNotificationService and startService both branch on the SDK level because
 * the platform calls they use exist, or behave this way, only from a given version.
 */
package com.bradavex.truefreesports.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.bradavex.truefreesports.service.push_service.PushService;

import java.util.List;
import java.util.Locale;

/**
 * What runs on the phone and how it is set: running services, the notification access of the
 * app, and the phone language.
 */
public class SystemRunningUtils {

    /**
     * True when the phone's language is simplified Chinese for mainland China.
     */
    public static boolean isZh_rCN() {
        // Locale.getDefault() is the process default, so a locale set inside the app counts, not
        // only the system one. "zh" with "TW", or with no country, gives false.
        Locale locale = Locale.getDefault();
        return "zh".equalsIgnoreCase(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }

    /**
     * True when the user has given this app notification access.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * True when the app's notification listener is among the enabled listeners in the system
     * settings, which media session control also needs.
     */
    public static boolean isEnable(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        // The setting holds flattened component names separated by ':', such as
        // "pkg/pkg.Listener". Entries that don't unflatten give null and are skipped. Only the
        // package is compared, so any listener of this app counts.
        for (String listener : listeners.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(listener);
            if (component != null && context.getPackageName().equals(component.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a service of this full class name is running.
     */
    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no cap on the list. From Android O the list holds only this app's
        // own services, which is enough to look one of them up.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the system to bind the notification listener again, which starts PushService.
     */
    public static void startNotificationService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // requestRebind exists only from API 24, hence the check; on older versions nothing is
            // requested.
            NotificationListenerService.requestRebind(new ComponentName(context, PushService.class));
        }
    }

    /**
     * Starts a service, in the foreground where the system asks for it.
     */
    public static void startService(Class<?> service, Context context) {
        Intent intent = new Intent(context, service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a service started this way must call startForeground soon after, or
            // the system stops the app; older versions use a plain start.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
