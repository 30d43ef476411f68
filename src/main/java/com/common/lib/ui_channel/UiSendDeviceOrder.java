/*
 * Sends commands and queries from the UI layer to the device-side channel by packing each request
 * into an android.os.Message and handing it to the messenger held by the WatchApplication
 * singleton. Each public static method picks a ChannelId code for Message.what. It then adds an
 * int in arg1, a Bundle with string entries, both, or nothing, and calls Messenger.send once. No
 * reply comes back through these methods. If the messenger is null, nothing is sent and nothing is
 * reported. Most methods turn a RemoteException into a UiOrderInfo with resultCode -3, posted on a
 * LiveEventBus key so UI observers can react to a failed send.
 */
package com.common.lib.ui_channel;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.utils.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Holds no state beyond TAG and has no constructor logic, so the methods can be called from any
 * class without setup. Each one assumes WatchApplication.getInstance() returns a live instance;
 * that call is not null-checked here, so a null instance would throw NullPointerException before
 * any send.
 */
public class UiSendDeviceOrder {

    /**
     * Tag passed to android.util.Log and LogUtils in the catch blocks, so failures from every
     * method can be filtered under one tag in logcat.
     */
    static final String TAG = "UiSendDeviceOrder";


    /**
     * Asks the channel for the device's function list. The request carries only the what code,
     * with no arg1 and no Bundle, so the receiver must identify it by
     * ChannelId.GET_FUNCTION_LIST_ID alone.
     */
    public static void getFunctionList() {
        // Message.obtain returns a pooled Message with its fields cleared, or a new one if the
        // pool is empty; arg1, arg2, obj and data all start at their defaults here.
        Message message = Message.obtain();
        message.what = ChannelId.GET_FUNCTION_LIST_ID;
        // A null messenger means the channel has not been connected yet. In that case the method
        // returns silently: no send, no log and no event, so callers that wait for a LiveEventBus
        // result must handle the lack of any reply.
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                // Logs at error level even on the normal path, so this line appears in logcat on
                // every successful call, not only on failure.
                Log.e(TAG, "传输获取44协议");
                // After send the Message belongs to the receiving queue; nothing in this method
                // touches it again, and any new code added after this line must not change its
                // fields either.
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                // Only RemoteException is caught, which Messenger.send throws when the target
                // handler's process is gone; other runtime exceptions reach the caller.
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备功能列表出现异常:" + e.getMessage());
                // The failure result is built fresh on each exception, so observers never receive
                // a shared, mutated instance.
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                // -3 is the result code every catch block in this class sets for a transport
                // failure, so observers can tell a send error from codes carried by real device
                // replies.
                uiOrderInfo.resultCode = -3;
                // getMessage can be null for an exception built without a message, so observers
                // must accept a null mess.
                uiOrderInfo.mess = e.getMessage();
                // Failure is published under "get_function_list"; UI code observing this key
                // receives the UiOrderInfo. On the null-messenger path nothing is published under
                // this key.
                LiveEventBus.get("get_function_list")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends an unbind request with only the what code set. Nothing in this class clears local
     * binding state; the method only delivers the request and reports a transport failure.
     */
    public static void unBindDevice() {
        Message message = Message.obtain();
        message.what = ChannelId.UNBIND_ID;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                // Same pattern as getFunctionList: one send, with the null check above guarding
                // it.
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备功能列表出现异常:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures go to "unbind", so a screen that starts an unbind should observe this
                // key to learn that the request never left the app.
                LiveEventBus.get("unbind")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Requests the full device status block. It carries no parameters, so calling it twice simply
     * sends two identical requests; this class does no de-duplication.
     */
    public static void getDeviceAllStatusInfo() {
        Message message = Message.obtain();
        message.what = ChannelId.GET_WATCH_STATUS_INFO_ID;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failure key is "get_watch_status_info"; an observer on that key gets resultCode
                // -3 and the RemoteException message.
                LiveEventBus.get("get_watch_status_info")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Requests device information with a bare GET_WATCH_INFO_ID message; the payload and result
     * handling live wherever the messenger's handler processes that code.
     */
    public static void getDeviceInfo() {
        Message message = Message.obtain();
        message.what = ChannelId.GET_WATCH_INFO_ID;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // A transport failure here posts to "get_watch_info", which is distinct from the
                // status-info key used by getDeviceAllStatusInfo.
                LiveEventBus.get("get_watch_info")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the device's pressure reading. The request carries no time range or arguments, only
     * the what code.
     */
    public static void getDevicePressure() {
        Message message = Message.obtain();
        message.what = ChannelId.GET_WATCH_PRESSURE_ID;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "get_pressure".
                LiveEventBus.get("get_pressure")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the device's oxygen reading with a bare GET_WATCH_OXYGEN_ID message.
     */
    public static void getDeviceOxygen() {
        Message message = Message.obtain();
        message.what = ChannelId.GET_WATCH_OXYGEN_ID;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "get_oxygen".
                LiveEventBus.get("get_oxygen")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Requests main-device information using the QUERY_MAIN_DEVICE_INFO code, again with no
     * arguments.
     */
    public static void getMainDeviceInfo() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_MAIN_DEVICE_INFO;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_main_device_info".
                LiveEventBus.get("query_main_device_info")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the stress auto-monitor setting as two parts: the int type in arg1 and the string data
     * in a Bundle under "data". For example, setStressSwitch("x", 1) yields
     * what=STRESS_AUTO_MONITOR_SET_ID, arg1=1 and a Bundle {"data":"x"}. Neither value is
     * validated here.
     */
    public static void setStressSwitch(String data, int type) {
        Message message = Message.obtain();
        message.what = ChannelId.STRESS_AUTO_MONITOR_SET_ID;
        message.arg1 = type;
        // A new Bundle is built per call. Bundle.putString accepts null, so a null data still
        // reaches the receiver as a "data" entry with a null value.
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        // setData replaces any Bundle on the message; because the message came from obtain with
        // cleared fields, this is the only Bundle it carries.
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "auto_stress_monitor".
                LiveEventBus.get("auto_stress_monitor")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Oxygen auto-monitor counterpart of setStressSwitch, with the same arg1 plus Bundle layout;
     * only the what code and the failure key differ.
     */
    public static void setOxygenSwitch(String data, int type) {
        Message message = Message.obtain();
        message.what = ChannelId.OXYGEN_AUTO_MONITOR_SET_ID;
        // type goes into arg1 unchanged, so any int, negative values included, is forwarded as
        // given.
        message.arg1 = type;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "auto_oxygen_monitor".
                LiveEventBus.get("auto_oxygen_monitor")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a health-combination setting as a single string under "data"; arg1 stays 0 because it
     * is never set.
     */
    public static void setCombination(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_COMBINATION;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_combination".
                LiveEventBus.get("set_combination")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * 整合健康组合里面开关设置压力
     */

    public static void setCombinationStress(String data) {
        // Uses the separate SET_COMBINATION_STRESS code rather than SET_COMBINATION, so the
        // receiver can route the stress switch apart from the general combination setting even
        // though both payloads are a lone "data" string.
        Message message = Message.obtain();
        message.what = ChannelId.SET_COMBINATION_STRESS;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_combination_stress".
                LiveEventBus.get("set_combination_stress")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the wear mode as a string under "data". The string's format is defined by the
     * receiver, not checked here.
     */
    public static void setWearMode(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.WEAR_METHOD_SET_ID;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "wear_method".
                LiveEventBus.get("wear_method")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the raise-to-light-screen setting as an int in arg1 with no Bundle, so
     * setRaiseLightScreen(0) and setRaiseLightScreen(1) differ only in arg1.
     */
    public static void setRaiseLightScreen(int type) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_RAISE_SCREEN;
        message.arg1 = type;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "raise_hand_bright_screen".
                LiveEventBus.get("raise_hand_bright_screen")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the vibration mode in arg1. For example, setVibrateMode(2) gives
     * what=VIBRATION_MODE_SET_ID and arg1=2, and the receiver reads no Bundle for this code.
     */
    public static void setVibrateMode(int mode) {
        Message message = Message.obtain();
        message.what = ChannelId.VIBRATION_MODE_SET_ID;
        message.arg1 = mode;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "vibrate_mode".
                LiveEventBus.get("vibrate_mode")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Adds a daily reminder described by the "data" string; each call sends one add request and
     * nothing here prevents adding the same reminder twice.
     */
    public static void addDailyReminder(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.ADD_DAILY_REMINDER;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "add_daily_reminder".
                LiveEventBus.get("add_daily_reminder")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Adds an event reminder from the "data" string, with the same single-string payload layout as
     * addDailyReminder but under the ADD_EVENT_REMINDER code.
     */
    public static void addEventReminder(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.ADD_EVENT_REMINDER;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "add_event_reminder".
                LiveEventBus.get("add_event_reminder")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends an add request under ADD_G03_HABIT with the item carried as the "data" string.
     */
    public static void addG03Habit(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.ADD_G03_HABIT;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "add_g03_habit".
                LiveEventBus.get("add_g03_habit")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a delete request under DELETE_G03_HABIT; the "data" string identifies what to remove,
     * and its format is set by the receiver.
     */
    public static void deleteG03Habit(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.DELETE_G03_HABIT;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "delete_g03_habit".
                LiveEventBus.get("delete_g03_habit")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the alarm list with a bare QUERY_ALARM message.
     */
    public static void queryAlarm() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_ALARM;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_alarm".
                LiveEventBus.get("query_alarm")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Deletes an alarm identified by the "data" string.
     */
    public static void deleteAlarm(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.DELETE_ALARM;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "delete_alarm".
                LiveEventBus.get("delete_alarm")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Toggles an alarm on or off. The on/off choice travels inside the "data" string, not in arg1,
     * so callers must encode it in that string.
     */
    public static void openOrShutdownAlarm(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.OPEN_SHUTDOWN_ALARM;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "open_shutdown_alarm".
                LiveEventBus.get("open_shutdown_alarm")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries events with a bare QUERY_EVENT message.
     */
    public static void queryEvent() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_EVENT;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_event".
                LiveEventBus.get("query_event")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Deletes an event identified by the "data" string.
     */
    public static void deleteEvent(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.DELETE_EVENT;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "delete_event".
                LiveEventBus.get("delete_event")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends an event modification under MODIFY_EVENT; singleModifyEvent uses a different code for
     * single-item edits, so the two are not interchangeable.
     */
    public static void modifyEvent(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.MODIFY_EVENT;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "modify_event".
                LiveEventBus.get("modify_event")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the book list with a bare QUERY_BOOK message.
     */
    public static void queryBook() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_BOOK;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_book".
                LiveEventBus.get("query_book")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Adds a book entry from the "data" string under ADD_BOOK.
     */
    public static void addBook(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.ADD_BOOK;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "add_book".
                LiveEventBus.get("add_book")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Same payload layout as addBook but under ADD_SECOND_BOOK, so the receiver tells the two
     * apart only by the what code.
     */
    public static void addSecondBook(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.ADD_SECOND_BOOK;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "add_second_book".
                LiveEventBus.get("add_second_book")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a single-alarm edit under SINGLE_MODIFY_ALARM, with the edited alarm in "data".
     */
    public static void singleModifyAlarm(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SINGLE_MODIFY_ALARM;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "single_modify_alarm".
                LiveEventBus.get("single_modify_alarm")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a single-event edit under SINGLE_MODIFY_EVENT, with the edited event in "data".
     */
    public static void singleModifyEvent(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SINGLE_MODIFY_EVENT;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "single_modify_event".
                LiveEventBus.get("single_modify_event")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the do-not-disturb setting with a bare QUERY_DND message.
     */
    public static void queryDND() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_DND;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_dnd".
                LiveEventBus.get("query_dnd")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the do-not-disturb setting carried as the "data" string; any time window or switch
     * must be encoded in that string.
     */
    public static void setDND(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_DND;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_dnd".
                LiveEventBus.get("set_dnd")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare QUERY_G03_HABIT query; pairs with addG03Habit and deleteG03Habit, which change
     * the same list.
     */
    public static void queryG03Habit() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_G03_HABIT;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_g03_habit".
                LiveEventBus.get("query_g03_habit")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the goal-achieved settings in one request; the five setters below each write one
     * goal kind under its own code.
     */
    public static void queryGoalAchieved() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_GOAL_ACHIEVED;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_goal_achieved".
                LiveEventBus.get("query_goal_achieved")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the sleep goal-achieved setting as the "data" string under SET_SLEEP_GOAL_ACHIEVED.
     */
    public static void setSleepGoalAchieved(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SLEEP_GOAL_ACHIEVED;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_sleep_goal_achieved".
                LiveEventBus.get("set_sleep_goal_achieved")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the sport goal-achieved setting under SET_SPORT_GOAL_ACHIEVED.
     */
    public static void setSportAchieved(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SPORT_GOAL_ACHIEVED;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_sport_goal_achieved".
                LiveEventBus.get("set_sport_goal_achieved")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the distance goal-achieved setting under SET_DISTANCE_GOAL_ACHIEVED.
     */
    public static void setDistanceAchieved(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_DISTANCE_GOAL_ACHIEVED;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_distance_goal_achieved".
                LiveEventBus.get("set_distance_goal_achieved")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the calorie goal-achieved setting under SET_CALORIE_GOAL_ACHIEVED.
     */
    public static void setCalorieAchieved(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_CALORIE_GOAL_ACHIEVED;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_calorie_goal_achieved".
                LiveEventBus.get("set_calorie_goal_achieved")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the step goal-achieved setting under SET_STEP_GOAL_ACHIEVED.
     */
    public static void setStepAchieved(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_STEP_GOAL_ACHIEVED;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_step_goal_achieved".
                LiveEventBus.get("set_step_goal_achieved")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the device menu configuration with a bare QUERY_MENU message.
     */
    public static void queryMenu() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_MENU;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_menu".
                LiveEventBus.get("query_menu")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the menu configuration as the "data" string; the whole configuration travels in one
     * string per call.
     */
    public static void setMenu(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_MENU;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_menu".
                LiveEventBus.get("set_menu")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries app push settings with a bare QUERY_APP_PUSH message.
     */
    public static void queryAppPush() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_APP_PUSH;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_app_push".
                LiveEventBus.get("query_app_push")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes app push settings as the "data" string.
     */
    public static void setAppPush(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_APP_PUSH;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_app_push".
                LiveEventBus.get("set_app_push")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends period data to sync as the "data" string under SYNC_PERIOD.
     */
    public static void syncPeriod(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SYNC_PERIOD;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "sync_period".
                LiveEventBus.get("sync_period")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the reminder settings in one request; the call, SMS and email setters below write
     * them one kind at a time.
     */
    public static void queryReminder() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_REMINDER;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_reminder".
                LiveEventBus.get("query_reminder")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the call reminder setting from "data" under SET_CALL_REMINDER.
     */
    public static void setCallReminder(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_CALL_REMINDER;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_call_reminder".
                LiveEventBus.get("set_call_reminder")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the SMS reminder setting from "data" under SET_SMS_REMINDER.
     */
    public static void setSMSReminder(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SMS_REMINDER;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_sms_reminder".
                LiveEventBus.get("set_sms_reminder")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the email reminder setting from "data" under SET_EMAIL_REMINDER.
     */
    public static void setEmailReminder(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_EMAIL_REMINDER;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_email_reminder".
                LiveEventBus.get("set_email_reminder")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare STOP_SEARCH_PHONE message. closeFindPhone further down sends a different code,
     * CLOSE_FIND_PHONE, so the two calls are not substitutes.
     */
    public static void stopSearchPhone() {
        Message message = Message.obtain();
        message.what = ChannelId.STOP_SEARCH_PHONE;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "stop_search_phone".
                LiveEventBus.get("stop_search_phone")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the sedentary reminder setting with a bare QUERY_SEDENTARY message.
     */
    public static void querySedentary() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_SEDENTARY;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_sedentary".
                LiveEventBus.get("query_sedentary")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the sedentary setting as the "data" string under SET_SEDENTARY.
     */
    public static void setSedentary(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SEDENTARY;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // The failure key here is "set_sedentary_freq", which does not follow the method
                // name, so observers must subscribe to this exact string.
                LiveEventBus.get("set_sedentary_freq")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the sleep time goal under SET_SLEEP_GOAL, which is separate from the sleep
     * goal-achieved code used by setSleepGoalAchieved.
     */
    public static void setSleepTimeGoal(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SLEEP_GOAL;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_sleep_goal".
                LiveEventBus.get("set_sleep_goal")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the calorie goal as the "data" string. The value is passed as text, so any numeric
     * parsing happens on the receiving side.
     */
    public static void setCalorieGoal(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_CALORIE_GOAL;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_calorie_goal".
                LiveEventBus.get("set_calorie_goal")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the step goal as the "data" string; for example, setStepGoal("8000") sends
     * what=SET_STEP_GOAL with Bundle {"data":"8000"} and arg1 left at 0.
     */
    public static void setStepGoal(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_STEP_GOAL;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_step_goal".
                LiveEventBus.get("set_step_goal")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the sport goal as the "data" string under SET_SPORT_GOAL.
     */
    public static void setSportGoal(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SPORT_GOAL;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_sport_goal".
                LiveEventBus.get("set_sport_goal")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the distance goal as the "data" string under SET_DISTANCE_GOAL.
     */
    public static void setDistanceGoal(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_DISTANCE_GOAL;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_distance_goal".
                LiveEventBus.get("set_distance_goal")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the user's sex setting as the "data" string; its encoding is up to the receiver.
     */
    public static void setSex(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SEX;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_sex".
                LiveEventBus.get("set_sex")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the user's age as the "data" string, not as an int in arg1.
     */
    public static void setAge(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_AGE;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_age".
                LiveEventBus.get("set_age")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Unlike the other profile setters, which use a Bundle, the unit choice travels as an int in
     * arg1. For example, setUnit(1) gives what=SET_UNIT and arg1=1 with no Bundle attached.
     */
    public static void setUnit(int unit) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_UNIT;
        message.arg1 = unit;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_unit".
                LiveEventBus.get("set_unit")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the height value as the "data" string under SET_HIGH.
     */
    public static void setHigh(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_HIGH;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_high".
                LiveEventBus.get("set_high")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the weight value as the "data" string under SET_WEIGHT.
     */
    public static void setWeight(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_WEIGHT;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_weight".
                LiveEventBus.get("set_weight")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries weather state with a bare QUERY_WEATHER message.
     */
    public static void queryWeather() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_WEATHER;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_weather".
                LiveEventBus.get("query_weather")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Pushes weather data as the "data" string under SYNC_WEATHER.
     */
    public static void syncWeather(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SYNC_WEATHER;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "sync_weather".
                LiveEventBus.get("sync_weather")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Triggers a data sync with a bare SYNC_DATA message; what gets synced is decided by the
     * receiver.
     */
    public static void syncData() {
        Message message = Message.obtain();
        message.what = ChannelId.SYNC_DATA;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "sync_data".
                LiveEventBus.get("sync_data")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the time to sync as the "data" string under SYNC_TIME.
     */
    public static void syncTime(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SYNC_TIME;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                LiveEventBus.get("sync_weather")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Starts or controls a find-device action selected by the int in arg1, with no Bundle.
     */
    public static void findDevice(int type) {
        Message message = Message.obtain();
        message.what = ChannelId.FIND_DEVICE;
        message.arg1 = type;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "find_device".
                LiveEventBus.get("find_device")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Selects a system dial by number in arg1. setCurrentSystemDial later in the class sends a
     * string under a different code instead.
     */
    public static void setSystemDial(int number) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_SYSTEM_DIAL;
        message.arg1 = number;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_system_dial".
                LiveEventBus.get("set_system_dial")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the heart-rate check setting with a bare QUERY_HEART_CHECK message.
     */
    public static void queryHeartCheck() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_HEART_CHECK;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_heart_check".
                LiveEventBus.get("query_heart_check")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries the heart-rate alarm setting with a bare QUERY_ALARM_HEART message.
     */
    public static void queryAlarmHeart() {
        Message message = Message.obtain();
        message.what = ChannelId.QUERY_ALARM_HEART;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_alarm_heart".
                LiveEventBus.get("query_alarm_heart")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a frequency as an int in arg1 under SET_HEART_CHECK_FREQ; setHeartFreq below has the
     * same shape but a different code.
     */
    public static void setCheckHeartFreq(int freq) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_HEART_CHECK_FREQ;
        message.arg1 = freq;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_heart_check_freq".
                LiveEventBus.get("set_heart_check_freq")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a frequency in arg1 under SET_HEART_FREQ. The int is forwarded unchanged, so the units
     * and range are defined by the receiver.
     */
    public static void setHeartFreq(int freq) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_HEART_FREQ;
        message.arg1 = freq;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_heart_freq".
                LiveEventBus.get("set_heart_freq")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Writes the heart-rate alarm setting as the "data" string, so thresholds must be encoded in
     * that string.
     */
    public static void setHeartAlarm(String data) {
        Message message = Message.obtain();
        message.what = ChannelId.SET_HEART_ALARM;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_heart_alarm".
                LiveEventBus.get("set_heart_alarm")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Requests battery information with a bare GET_BATTERY_INFO message.
     */
    public static void getBatteryInfo() {
        Message message = Message.obtain();
        message.what = ChannelId.GET_BATTERY_INFO;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "get_battery_info".
                LiveEventBus.get("get_battery_info")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries firmware OTA status with a bare GET_OTA_STATUS message.
     */
    public static void getOTAStatus() {
        Message message = Message.obtain();
        message.what = ChannelId.GET_OTA_STATUS;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "get_ota_status".
                LiveEventBus.get("get_ota_status")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare START_OTA message. Like the other OTA calls, this class keeps no OTA state, so
     * nothing here stops startOta, requestOta, sendOtaData and endOta from being called out of
     * order.
     */
    public static void startOta() {
        Message message = Message.obtain();
        message.what = ChannelId.START_OTA;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "start_ota".
                LiveEventBus.get("start_ota")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the firmware OTA request with its parameters in the "data" string.
     */
    public static void requestOta(String data) {
        Log.e(TAG, "请求OTA");
        // Uses new Message instead of Message.obtain; for send the two are equivalent, and a
        // directly constructed Message simply does not come from the pool.
        Message message = new Message();
        message.what = ChannelId.SEND_FIRM_OTA_REQUEST;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "send_firm_ota_request".
                LiveEventBus.get("send_firm_ota_request")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends one piece of firmware data as a string per call; a transfer made of many pieces means
     * many calls, each sent and reported independently.
     */
    public static void sendOtaData(String data) {
        Message message = new Message();
        message.what = ChannelId.SEND_OTA_DATA;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "send_ota_data"; one failed piece posts one event and does
                // not stop later calls.
                LiveEventBus.get("send_ota_data")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare OTA_END message to close the firmware transfer.
     */
    public static void endOta() {
        Message message = Message.obtain();
        message.what = ChannelId.OTA_END;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "ota_end".
                LiveEventBus.get("ota_end")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends the AGPS request under START_UI_AGPS with parameters in "data", and logs at error
     * level on every call before building the message.
     */
    public static void startAgps(String data) {
        Log.e(TAG, "请求AGPSOTA");
        Message message = new Message();
        message.what = ChannelId.START_UI_AGPS;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "agps_ota".
                LiveEventBus.get("agps_ota")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries dial OTA status with a bare GET_DIAL_OTA_STATUS message.
     */
    public static void getDialOtaStatus() {
        Message message = new Message();
        message.what = ChannelId.GET_DIAL_OTA_STATUS;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "get_dial_ota_status".
                LiveEventBus.get("get_dial_ota_status")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Despite taking no arguments, sends SET_DIAL_OTA; any state it sets is decided by the
     * receiver.
     */
    public static void setDialOtaStatus() {
        Message message = new Message();
        message.what = ChannelId.SET_DIAL_OTA;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_dial_ota".
                LiveEventBus.get("set_dial_ota")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Opens a dial transfer with the request parameters in "data"; sendDialData and endDial carry
     * the rest of the transfer.
     */
    public static void startDialRequest(String data) {
        Message message = new Message();
        message.what = ChannelId.DIAL_OTA_REQUEST;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "dial_ota_request".
                LiveEventBus.get("dial_ota_request")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends one piece of dial data as a string under DIAL_OTA_DATA.
     */
    public static void sendDialData(String data) {
        Message message = new Message();
        message.what = ChannelId.DIAL_OTA_DATA;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "dial_ota_data".
                LiveEventBus.get("dial_ota_data")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare END_DIAL message to close the dial transfer.
     */
    public static void endDial() {
        Message message = new Message();
        message.what = ChannelId.END_DIAL;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "end_dial".
                LiveEventBus.get("end_dial")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries main AGPS OTA status with a bare MAIN_GET_AGPS_OTA_STATUS message.
     */
    public static void getMainAgpsOtaStatus() {
        Message message = Message.obtain();
        message.what = ChannelId.MAIN_GET_AGPS_OTA_STATUS;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "main_get_agps_ota_status".
                LiveEventBus.get("main_get_agps_ota_status")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare MAIN_SET_AGPS_OTA message with no parameters.
     */
    public static void setMainAgpsOta() {
        Message message = Message.obtain();
        message.what = ChannelId.MAIN_SET_AGPS_OTA;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "main_set_agps_ota".
                LiveEventBus.get("main_set_agps_ota")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Opens a main AGPS transfer with parameters in "data"; the error-level log line is written on
     * every call.
     */
    public static void startMainAGPSRequest(String data) {
        Log.e(TAG, "请求OTA");
        Message message = new Message();
        message.what = ChannelId.MAIN_AGPS_REQUEST;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "main_agps_request".
                LiveEventBus.get("main_agps_request")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends one piece of main AGPS data under MAIN_AGPS_DATA; it writes the same log text as the
     * request call, so the two can't be told apart by that line alone.
     */
    public static void sendMainAgpsData(String data) {
        Log.e(TAG, "请求OTA");
        Message message = new Message();
        message.what = ChannelId.MAIN_AGPS_DATA;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "main_agps_data".
                LiveEventBus.get("main_agps_data")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare END_MAIN_AGPS message to close the main AGPS transfer.
     */
    public static void setMainAGPSOtaEnd() {
        Message message = new Message();
        message.what = ChannelId.END_MAIN_AGPS;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "end_main_agps".
                LiveEventBus.get("end_main_agps")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends one piece of data under ANIMALS_OTA_DATA as the "data" string.
     */
    public static void sendAnimalsData(String data) {
        Message message = new Message();
        message.what = ChannelId.ANIMALS_OTA_DATA;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "animals_ota_data".
                LiveEventBus.get("animals_ota_data")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare SET_ANIMALS_OTA message with no parameters.
     */
    public static void setAnimalsOtaStatus() {
        Message message = new Message();
        message.what = ChannelId.SET_ANIMALS_OTA;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_animals_ota".
                LiveEventBus.get("set_animals_ota")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Opens this transfer with request parameters in "data" under ANIMALS_OTA_REQUEST.
     */
    public static void startAnimalsRequest(String data) {
        Message message = new Message();
        message.what = ChannelId.ANIMALS_OTA_REQUEST;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "animals_ota_request".
                LiveEventBus.get("animals_ota_request")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare END_ANIMALS message to close the transfer opened by startAnimalsRequest.
     */
    public static void endAnimalsDial() {
        Message message = new Message();
        message.what = ChannelId.END_ANIMALS;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "end_animals".
                LiveEventBus.get("end_animals")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries status with a bare GET_ANIMALS_OTA_STATUS message.
     */
    public static void getAnimalsOtaStatus() {
        Message message = new Message();
        message.what = ChannelId.GET_ANIMALS_OTA_STATUS;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "get_animals_ota_status".
                LiveEventBus.get("get_animals_ota_status")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends one piece of online dial data under ONLINE_OTA_DATA as the "data" string.
     */
    public static void sendOnlineData(String data) {
        Message message = new Message();
        message.what = ChannelId.ONLINE_OTA_DATA;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "online_ota_data".
                LiveEventBus.get("online_ota_data")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare SET_ONLINE_DIAL_OTA message.
     */
    public static void setOnlineOtaStatus() {
        Message message = new Message();
        message.what = ChannelId.SET_ONLINE_DIAL_OTA;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // The failure key is "set_online_ota", shorter than the ChannelId name, so
                // observers must match this exact string.
                LiveEventBus.get("set_online_ota")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Opens an online dial transfer with parameters in "data" under ONLINE_OTA_REQUEST.
     */
    public static void startOnlineRequest(String data) {
        Message message = new Message();
        message.what = ChannelId.ONLINE_OTA_REQUEST;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "online_ota_request".
                LiveEventBus.get("online_ota_request")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Sends a bare END_ONLINE message to close the online dial transfer.
     */
    public static void endOnlineDial() {
        Message message = new Message();
        message.what = ChannelId.END_ONLINE;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "end_online".
                LiveEventBus.get("end_online")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries online dial OTA status with a bare GET_ONLINE_DIAL_OTA_STATUS message.
     */
    public static void getOnlineOtaStatus() {
        Message message = new Message();
        message.what = ChannelId.GET_ONLINE_DIAL_OTA_STATUS;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "get_online_ota_status".
                LiveEventBus.get("get_online_ota_status")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Asks which dial is currently shown, with a bare QUERY_CURRENT_DIAL_ID message.
     */
    public static void queryCurrentDialId() {
        Message message = new Message();
        message.what = ChannelId.QUERY_CURRENT_DIAL_ID;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_current_dial_id".
                LiveEventBus.get("query_current_dial_id")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Selects the current system dial using a string in "data", unlike setSystemDial, which sends
     * an int in arg1 under another code.
     */
    public static void setCurrentSystemDial(String data) {
        Message message = new Message();
        message.what = ChannelId.SET_CURRENT_SYSTEM_DIAL;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_current_system_dial".
                LiveEventBus.get("set_current_system_dial")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Although the parameter is named type, it travels as a string under the "data" key, not in
     * arg1, so the receiver reads it from the Bundle.
     */
    public static void startCheck(String type) {
        Message message = new Message();
        message.what = ChannelId.START_CHECK;
        Bundle bundle = new Bundle();
        bundle.putString("data", type);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "start_check".
                LiveEventBus.get("start_check")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Queries SOS contacts with a bare QUERY_SOS_CONTACT message.
     */
    public static void querySosContact() {
        Message message = new Message();
        message.what = ChannelId.QUERY_SOS_CONTACT;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "query_sos_contact".
                LiveEventBus.get("query_sos_contact")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Adds an SOS contact described by the "data" string.
     */
    public static void addSosContact(String data) {
        Message message = new Message();
        message.what = ChannelId.ADD_SOS_CONTACT;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "add_sos_contact".
                LiveEventBus.get("add_sos_contact")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * 被迫关闭相机界面
     */
    public static void shutCamera() {
        // Carries no payload; the receiver acts on the SHUT_CAMERA code alone.
        Message message = new Message();
        message.what = ChannelId.SHUT_CAMERA;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "shut_camera".
                LiveEventBus.get("shut_camera")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * 界面关闭通知单片机
     */
    public static void closeFindPhone() {
        // Sends CLOSE_FIND_PHONE with no payload, which is a different code from the
        // STOP_SEARCH_PHONE sent by stopSearchPhone.
        Message message = new Message();
        message.what = ChannelId.CLOSE_FIND_PHONE;
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面获取设备状态信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "close_find_phone".
                LiveEventBus.get("close_find_phone")
                        .post(uiOrderInfo);
            }
        }
    }


    /**
     * Asks for the status of a sport identified by id, sent as the "data" string under
     * CHECK_SPORT_STATUS.
     */
    public static void checkSportStatus(String id) {
        Message message = new Message();
        message.what = ChannelId.CHECK_SPORT_STATUS;
        Bundle bundle = new Bundle();
        bundle.putString("data", id);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                // From here on the catch blocks log a shorter message, but the failure event is
                // built the same way.
                Log.e(TAG, "UI界面信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "check_sport_status".
                LiveEventBus.get("check_sport_status")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * Starts a sport session using the string in josnData, sent under "data" with the START_SPORT
     * code.
     */
    public static void startSport(String josnData) {

        Message message = new Message();
        message.what = ChannelId.START_SPORT;
        Bundle bundle = new Bundle();
        bundle.putString("data", josnData);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "start_sport".
                LiveEventBus.get("start_sport")
                        .post(uiOrderInfo);
            }
        }
    }


    /**
     * Sends motion parameters from josnData under SET_MOTION, with the same single-string layout
     * as startSport.
     */
    public static void setMotionParam(String josnData) {

        Message message = new Message();
        message.what = ChannelId.SET_MOTION;
        Bundle bundle = new Bundle();
        bundle.putString("data", josnData);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "UI界面信息:" + e.getMessage());
                UiOrderInfo uiOrderInfo = new UiOrderInfo();
                uiOrderInfo.resultCode = -3;
                uiOrderInfo.mess = e.getMessage();
                // Failures surface on "set_motion".
                LiveEventBus.get("set_motion")
                        .post(uiOrderInfo);
            }
        }
    }

    /**
     * 保存运动数据
     * **/
    public static void saveMotionData(String userId, String jsonStr, String gpsJson, String motionHr, String stepFreqJson) {
        // The only method that packs several strings into one Bundle: the record goes under "data"
        // and the user id under "userId", with GPS, motion heart-rate and step-frequency strings
        // under their own keys. Any of them may be null and is still sent as a null entry.
        Message message = new Message();
        message.what = ChannelId.SAVE_MOTION_DATA;
        // Key names must match what the receiver reads. Renaming one here without changing the
        // handler makes that value arrive as absent.
        Bundle bundle = new Bundle();
        bundle.putString("data", jsonStr);
        bundle.putString("userId", userId);
        bundle.putString("gpsData", gpsJson);
        bundle.putString("motionHrData", motionHr);
        bundle.putString("stepFreqData", stepFreqJson);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                // Unlike almost every other method, a failure here is only logged through
                // LogUtils. No UiOrderInfo is posted, so the UI gets no event when motion data
                // fails to reach the channel.
                LogUtils.e(TAG, "saveMotionData " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests a multi-sync for one user, with the id under "userId" rather than "data". A
     * RemoteException is only printed, with no log call and no LiveEventBus event, so callers get
     * no signal if the send fails.
     */
    public static void setMultiSync(String userId) {
        Message message = new Message();
        message.what = ChannelId.MULTI_SYNC;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        message.setData(bundle);
        if (WatchApplication.getInstance().getBlueMessenger() != null) {
            try {
                WatchApplication.getInstance().getBlueMessenger().send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
