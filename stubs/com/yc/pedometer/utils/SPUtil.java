// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: the SDK's stored watch state (its own shared
// preferences): connection status, watch screen resolution, firmware image version.
package com.yc.pedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static SPUtil sInstance;

    private final SharedPreferences mPreferences;

    private SPUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("yc_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPUtil(context);
        }
        return sInstance;
    }

    public boolean getBleConnectStatus() {
        return mPreferences.getBoolean("ble_connect_status", false);
    }

    public void setBleConnectStatus(boolean connected) {
        mPreferences.edit().putBoolean("ble_connect_status", connected).apply();
    }

    public int getResolutionWidth() {
        return mPreferences.getInt("resolution_width", 240);
    }

    public int getResolutionHeight() {
        return mPreferences.getInt("resolution_height", 240);
    }

    public void setResolution(int width, int height) {
        mPreferences.edit().putInt("resolution_width", width).putInt("resolution_height", height).apply();
    }

    public String getImgLocalVersion() {
        return mPreferences.getString("img_local_version", "");
    }

    public void setImgLocalVersion(String version) {
        mPreferences.edit().putString("img_local_version", version).apply();
    }
}
