/*
 * Answers connectivity and GPS questions through system services fetched from the application
 * context in WatchApplication.getmContext(), and keeps no state between calls. Most checks read
 * only the active network. isNetworkAvailable scans all networks, and isWifiEnabled also asks
 * TelephonyManager after a phone-state permission check.
 */
package com.common.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.common.lib.WatchApplication;

import java.util.List;

public class NetUtils {

    /**
     * 判断当前是不是有网络
     */
    public boolean isActiveNet() {
        ConnectivityManager cm = (ConnectivityManager) WatchApplication.getmContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no default network at all; a non-null one may still
        // be connecting, and isConnected filters that case out.
        NetworkInfo activeinfo = cm.getActiveNetworkInfo();
        return (activeinfo != null && activeinfo.isConnected());
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // 得到网络连接信息
        ConnectivityManager cm = (ConnectivityManager) WatchApplication.getmContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (cm != null) {
            // Every network is scanned, not just the default one, so any connected secondary
            // network makes this true; an empty array falls through to false.
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 当前网络是否为wifi
     */
    private static boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) WatchApplication.getmContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network's type is compared; its connection state is not checked.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    public static boolean isGpsEnabled() {
        // When no location service is returned, the null check makes the method report false
        // instead of throwing.
        LocationManager lm = (LocationManager) WatchApplication.getmContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; other enabled location sources do not count.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 网络是否已连接（无读取电话状态权限时返回false）
     */
    public static boolean isWifiEnabled() {
        ConnectivityManager connectivityManager = (ConnectivityManager) WatchApplication.getmContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) WatchApplication.getmContext().getSystemService(Context.TELEPHONY_SERVICE);

        //Checks permission.
        if (ActivityCompat.checkSelfPermission(WatchApplication.getmContext(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // True if the active network, of any type, is CONNECTED; failing that, a UMTS telephony
        // network type still counts.
        return ((connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
                || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS);
    }


    /**
     * 判断当前网络是否为移动网络
     */
    public static boolean is4G() {
        ConnectivityManager connectivityManager = (ConnectivityManager) WatchApplication.getmContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Any mobile-data network type matches, whatever its radio generation.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }


}
