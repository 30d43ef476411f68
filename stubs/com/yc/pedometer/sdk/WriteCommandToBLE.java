// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: writes commands to the E03 watch. With no watch reachable,
// a dial transfer is reported as failed.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.listener.WatchSyncProgressListener;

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

    public void prepareSendOnlineDialData() {
        BluetoothLeService service = BLEServiceOperate.getInstance(mContext).getBleService();
        if (service != null) {
            service.reportDialFailed();
        }
    }

    // The watch commands the app writes. With no E03 watch reachable, the SDK takes none of them.

    public boolean setWatchParam(int height, int weight, int offScreenTime, int stepTask, boolean raiseBrightScreen,
                                 boolean highestRateOpen, int highestRate, boolean lowestRateOpen, int lowestRate,
                                 boolean male, int age, boolean bandLostOpen, int temperatureUnit, boolean chinese) {
        return false;
    }

    public boolean setMenstrualPeriod(boolean open, int cycle, int duration, String calendar) {
        return false;
    }

    public boolean resetWatch() {
        return false;
    }

    public boolean queryBattery() {
        return false;
    }

    public boolean queryVersion() {
        return false;
    }

    public boolean syncWeather(SevenDayWeatherInfo weatherInfo) {
        return false;
    }

    public boolean syncContacts(List<ContactsInfo> contacts) {
        return false;
    }

    public boolean setLanguage(int language) {
        return false;
    }

    public boolean setUnitAndHourFormat(int unit, int hourFormat) {
        return false;
    }

    public boolean setDailyGoal(int goalType, int goalValue, int switchStatus) {
        return false;
    }

    public boolean hangUpCall() {
        return false;
    }

    public boolean answerFindPhone(boolean ringing) {
        return false;
    }

    public boolean pushMessage(int flag, String content, String appName) {
        return false;
    }

    public boolean querySupportedPushApps() {
        return false;
    }

    public boolean querySwitchStates() {
        return false;
    }

    public boolean setCameraMode(boolean on) {
        return false;
    }

    public boolean sendVolume(int volume, int direction) {
        return false;
    }

    public boolean sendMusicState(int state) {
        return false;
    }

    public boolean syncTime() {
        return false;
    }

    public boolean setAlarm(int whichClock, int hour, int minute, byte cycle, boolean open) {
        return false;
    }

    public boolean setAutoHeartRate(boolean open) {
        return false;
    }

    public boolean setDoNotDisturb(boolean timeSwitch, boolean motorOn, boolean states, int startHour, int startMinute,
                                   int endHour, int endMinute) {
        return false;
    }

    public boolean setSedentaryRemind(int status, int intervalTime, int startHour, int startMinute, int endHour,
                                      int endMinute, boolean lunchBreak) {
        return false;
    }

    public boolean queryInstalledDials() {
        return false;
    }
}
