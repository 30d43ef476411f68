/*
 * Sends every request through send, which limits the intent to this app's own package and sends it
 * with the application context, so callers need no Context of their own. Each public method fills
 * the extras that the receiving side reads by key, so the key strings here and in the receivers
 * must stay identical.
 */
package com.bradavex.truefreesports.utils;

import android.content.Intent;

import com.common.lib.WatchApplication;
import com.common.lib.common.AppCommon;

/**
 * Broadcasts from the screens to the watch service (and to the screens that wait for the end of a
 * binding), on the com.east.apex.* actions that WatchService.EABLEConnectBroadcast and
 * MainActivity listen for.
 */
public class UiSendBroadcast {

    /**
     * Asks the service to check the firmware version once.
     */
    public static void sendCheckFirmUpdate() {
        send(new Intent(AppCommon.CHECK_OTA_UPDATE));
    }

    /**
     * Drops the link to the named watch (the name tells an E03 watch from the others).
     */
    public static void sendDisconnectBroadcast(String watchName) {
        Intent intent = new Intent(AppCommon.DISCONNECT_BLUETOOTH);
        intent.putExtra("data", watchName);
        send(intent);
    }

    /**
     * Asks the service to connect to and bind the given watch.
     */
    public static void sendBindDeviceBroadcast(String watchName, String watchAddress) {
        Intent intent = new Intent(AppCommon.EABLE_BIND_BROADCAST);
        intent.putExtra("bluetoothAddr", watchAddress);
        intent.putExtra("bluetoothName", watchName);
        send(intent);
    }

    /**
     * Hands the phone's position to the service, which updates the watch's weather and AGPS
     * from it.
     */
    public static void sendBackUpdateWeatherAndAgpsBroadcast(double longitude, double latitude, double altitude, String cityName, boolean isCheckDfu, int type) {
        Intent intent = new Intent(AppCommon.BACK_UPDATE_WEATHER_AGPS);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("altitude", altitude);
        intent.putExtra("cityName", cityName);
        intent.putExtra("isCheckDfu", isCheckDfu);
        intent.putExtra("type", type);
        send(intent);
    }

    /**
     * Tells the screens that the binding page has closed.
     */
    public static void sendBindEndBroadcast() {
        send(new Intent(AppCommon.BIND_END));
    }

    /**
     * Asks the service to unbind and forget the watch.
     */
    public static void sendUnbindBroadcast() {
        send(new Intent(AppCommon.DELETE_DEVICE));
    }

    private static void send(Intent intent) {
        // setPackage limits delivery to receivers in this package, so other apps don't get these
        // commands. WatchApplication.getmContext() must already be set when any method here runs.
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        WatchApplication.getmContext().sendBroadcast(intent);
    }
}
