/*
 * Announces connection, pairing, OTA, AGPS and service events to the rest of the app as
 * broadcasts. Each method builds an Intent with a fixed action string, adds any extras, sends it
 * through the application context from WatchApplication.getmContext() and returns at once, keeping
 * nothing between calls. Receivers match on the action strings and read extras by key, so changing
 * either one here breaks those receivers. Most intents are limited to this app's package with
 * setPackage, and every one carries FLAG_INCLUDE_STOPPED_PACKAGES.
 */
package com.common.lib.utils;

import android.content.Intent;

import com.common.lib.WatchApplication;

public class SendBackBroad {


    /**
     * 发送设备连接成功广播
     */
    public static void sendDeviceConnectedBroad() {
        //连接成功
        Intent intent = new Intent();
        // Same action as sendBindSuccessBroad, so receivers cannot tell a connection from a
        // completed pairing.
        intent.setAction("com.east.apex.bluetooth.bind.success");
        // setPackage limits delivery to receivers inside this app's own package.
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a package in the stopped state,
        // which would otherwise be skipped.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // sendBroadcast only queues the intent, so receivers have not run yet when this method
        // returns.
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 发送设备断开的广播
     */
    public static void sendDeviceDisconnectBroad() {
        Intent intent = new Intent();
        intent.setAction("com.east.apex.bluetooth.state.disconnect");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 没有发现设备
     */
    public static void sendDeviceNotFindBroad() {
        Intent intent = new Intent();
        intent.setAction("com.east.apex.bluetooth.state.no.device");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }


    /**
     * 蓝牙未打开
     */
    public static void sendBluetoothUnopened() {
        Intent intent = new Intent();
        intent.setAction("com.east.apex.bluetooth.state.unopened");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 连接过程中发生的错误
     */
    public static void sendConnectErrorBroad(String errorInfo, int errorCode) {
        Intent intent = new Intent();
        intent.setAction("com.east.apex.connect.error");
        // Receivers read the message under "errorInfo" and the numeric code under "errorCode"; a
        // null errorInfo is passed on as null.
        intent.putExtra("errorInfo", errorInfo);
        intent.putExtra("errorCode", errorCode);
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }


    /**
     * 不支持BLE广播
     */
    public static void sendUnsupportedBLEBroad() {
        // setPackage comes before setAction here, and the order of these calls does not change the
        // Intent that is sent.
        final Intent intent = new Intent();
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.setAction("com.east.apex.unsuport.ble");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 定位未打开广播
     */
    public static void sendUnopenedLocationBroad() {
        Intent intent = new Intent();
        // Same action as sendDeviceDisconnectBroad, so receivers handle this broadcast exactly
        // like a device disconnect.
        intent.setAction("com.east.apex.bluetooth.state.disconnect");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 拒绝配对
     */
    public static void sendRefusePairBroad() {
        Intent intentRefuse = new Intent();
        intentRefuse.setAction("com.east.apex.bluetooth.refuse.pair");
        intentRefuse.setPackage(WatchApplication.getmContext().getPackageName());
        intentRefuse.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intentRefuse);
    }


    /**
     * 停止连接广播：通知service终止后台服务
     */
    public static void sendStopServiceBroad() {
        // Passing the action to the Intent constructor is equivalent to calling setAction.
        Intent stopIntent = new Intent("com.east.apex.stop.service");
        stopIntent.setPackage(WatchApplication.getmContext().getPackageName());
        stopIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(stopIntent);
    }


    /**
     * OTA版本失败广播
     */
    public static void sendOTAVersionFailBroad() {
        Intent fileNotFoundIntent = new Intent("com.east.apex.bluetooth.update.ota.version.fail");
        fileNotFoundIntent.setPackage(WatchApplication.getmContext().getPackageName());
        fileNotFoundIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(fileNotFoundIntent);
    }

    /**
     * 获取到的ID和本地的固件ID信息不一致广播
     */
    public static void sendDeviceIdDifferentBroad() {
        final Intent pairIntent = new Intent("com.east.apex.bluetooth.state.open.id.different");
        pairIntent.setPackage(WatchApplication.getmContext().getPackageName());
        pairIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(pairIntent);
    }


    /**
     * 发送配对成功广播
     */
    public static void sendBindSuccessBroad() {
        Intent intent = new Intent("com.east.apex.bluetooth.bind.success");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }


    /**
     * 关闭蓝牙连接的service
     */
    public static void sendCloseServiceBroad() {
        Intent intent = new Intent("com.east.apex.bluetooth.state.disconnect.blue");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }


    /**
     * 发送OTA版本更新广播
     */
    public static void sendOTAUpdatedBroad(boolean NeedUpdate, int sCode) {
        Intent intent = new Intent("com.east.apex.bluetooth.update.ota.version.result");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // The flag is stored under "forceUpdate", not under the parameter's name, and the code is
        // stored under "sCode".
        intent.putExtra("forceUpdate", NeedUpdate);
        intent.putExtra("sCode", sCode);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 配对时数据同步完成
     */
    public static void sendDateSyncCompleteBroad() {
        // This action is distinct from the one in sendDataSyncComplete, so a receiver listening
        // for one does not get the other.
        Intent intent = new Intent("com.east.apex.bluetooth.sync.data.complete.from.service");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }


    /**
     * 从文件下载Agps失败广播
     */
    public static void sendAgpsDownFailBroad() {
        // Carries no extras, so receivers learn of the failure but not its cause.
        Intent intent = new Intent("com.east.apex.bluetooth.agps.fail");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 从文件下载Agps成功广播
     */
    public static void sendAgpsDownSuccessBroad(String filePath) {
        Intent intent = new Intent("com.east.apex.bluetooth.agps.success");
        // The file path travels under the "frontGps" key.
        intent.putExtra("frontGps", filePath);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 数据同步完成广播
     */
    public static void sendDataSyncComplete() {
        Intent fullIntent = new Intent("com.east.apex.data.complete");
        fullIntent.setPackage(WatchApplication.getmContext().getPackageName());
        fullIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        WatchApplication.getmContext().sendBroadcast(fullIntent);
    }


    /**
     * 设备连接成功通知
     */
    public static void notifyBKConnect(String mac) {
        Intent intent = new Intent("com.east.apex.bk.connect");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        // The device address travels under "mac_address"; receivers get null for a null mac.
        intent.putExtra("mac_address", mac);
        WatchApplication.getmContext().sendBroadcast(intent);
    }


    /**
     * service奔溃之前，发送断开连接到ui
     */
    public static void serviceDestroyDisconnectBroadcast() {
        Intent intent = new Intent("com.east.apex.service.destroy.disconnect");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * service存活广播
     */
    public static void serviceKeepLiveBroadcast() {
        // Carries no extras, so the action alone is the whole message.
        Intent intent = new Intent("com.east.apex.service.live");
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 开始从网络获取AGPS的广播
     *
     * @param status AGPS状态
     */
    public static void startUpdateAgps(int status) {
        Intent intent = new Intent("com.east.apex.bluetooth.update.agps");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        // status is passed through unchanged; downAGpsBroadcast uses the same action, so receivers
        // tell the two apart by this value.
        intent.putExtra("status", status);
        WatchApplication.getmContext().sendBroadcast(intent);
    }

    /**
     * 开始下载Agps
     * <p>
     * la 纬度（Latitude）
     * lo 经度(Longititude)
     * al 高度(Altitude)
     */
    public static void downAGpsBroadcast(double la, double lo, double al) {
        // Shares its action with startUpdateAgps; the fixed status of 8 added below, together with
        // the coordinates, sets this broadcast apart.
        Intent intent = new Intent("com.east.apex.bluetooth.update.agps");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        // The coordinates are stored as doubles under la, lo and al, so receivers must read them
        // with getDoubleExtra to get the values back.
        intent.putExtra("la", la);
        intent.putExtra("lo", lo);
        intent.putExtra("al", al);
        intent.putExtra("status", 8);
        WatchApplication.getmContext().sendBroadcast(intent);
    }


}
