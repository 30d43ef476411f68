/*
 * Relays events that the watch reports on its own to one Channel8802Callback, which is supplied at
 * construction. Each listener method checks the callback for null. If it is set, the method calls
 * the matching callback method with the argument unchanged; if not, the event is dropped. Some
 * events are renamed on the way, and three sport events share a single callback method.
 */
package com.bradavex.taihe_bluetooth.core.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bradavex.taihe_bluetooth.api.Channel8802Callback;
import com.bradavex.taihe_bluetooth.broadcast.ClassicBluetoothBondReceiver;
import com.bradavex.taihe_bluetooth.core.listener.ActiveReportListener;
import com.bradavex.taihe_bluetooth.model.EABleHourlyData;
import com.bradavex.taihe_bluetooth.model.EABleMotionData;
import com.bradavex.taihe_bluetooth.model.EABleMtu;
import com.bradavex.taihe_bluetooth.model.EABleMusicControl;
import com.bradavex.taihe_bluetooth.model.EABleQueryMusic;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.EABleSocialResponse;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSportStatus;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSwitch;

/**
 * 手表返回的主动上报数据
 */

public class ActiveReportImpl implements ActiveReportListener {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    final String TAG = this.getClass().getSimpleName();
    boolean isDisconnect;
    Context mContext;
    /**
     * May be null because the constructor assigns whatever it is given; every forwarding method
     * then returns without doing anything.
     */
    Channel8802Callback channel8802Callback;
    ClassicBluetoothBondReceiver classicBluetoothBondReceiver;

    /**
     * The context must be non-null because getApplicationContext is called on it. Keeping the
     * application context instead of the given one avoids holding on to a short-lived Activity.
     */
    public ActiveReportImpl(Channel8802Callback channel8802Callback, Context context) {
        this.channel8802Callback = channel8802Callback;
        mContext = context.getApplicationContext();
    }

    /**
     * 是否主动断开
     */
    public void setDisconnect(boolean disconnect) {
        isDisconnect = disconnect;
    }

    /**
     * Replaces any receiver stored earlier; passing null clears it.
     */
    public void setClassicBluetoothBondReceiver(ClassicBluetoothBondReceiver classicBluetoothBondReceiver) {
        this.classicBluetoothBondReceiver = classicBluetoothBondReceiver;
    }

    @Override
    public void mutualFail(int statusCode, String message) {
        // mutualFail and sendSuccess are inherited through EABleResponse rather than declared in
        // ActiveReportListener itself.
        if (channel8802Callback != null) channel8802Callback.mutualFail(statusCode, message);
    }

    @Override
    public void sendSuccess() {
        if (channel8802Callback != null) channel8802Callback.sendSuccess();
    }

    @Override
    public void searchPhone() {
        if (channel8802Callback != null) channel8802Callback.searchPhone();
    }

    @Override
    public void stopSearchPhone() {
        if (channel8802Callback != null) channel8802Callback.stopSearchPhone();
    }

    @Override
    public void connectCamera() {
        if (channel8802Callback != null) {
            // Logged only when a callback exists, unlike startBTConnect and monitorData, which log
            // before the null check.
            Log.e(TAG, "开始调用拍照页面");
            channel8802Callback.connectCamera();
        }
    }

    @Override
    public void takePhoto() {
        if (channel8802Callback != null) channel8802Callback.takePhoto();
    }

    @Override
    public void endTakePhoto() {
        if (channel8802Callback != null) channel8802Callback.endTakePhoto();
    }

    @Override
    public void updateWeather() {
        if (channel8802Callback != null) channel8802Callback.updateWeather();
    }

    @Override
    public void circadian() {
        if (channel8802Callback != null) channel8802Callback.circadian();
    }

    @Override
    public void updateAgps() {
        if (channel8802Callback != null) channel8802Callback.updateAgps();
    }

    @Override
    public void transmissionComplete() {
        if (channel8802Callback != null) channel8802Callback.transmissionComplete();
    }

    @Override
    public void recordReady() {
        if (channel8802Callback != null) channel8802Callback.recordReady();
    }

    @Override
    public void stopRecord() {
        if (channel8802Callback != null) channel8802Callback.stopRecord();
    }

    @Override
    public void queryMusic(EABleQueryMusic musicBean) {
        if (channel8802Callback != null) channel8802Callback.queryMusic(musicBean);
    }

    @Override
    public void musicControl(EABleMusicControl musicControlBean) {
        if (channel8802Callback != null) channel8802Callback.musicControl(musicControlBean);
    }

    @Override
    public void socialResponse(EABleSocialResponse appSocialResponse) {
        if (channel8802Callback != null)
            channel8802Callback.socialResponse(appSocialResponse);
    }

    @Override
    public void responseMtu(EABleMtu mtuBean) {
        if (channel8802Callback != null) {
            channel8802Callback.responseMtu(mtuBean);
        }
    }

    @Override
    public void stopSearchWatch() {
        if (channel8802Callback != null) channel8802Callback.stopSearchWatch();
    }


    @Override
    public void startBTConnect() {
        // Logged whether or not a callback is set.
        Log.e(TAG, "开始BT连接");
        if (channel8802Callback != null) channel8802Callback.startBTConnect();
    }

    /**
     * pauseAppSport, processedAppSport and endAppSport all end in motionState and differ only in
     * the EABleSportStatus value they pass: pause, processed and close.
     */
    @Override
    public void pauseAppSport() {
        if (channel8802Callback != null)
            channel8802Callback.motionState(EABleSportStatus.pause);
    }

    @Override
    public void processedAppSport() {
        if (channel8802Callback != null)
            channel8802Callback.motionState(EABleSportStatus.processed);
    }

    @Override
    public void endAppSport() {
        if (channel8802Callback != null)
            channel8802Callback.motionState(EABleSportStatus.close);
    }

    /**
     * Hourly data arrives under the listener name timelyData and leaves as hourlyData, carrying
     * the same object.
     */
    @Override
    public void timelyData(EABleHourlyData timelyDataBean) {
        if (channel8802Callback != null)
            channel8802Callback.hourlyData(timelyDataBean);
    }

    /**
     * Same renaming pattern: appSportData is forwarded as appMotionData.
     */
    @Override
    public void appSportData(EABleMotionData appSportDataBean) {
        if (channel8802Callback != null)
            channel8802Callback.appMotionData(appSportDataBean);
    }

    @Override
    public void answerIncoming() {
        if (channel8802Callback != null)
            channel8802Callback.answerIncoming();
    }

    @Override
    public void hangUpIncoming() {
        if (channel8802Callback != null)
            channel8802Callback.hangUpIncoming();
    }

    /**
     * The EABleSwitch value passes through as is; brightScreenStatus does the same for the
     * bright-screen setting.
     */
    @Override
    public void disturbStatus(EABleSwitch eabs) {
        if (channel8802Callback != null) channel8802Callback.disturbStatus(eabs);
    }

    @Override
    public void brightScreenStatus(EABleSwitch eabs) {
        if (channel8802Callback != null) channel8802Callback.brightScreenStatus(eabs);
    }

    @Override
    public void monitorData(EABleReportMonitorData monitoringDataBean) {
        // fastjson serialises the bean for this log line on every call, before the null check, so
        // the conversion cost is paid even when no callback is set.
        Log.e(TAG, "压力,心率等测量结果:" + JSONObject.toJSONString(monitoringDataBean));
        if (channel8802Callback != null) channel8802Callback.monitorData(monitoringDataBean);
    }
}
