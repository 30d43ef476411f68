// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: writes commands to the E03 watch over the BLE service's link:
// each is kept by the watch (E03Watch, under the name of its command) and answered through the app's ICallback in the order
// written, queries with the watch's state; false when no watch is linked. A sync hands over the records the watch holds
// before its answer; a dial transfer starts when a watch is linked, and a downloaded dial file is sent to it
// (see BluetoothLeService.sendDial).
package com.yc.pedometer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WriteCommandToBLE {

    private static WriteCommandToBLE sInstance;

    private final Context mContext;
    private boolean mAutoSyncBleTime = true;
    private WatchSyncProgressListener mProgressListener;

    private WriteCommandToBLE(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WriteCommandToBLE(context);
        }
        return sInstance;
    }

    public void setConnectAutoSyncBleTime(boolean autoSync) {
        mAutoSyncBleTime = autoSync;
    }

    public boolean isConnectAutoSyncBleTime() {
        return mAutoSyncBleTime;
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        mProgressListener = listener;
    }

    WatchSyncProgressListener progressListener() {
        return mProgressListener;
    }

    /** a dial transfer starts when a watch is linked (the dial itself is sent by PicUtils) */
    public void prepareSendOnlineDialData() {
        BluetoothLeService service = service();
        if (service != null) {
            service.reportDialStatus(service.watch() == null ? BluetoothLeService.DIAL_FAILED : BluetoothLeService.DIAL_START);
        }
    }

    /** sends a downloaded dial file to the linked watch, once prepareSendOnlineDialData has started the transfer */
    public boolean sendOnlineDialData(String path) {
        BluetoothLeService service = service();
        File file = path == null ? null : new File(path);
        return service != null && file != null && file.isFile() && service.sendDial(new UIFile(file.getName(), file.length()));
    }

    /** the watch hands over the records it holds, then answers */
    public boolean syncHealthData() {
        E03Watch watch = watch();
        if (watch == null) {
            return false;
        }
        service().sendRecords(watch.takeRecords());
        return write(null, null);
    }

    // The watch commands the app writes, each kept by the linked watch and answered in turn.

    public boolean setWatchParam(int height, int weight, int offScreenTime, int stepTask, boolean raiseBrightScreen,
                                 boolean highestRateOpen, int highestRate, boolean lowestRateOpen, int lowestRate,
                                 boolean male, int age, boolean bandLostOpen, int temperatureUnit, boolean chinese) {
        return write(E03Watch.PARAM, null, height, weight, offScreenTime, stepTask, raiseBrightScreen, highestRateOpen,
                highestRate, lowestRateOpen, lowestRate, male, age, bandLostOpen, temperatureUnit, chinese);
    }

    public boolean setMenstrualPeriod(boolean open, int cycle, int duration, String calendar) {
        return write(E03Watch.PERIOD, null, open, cycle, duration, calendar);
    }

    /** the watch answers, then goes back to its defaults (which ends the link) */
    public boolean resetWatch() {
        BluetoothLeService service = service();
        E03Watch watch = service == null ? null : service.watch();
        if (watch == null || !service.write(null, null)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(watch::reset);
        return true;
    }

    public boolean queryBattery() {
        E03Watch watch = watch();
        return watch != null && write(null, watch.getBattery());
    }

    /** the SDK keeps the version as the watch's firmware image version */
    public boolean queryVersion() {
        E03Watch watch = watch();
        if (watch == null) {
            return false;
        }
        SPUtil.getInstance(mContext).setImgLocalVersion(watch.getVersion());
        return write(null, watch.getVersion());
    }

    public boolean syncWeather(SevenDayWeatherInfo weatherInfo) {
        return write(E03Watch.WEATHER, null, weatherInfo);
    }

    public boolean syncContacts(List<ContactsInfo> contacts) {
        return write(E03Watch.CONTACTS, null, new ArrayList<>(contacts));
    }

    public boolean setLanguage(int language) {
        return write(E03Watch.LANGUAGE, null, language);
    }

    public boolean setUnitAndHourFormat(int unit, int hourFormat) {
        return write(E03Watch.UNIT, null, unit, hourFormat);
    }

    public boolean setDailyGoal(int goalType, int goalValue, int switchStatus) {
        return write(E03Watch.GOAL + ":" + goalType, null, goalValue, switchStatus);
    }

    public boolean hangUpCall() {
        return write(E03Watch.HANG_UP, null, System.currentTimeMillis());
    }

    public boolean answerFindPhone(boolean ringing) {
        return write(E03Watch.FIND_PHONE, null, ringing);
    }

    public boolean pushMessage(int flag, String content, String appName) {
        return write(E03Watch.PUSH, null, flag, content, appName);
    }

    public boolean querySupportedPushApps() {
        E03Watch watch = watch();
        return watch != null && write(null, watch.getSupportedApps());
    }

    public boolean querySwitchStates() {
        E03Watch watch = watch();
        return watch != null && write(null, watch.getSwitchStates());
    }

    public boolean setCameraMode(boolean on) {
        return write(E03Watch.CAMERA, null, on);
    }

    public boolean sendVolume(int volume, int direction) {
        return write(E03Watch.VOLUME, null, volume, direction);
    }

    public boolean sendMusicState(int state) {
        return write(E03Watch.MUSIC, null, state);
    }

    public boolean syncTime() {
        return write(E03Watch.TIME, null, System.currentTimeMillis());
    }

    public boolean setAlarm(int whichClock, int hour, int minute, byte cycle, boolean open) {
        return write(E03Watch.ALARM + ":" + whichClock, null, hour, minute, cycle, open);
    }

    public boolean setAutoHeartRate(boolean open) {
        return write(E03Watch.HEART_RATE, null, open);
    }

    public boolean setDoNotDisturb(boolean timeSwitch, boolean motorOn, boolean states, int startHour, int startMinute,
                                   int endHour, int endMinute) {
        return write(E03Watch.DISTURB, null, timeSwitch, motorOn, states, startHour, startMinute, endHour, endMinute);
    }

    public boolean setSedentaryRemind(int status, int intervalTime, int startHour, int startMinute, int endHour,
                                      int endMinute, boolean lunchBreak) {
        return write(E03Watch.SEDENTARY, null, status, intervalTime, startHour, startMinute, endHour, endMinute, lunchBreak);
    }

    public boolean queryInstalledDials() {
        E03Watch watch = watch();
        return watch != null && write(null, watch.getDials());
    }

    private BluetoothLeService service() {
        return BLEServiceOperate.getInstance(mContext).getBleService();
    }

    private E03Watch watch() {
        BluetoothLeService service = service();
        return service == null ? null : service.watch();
    }

    private boolean write(String setting, Object answer, Object... values) {
        BluetoothLeService service = service();
        return service != null && service.write(setting, answer, values);
    }
}
