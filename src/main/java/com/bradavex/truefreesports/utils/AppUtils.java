/*
 * Reads this application's display label from PackageManager, returning an empty string when its
 * own package lookup fails.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 得到应用程序的名字
     */
    public static String getAppName(Context context) {
        String name = "";
        try {
            // Appending to the String turns the CharSequence label into a String.
            name += context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).loadLabel(context.getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
