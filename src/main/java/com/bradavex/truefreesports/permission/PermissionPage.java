/*
 * permissionManagerPage asks makerIntent for a settings intent specific to the phone's maker and
 * checks that some activity resolves it. Otherwise it falls back to this app's details page in the
 * system settings. The chosen intent starts in a new task, and a launch failure is only logged.
 * makerIntent matches the lowercased Build.MANUFACTURER by substring, so branch order decides
 * which branch wins if one string contains two names.
 */
package com.bradavex.truefreesports.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the page where the user lets the app run in the background: the phone maker's own
 * permission manager where one is known, else the app's details page in the system settings.
 */
public class PermissionPage {

    public void permissionManagerPage(Context context) {
        Intent intent = makerIntent(context);
        // A component may name an app that is not on the phone. resolveActivity catches that
        // before launching, so the user still gets a settings page.
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A resolved activity can still refuse the start, for instance with a SecurityException.
        // The catch keeps that from reaching the caller.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent makerIntent(Context context) {
        // A null manufacturer becomes "", which matches no branch, so makerIntent returns null and
        // the details page is used.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        Intent intent = new Intent();
        if (maker.contains("huawei") || maker.contains("honor")) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (maker.contains("xiaomi")) {
            // The action-based branches carry this app's package as an extra so the page opens on
            // this app.
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());
        } else if (maker.contains("oppo")) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else if (maker.contains("vivo")) {
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        } else if (maker.contains("meizu")) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", context.getPackageName());
        } else if (maker.contains("samsung")) {
            intent.setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
        } else {
            return null;
        }
        return intent;
    }
}
