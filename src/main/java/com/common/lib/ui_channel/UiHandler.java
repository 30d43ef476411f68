/*
 * Turns each Message that reaches this Handler into a UiOrderInfo, logs it, and routes it by
 * msg.what. arg1 becomes resultCode and the Bundle's "data" string becomes mess. Most ids post
 * that object unchanged to one LiveEventBus channel, whose string key the UI side must observe,
 * and four of them also post it to the greenrobot EventBus default bus. The phone-search and
 * camera ids instead start an activity or send a broadcast, depending on whether the application
 * reports itself as running in the foreground. The startCamera flag links messages, so a
 * camera-connect message must come before a take-photo message or the photo request is dropped.
 */
package com.common.lib.ui_channel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Dispatches messages from the service side to UI listeners by message id.
 */
public class UiHandler extends Handler {

    /**
     * Built from the runtime class, so a subclass would log under its own simple name rather than
     * UiHandler.
     */
    final String TAG = getClass().getSimpleName();
    /**
     * Set by the foreground camera-connect branch, cleared by END_PHOTO, and read by TAKE_PHOTO to
     * decide whether a photo broadcast goes out. It is volatile so that a value written on one
     * thread is seen by any other thread that reads it.
     */
    volatile boolean startCamera;

    /**
     * Runs on the looper thread this handler is bound to, one message at a time, so two branches
     * never run at once. Every branch hands out the UiOrderInfo built at the top, and an id that
     * matches no branch produces only the log line.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null message skips everything, including the log, so no listener ever gets a result
        // built from nothing.
        if (msg != null) {
            // A new object is made for each message, so a listener that keeps a reference does not
            // see it changed by later messages.
            UiOrderInfo uiOrderInfo = new UiOrderInfo();
            // arg1 carries the sender's result code; a sender that never sets arg1 leaves it at 0,
            // which listeners receive as the result code.
            uiOrderInfo.resultCode = msg.arg1;
            // Only the "data" key is read from the Bundle; any other extras the sender adds are
            // ignored.
            Bundle data = msg.getData();
            if (data != null) {
                // getString yields null when the key is absent, so mess stays null and every
                // listener must allow for that.
                String mess = data.getString("data");
                uiOrderInfo.mess = mess;
            }
            // Logged at error level for every non-null message, before any dispatch. Gson leaves
            // null fields out by default, so a message without "data" shows only resultCode in the
            // JSON.
            Log.e(TAG, "从服务端获取的数据:"+new Gson().toJson(uiOrderInfo)+",ID:"+msg.what);
            // The else-if chain is tested from the top and stops at the first equal id. If two
            // ChannelId constants ever shared a value, only the earlier branch would run.
            if (msg.what == ChannelId.UNBIND_ID) {
                //刷新ui
                if(LiveEventBus.get("unbind")!=null){
                    LiveEventBus.get("unbind").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.STRESS_AUTO_MONITOR_SET_ID) {
                // Keys do not always echo the constant's name: STRESS_AUTO_MONITOR_SET_ID posts to
                // "auto_stress_monitor". Observers must use the key written here, not one derived
                // from the id.
                if(LiveEventBus.get("auto_stress_monitor")!=null){
                    LiveEventBus.get("auto_stress_monitor").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.OXYGEN_AUTO_MONITOR_SET_ID) {
                if(LiveEventBus.get("auto_oxygen_monitor")!=null){
                    LiveEventBus.get("auto_oxygen_monitor").post(uiOrderInfo);
                }
            }else if (msg.what == ChannelId.SET_COMBINATION) {
                // SET_COMBINATION posts to "set_combination", a different channel from
                // SET_COMBINATION_STRESS further down, which uses "set_combination_stress".
                if(LiveEventBus.get("set_combination")!=null){
                    LiveEventBus.get("set_combination").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.WEAR_METHOD_SET_ID) {
                if(LiveEventBus.get("wear_method")!=null){
                    LiveEventBus.get("wear_method").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.FIND_DEVICE) {
                if(LiveEventBus.get("find_device")!=null){
                    LiveEventBus.get("find_device").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_WATCH_STATUS_INFO_ID) {
                // This extra log line marks the status-info reply in the log; delivery below is
                // the same as for the other channels.
                Log.e(TAG, "获取到组合信息");
                if(LiveEventBus.get("get_watch_status_info")!=null){
                    LiveEventBus.get("get_watch_status_info").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.START_UI_AGPS) {
                // START_UI_AGPS posts to "agps_ota", which is separate from the later AGPS keys
                // such as "get_agps_ota_status", so each stage reaches its own observers.
                if(LiveEventBus.get("agps_ota")!=null){
                    LiveEventBus.get("agps_ota").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_WATCH_INFO_ID) {
                if(LiveEventBus.get("get_watch_info")!=null){
                    LiveEventBus.get("get_watch_info").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_WATCH_PRESSURE_ID) {
                // GET_WATCH_PRESSURE_ID maps to the shorter key "get_pressure", and
                // GET_WATCH_OXYGEN_ID below maps to "get_oxygen".
                if(LiveEventBus.get("get_pressure")!=null){
                    LiveEventBus.get("get_pressure").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_WATCH_OXYGEN_ID) {
                if(LiveEventBus.get("get_oxygen")!=null){
                    LiveEventBus.get("get_oxygen").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_FUNCTION_LIST_ID) {//获取功能列表回调
                // Logged separately so function-list callbacks stand out in the log; delivery is
                // unchanged.
                Log.e(TAG, "获取到功能列表回调");
                if(LiveEventBus.get("get_function_list")!=null){
                    LiveEventBus.get("get_function_list").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_RAISE_SCREEN) {
                // SET_RAISE_SCREEN posts to "raise_hand_bright_screen", another key that does not
                // follow its constant's name.
                if(LiveEventBus.get("raise_hand_bright_screen")!=null){
                    LiveEventBus.get("raise_hand_bright_screen").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.VIBRATION_MODE_SET_ID) {
                // VIBRATION_MODE_SET_ID posts to "vibrate_mode".
                if(LiveEventBus.get("vibrate_mode")!=null){
                    LiveEventBus.get("vibrate_mode").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.ADD_DAILY_REMINDER) {
                // Daily reminders, event reminders and habits each have their own key, so a screen
                // observing "add_daily_reminder" does not receive ADD_EVENT_REMINDER results.
                if(LiveEventBus.get("add_daily_reminder")!=null){
                    LiveEventBus.get("add_daily_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.ADD_EVENT_REMINDER) {
                if(LiveEventBus.get("add_event_reminder")!=null){
                    LiveEventBus.get("add_event_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.ADD_G03_HABIT) {
                if(LiveEventBus.get("add_g03_habit")!=null){
                    LiveEventBus.get("add_g03_habit").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.DELETE_G03_HABIT) {
                if(LiveEventBus.get("delete_g03_habit")!=null){
                    LiveEventBus.get("delete_g03_habit").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_ALARM) {
                // Alarm query, delete, shutdown-alarm and single-modify results use four distinct
                // keys; a screen that both edits and deletes alarms must observe each key it
                // needs.
                if(LiveEventBus.get("query_alarm")!=null){
                    LiveEventBus.get("query_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.DELETE_ALARM) {
                if(LiveEventBus.get("delete_alarm")!=null){
                    LiveEventBus.get("delete_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.OPEN_SHUTDOWN_ALARM) {
                if(LiveEventBus.get("open_shutdown_alarm")!=null){
                    LiveEventBus.get("open_shutdown_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_EVENT) {
                if(LiveEventBus.get("query_event")!=null){
                    LiveEventBus.get("query_event").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.DELETE_EVENT) {
                if(LiveEventBus.get("delete_event")!=null){
                    LiveEventBus.get("delete_event").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.MODIFY_EVENT) {
                if(LiveEventBus.get("modify_event")!=null){
                    LiveEventBus.get("modify_event").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_BOOK) {
                if(LiveEventBus.get("query_book")!=null){
                    LiveEventBus.get("query_book").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.ADD_BOOK) {
                if(LiveEventBus.get("add_book")!=null){
                    LiveEventBus.get("add_book").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.ADD_SECOND_BOOK) {
                if(LiveEventBus.get("add_second_book")!=null){
                    LiveEventBus.get("add_second_book").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SINGLE_MODIFY_ALARM) {
                if(LiveEventBus.get("single_modify_alarm")!=null){
                    LiveEventBus.get("single_modify_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SINGLE_MODIFY_EVENT) {
                if(LiveEventBus.get("single_modify_event")!=null){
                    LiveEventBus.get("single_modify_event").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_DND) {
                if(LiveEventBus.get("query_dnd")!=null){
                    LiveEventBus.get("query_dnd").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_DND) {
                if(LiveEventBus.get("set_dnd")!=null){
                    LiveEventBus.get("set_dnd").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_G03_HABIT) {
                if(LiveEventBus.get("query_g03_habit")!=null){
                    LiveEventBus.get("query_g03_habit").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_GOAL_ACHIEVED) {
                // The keys ending in "_goal_achieved" are separate from the plain goal keys
                // further down, such as "set_sleep_goal", so an observer of one kind does not see
                // results for the other.
                if(LiveEventBus.get("query_goal_achieved")!=null){
                    LiveEventBus.get("query_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_SLEEP_GOAL_ACHIEVED) {
                if(LiveEventBus.get("set_sleep_goal_achieved")!=null){
                    LiveEventBus.get("set_sleep_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_SPORT_GOAL_ACHIEVED) {
                if(LiveEventBus.get("set_sport_goal_achieved")!=null){
                    LiveEventBus.get("set_sport_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_DISTANCE_GOAL_ACHIEVED) {
                if(LiveEventBus.get("set_distance_goal_achieved")!=null){
                    LiveEventBus.get("set_distance_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_CALORIE_GOAL_ACHIEVED) {
                if(LiveEventBus.get("set_calorie_goal_achieved")!=null){
                    LiveEventBus.get("set_calorie_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_STEP_GOAL_ACHIEVED) {
                if(LiveEventBus.get("set_step_goal_achieved")!=null){
                    LiveEventBus.get("set_step_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_MENU) {
                if(LiveEventBus.get("query_menu")!=null){
                    LiveEventBus.get("query_menu").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_MENU) {
                if(LiveEventBus.get("set_menu")!=null){
                    LiveEventBus.get("set_menu").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_APP_PUSH) {
                if(LiveEventBus.get("query_app_push")!=null){
                    LiveEventBus.get("query_app_push").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_APP_PUSH) {
                if(LiveEventBus.get("set_app_push")!=null){
                    LiveEventBus.get("set_app_push").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SYNC_PERIOD) {
                if(LiveEventBus.get("sync_period")!=null){
                    LiveEventBus.get("sync_period").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_REMINDER) {
                if(LiveEventBus.get("query_reminder")!=null){
                    LiveEventBus.get("query_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_CALL_REMINDER) {
                // Call, SMS and email reminder settings each post to a separate key, while
                // "query_reminder" above carries the query result.
                if(LiveEventBus.get("set_call_reminder")!=null){
                    LiveEventBus.get("set_call_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_SMS_REMINDER) {
                if(LiveEventBus.get("set_sms_reminder")!=null){
                    LiveEventBus.get("set_sms_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_EMAIL_REMINDER) {
                if(LiveEventBus.get("set_email_reminder")!=null){
                    LiveEventBus.get("set_email_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_SEDENTARY) {
                if(LiveEventBus.get("query_sedentary")!=null){
                    LiveEventBus.get("query_sedentary").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_SEDENTARY) {
                // SET_SEDENTARY posts to "set_sedentary_freq", not to a key named after the
                // constant.
                if(LiveEventBus.get("set_sedentary_freq")!=null){
                    LiveEventBus.get("set_sedentary_freq").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_SLEEP_GOAL) {
                if(LiveEventBus.get("set_sleep_goal")!=null){
                    LiveEventBus.get("set_sleep_goal").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_CALORIE_GOAL) {
                if(LiveEventBus.get("set_calorie_goal")!=null){
                    LiveEventBus.get("set_calorie_goal").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_STEP_GOAL) {
                if(LiveEventBus.get("set_step_goal")!=null){
                    LiveEventBus.get("set_step_goal").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_SPORT_GOAL) {
                if(LiveEventBus.get("set_sport_goal")!=null){
                    LiveEventBus.get("set_sport_goal").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_DISTANCE_GOAL) {
                if(LiveEventBus.get("set_distance_goal")!=null){
                    LiveEventBus.get("set_distance_goal").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_SEX) {
                // Each profile field (sex, age, unit, height under "set_high", weight) has its own
                // channel, so a form that saves several fields receives one result per field.
                if(LiveEventBus.get("set_sex")!=null){
                    LiveEventBus.get("set_sex").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_AGE) {
                if(LiveEventBus.get("set_age")!=null){
                    LiveEventBus.get("set_age").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_UNIT) {
                if(LiveEventBus.get("set_unit")!=null){
                    LiveEventBus.get("set_unit").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_HIGH) {
                if(LiveEventBus.get("set_high")!=null){
                    LiveEventBus.get("set_high").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_WEIGHT) {
                if(LiveEventBus.get("set_weight")!=null){
                    LiveEventBus.get("set_weight").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SYNC_WEATHER) {
                // Weather sync and weather query results go to different keys.
                if(LiveEventBus.get("sync_weather")!=null){
                    LiveEventBus.get("sync_weather").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_WEATHER) {
                if(LiveEventBus.get("query_weather")!=null){
                    LiveEventBus.get("query_weather").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SYNC_DATA) {
                if(LiveEventBus.get("sync_data")!=null){
                    LiveEventBus.get("sync_data").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SYNC_TIME) {
                if(LiveEventBus.get("sync_time")!=null){
                    LiveEventBus.get("sync_time").post(uiOrderInfo);
                }
             } else if (msg.what == ChannelId.SET_SYSTEM_DIAL) {
                if(LiveEventBus.get("set_system_dial")!=null){
                    LiveEventBus.get("set_system_dial").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_COMBINATION_STRESS) {
                if(LiveEventBus.get("set_combination_stress")!=null){
                    LiveEventBus.get("set_combination_stress").post(uiOrderInfo);
                }
            }else if (msg.what == ChannelId.QUERY_HEART_CHECK) {
                // The heart check query, heart alarm query and the three heart settings each use
                // their own key.
                if(LiveEventBus.get("query_heart_check")!=null){
                    LiveEventBus.get("query_heart_check").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_ALARM_HEART) {
                if(LiveEventBus.get("query_alarm_heart")!=null){
                    LiveEventBus.get("query_alarm_heart").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_HEART_CHECK_FREQ) {
                if(LiveEventBus.get("set_heart_check_freq")!=null){
                    LiveEventBus.get("set_heart_check_freq").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_HEART_FREQ) {
                if(LiveEventBus.get("set_heart_freq")!=null){
                    LiveEventBus.get("set_heart_freq").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_HEART_ALARM) {
                if(LiveEventBus.get("set_heart_alarm")!=null){
                    LiveEventBus.get("set_heart_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_BATTERY_INFO) {
                if(LiveEventBus.get("get_battery_info")!=null){
                    LiveEventBus.get("get_battery_info").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_OTA_STATUS) {
                // Firmware OTA stages (status, request, start, data, end) each post to their own
                // key, so a screen must observe every key it needs to follow a full transfer.
                if(LiveEventBus.get("get_ota_status")!=null){
                    LiveEventBus.get("get_ota_status").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SEND_FIRM_OTA_REQUEST) {
                if(LiveEventBus.get("send_firm_ota_request")!=null){
                    LiveEventBus.get("send_firm_ota_request").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.START_OTA) {
                if(LiveEventBus.get("start_ota")!=null){
                    LiveEventBus.get("start_ota").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SEND_OTA_DATA) {
                // Adds a log line for each OTA data callback before the usual post.
                Log.e(TAG, "收到发送数据回调");
                if(LiveEventBus.get("send_ota_data")!=null){
                    LiveEventBus.get("send_ota_data").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.OTA_END) {
                if(LiveEventBus.get("ota_end")!=null){
                    LiveEventBus.get("ota_end").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.GET_AGPS_OTA_STATUS) {
                // The AGPS stages follow the same status, request, data, set and end layout as
                // firmware OTA, under their own keys.
                if(LiveEventBus.get("get_agps_ota_status")!=null){
                    LiveEventBus.get("get_agps_ota_status").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SEND_AGPS_REQUEST) {
                if(LiveEventBus.get("send_agps_request")!=null){
                    LiveEventBus.get("send_agps_request").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SEND_AGPS_DATA) {
                if(LiveEventBus.get("send_agps_data")!=null){
                    LiveEventBus.get("send_agps_data").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.SET_AGPS_OTA) {
                if(LiveEventBus.get("set_agps_ota")!=null){
                    LiveEventBus.get("set_agps_ota").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.AGPS_OTA_END) {
                if(LiveEventBus.get("agps_ota_end")!=null){
                    LiveEventBus.get("agps_ota_end").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.QUERY_MAIN_DEVICE_INFO) {
                if(LiveEventBus.get("query_main_device_info")!=null){
                    LiveEventBus.get("query_main_device_info").post(uiOrderInfo);
                }
            } else if (msg.what == ChannelId.STOP_SEARCH_PHONE) {
                // Sends the stop-search broadcast whatever the foreground state, and posts nothing
                // to either bus.
                WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.end.search.phone"));
            } else if (msg.what == ChannelId.QUERY_PHONE) {
                // In the foreground the search screen is opened directly; otherwise a broadcast is
                // sent instead.
                if (WatchApplication.getInstance().isForegroundRunning()) {
                    try {
                        Intent intent = new Intent();
                        // An implicit action, resolved only within this app's package because of
                        // the setPackage call below.
                        intent.setAction("search.phone");
                        intent.setPackage(WatchApplication.getmContext().getPackageName());
                        // NEW_TASK is required when an activity is started from a context that is
                        // not an Activity; EXCLUDE_FROM_RECENTS keeps the screen out of the
                        // recent-tasks list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        WatchApplication.getInstance().startActivity(intent);
                    } catch (Exception e) {
                        // A failed start, such as no activity matching the action, is printed and
                        // swallowed, so later messages are still handled; no broadcast is sent in
                        // its place.
                        e.printStackTrace();
                    }
                } else {
                    // Background path: only the broadcast is sent, and no activity is started.
                    WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.start.search.phone"));
                }
            } else if (msg.what == ChannelId.START_CONNECT_CAMERA) {
                // Camera connect uses the same foreground/background split as phone search.
                if (WatchApplication.getInstance().isForegroundRunning()) {
                    // The flag is raised only on the foreground path. A background connect leaves
                    // it as it was, so a following TAKE_PHOTO is dropped unless an earlier
                    // foreground connect set it.
                    if(!startCamera){
                        startCamera = true;
                    }
                    try {
                        Intent intent = new Intent();
                        intent.setAction("custom.camera");
                        intent.setPackage(WatchApplication.getmContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // Started from the application context with the same flags as the search
                        // screen. The flag is already true at this point, even if this start
                        // throws below.
                        WatchApplication.getmContext().startActivity(intent);
                    } catch (Exception e) {
                       // Only the exception message is logged; the flag stays set.
                       Log.e(TAG,e.getMessage());
                    }
                } else {
                    WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.start.camera"));
                }
            } else if(msg.what==ChannelId.TAKE_PHOTO){
                // For example, a TAKE_PHOTO with no earlier foreground connect, or one after
                // END_PHOTO, only logs and sends no broadcast.
                if(!startCamera){
                    Log.e(TAG,"相机未打开");
                    // Nothing follows this branch in the method, so returning here only skips the
                    // photo broadcast.
                    return;
                }
                WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.start.take.photo"));
            }else if(msg.what==ChannelId.END_PHOTO){
                Log.e(TAG,"结束拍照");
                // Clearing the flag means later TAKE_PHOTO messages are dropped until the next
                // foreground connect.
                if(startCamera){
                    startCamera=false;
                }
                // The end broadcast goes out even when the flag was already false.
                WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.end.take.photo"));
            }else if(msg.what==ChannelId.GET_DIAL_OTA_STATUS){
                LiveEventBus.get("get_dial_ota_status").post(uiOrderInfo);
            }else if(msg.what==ChannelId.SET_DIAL_OTA){
                // Dial OTA has set, request and data stages, each under its own key, alongside the
                // status key above.
                if(LiveEventBus.get("set_dial_ota")!=null){
                    LiveEventBus.get("set_dial_ota").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.DIAL_OTA_REQUEST){
                if(LiveEventBus.get("dial_ota_request")!=null){
                    LiveEventBus.get("dial_ota_request").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.DIAL_OTA_DATA){
                if(LiveEventBus.get("dial_ota_data")!=null){
                    LiveEventBus.get("dial_ota_data").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.MAIN_GET_AGPS_OTA_STATUS){
                // The "main_" AGPS keys are separate from the "agps" keys above, so the two flows
                // reach different observers even though both carry AGPS stages.
                if(LiveEventBus.get("main_get_agps_ota_status")!=null){
                    LiveEventBus.get("main_get_agps_ota_status").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.MAIN_SET_AGPS_OTA){
                if(LiveEventBus.get("main_set_agps_ota")!=null){
                    LiveEventBus.get("main_set_agps_ota").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.MAIN_AGPS_REQUEST){
                if(LiveEventBus.get("main_agps_request")!=null){
                    LiveEventBus.get("main_agps_request").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.MAIN_AGPS_DATA){
                if(LiveEventBus.get("main_agps_data")!=null){
                    LiveEventBus.get("main_agps_data").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.END_MAIN_AGPS){
                if(LiveEventBus.get("end_main_agps")!=null){
                    LiveEventBus.get("end_main_agps").post(uiOrderInfo);
                }
            } else if(msg.what==ChannelId.GET_ANIMALS_OTA_STATUS){
                // The "animals" OTA flow has the same status, set, request, data and end stages as
                // the other OTA flows, under its own keys.
                if(LiveEventBus.get("get_animals_ota_status")!=null){
                    LiveEventBus.get("get_animals_ota_status").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.SET_ANIMALS_OTA){
                if(LiveEventBus.get("set_animals_ota")!=null){
                    LiveEventBus.get("set_animals_ota").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.ANIMALS_OTA_REQUEST){
                if(LiveEventBus.get("animals_ota_request")!=null){
                    LiveEventBus.get("animals_ota_request").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.ANIMALS_OTA_DATA){
                if(LiveEventBus.get("animals_ota_data")!=null){
                    LiveEventBus.get("animals_ota_data").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.END_ANIMALS){
                if(LiveEventBus.get("end_animals")!=null){
                    LiveEventBus.get("end_animals").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.ONLINE_OTA_DATA){
                if(LiveEventBus.get("online_ota_data")!=null){
                    LiveEventBus.get("online_ota_data").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.ONLINE_OTA_REQUEST){
                if(LiveEventBus.get("online_ota_request")!=null){
                    LiveEventBus.get("online_ota_request").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.SET_ONLINE_DIAL_OTA){
                // SET_ONLINE_DIAL_OTA and GET_ONLINE_DIAL_OTA_STATUS post to the shorter keys
                // "set_online_ota" and "get_online_ota_status".
                if(LiveEventBus.get("set_online_ota")!=null){
                    LiveEventBus.get("set_online_ota").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.END_ONLINE){
                if(LiveEventBus.get("end_online")!=null){
                    LiveEventBus.get("end_online").post(uiOrderInfo);
                }
            }  else if(msg.what==ChannelId.GET_ONLINE_DIAL_OTA_STATUS){
                if(LiveEventBus.get("get_online_ota_status")!=null){
                    LiveEventBus.get("get_online_ota_status").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.QUERY_CURRENT_DIAL_ID){
                if(LiveEventBus.get("query_current_dial_id")!=null){
                    LiveEventBus.get("query_current_dial_id").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.SET_CURRENT_SYSTEM_DIAL){
                if(LiveEventBus.get("set_current_system_dial")!=null){
                    LiveEventBus.get("set_current_system_dial").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.QUERY_SOS_CONTACT){
                // SOS contact query and add results go to two separate keys.
                if(LiveEventBus.get("query_sos_contact")!=null){
                    LiveEventBus.get("query_sos_contact").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.ADD_SOS_CONTACT){
                if(LiveEventBus.get("add_sos_contact")!=null){
                    LiveEventBus.get("add_sos_contact").post(uiOrderInfo);
                }
            }
            else if(msg.what==ChannelId.UI_STATUS_ID){
                // Connection-status messages are only logged, and no bus or broadcast receives
                // them from this handler.
                Log.e(TAG,"改变界面的连接状态:"+uiOrderInfo.toString());
            }else if(msg.what==ChannelId.START_CHECK){
                // START_CHECK goes to both buses, but the EventBus post sits inside the
                // LiveEventBus check, so both happen or neither does, and EventBus is posted
                // first.
                if(LiveEventBus.get("start_check")!=null){
                    // EventBus routes by event type, and this handler stores no message id in
                    // UiOrderInfo. A subscriber taking UiOrderInfo therefore receives START_CHECK,
                    // MONITOR_DATA, SPORT_DATA and APP_SPORT_STATUS results alike and can tell
                    // them apart only by resultCode and mess.
                    EventBus.getDefault().post(uiOrderInfo);
                    LiveEventBus.get("start_check").post(uiOrderInfo);
                }
            }else if(msg.what==ChannelId.MONITOR_DATA){
                 // Monitor data is delivered to both buses in the same order as START_CHECK.
                 if(LiveEventBus.get("monitor_data")!=null){
                     EventBus.getDefault().post(uiOrderInfo);
                     LiveEventBus.get("monitor_data").post(uiOrderInfo);
                 }
            }  else if(msg.what==ChannelId.STOP_SEARCH_WATCH){
                if(LiveEventBus.get("stop_search_watch")!=null){
                    LiveEventBus.get("stop_search_watch").post(uiOrderInfo);
                }
            }//=============================================================运动
             else if(msg.what==ChannelId.CHECK_SPORT_STATUS){
                 if(LiveEventBus.get("check_sport_status")!=null){
                     LiveEventBus.get("check_sport_status").post(uiOrderInfo);
                 }
            }else if(msg.what==ChannelId.START_SPORT){
                 if(LiveEventBus.get("start_sport")!=null){
                     LiveEventBus.get("start_sport").post(uiOrderInfo);
                 }
            }else if(msg.what==ChannelId.SET_MOTION){
                 if(LiveEventBus.get("set_motion")!=null){
                     LiveEventBus.get("set_motion").post(uiOrderInfo);
                 }
            }else if(msg.what==ChannelId.SPORT_DATA){
                 if(LiveEventBus.get("sport_data")!=null){
                     // Sport data reaches EventBus subscribers first and then "sport_data"
                     // observers, within the same message.
                     EventBus.getDefault().post(uiOrderInfo);
                     LiveEventBus.get("sport_data").post(uiOrderInfo);
                 }
             }else if(msg.what==ChannelId.APP_SPORT_STATUS){
                if(LiveEventBus.get("app_sport_status")!=null){
                    // App sport status is delivered on both buses, like sport data; it is the last
                    // id handled, and any id after it in ChannelId is only logged.
                    EventBus.getDefault().post(uiOrderInfo);
                    LiveEventBus.get("app_sport_status").post(uiOrderInfo);
                }
            }

        }
    }
}
