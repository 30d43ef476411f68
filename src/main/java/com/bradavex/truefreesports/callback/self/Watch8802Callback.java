/*
 * Acts as the listener the Bluetooth library calls for each event the watch raises on this
 * channel. Each event becomes one of three outputs: a message to the screens through
 * FrontUIHandler, an empty message code to the ServiceHandler, or a broadcast limited to this app.
 * Events with no phone action only log. Where no screen may be present, the boolean returned by
 * sendMessage2UI decides whether a broadcast is sent instead. The end of a data transfer starts a
 * background thread that stores, announces and uploads the received records.
 */
package com.bradavex.truefreesports.callback.self;

import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.bradavex.taihe_bluetooth.api.Channel8802Callback;
import com.bradavex.taihe_bluetooth.model.EABleHourlyData;
import com.bradavex.taihe_bluetooth.model.EABleMotionData;
import com.bradavex.taihe_bluetooth.model.EABleMtu;
import com.bradavex.taihe_bluetooth.model.EABleMusicControl;
import com.bradavex.taihe_bluetooth.model.EABleQueryMusic;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.EABleSocialResponse;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSportStatus;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSwitch;
import com.bradavex.truefreesports.callback.e03.E03DeviceOperationCallback;
import com.bradavex.truefreesports.music_control.VolumeChangeObserver;
import com.bradavex.truefreesports.service.blue_service.FrontUIHandler;
import com.bradavex.truefreesports.service.blue_service.ServiceHandler;
import com.bradavex.truefreesports.utils.CallUtils;
import com.common.lib.WatchApplication;
import com.common.lib.green_db.SyncService;
import com.common.lib.green_db.temp.SyncTemp2Local;
import com.common.lib.ui_channel.ChannelId;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SendBackBroad;
import com.google.gson.Gson;

/**
 * What the watch starts on channel 8802, handed on to the phone: find the phone, remote camera
 * shutter, music keys and queries, call answer and reject, the app-started workout (state and
 * live data), monitor readings, the end of a data transfer, and requests for weather, AGPS and
 * the classic Bluetooth link. Screen-facing events go to the screens through the FrontUIHandler
 * (the UiHandler codes); after setDisconnect(true) the events are dropped.
 */
public class Watch8802Callback implements Channel8802Callback {
    private final String TAG = getClass().getSimpleName();
    /**
     * e_ops of a music control: play or pause, next, previous, volume up, volume down.
     */
    public static final int MUSIC_PLAY_PAUSE = 0;
    public static final int MUSIC_NEXT = 1;
    public static final int MUSIC_PREVIOUS = 2;
    public static final int MUSIC_VOLUME_UP = 3;
    public static final int MUSIC_VOLUME_DOWN = 4;

    private final ServiceHandler serviceHandler;
    private final FrontUIHandler frontUIHandler;
    /**
     * volatile so that a change made by setDisconnect on one thread is seen at once by the threads
     * that deliver watch events. Every event that acts on the screens, the service or the system
     * checks this flag first.
     */
    private volatile boolean disconnect;

    public Watch8802Callback(ServiceHandler serviceHandler, FrontUIHandler frontUIHandler) {
        this.serviceHandler = serviceHandler;
        this.frontUIHandler = frontUIHandler;
    }

    @Override
    public void setDisconnect(boolean disConnect) {
        this.disconnect = disConnect;
    }

    @Override
    public void motionState(EABleSportStatus sportStatus) {
        if (disconnect) return;
        // Payloads reach the screens as JSON text, so the receiving screen must parse them back
        // into the same model type; this holds for every JSON message sent below.
        frontUIHandler.sendMessage2UI(ChannelId.APP_SPORT_STATUS, 0, new Gson().toJson(sportStatus));
    }

    @Override
    public void responseMtu(EABleMtu msgType) {
        // A null MTU object is logged as 0 instead of throwing.
        Log.e(TAG, "MTU:" + (msgType == null ? 0 : msgType.getMtu()));
    }

    @Override
    public void appMotionData(EABleMotionData motionData) {
        if (disconnect) return;
        frontUIHandler.sendMessage2UI(ChannelId.SPORT_DATA, 0, new Gson().toJson(motionData));
    }

    @Override
    public void updateAgps() {
        if (disconnect) return;
        // The request carries no data; the service handler acts on the message code alone.
        serviceHandler.sendEmptyMessage(189);
    }

    @Override
    public void updateWeather() {
        if (disconnect) return;
        serviceHandler.sendEmptyMessage(249);
    }

    /**
     * The watch has sent all its stored data: the temporary records go into the database, the
     * screens are told, then the data goes to the cloud (not for a tourist, and only online).
     */
    @Override
    public void transmissionComplete() {
        if (disconnect) return;
        // Runs on a thread of its own, so the database copy and the upload do not block the thread
        // that delivers watch events.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String userId = BackSharedUtils.getCacheString("back_user_id");
                // The temporary records must reach the database before the completion broadcast
                // and the upload, so both the screens and the sync see the new data.
                new SyncTemp2Local().queryTempMultiData(userId);
                SendBackBroad.sendDataSyncComplete();
                // The completion broadcast above is sent even for a tourist, a missing user id or
                // no network; only the cloud upload is skipped in those cases.
                if (userId == null || userId.contains("tourist_id") || !new NetUtils().isActiveNet()) {
                    return;
                }
                SyncService.getInstance().syncData(userId, BackSharedUtils.getCacheString("back_token"));
            }
        }.start();
    }

    @Override
    public void startBTConnect() {
        if (disconnect) return;
        serviceHandler.sendEmptyMessage(215);
    }

    @Override
    public void queryMusic(EABleQueryMusic eaQueryMusic) {
        if (disconnect) return;
        // The query's content is not read; every query sends the same app-internal music info
        // broadcast.
        send(new Intent("com.east.apex.query.music.info"));
    }

    @Override
    public void musicControl(EABleMusicControl musicControl) {
        if (disconnect || musicControl == null) return;
        // A new observer is built for each key, on the application context.
        VolumeChangeObserver observer = new VolumeChangeObserver(WatchApplication.getmContext());
        switch (musicControl.getE_ops()) {
            case MUSIC_PLAY_PAUSE:
                observer.playOrPauseMusic();
                break;
            case MUSIC_NEXT:
                observer.nextMusic(WatchApplication.getmContext());
                break;
            case MUSIC_PREVIOUS:
                observer.previousMusic(WatchApplication.getmContext());
                break;
            case MUSIC_VOLUME_UP:
                observer.adjustVolume(AudioManager.ADJUST_RAISE);
                break;
            case MUSIC_VOLUME_DOWN:
                observer.adjustVolume(AudioManager.ADJUST_LOWER);
                break;
            // An unknown e_ops value returns before the broadcast, so the watch is sent no music
            // state for it.
            default:
                return;
        }
        // The watch is sent the new state once the player has taken the key.
        send(new Intent("com.east.apex.query.music.info"));
    }

    @Override
    public void recordReady() {
        Log.e(TAG, "手表录音准备");
    }

    @Override
    public void stopRecord() {
        Log.e(TAG, "手表录音结束");
    }

    @Override
    public void answerIncoming() {
        if (disconnect) return;
        new CallUtils().answer(WatchApplication.getmContext());
    }

    @Override
    public void hangUpIncoming() {
        if (disconnect) return;
        new CallUtils().hangUp(WatchApplication.getmContext());
    }

    @Override
    public void socialResponse(EABleSocialResponse socialResponse) {
        Log.e(TAG, "手表回复:" + new Gson().toJson(socialResponse));
    }

    /**
     * The service opens the find-phone screen (waking the screen), and the screens learn it.
     */
    @Override
    public void searchPhone() {
        if (disconnect) return;
        // The screen is woken before the find-phone page is opened, so the page appears on a lit
        // screen.
        E03DeviceOperationCallback.wakeUpAndUnlock(WatchApplication.getmContext());
        send(new Intent("com.open.find.phone.page"));
        frontUIHandler.sendMessage2UI(ChannelId.QUERY_PHONE, 0, null);
    }

    @Override
    public void stopSearchPhone() {
        if (disconnect) return;
        // sendMessage2UI returns false when no screen took the message, and only then is the stop
        // broadcast, so the search is not ended twice from here.
        if (!frontUIHandler.sendMessage2UI(ChannelId.STOP_SEARCH_PHONE, 0, null)) {
            send(new Intent("com.east.apex.end.search.phone"));
        }
    }

    /**
     * The screens open the camera; with no screen bound, the service opens it.
     */
    @Override
    public void connectCamera() {
        if (disconnect) return;
        if (!frontUIHandler.sendMessage2UI(ChannelId.START_CONNECT_CAMERA, 0, null)) {
            send(new Intent("com.camera.page"));
        }
    }

    @Override
    public void takePhoto() {
        if (disconnect) return;
        frontUIHandler.sendMessage2UI(ChannelId.TAKE_PHOTO, 0, null);
    }

    @Override
    public void endTakePhoto() {
        if (disconnect) return;
        frontUIHandler.sendMessage2UI(ChannelId.END_PHOTO, 0, null);
    }

    @Override
    public void brightScreenStatus(EABleSwitch eaBleSwitch) {
        Log.e(TAG, "抬腕亮屏:" + eaBleSwitch);
    }

    @Override
    public void monitorData(EABleReportMonitorData reportMonitorData) {
        if (disconnect) return;
        frontUIHandler.sendMessage2UI(ChannelId.MONITOR_DATA, 0, new Gson().toJson(reportMonitorData));
    }

    @Override
    public void hourlyData(EABleHourlyData eaBleHourlyData) {
        Log.e(TAG, "整点数据:" + new Gson().toJson(eaBleHourlyData));
    }

    @Override
    public void circadian() {
        Log.e(TAG, "昼夜节律");
    }

    @Override
    public void disturbStatus(EABleSwitch eaBleSwitch) {
        Log.e(TAG, "勿扰状态:" + eaBleSwitch);
    }

    @Override
    public void stopSearchWatch() {
        if (disconnect) return;
        frontUIHandler.sendMessage2UI(ChannelId.STOP_SEARCH_WATCH, 0, null);
    }

    @Override
    public void sendSuccess() {
    }

    @Override
    public void mutualFail(int code, String message) {
        Log.e(TAG, "8802通道出错:" + code + "," + message);
    }

    private void send(Intent intent) {
        // setPackage limits each broadcast to receivers in this app, so these actions are
        // delivered only inside it.
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        WatchApplication.getmContext().sendBroadcast(intent);
    }
}
