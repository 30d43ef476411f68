/*
 * Connects the app's screens to the watch library. Each incoming Message is routed by its what
 * code to a query or write on the EABleManager singleton, and the library's callback answers later
 * through sendMessage2UI, possibly on another thread. Commands that never touch the watch (saving
 * and uploading workouts, reading or clearing the transfer lock) are served before the bind check;
 * everything else needs BackCommon.isBindSuccess. The static converters at the end turn screen
 * JSON into library models and back, mapping enumerations by getValue() or by position. File
 * transfers share one lock kept in EABleManager's OTA state: a start command takes it, and the end
 * commands, a finished or failed transfer, or a failed exchange release it.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.AttentionCallback;
import com.bradavex.taihe_bluetooth.api.BatterInfoCallback;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.api.CombinationCallback;
import com.bradavex.taihe_bluetooth.api.DonDisturbCallback;
import com.bradavex.taihe_bluetooth.api.EditAttentionCallback;
import com.bradavex.taihe_bluetooth.api.FeaturesCallback;
import com.bradavex.taihe_bluetooth.api.GoalCallback;
import com.bradavex.taihe_bluetooth.api.HabitCallback;
import com.bradavex.taihe_bluetooth.api.HabitResultCallback;
import com.bradavex.taihe_bluetooth.api.HeartCheckCallback;
import com.bradavex.taihe_bluetooth.api.HeartLimitCallback;
import com.bradavex.taihe_bluetooth.api.InfoPushCallback;
import com.bradavex.taihe_bluetooth.api.MenuCallback;
import com.bradavex.taihe_bluetooth.api.ReadBookListCallback;
import com.bradavex.taihe_bluetooth.api.RemindCallback;
import com.bradavex.taihe_bluetooth.api.SedentaryCheckCallback;
import com.bradavex.taihe_bluetooth.api.SleepBloodMonitorCallback;
import com.bradavex.taihe_bluetooth.api.SosCantactCallback;
import com.bradavex.taihe_bluetooth.api.StressMonitorCallback;
import com.bradavex.taihe_bluetooth.api.WatchFaceCallback;
import com.bradavex.taihe_bluetooth.api.WatchInfoCallback;
import com.bradavex.taihe_bluetooth.model.AppLaunchSport;
import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.EABleAncsSwOps;
import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABleBatInfo;
import com.bradavex.taihe_bluetooth.model.EABleBinding;
import com.bradavex.taihe_bluetooth.model.EABleCombination;
import com.bradavex.taihe_bluetooth.model.EABleContact;
import com.bradavex.taihe_bluetooth.model.EABleDaily;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.taihe_bluetooth.model.EABleDay;
import com.bradavex.taihe_bluetooth.model.EABleDev;
import com.bradavex.taihe_bluetooth.model.EABleDevUnit;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleGesturesBrightScreen;
import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.taihe_bluetooth.model.EABleHabitRespond;
import com.bradavex.taihe_bluetooth.model.EABleHomePage;
import com.bradavex.taihe_bluetooth.model.EABleHr;
import com.bradavex.taihe_bluetooth.model.EABleInfoPush;
import com.bradavex.taihe_bluetooth.model.EABleMotionParam;
import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.EABlePhoneSeek;
import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.EABleRemindRespond;
import com.bradavex.taihe_bluetooth.model.EABleSedentariness;
import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;
import com.bradavex.taihe_bluetooth.model.EABleSosContact;
import com.bradavex.taihe_bluetooth.model.EABleStartCheck;
import com.bradavex.taihe_bluetooth.model.EABleSyncTime;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.enumeration.AirType;
import com.bradavex.taihe_bluetooth.model.enumeration.BindingOps;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.DayFormat;
import com.bradavex.taihe_bluetooth.model.enumeration.DevOps;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.HabitualOperation;
import com.bradavex.taihe_bluetooth.model.enumeration.HourSystem;
import com.bradavex.taihe_bluetooth.model.enumeration.MenuType;
import com.bradavex.taihe_bluetooth.model.enumeration.MoonType;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaRequestType;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaStatus;
import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonHand;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonSex;
import com.bradavex.taihe_bluetooth.model.enumeration.PhoneOps;
import com.bradavex.taihe_bluetooth.model.enumeration.PhoneOpsStatus;
import com.bradavex.taihe_bluetooth.model.enumeration.RaysType;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.taihe_bluetooth.model.enumeration.SkinColor;
import com.bradavex.taihe_bluetooth.model.enumeration.SyncMode;
import com.bradavex.taihe_bluetooth.model.enumeration.TimeZone;
import com.bradavex.taihe_bluetooth.model.enumeration.UnitFormat;
import com.bradavex.taihe_bluetooth.model.enumeration.VibrationIntensity;
import com.bradavex.taihe_bluetooth.model.enumeration.WeatherType;
import com.bradavex.truefreesports.been.Alarm;
import com.bradavex.truefreesports.been.AlarmResult;
import com.bradavex.truefreesports.been.Combination;
import com.bradavex.truefreesports.been.DailyGoal;
import com.bradavex.truefreesports.been.Habit;
import com.bradavex.truefreesports.been.HabitResult;
import com.bradavex.truefreesports.been.HomePage;
import com.bradavex.truefreesports.been.OtaParam;
import com.bradavex.truefreesports.been.OtaResult;
import com.bradavex.truefreesports.been.PeriodSerialize;
import com.bradavex.truefreesports.been.PeriodSerializeData;
import com.bradavex.truefreesports.been.Reminder;
import com.bradavex.truefreesports.been.SyncTime;
import com.bradavex.truefreesports.been.User;
import com.bradavex.truefreesports.been.WeatherSerialize;
import com.bradavex.truefreesports.been.WeatherSerializeData;
import com.bradavex.truefreesports.utils.FirmwareUtils;
import com.bradavex.truefreesports.utils.OnlineDialDownUtils;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.motion_hr.MotionHrData;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.multi.MultiSync;
import com.common.lib.green_db.temp.SyncTemp2Local;
import com.common.lib.green_db.user.Person;
import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;
import com.common.lib.ui_channel.ChannelId;
import com.common.lib.utils.BackSharedUtils;
import com.bradavex.truefreesports.utils.CrcUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The watch service's side of the UI channel: the Messenger target of WatchService's binder. It
 * keeps the screens' Messenger (the replyTo of message -10000; null again on unbind), runs each
 * command that UiSendDeviceOrder sends (negative what codes) against the watch, and sends every
 * answer and every watch-initiated event back under the same what code, with the result code in
 * arg1 and the payload JSON under "data", as UiHandler reads them.
 * Result codes: 0 done, -2 no watch bound, -1 the command could not reach the watch, any other
 * value the watch's own refusal code. Enumerations travel as the numbers the screens decode.
 */
public class FrontUIHandler extends Handler {
    /**
     * Log tag from the runtime class name, so a subclass of this handler logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Bytes of a file sent to the watch at once.
     */
    private static final int OTA_BLOCK = 2 * 1024;
    /**
     * One Gson instance serves every conversion, including those done inside library callbacks;
     * Gson instances may be shared between threads.
     */
    private final Gson gson = new Gson();
    /**
     * Written on the main thread when the screens bind or unbind, but read from whatever thread a
     * library callback answers on; volatile makes a new or cleared Messenger visible there at
     * once.
     */
    private volatile Messenger uiMessenger;
    /**
     * The UI's work off the main thread, one job at a time in the order sent: a workout is saved
     * before its upload reads it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper whatever thread builds the handler, so every screen command is
     * handled one at a time, in arrival order, on the main thread.
     */
    public FrontUIHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An unbinding screen sends this code with no replyTo, which clears the Messenger; from
        // then on sendMessage2UI drops every answer, including late callbacks for earlier
        // commands, until a screen binds again.
        if (msg.what == ChannelId.SET_UI_HANDLER) {
            uiMessenger = msg.replyTo;
            // The log line says only whether the screens are now connected or disconnected.
            Log.e(TAG, "界面通道" + (uiMessenger == null ? "已断开" : "已连接"));
            return;
        }
        try {
            // Everything except the bind message goes through dispatch, and a runtime failure
            // anywhere inside it still produces an answer under the same what code.
            dispatch(msg);
        } catch (RuntimeException e) {
            // A payload the command cannot read answers as a failed send.
            Log.e(TAG, "界面指令处理失败:" + msg.what + "," + e.getMessage());
            // The exception's message becomes the payload, so the screen sees why its command
            // failed.
            sendMessage2UI(msg.what, -1, e.getMessage());
        }
    }

    /**
     * Sends one message to the screens. False when no screen is bound or the send fails.
     */
    public boolean sendMessage2UI(int what, int resultCode, String data) {
        // Copied once into a local so an unbind arriving between the null check and the send
        // cannot null it mid-call.
        Messenger messenger = uiMessenger;
        if (messenger == null) {
            return false;
        }
        // One pooled message per answer; the result code rides in arg1, so even answers without a
        // payload carry success, refusal or failure.
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = resultCode;
        // With no data there is no bundle at all, so a plain acknowledgement reaches the screens
        // with only what and arg1 set.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            message.setData(bundle);
        }
        try {
            // The result only reports whether this send went out; callers inside library callbacks
            // ignore it.
            messenger.send(message);
            return true;
        } catch (RemoteException e) {
            // A RemoteException leaves the stored Messenger in place, so later sends try it again
            // until a new bind replaces it.
            Log.e(TAG, "发送到界面失败:" + e.getMessage());
            return false;
        }
    }

    /**
     * Reads the payload once as the "data" string, then serves commands in two tiers: the ones
     * that never touch the watch return early, and the rest need a bound watch and fall into the
     * switch. Most watch commands finish later in a library callback, which answers under the
     * final local what captured here.
     */
    private void dispatch(Message msg) {
        final int what = msg.what;
        Bundle bundle = msg.getData();
        // A message with no bundle or no "data" key gives null; commands that run it through a
        // converter then throw, and the catch in handleMessage answers -1.
        final String data = bundle == null ? null : bundle.getString("data");
        Log.e(TAG, "界面指令:" + what);
        // Work that does not need the watch.
        if (what == ChannelId.SAVE_MOTION_DATA) {
            // Workout saving reads its own keys from the whole bundle, not only "data", and never
            // answers the screens.
            saveMotionData(bundle);
            return;
        } else if (what == ChannelId.MULTI_SYNC) {
            // The user id travels under its own "userId" key; an empty or missing id makes
            // syncMulti return without queuing anything.
            syncMulti(bundle == null ? null : bundle.getString("userId"));
            return;
        } else if (what == ChannelId.GET_OTA_STATUS || what == ChannelId.GET_DIAL_OTA_STATUS || what == ChannelId.MAIN_GET_AGPS_OTA_STATUS || what == ChannelId.GET_ANIMALS_OTA_STATUS || what == ChannelId.GET_ONLINE_DIAL_OTA_STATUS) {
            // Whether a file transfer is running: "1" running, "0" free.
            sendMessage2UI(what, 0, EABleManager.getInstance().getCurrentOtaState() ? "1" : "0");
            return;
        } else if (what == ChannelId.OTA_END || what == ChannelId.END_DIAL || what == ChannelId.END_MAIN_AGPS || what == ChannelId.END_ANIMALS || what == ChannelId.END_ONLINE) {
            // Clears the lock whatever its state, so ending a transfer that was never started also
            // answers 0.
            EABleManager.getInstance().setCurrentOtaState(false);
            sendMessage2UI(what, 0, null);
            return;
        }
        // Checked only after the watch-free commands, so lock queries and workout saving still
        // work while no watch is bound.
        if (!BackCommon.isBindSuccess) {
            sendMessage2UI(what, -2, null);
            return;
        }
        switch (what) {
            // ---------------------------------------------------------------- watch and its state
            case ChannelId.UNBIND_ID:
                // Unbinding is itself a write to the watch, carrying the cached user id, and is
                // answered through set like any other write.
                EABleBinding binding = new EABleBinding();
                binding.setE_ops(BindingOps.unbind);
                binding.setUser_id(BackSharedUtils.getCacheString("back_user_id"));
                set(what, EADataInfoType.binding, binding);
                break;
            case ChannelId.GET_WATCH_INFO_ID:
            case ChannelId.QUERY_MAIN_DEVICE_INFO:
                // Both codes run the same query; the answer goes back under whichever code asked,
                // as JSON of the library's watch-info model.
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, new WatchInfoCallback() {
                    @Override
                    public void watchInfo(EABleWatchInfo watchInfo) {
                        answer(what, watchInfo);
                    }

                    // sendSuccess only confirms that the request left the phone; the real answer
                    // comes from the data callback or mutualFail, so nothing is sent here. The
                    // same holds for every empty sendSuccess below.
                    @Override
                    public void sendSuccess() {
                    }

                    // A failed exchange answers -1 with the library's message; the library's own
                    // code is not passed on.
                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.GET_FUNCTION_LIST_ID:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.features, new FeaturesCallback() {
                    @Override
                    public void featuresList(EABleFeatures features) {
                        // The feature list is stored on the account before the screens hear of it;
                        // the store runs on its own thread, so this answer does not wait for the
                        // database.
                        saveFeatures(features);
                        answer(what, features);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.GET_WATCH_STATUS_INFO_ID:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.combination, new CombinationCallback() {
                    @Override
                    public void combinationInfo(EABleCombination combination) {
                        // Converted to the screens' Combination first, which turns hand and
                        // vibration strength into the numbers the screens count with.
                        sendMessage2UI(what, 0, combination == null ? null : gson.toJson(toCombination(combination)));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.GET_BATTERY_INFO:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.battery, new BatterInfoCallback() {
                    @Override
                    public void batterInfo(EABleBatInfo info) {
                        // Only the battery level goes back, as a plain number string such as "87",
                        // not as JSON.
                        sendMessage2UI(what, 0, info == null ? null : String.valueOf(info.getLevel()));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_COMBINATION:
            case ChannelId.SET_COMBINATION_STRESS:
                set(what, EADataInfoType.combination, toEABleCombination(gson.fromJson(data, Combination.class)));
                break;
            case ChannelId.GET_WATCH_PRESSURE_ID:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.stress_monitor, new StressMonitorCallback() {
                    @Override
                    public void stressSwitch(EABleAutoStressDetection stressDetection) {
                        answer(what, stressDetection);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.GET_WATCH_OXYGEN_ID:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.sleep_blood, new SleepBloodMonitorCallback() {
                    @Override
                    public void sleepBloodMonitor(EABleSleepBloodSwitch sleepBloodSwitch) {
                        answer(what, sleepBloodSwitch);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.STRESS_AUTO_MONITOR_SET_ID:
                // arg1 1: the stress monitor itself; 0: the switches of the combination.
                if (msg.arg1 == 1) {
                    set(what, EADataInfoType.stress_monitor, gson.fromJson(data, EABleAutoStressDetection.class));
                } else {
                    set(what, EADataInfoType.combination, toEABleCombination(gson.fromJson(data, Combination.class)));
                }
                break;
            case ChannelId.OXYGEN_AUTO_MONITOR_SET_ID:
                // Same choice as the stress case: arg1 1 writes the sleep blood-oxygen switch
                // alone, and any other value writes the whole combination.
                if (msg.arg1 == 1) {
                    set(what, EADataInfoType.sleep_blood, gson.fromJson(data, EABleSleepBloodSwitch.class));
                } else {
                    set(what, EADataInfoType.combination, toEABleCombination(gson.fromJson(data, Combination.class)));
                }
                break;
            case ChannelId.WEAR_METHOD_SET_ID:
            case ChannelId.SET_SEX:
            case ChannelId.SET_AGE:
            case ChannelId.SET_HIGH:
            case ChannelId.SET_WEIGHT:
                set(what, EADataInfoType.person_info, toPersonInfo(gson.fromJson(data, User.class)));
                break;
            case ChannelId.SET_RAISE_SCREEN:
                EABleGesturesBrightScreen brightScreen = new EABleGesturesBrightScreen();
                // arg1 is passed to the watch unchanged as the switch value.
                brightScreen.setSw(msg.arg1);
                set(what, EADataInfoType.raise_hand, brightScreen);
                break;
            case ChannelId.VIBRATION_MODE_SET_ID:
                // -1 weak, 0 medium, 1 strong.
                set(what, EADataInfoType.vibrate, VibrationIntensity.values()[clamp(msg.arg1 + 2, VibrationIntensity.values().length)]);
                break;
            case ChannelId.FIND_DEVICE:
                set(what, EADataInfoType.device_ops, dev(msg.arg1 == 1 ? DevOps.search_watch : DevOps.stop_search_watch));
                break;
            case ChannelId.SHUT_CAMERA:
                set(what, EADataInfoType.device_ops, dev(DevOps.stop_camera));
                break;
            case ChannelId.STOP_SEARCH_PHONE:
            case ChannelId.CLOSE_FIND_PHONE:
                // A reply to the watch's own phone search rather than a write: no callback is
                // given, and the screens get no answer for these codes.
                EABlePhoneSeek phoneSeek = new EABlePhoneSeek();
                phoneSeek.setE_ops(PhoneOps.stop_search_phone);
                phoneSeek.setE_ops_status(PhoneOpsStatus.success);
                EABleManager.getInstance().mobileOperationResponse(phoneSeek);
                break;
            case ChannelId.SET_SYSTEM_DIAL:
                EABleWatchFace systemFace = new EABleWatchFace();
                // arg1 is the id of the system face to show.
                systemFace.setId(msg.arg1);
                set(what, EADataInfoType.watch_face, systemFace);
                break;
            case ChannelId.QUERY_CURRENT_DIAL_ID:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_face, new WatchFaceCallback() {
                    @Override
                    public void watchFaceInfo(EABleWatchFace watchFace) {
                        answer(what, watchFace);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_CURRENT_SYSTEM_DIAL:
                set(what, EADataInfoType.watch_face, gson.fromJson(data, EABleWatchFace.class));
                break;
            case ChannelId.SET_UNIT:
                EABleDevUnit unit = new EABleDevUnit();
                // arg1 is matched against the unit enum's numbers; an unknown number sends a null
                // format.
                unit.setE_format(enumOf(UnitFormat.class, msg.arg1));
                set(what, EADataInfoType.unit, unit);
                break;
            case ChannelId.SYNC_TIME:
                set(what, EADataInfoType.time, toSyncTime(gson.fromJson(data, SyncTime.class)));
                break;
            case ChannelId.SYNC_DATA:
                EABleUpload upload = new EABleUpload();
                // Asks the watch to upload; the screens get only the result code of this request
                // here.
                upload.setMulti_sports_data_req(5);
                set(what, EADataInfoType.upload, upload);
                break;
            // ---------------------------------------------------------------- reminders and alarms
            case ChannelId.QUERY_ALARM:
            case ChannelId.QUERY_EVENT:
                // Alarms and events share one reminder query; Alarm.of shapes the watch's answer
                // the same way for both codes.
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.reminder, new AttentionCallback() {
                    @Override
                    public void attentionInfo(EABleReminder reminder) {
                        sendMessage2UI(what, 0, reminder == null ? null : gson.toJson(Alarm.of(reminder)));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.ADD_DAILY_REMINDER:
            case ChannelId.ADD_EVENT_REMINDER:
            case ChannelId.DELETE_ALARM:
            case ChannelId.OPEN_SHUTDOWN_ALARM:
            case ChannelId.DELETE_EVENT:
            case ChannelId.MODIFY_EVENT:
            case ChannelId.SINGLE_MODIFY_ALARM:
            case ChannelId.SINGLE_MODIFY_EVENT:
                // All eight edits send the Alarm through toReminder, so what to add, delete or
                // change travels inside the JSON, and the what code only chooses where the answer
                // goes.
                EABleManager.getInstance().changeInfoByInfoType(EADataInfoType.reminder, gson.fromJson(data, Alarm.class).toReminder(), new EditAttentionCallback() {
                    @Override
                    public void editResult(EABleRemindRespond respond) {
                        AlarmResult alarmResult = new AlarmResult();
                        // arg1 stays 0 because the watch did answer; its verdict is the result
                        // field, which is 1 when no response object came.
                        alarmResult.result = respond == null ? 1 : respond.getCode();
                        sendMessage2UI(what, 0, gson.toJson(alarmResult));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.QUERY_REMINDER:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.ancs_sw, new RemindCallback() {
                    @Override
                    public void remindInfo(EABleAncsSw ancsSw) {
                        // Each notification category is reported as switch plus action number; see
                        // toReminder.
                        sendMessage2UI(what, 0, ancsSw == null ? null : gson.toJson(toReminder(ancsSw)));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_CALL_REMINDER:
            case ChannelId.SET_SMS_REMINDER:
            case ChannelId.SET_EMAIL_REMINDER:
                set(what, EADataInfoType.ancs_sw, toAncsSw(gson.fromJson(data, Reminder.class)));
                break;
            case ChannelId.QUERY_DND:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.not_disturb, new DonDisturbCallback() {
                    @Override
                    public void donDisturbInfo(EABleNotDisturb info) {
                        answer(what, info);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_DND:
                set(what, EADataInfoType.not_disturb, gson.fromJson(data, EABleNotDisturb.class));
                break;
            case ChannelId.QUERY_SEDENTARY:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.sedentariness, new SedentaryCheckCallback() {
                    @Override
                    public void sedentaryInfo(EABleSedentariness sedentariness) {
                        answer(what, sedentariness);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_SEDENTARY:
                set(what, EADataInfoType.sedentariness, gson.fromJson(data, EABleSedentariness.class));
                break;
            // ---------------------------------------------------------------- habits
            case ChannelId.QUERY_G03_HABIT:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.habit, new HabitCallback() {
                    @Override
                    public void habitInfo(EABleHabit info) {
                        answer(what, info);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.ADD_G03_HABIT:
            case ChannelId.DELETE_G03_HABIT:
                // Adding and deleting use one conversion; the operation is chosen by e_ops inside
                // the Habit JSON.
                EABleManager.getInstance().changeInfoByInfoType(EADataInfoType.habit, toEABleHabit(gson.fromJson(data, Habit.class)), new HabitResultCallback() {
                    @Override
                    public void editResult(EABleHabitRespond respond) {
                        HabitResult habitResult = new HabitResult();
                        if (respond != null) {
                            // A missing response or missing result counts as the fail value; the
                            // id is copied from the watch's response.
                            habitResult.result = respond.getE_result() == null ? EABleHabitRespond.Result.fail.getValue() : respond.getE_result().getValue();
                            habitResult.id = respond.getId();
                        } else {
                            habitResult.result = EABleHabitRespond.Result.fail.getValue();
                        }
                        sendMessage2UI(what, 0, gson.toJson(habitResult));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            // ---------------------------------------------------------------- goals
            case ChannelId.QUERY_GOAL_ACHIEVED:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.daily_goal, new GoalCallback() {
                    @Override
                    public void goalInfo(EABleDailyGoal goal) {
                        // Converted to DailyGoal, which flattens each goal into a switch field and
                        // a goal field.
                        sendMessage2UI(what, 0, goal == null ? null : gson.toJson(toDailyGoal(goal)));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_SLEEP_GOAL_ACHIEVED:
            case ChannelId.SET_SPORT_GOAL_ACHIEVED:
            case ChannelId.SET_DISTANCE_GOAL_ACHIEVED:
            case ChannelId.SET_CALORIE_GOAL_ACHIEVED:
            case ChannelId.SET_STEP_GOAL_ACHIEVED:
            case ChannelId.SET_SLEEP_GOAL:
            case ChannelId.SET_CALORIE_GOAL:
            case ChannelId.SET_STEP_GOAL:
            case ChannelId.SET_SPORT_GOAL:
            case ChannelId.SET_DISTANCE_GOAL:
                set(what, EADataInfoType.daily_goal, gson.fromJson(data, EABleDailyGoal.class));
                break;
            // ---------------------------------------------------------------- heart rate
            case ChannelId.QUERY_HEART_CHECK:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.heart_check, new HeartCheckCallback() {
                    @Override
                    public void heartInfo(int currentHr) {
                        // The current heart rate is answered as a bare number string.
                        sendMessage2UI(what, 0, String.valueOf(currentHr));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_HEART_CHECK_FREQ:
            case ChannelId.SET_HEART_FREQ:
                set(what, EADataInfoType.heart_check, msg.arg1);
                break;
            case ChannelId.QUERY_ALARM_HEART:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.heart_limit, new HeartLimitCallback() {
                    @Override
                    public void heartLimitInfo(EABleHr info) {
                        answer(what, info);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_HEART_ALARM:
                set(what, EADataInfoType.heart_limit, gson.fromJson(data, EABleHr.class));
                break;
            case ChannelId.START_CHECK:
                set(what, EADataInfoType.start_check, gson.fromJson(data, EABleStartCheck.class));
                break;
            // ---------------------------------------------------------------- menu, pushes, contacts, period, weather
            case ChannelId.QUERY_MENU:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.menu, new MenuCallback() {
                    @Override
                    public void menuInfo(EABleHomePage homePage) {
                        // Pages are answered as their positions in MENU_PAGES, not as getValue
                        // numbers; see pageCode.
                        sendMessage2UI(what, 0, homePage == null ? null : gson.toJson(toHomePage(homePage)));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_MENU:
                set(what, EADataInfoType.menu, toEABleHomePage(gson.fromJson(data, HomePage.class)));
                break;
            case ChannelId.QUERY_APP_PUSH:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.info_push, new InfoPushCallback() {
                    @Override
                    public void pushInfo(EABleInfoPush info) {
                        answer(what, info);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_APP_PUSH:
                set(what, EADataInfoType.info_push, gson.fromJson(data, EABleInfoPush.class));
                break;
            case ChannelId.QUERY_BOOK:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.book, new ReadBookListCallback() {
                    @Override
                    public void bookList(List<EABleContact> list) {
                        // A missing list answers as "[]" rather than as no data.
                        answer(what, list == null ? Collections.emptyList() : list);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.ADD_BOOK:
            case ChannelId.ADD_SECOND_BOOK:
                // Empty or missing data becomes an empty list instead of failing in Gson.
                List<EABleContact> contacts = TextUtils.isEmpty(data) ? null : gson.fromJson(data, new TypeToken<List<EABleContact>>() {
                }.getType());
                List<EABleContact> sent = contacts == null ? new ArrayList<>() : contacts;
                // The first batch is written as it is.
                if (what == ChannelId.ADD_BOOK) {
                    set(what, EADataInfoType.book, sent);
                    break;
                }
                // The second batch joins the first one, which the watch already holds.
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.book, new ReadBookListCallback() {
                    @Override
                    public void bookList(List<EABleContact> list) {
                        // Merged as the watch's list followed by the new batch, with no duplicate
                        // check: 3 contacts held plus 2 sent writes 5. The write, and so the
                        // answer, happens only once the read has returned.
                        List<EABleContact> all = new ArrayList<>(list == null ? Collections.emptyList() : list);
                        all.addAll(sent);
                        set(what, EADataInfoType.book, all);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.QUERY_SOS_CONTACT:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.sos, new SosCantactCallback() {
                    @Override
                    public void sosInfo(EABleSosContact info) {
                        // The SOS contact model goes back as JSON without conversion.
                        answer(what, info);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.ADD_SOS_CONTACT:
                set(what, EADataInfoType.sos, gson.fromJson(data, EABleSosContact.class));
                break;
            case ChannelId.SYNC_PERIOD:
                set(what, EADataInfoType.period, toPeriod(gson.fromJson(data, PeriodSerialize.class)));
                break;
            case ChannelId.QUERY_WEATHER:
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.weather, new WeatherAnswer() {
                    @Override
                    public void weatherInfo(EABleWeather weather) {
                        // Only the day format is answered, as its number through valueOf, and 0
                        // when the watch gave none.
                        int format = weather == null || weather.getE_format() == null ? 0 : valueOf(weather.getE_format());
                        sendMessage2UI(what, 0, String.valueOf(format));
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SYNC_WEATHER:
                set(what, EADataInfoType.weather, toWeather(gson.fromJson(data, WeatherSerialize.class)));
                break;
            // ---------------------------------------------------------------- app-started workouts
            case ChannelId.CHECK_SPORT_STATUS:
            case ChannelId.START_SPORT:
                // Checking and starting a workout send the same AppLaunchSport model.
                AppLaunchSport appLaunchSport = gson.fromJson(data, AppLaunchSport.class);
                EABleManager.getInstance().changeInfoByInfoType(EADataInfoType.app_sport, appLaunchSport, new Channel8801Callback() {
                    @Override
                    public void responseData(Boolean success, int code) {
                        // The original payload is echoed back with the result code instead of the
                        // watch's data.
                        sendMessage2UI(what, result(success, code), data);
                    }

                    @Override
                    public void sendSuccess() {
                    }

                    @Override
                    public void mutualFail(int code, String message) {
                        sendMessage2UI(what, -1, message);
                    }
                });
                break;
            case ChannelId.SET_MOTION:
                set(what, EADataInfoType.motion_param, gson.fromJson(data, EABleMotionParam.class));
                break;
            // ---------------------------------------------------------------- file transfers
            case ChannelId.START_OTA:
            case ChannelId.SET_DIAL_OTA:
            case ChannelId.MAIN_SET_AGPS_OTA:
            case ChannelId.SET_ANIMALS_OTA:
            case ChannelId.SET_ONLINE_DIAL_OTA:
                // A transfer starts: no other may run until it ends.
                if (EABleManager.getInstance().getCurrentOtaState()) {
                    // 1 means busy: another transfer holds the lock, and nothing is started or
                    // changed.
                    sendMessage2UI(what, 1, null);
                } else {
                    // Check and set run within one message on the main thread, so two start
                    // commands cannot both take the lock.
                    EABleManager.getInstance().setCurrentOtaState(true);
                    sendMessage2UI(what, 0, null);
                }
                break;
            case ChannelId.SEND_FIRM_OTA_REQUEST: {
                OtaParam param = gson.fromJson(data, OtaParam.class);
                // Firmware is announced through FirmwareUtils with the part index and total size;
                // every watch answer comes back in an OtaAnswer under this code.
                new FirmwareUtils().requestOtaInfo(new OtaAnswer(what), new File(param.filePath), param.fileIndex, param.totalFileSize);
                break;
            }
            case ChannelId.DIAL_OTA_REQUEST:
            case ChannelId.ANIMALS_OTA_REQUEST:
            case ChannelId.ONLINE_OTA_REQUEST: {
                OtaParam param = gson.fromJson(data, OtaParam.class);
                // Dial, animal and online-dial files are announced through OnlineDialDownUtils
                // from the file alone.
                new OnlineDialDownUtils().requestOtaInfo(new OtaAnswer(what), new File(param.filePath));
                break;
            }
            case ChannelId.MAIN_AGPS_REQUEST: {
                // The merged AGPS file is announced from its size and CRC.
                OtaParam param = gson.fromJson(data, OtaParam.class);
                EABleOtaRequest request = new EABleOtaRequest();
                request.setE_type(OtaRequestType.agps);
                // Current and total size are both the whole file, since the merged file goes as
                // one piece.
                request.setCurrent_size(param.totalFileSize);
                request.setTotal_size(param.totalFileSize);
                // Here fileIndex carries the CRC, and the cast to short keeps only its low 16
                // bits.
                request.setCrc((short) param.fileIndex);
                request.setWait_bytes(OTA_BLOCK);
                request.setIs_test_mode(1);
                // The watch's answer frees the lock unless its status keeps the transfer open; see
                // OtaAnswer.
                EABleManager.getInstance().updateOtaInfo(request, new OtaAnswer(what));
                break;
            }
            case ChannelId.SEND_OTA_DATA:
            case ChannelId.DIAL_OTA_DATA:
            case ChannelId.MAIN_AGPS_DATA:
            case ChannelId.ANIMALS_OTA_DATA:
            case ChannelId.ONLINE_OTA_DATA: {
                OtaParam param = gson.fromJson(data, OtaParam.class);
                // hasReceive is the byte count the watch last reported, so each data command
                // continues from there, with OTA_BLOCK as the block size.
                EABleManager.getInstance().sendOtaData(new OtaAnswer(what), new File(param.filePath), param.hasReceive, OTA_BLOCK);
                break;
            }
            case ChannelId.START_UI_AGPS:
                // This code runs the whole AGPS transfer inside the service instead of step by
                // step from the screen.
                startAgps(what, gson.fromJson(data, OtaParam.class));
                break;
            default:
                // Unknown codes are only logged; the screen gets no answer for them.
                Log.e(TAG, "未处理的界面指令:" + what);
                break;
        }
    }

    /**
     * Writes one kind of information to the watch and answers the screens with the watch's
     * result.
     */
    private void set(final int what, EADataInfoType type, Object value) {
        // The screens hear once per write: from responseData with the converted result, or from
        // mutualFail with -1.
        EABleManager.getInstance().changeInfoByInfoType(type, value, new Channel8801Callback() {
            @Override
            public void responseData(Boolean success, int code) {
                // Writes answer without data; result turns the watch's flag and code into arg1.
                sendMessage2UI(what, result(success, code), null);
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
                sendMessage2UI(what, -1, message);
            }
        });
    }

    /**
     * A null value goes out with no data bundle; anything else goes out as Gson JSON of the
     * library model, with its field names as they are.
     */
    private void answer(int what, Object value) {
        sendMessage2UI(what, 0, value == null ? null : gson.toJson(value));
    }

    /**
     * 0 only for an explicit true; otherwise the watch's code, or 1 when that code is 0, so a
     * failure never reads as 0. For example, (false, 0) gives 1, (null, 7) gives 7 and (true, 7)
     * gives 0.
     */
    private static int result(Boolean success, int code) {
        if (success != null && success) {
            return 0;
        }
        return code != 0 ? code : 1;
    }

    /**
     * The watch's answers in a file transfer, passed to the screens as an OtaResult. A finished or
     * failed transfer frees the transfer lock.
     */
    private class OtaAnswer implements Channel9901Callback {
        /**
         * The what code that every answer of this transfer is sent back under.
         */
        private final int what;

        OtaAnswer(int what) {
            this.what = what;
        }

        @Override
        public void otaInfo(EABleOtaRespond info) {
            OtaResult otaResult = toOtaResult(info);
            // The status is a position in OtaStatus: anything other than positions 0 and 3 ends
            // the transfer and frees the lock before the screens hear of it, so a screen reacting
            // to this answer finds the lock free.
            if (otaResult.getOtaStatus() != 0 && otaResult.getOtaStatus() != 3) {
                EABleManager.getInstance().setCurrentOtaState(false);
            }
            // Every watch answer goes out with arg1 0, even a rejection; the outcome is in the
            // JSON's otaStatus.
            sendMessage2UI(what, 0, gson.toJson(otaResult));
        }

        @Override
        public void sendSuccess() {
        }

        @Override
        public void mutualFail(int code, String message) {
            // A failed exchange always frees the lock, whatever stage the transfer had reached.
            EABleManager.getInstance().setCurrentOtaState(false);
            sendMessage2UI(what, -1, message);
        }
    }

    /**
     * An AGPS file sent whole by the service: each answer of the watch sends the next block from
     * the byte it holds, and every answer reaches the screen (-10114) as progress.
     */
    private void startAgps(final int what, OtaParam param) {
        final byte[] bytes;
        try {
            // The whole file is read into memory before the lock is checked, so an unreadable file
            // answers -1 without ever taking the lock.
            bytes = Files.readAllBytes(new File(param.filePath).toPath());
        } catch (IOException e) {
            sendMessage2UI(what, -1, e.getMessage());
            return;
        }
        if (EABleManager.getInstance().getCurrentOtaState()) {
            // Busy answers 1, the same as the start commands.
            sendMessage2UI(what, 1, null);
            return;
        }
        EABleManager.getInstance().setCurrentOtaState(true);
        EABleOtaRequest request = new EABleOtaRequest();
        request.setE_type(OtaRequestType.agps);
        request.setCurrent_size(bytes.length);
        request.setTotal_size(bytes.length);
        // The CRC is computed here over every byte, unlike MAIN_AGPS_REQUEST where the screen
        // supplies it; the cast keeps 16 bits.
        request.setCrc((short) CrcUtils.get16BitCrc(bytes, bytes.length, false));
        request.setWait_bytes(OTA_BLOCK);
        request.setIs_test_mode(1);
        // The subclass keeps OtaAnswer's reporting and lock release and adds the send loop;
        // because it passes itself to sendOtaData, every later answer of the watch comes back to
        // this same object.
        EABleManager.getInstance().updateOtaInfo(request, new OtaAnswer(what) {
            @Override
            public void otaInfo(EABleOtaRespond info) {
                // Reported to the screen first, which for a final status may already free the
                // lock.
                super.otaInfo(info);
                OtaStatus status = info == null ? null : info.getOtaStatus();
                // Example with a 5000-byte file: the watch reports 0, then 2048, then 4096 held,
                // and each time the bytes from that point go out with OTA_BLOCK as the block size.
                // When it reports 5000 held, nothing more is sent.
                if ((status == OtaStatus.accept || status == OtaStatus.proceed) && info.getReceive_bytes() < bytes.length) {
                    EABleManager.getInstance().sendOtaData(this, bytes, info.getReceive_bytes(), OTA_BLOCK);
                } else if (status == OtaStatus.accept || status == OtaStatus.proceed) {
                    // All bytes are held, so the transfer is over and the lock is freed here.
                    EABleManager.getInstance().setCurrentOtaState(false);
                }
            }
        });
    }

    // -------------------------------------------------------------------- data kept by the service

    /**
     * A workout recorded by the app goes into the database with its route, heart rate and
     * cadence.
     */
    private void saveMotionData(Bundle bundle) {
        // No bundle means nothing is saved, and as on every path here, nothing is answered.
        if (bundle == null) {
            return;
        }
        final String userId = bundle.getString("userId");
        // Parsed before the user-id check; a missing list key yields a null list, which is passed
        // on as it is.
        final MultiDataCache cache = gson.fromJson(bundle.getString("data"), MultiDataCache.class);
        final List<GpsData> gpsList = gson.fromJson(bundle.getString("gpsData"), new TypeToken<List<GpsData>>() {
        }.getType());
        final List<MotionHrData> hrList = gson.fromJson(bundle.getString("motionHrData"), new TypeToken<List<MotionHrData>>() {
        }.getType());
        final List<StepFreqData> freqList = gson.fromJson(bundle.getString("stepFreqData"), new TypeToken<List<StepFreqData>>() {
        }.getType());
        // Only the user id and the workout record are required; the route, heart-rate and cadence
        // lists may be null.
        if (TextUtils.isEmpty(userId) || cache == null) {
            return;
        }
        // The database write leaves the main thread, so the handler returns at once and the next
        // command is not held up.
        worker.execute(() -> new SyncTemp2Local().queryAppMultiData(userId, cache, gpsList, hrList, freqList));
    }

    /**
     * Uploads the stored workouts of the user.
     */
    private void syncMulti(final String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The cached token goes with the upload; as with saving, the screens get no answer.
        worker.execute(() -> new MultiSync().reportData(userId, BackSharedUtils.getCacheString("back_token")));
    }

    /**
     * Stores the watch's feature list as JSON on the cached user's account. Nothing happens when
     * there is no list, no user id, or no such account in the database.
     */
    private void saveFeatures(final EABleFeatures features) {
        final String userId = BackSharedUtils.getCacheString("back_user_id");
        if (features == null || TextUtils.isEmpty(userId)) {
            return;
        }
        // A fresh thread on each call, not the worker, so this write is not ordered with workout
        // jobs, and two quick calls may finish in either order.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Read, change, write: the whole account record is saved again with the new
                // feature_info.
                Person person = GreenDaoManager.getInstance().queryAccount(userId);
                if (person != null) {
                    person.feature_info = gson.toJson(features);
                    GreenDaoManager.getInstance().editOrAddAccountInfo(person);
                }
            }
        }.start();
    }

    // -------------------------------------------------------------------- conversions

    /**
     * Answer to a weather query.
     */
    interface WeatherAnswer extends com.common.lib.base.callback.EABleResponse {
        /**
         * The weather query's data callback; sendSuccess and mutualFail come from EABleResponse,
         * as the anonymous implementation overrides them.
         */
        void weatherInfo(EABleWeather weather);
    }

    private static EABleDev dev(DevOps ops) {
        // Wraps one device operation, so find, stop-find and stop-camera all go through the
        // device_ops write.
        EABleDev dev = new EABleDev();
        dev.setE_ops(ops);
        return dev;
    }

    private static int clamp(int index, int size) {
        // Pins an index into 0..size-1: clamp(5, 3) is 2 and clamp(-1, 3) is 0, so an out-of-range
        // number from the screen picks the nearest end constant instead of throwing.
        return Math.max(0, Math.min(index, size - 1));
    }

    /**
     * The number an enumeration travels as: its getValue(), else its position.
     */
    static int valueOf(Enum<?> value) {
        try {
            // Looks up a public getValue() by reflection on every call; if the enum has none, or
            // its result cannot be cast to int, the caught exception falls back to the ordinal.
            return (int) value.getClass().getMethod("getValue").invoke(value);
        } catch (Exception e) {
            return value.ordinal();
        }
    }

    /**
     * The constant that travels as the given number, or null.
     */
    static <E extends Enum<E>> E enumOf(Class<E> type, int value) {
        // Linear scan in declaration order: the first constant whose number matches wins, and null
        // comes back when none does, which most callers pass on as it is.
        for (E constant : type.getEnumConstants()) {
            if (valueOf(constant) == value) {
                return constant;
            }
        }
        return null;
    }

    static OtaResult toOtaResult(EABleOtaRespond respond) {
        OtaResult otaResult = new OtaResult();
        if (respond != null) {
            // Status travels as its OtaStatus position; a missing status or a missing response
            // counts as reject, and without a response receive_bytes is left unset.
            otaResult.setOtaStatus(respond.getOtaStatus() == null ? OtaStatus.reject.ordinal() : respond.getOtaStatus().ordinal());
            otaResult.setReceive_bytes(respond.getReceive_bytes());
        } else {
            otaResult.setOtaStatus(OtaStatus.reject.ordinal());
        }
        return otaResult;
    }

    static Combination toCombination(EABleCombination source) {
        Combination combination = new Combination();
        // Switches and battery level are copied one to one; only hand and vibration change form.
        combination.setAuto_check_hr_sw(source.getAuto_check_hr_sw());
        combination.setAuto_pressure_sw(source.getAuto_pressure_sw());
        combination.setStress_sw(source.getStress_sw());
        combination.setAuto_sedentariness_sw(source.getAuto_sedentariness_sw());
        combination.setSleep_blood_oxygen_sw(source.getSleep_blood_oxygen_sw());
        combination.setGestures_sw(source.getGestures_sw());
        combination.setNot_disturb_sw(source.getNot_disturb_sw());
        combination.setBat_level(source.getBat_level());
        // Hand goes out as its position, 0 when the watch sent none.
        combination.setE_hand_info(source.getE_hand_info() == null ? 0 : source.getE_hand_info().ordinal());
        // The screens count strength from 0 (low) to 2 (high); the watch from no_vibration.
        combination.setE_vibrate_intensity(source.getE_vibrate_intensity() == null ? 0 : Math.max(0, source.getE_vibrate_intensity().ordinal() - 1));
        return combination;
    }

    static EABleCombination toEABleCombination(Combination source) {
        EABleCombination combination = new EABleCombination();
        combination.setAuto_check_hr_sw(source.getAuto_check_hr_sw());
        combination.setAuto_pressure_sw(source.getAuto_pressure_sw());
        combination.setStress_sw(source.getStress_sw());
        combination.setAuto_sedentariness_sw(source.getAuto_sedentariness_sw());
        combination.setSleep_blood_oxygen_sw(source.getSleep_blood_oxygen_sw());
        combination.setGestures_sw(source.getGestures_sw());
        combination.setNot_disturb_sw(source.getNot_disturb_sw());
        combination.setBat_level(source.getBat_level());
        // Hand comes back by position too, matching toCombination, and an out-of-range number is
        // clamped to the nearest end.
        combination.setE_hand_info(PersonHand.values()[clamp(source.getE_hand_info(), PersonHand.values().length)]);
        // Vibration is written only when set_vibrate_intensity is 1, so other switch changes leave
        // it unset. Screen 0..2 becomes position 1..3, for example 1 becomes 2, which undoes
        // toCombination's minus one.
        if (source.getSet_vibrate_intensity() == 1) {
            combination.setE_vibrate_intensity(VibrationIntensity.values()[clamp(source.getE_vibrate_intensity() + 1, VibrationIntensity.values().length)]);
        }
        return combination;
    }

    static EABlePersonInfo toPersonInfo(User user) {
        EABlePersonInfo info = new EABlePersonInfo();
        // Height, weight and age are copied unchanged; the enumerations below are matched by
        // number.
        info.setHeight(user.getHeight());
        info.setWeight(user.getWeight());
        info.setAge(user.getAge());
        info.setE_sex_info(enumOf(PersonSex.class, user.getE_sex_info()));
        info.setE_hand_info(enumOf(PersonHand.class, user.getE_hand_info()));
        info.setE_skin_color(enumOf(SkinColor.class, user.getE_skin_color()));
        return info;
    }

    static EABleSyncTime toSyncTime(SyncTime time) {
        EABleSyncTime syncTime = new EABleSyncTime();
        syncTime.setYear(time.getYear());
        syncTime.setMonth(time.getMonth());
        syncTime.setDay(time.getDay());
        syncTime.setHour(time.getHour());
        syncTime.setMinute(time.getMinute());
        syncTime.setSecond(time.getSecond());
        // e_time_zone carries the signed offset: east of UTC, west of it, or UTC itself.
        syncTime.setE_time_zone(time.getE_time_zone() > 0 ? TimeZone.east : time.getE_time_zone() < 0 ? TimeZone.west : TimeZone.zero);
        // Hours and minutes of the offset are copied as sent, and the sign lives only in
        // e_time_zone: -5 gives west, while the hour is whatever the screen put in time_zone_hour.
        syncTime.setTime_zone_hour(time.getTime_zone_hour());
        syncTime.setTime_zone_minute(time.getTime_zone_minute());
        // Sync mode and hour system are matched by number, and become null when unknown.
        syncTime.setE_sync_mode(enumOf(SyncMode.class, time.getE_sync_mode()));
        syncTime.setE_hour_system(enumOf(HourSystem.class, time.getE_hour_system()));
        return syncTime;
    }

    static Reminder toReminder(EABleAncsSw ancsSw) {
        Reminder reminder = new Reminder();
        // Each category the watch reported becomes a switch plus an action position; categories
        // missing from the answer keep Reminder's defaults.
        if (ancsSw.getS_incomingcall() != null) {
            reminder.comingCallSwitch = ancsSw.getS_incomingcall().getSw();
            reminder.comingAction = action(ancsSw.getS_incomingcall());
        }
        if (ancsSw.getS_missedcall() != null) {
            reminder.missCallSwitch = ancsSw.getS_missedcall().getSw();
            reminder.missCallAction = action(ancsSw.getS_missedcall());
        }
        if (ancsSw.getS_sms() != null) {
            reminder.smsSwitch = ancsSw.getS_sms().getSw();
            reminder.smsAction = action(ancsSw.getS_sms());
        }
        if (ancsSw.getS_email() != null) {
            reminder.emailSwitch = ancsSw.getS_email().getSw();
            reminder.emailAction = action(ancsSw.getS_email());
        }
        if (ancsSw.getS_schedule() != null) {
            reminder.scheduleSwitch = ancsSw.getS_schedule().getSw();
            reminder.scheduleAction = action(ancsSw.getS_schedule());
        }
        if (ancsSw.getS_social() != null) {
            reminder.socialSwitch = ancsSw.getS_social().getSw();
            reminder.socialAction = action(ancsSw.getS_social());
        }
        return reminder;
    }

    private static int action(EABleAncsSwOps ops) {
        // Action as its position in CommonAction, 0 when unset; ancsOps maps it back by position.
        return ops.getE_action() == null ? 0 : ops.getE_action().ordinal();
    }

    static EABleAncsSw toAncsSw(Reminder reminder) {
        EABleAncsSw ancsSw = new EABleAncsSw();
        // All six categories are always filled, whichever ones the screen meant to change.
        ancsSw.setS_incomingcall(ancsOps(reminder.comingCallSwitch, reminder.comingAction));
        ancsSw.setS_missedcall(ancsOps(reminder.missCallSwitch, reminder.missCallAction));
        ancsSw.setS_sms(ancsOps(reminder.smsSwitch, reminder.smsAction));
        ancsSw.setS_email(ancsOps(reminder.emailSwitch, reminder.emailAction));
        ancsSw.setS_schedule(ancsOps(reminder.scheduleSwitch, reminder.scheduleAction));
        ancsSw.setS_social(ancsOps(reminder.socialSwitch, reminder.socialAction));
        return ancsSw;
    }

    private static EABleAncsSwOps ancsOps(int sw, int action) {
        EABleAncsSwOps ops = new EABleAncsSwOps();
        ops.setSw(sw);
        // Action positions outside CommonAction are clamped to the first or last constant instead
        // of throwing.
        ops.setE_action(CommonAction.values()[clamp(action, CommonAction.values().length)]);
        return ops;
    }

    static DailyGoal toDailyGoal(EABleDailyGoal goal) {
        DailyGoal dailyGoal = new DailyGoal();
        // Goals the watch did not report keep DailyGoal's defaults.
        if (goal.getS_step() != null) {
            dailyGoal.stepSwitch = goal.getS_step().getSw();
            dailyGoal.stepGoal = goal.getS_step().getGoal();
        }
        if (goal.getS_calorie() != null) {
            dailyGoal.calorieSwitch = goal.getS_calorie().getSw();
            dailyGoal.calorieGoal = goal.getS_calorie().getGoal();
        }
        if (goal.getS_distance() != null) {
            dailyGoal.distanceSwitch = goal.getS_distance().getSw();
            dailyGoal.distanceGoal = goal.getS_distance().getGoal();
        }
        if (goal.getS_sleep() != null) {
            dailyGoal.sleepSwitch = goal.getS_sleep().getSw();
            dailyGoal.sleepGoal = goal.getS_sleep().getGoal();
        }
        if (goal.getS_duration() != null) {
            dailyGoal.durationSwitch = goal.getS_duration().getSw();
            dailyGoal.durationGoal = goal.getS_duration().getGoal();
        }
        return dailyGoal;
    }

    /**
     * Menu pages as the menu screen numbers them.
     */
    private static final MenuType[] MENU_PAGES = {MenuType.page_null, MenuType.page_heart_rate, MenuType.page_pressure,
            MenuType.page_weather, MenuType.page_music, MenuType.page_breath, MenuType.page_sleep,
            MenuType.page_menstrual_cycle, MenuType.page_camera, MenuType.page_workout};

    private static int pageCode(MenuType type) {
        // Position of a page in MENU_PAGES; pages not listed there give 0, the same code as
        // page_null.
        for (int i = 0; i < MENU_PAGES.length; i++) {
            if (MENU_PAGES[i] == type) {
                return i;
            }
        }
        return 0;
    }

    static HomePage toHomePage(EABleHomePage source) {
        HomePage homePage = new HomePage();
        // Both lists are always present in the answer, empty when the watch sent none.
        homePage.typeList = new ArrayList<>();
        homePage.allSupportTypeList = new ArrayList<>();
        if (source.getTypeList() != null) {
            for (MenuType type : source.getTypeList()) {
                homePage.typeList.add(pageCode(type));
            }
        }
        if (source.getAllSupportTypeList() != null) {
            for (MenuType type : source.getAllSupportTypeList()) {
                homePage.allSupportTypeList.add(pageCode(type));
            }
        }
        return homePage;
    }

    /**
     * The menu screen sends each page as MenuType.getValue().
     */
    static EABleHomePage toEABleHomePage(HomePage source) {
        EABleHomePage homePage = new EABleHomePage();
        homePage.setTypeList(menuTypes(source.typeList));
        homePage.setAllSupportTypeList(menuTypes(source.allSupportTypeList));
        return homePage;
    }

    /**
     * Numbers with no matching MenuType are dropped, so the list sent may be shorter than the
     * screen's; a null list becomes empty.
     */
    private static List<MenuType> menuTypes(List<Integer> values) {
        List<MenuType> types = new ArrayList<>();
        if (values != null) {
            for (Integer value : values) {
                MenuType type = enumOf(MenuType.class, value);
                if (type != null) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    static EABleHabit toEABleHabit(Habit source) {
        EABleHabit habit = new EABleHabit();
        // Operation, item state and icon are matched by number, and the item action by clamped
        // position; deleteList is passed as sent.
        habit.setE_ops(enumOf(HabitualOperation.class, source.e_ops));
        habit.setId(source.id);
        habit.setDeleteList(source.deleteList);
        // With no itemList from the screen, the item list is left unset rather than empty.
        if (source.itemList != null) {
            List<EABleHabit.HabitItem> items = new ArrayList<>();
            for (Habit.HabitItem sourceItem : source.itemList) {
                EABleHabit.HabitItem item = new EABleHabit.HabitItem();
                item.setId(sourceItem.id);
                item.setContent(sourceItem.content);
                item.setBegin_hour(sourceItem.begin_hour);
                item.setBegin_minute(sourceItem.begin_minute);
                item.setEnd_hour(sourceItem.end_hour);
                item.setEnd_minute(sourceItem.end_minute);
                item.setDuration(sourceItem.duration);
                item.setCycle(sourceItem.cycle);
                item.setRedColor(sourceItem.redColor);
                item.setGreenColor(sourceItem.greenColor);
                item.setBlueColor(sourceItem.blueColor);
                item.setE_action(CommonAction.values()[clamp(sourceItem.e_action, CommonAction.values().length)]);
                item.setHabitState(enumOf(HabitState.class, sourceItem.habitState));
                item.setE_icon_id(enumOf(HabitIcon.class, sourceItem.e_icon_id));
                items.add(item);
            }
            habit.setItemList(items);
        }
        return habit;
    }

    static EABlePeriod toPeriod(PeriodSerialize source) {
        EABlePeriod period = new EABlePeriod();
        // Each entry keeps its timestamp and days, with its type matched by number; no entries
        // sends an empty list.
        List<EABlePeriodData> list = new ArrayList<>();
        if (source.getDataList() != null) {
            for (PeriodSerializeData sourceData : source.getDataList()) {
                EABlePeriodData periodData = new EABlePeriodData();
                periodData.setTime_stamp(sourceData.getTime_stamp());
                periodData.setPeriodType(enumOf(PeriodType.class, sourceData.getPeriodType()));
                periodData.setDays(sourceData.getDays());
                list.add(periodData);
            }
        }
        period.setDataList(list);
        return period;
    }

    static EABleWeather toWeather(WeatherSerialize source) {
        EABleWeather weather = new EABleWeather();
        weather.setPlace(source.getPlace());
        // Rounded to a whole number, half up: 21.5 becomes 22 and -0.5 becomes 0.
        weather.setCurrent_temperature(Math.round(source.getCurrent_temperature()));
        // Day format and each day's weather, air, rays and moon types are matched by number and
        // become null when unknown; the numeric fields are copied unchanged.
        weather.setE_format(enumOf(DayFormat.class, source.getE_format()));
        List<EABleDay> days = new ArrayList<>();
        if (source.getS_day() != null) {
            for (WeatherSerializeData sourceDay : source.getS_day()) {
                EABleDay day = new EABleDay();
                day.setE_day_type(enumOf(WeatherType.class, sourceDay.getE_day_type()));
                day.setE_night_type(enumOf(WeatherType.class, sourceDay.getE_night_type()));
                day.setE_air(enumOf(AirType.class, sourceDay.getE_air()));
                day.setE_rays(enumOf(RaysType.class, sourceDay.getE_rays()));
                day.setE_moon(enumOf(MoonType.class, sourceDay.getE_moon()));
                day.setAir_grade(sourceDay.getAir_grade());
                day.setAir_humidity(sourceDay.getAir_humidity());
                day.setCloudiness(sourceDay.getCloudiness());
                day.setMax_temperature(sourceDay.getMax_temperature());
                day.setMin_temperature(sourceDay.getMin_temperature());
                day.setMax_wind_power(sourceDay.getMax_wind_power());
                day.setMin_wind_power(sourceDay.getMin_wind_power());
                day.setSunrise_timestamp(sourceDay.getSunrise_timestamp());
                day.setSunset_timestamp(sourceDay.getSunset_timestamp());
                days.add(day);
            }
        }
        // The days list is always set, and is empty when the screen sent no days.
        weather.setS_day(days);
        return weather;
    }
}
