/*
 * Serves as the single entry point for talking to an E03 watch: connect2PointBle sets up one
 * E03BluetoothConnect, and each command method wraps a writer call and an answer handler in an
 * E03Command and passes it to send. send gives the command to the current connection's dataMutual,
 * or fails it at once with FAIL_NOT_CONNECTED when there is none. Connecting and closing are
 * synchronized on the manager, while commands read the volatile connection field without locking,
 * so a command sent during a reconnect finds the old link, no link or the new one.
 */
package com.e03.bluetooth.core;

import android.content.Context;

import com.common.lib.base.callback.EABleResponse;
import com.common.lib.green_db.E03_db.E03Alarm;
import com.common.lib.listener.EABleConnectListener;
import com.common.lib.listener.EABleSportDataCallback;
import com.e03.bluetooth.R;
import com.e03.bluetooth.callback.BatterCallback;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.callback.InstalledDialCallback;
import com.e03.bluetooth.callback.SupportAppPushCallback;
import com.e03.bluetooth.callback.SwitchStateCallback;
import com.e03.bluetooth.callback.VersionCallback;
import com.e03.bluetooth.core.been.E03Command;
import com.e03.bluetooth.listener.E03OperationListener;
import com.e03.bluetooth.model.E03DailyGoal;
import com.e03.bluetooth.model.E03DonDisturb;
import com.e03.bluetooth.model.E03Period;
import com.e03.bluetooth.model.E03Remind;
import com.e03.bluetooth.model.E03SwitchState;
import com.e03.bluetooth.model.E03WatchParam;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's way to an E03 watch: one connection at a time, and one method per command. Each
 * command is written through the YC SDK; its callback gets sendSuccess once written, then the
 * watch's answer (success or the data asked for), or mutualFail (codes in E03Command) when there
 * is no connection, the SDK does not take the command, the watch refuses it or the link drops.
 */
public class E03Manager {
    /**
     * volatile together with the double-checked lock in getE03Manager, so that other threads see a
     * fully built manager.
     */
    private static volatile E03Manager e03Manager;
    /**
     * volatile because send reads it without the lock that connect2PointBle and closeBlue hold;
     * null means no link.
     */
    private volatile E03BluetoothConnect bluetoothConnect;

    /**
     * The watch reports the apps it shows notifications of as bits, bit n for the n-th app here;
     * the bit after the last one means "other apps".
     */
    private static final int[] PUSH_APPS = {R.string.App_name_wechart, R.string.App_name_qq, R.string.App_name_facebook,
            R.string.App_name_twitter, R.string.App_name_whatsapp, R.string.App_name_skype, R.string.App_name_messenger,
            R.string.App_name_HANGOUTS, R.string.App_name_line, R.string.App_name_linkedin, R.string.App_name_instagram,
            R.string.App_name_viber, R.string.App_name_KAKAOTALK, R.string.App_name_VKONTAKTE, R.string.App_name_snapchat,
            R.string.App_name_google_plus, R.string.App_name_gmail, R.string.App_name_flickrapp, R.string.App_name_tumblr,
            R.string.App_name_PINTEREST, R.string.App_name_youtube, R.string.App_name_telegram, R.string.App_name_truecaller,
            R.string.App_name_paytm, R.string.App_name_zalo, R.string.App_name_imo, R.string.App_name_teams};

    private E03Manager() {
    }

    public static E03Manager getE03Manager() {
        if (e03Manager == null) {
            synchronized (E03Manager.class) {
                if (e03Manager == null) {
                    e03Manager = new E03Manager();
                }
            }
        }
        return e03Manager;
    }

    /**
     * Connects to the watch at bleAddress; an earlier connection is closed first. Link events go
     * to connectListener (with bleName), the watch's requests to operationListener.
     */
    public synchronized void connect2PointBle(String bleName, String bleAddress, EABleConnectListener connectListener,
                                              E03OperationListener operationListener, Context context, EABleSportDataCallback sportDataCallback) {
        // Closing first keeps at most one E03BluetoothConnect alive; calling again for the same
        // address also tears down and rebuilds the link.
        closeBlue();
        bluetoothConnect = new E03BluetoothConnect(connectListener, context, operationListener, sportDataCallback);
        // The field is assigned before connecting starts, so commands sent while the link comes up
        // reach the new connection's dataMutual rather than failing as not connected.
        bluetoothConnect.connectE03BluetoothConnect(bleAddress, bleName);
    }

    public synchronized void closeBlue() {
        if (bluetoothConnect != null) {
            bluetoothConnect.closeE03Bluetooth();
            // Clearing the field makes later commands fail with FAIL_NOT_CONNECTED instead of
            // reaching a closed link; with no link closeBlue does nothing.
            bluetoothConnect = null;
        }
    }

    public void setE03Param(E03WatchParam param, GeneralCallback callback) {
        // The lambda captures param itself, so its getters run when the lambda runs, not when
        // setE03Param is called.
        send(callback, writer -> writer.setWatchParam(param.getHeight(), param.getWeight(), param.getOffScreenTime(),
                param.getStepTask(), param.isRraisbrightScreenSwitch(), param.isHighestRateOpen(), param.getHighestRate(),
                param.isLowestRateOpen(), param.getLowestRate(), param.isMale(), param.getAge(), param.isBandLostOpen(),
                param.getCelsiusFahrenheitValue(), param.isChinese()));
    }

    public void setPeriodInfo(E03Period period, GeneralCallback callback) {
        send(callback, writer -> writer.setMenstrualPeriod(period.isOpen(), period.getCycle(), period.getDuration(), period.getCalendar()));
    }

    /**
     * The watch sends the records it holds to the sport data callback, then answers.
     */
    public void syncHealthData(GeneralCallback callback) {
        // The records reach the sportDataCallback given to connect2PointBle, not this callback,
        // which only hears that the command finished.
        send(callback, writer -> writer.syncHealthData());
    }

    public void resetWatch(GeneralCallback callback) {
        send(callback, writer -> writer.resetWatch());
    }

    public void getBatterInfo(BatterCallback callback) {
        // The handler casts the answer to Integer and unboxes it, so the connection has to deliver
        // the level as an Integer object.
        send(new E03Command(callback, writer -> writer.queryBattery(), data -> callback.batterLevel((Integer) data)));
    }

    public void getVersionInfo(VersionCallback callback) {
        // Same pattern with a String answer, passed on unchanged.
        send(new E03Command(callback, writer -> writer.queryVersion(), data -> callback.versionInfo((String) data)));
    }

    public void syncWeather(SevenDayWeatherInfo weatherInfo, GeneralCallback callback) {
        send(callback, writer -> writer.syncWeather(weatherInfo));
    }

    public void syncBookList(List<ContactsInfo> contacts, GeneralCallback callback) {
        send(callback, writer -> writer.syncContacts(contacts));
    }

    public void setWatchLanguage(int language, GeneralCallback callback) {
        send(callback, writer -> writer.setLanguage(language));
    }

    public void setUnitAndHourSystem(int unit, int hourSystem, GeneralCallback callback) {
        send(callback, writer -> writer.setUnitAndHourFormat(unit, hourSystem));
    }

    /**
     * A notification or an incoming call: its text, the app's name and flag (see E03PushInfo).
     */
    public void pushInfo(String content, String extra, int flag, GeneralCallback callback) {
        // The writer takes flag first, then content, then extra, which differs from this method's
        // parameter order.
        send(callback, writer -> writer.pushMessage(flag, content, extra));
    }

    public void hangUpCall() {
        // No callback and no answer handler: the call is fire-and-forget, and with no connection
        // send has nobody to tell.
        send(new E03Command(null, writer -> writer.hangUpCall(), null));
    }

    /**
     * Answers the watch's find-phone request: true while the phone rings, false when it stops.
     */
    public void findPhoneWithRing(boolean ring, GeneralCallback callback) {
        send(callback, writer -> writer.answerFindPhone(ring));
    }

    /**
     * The names come from context's strings, so that they match the app names shown on screen.
     */
    public void querySupportAppInfo(Context context, SupportAppPushCallback callback) {
        send(new E03Command(callback, writer -> writer.querySupportedPushApps(), data -> {
            int apps = (Integer) data;
            List<String> names = new ArrayList<>();
            // Bit i set means the i-th PUSH_APPS entry is supported; with 27 entries, bits 0 to 26
            // map to names, e.g. apps = 5 (bits 0 and 2) yields the first and third names.
            for (int i = 0; i < PUSH_APPS.length; i++) {
                if ((apps & (1 << i)) != 0) {
                    // getString resolves the name in the context's current locale, so the list
                    // matches the names on screen.
                    names.add(context.getString(PUSH_APPS[i]));
                }
            }
            // Bit 27, one past the last app, reports other apps; e.g. apps = 134217728 gives an
            // empty name array and isOther true.
            callback.supportApp(names.toArray(new String[0]), (apps & (1 << PUSH_APPS.length)) != 0);
        }));
    }

    public void queryAllSupportSwitchStates(SwitchStateCallback callback) {
        // The raw switch integer goes to the E03SwitchState constructor as is; no bits are read
        // here.
        send(new E03Command(callback, writer -> writer.querySwitchStates(), data -> callback.success(new E03SwitchState((Integer) data))));
    }

    /**
     * The watch's shutter key takes photos on the phone until exitPhotograph.
     */
    public void enterPhotograph() {
        // Camera mode takes no callback; with no connection the request is dropped without notice.
        send(new E03Command(null, writer -> writer.setCameraMode(true), null));
    }

    public void exitPhotograph() {
        send(new E03Command(null, writer -> writer.setCameraMode(false), null));
    }

    /**
     * The phone's music volume, and the way it last went (0 up, 1 down).
     */
    public void transformAudioInfo2Watch(int volume, int direction, GeneralCallback callback) {
        send(callback, writer -> writer.sendVolume(volume, direction));
    }

    /**
     * 1 playing, 2 not playing.
     */
    public void transformMusicPlayInfo2Watch(int musicStatus, GeneralCallback callback) {
        send(callback, writer -> writer.sendMusicState(musicStatus));
    }

    public void syncE03Time() {
        // Fire-and-forget like hangUpCall; neither success nor failure reaches the caller.
        send(new E03Command(null, writer -> writer.syncTime(), null));
    }

    /**
     * Automatic heart-rate measuring on or off.
     */
    public void setHeartSwitch(boolean open, GeneralCallback callback) {
        send(callback, writer -> writer.setAutoHeartRate(open));
    }

    public void setDonDisturb(E03DonDisturb disturb, GeneralCallback callback) {
        send(callback, writer -> writer.setDoNotDisturb(disturb.isDisturbTimeSwitch(), disturb.isMotorOn(), disturb.isStates(),
                disturb.getStartHour(), disturb.getStartMinute(), disturb.getEndHour(), disturb.getEndMinute()));
    }

    public void setSedentary(E03Remind remind, GeneralCallback callback) {
        send(callback, writer -> writer.setSedentaryRemind(remind.getStatus(), remind.getIntervalTime(), remind.getStartHour(),
                remind.getStartMinute(), remind.getEndHour(), remind.getEndMinute(), remind.isLunchBreak()));
    }

    public void setDailyGoal(E03DailyGoal goal, GeneralCallback callback) {
        send(callback, writer -> writer.setDailyGoal(goal.getGoalType(), goal.getGoalValue(), goal.getSwitchStatus()));
    }

    /**
     * Writes one of the watch's alarm slots (whichClock); a closed alarm stays in its slot, off.
     */
    public void setAlarm(E03Alarm alarm, GeneralCallback callback) {
        send(callback, writer -> writer.setAlarm(alarm.getWhichClock(), alarm.getHour(), alarm.getMinute(), alarm.getAlarmCycle(), alarm.isOpen()));
    }

    /**
     * The cast to List<UIFile> cannot be checked at run time because of erasure, so an element of
     * another type fails only when it is read.
     */
    @SuppressWarnings("unchecked")
    public void queryInstalledDial(InstalledDialCallback callback) {
        send(new E03Command(callback, writer -> writer.queryInstalledDials(), data -> callback.installedDial((List<UIFile>) data)));
    }

    /**
     * A setting the watch acknowledges: its answer is success.
     */
    private void send(GeneralCallback callback, E03Command.Write write) {
        // The answer handler exists only when a callback does; the watch's data is dropped and
        // success is called with no arguments. A null callback gives a command with neither
        // callback nor handler, like hangUpCall.
        send(new E03Command(callback, write, callback == null ? null : data -> callback.success()));
    }

    private void send(E03Command command) {
        // Reading the volatile field once into a local keeps the null check and the call on the
        // same object, even if closeBlue clears the field in between.
        E03BluetoothConnect connect = bluetoothConnect;
        if (connect != null) {
            connect.dataMutual(command);
        } else {
            // With no connection the callback, if any, gets FAIL_NOT_CONNECTED at once on the
            // calling thread, and sendSuccess is never called.
            EABleResponse callBack = command.getCallBack();
            if (callBack != null) {
                callBack.mutualFail(E03Command.FAIL_NOT_CONNECTED, "E03 watch not connected");
            }
        }
    }
}
