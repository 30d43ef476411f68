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
     * The simple class name, used as the log tag for every entry below.
     */
    final String TAG = getClass().getSimpleName();
    /**
     * Set only when a -10085 camera start is handled while the app is in the foreground, and
     * cleared by -10087. It gates -10086: a take-photo request is dropped unless this is true. A
     * camera start sent by broadcast while in the background leaves the flag as it was. It is
     * volatile so reads from any other thread see the latest write.
     */
    volatile boolean startCamera;

    /**
     * Runs on the Looper of the thread that built this handler. The class has no constructor of
     * its own, so Handler's no-argument constructor takes the creating thread's Looper, and that
     * thread must already have one. Each message is turned into one UiOrderInfo and routed by
     * msg.what. Only arg1 and the "data" string in the Bundle are read; arg2 and obj are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        // Handler's own handleMessage does nothing, so calling it first does not change the
        // dispatch below.
        super.handleMessage(msg);
        // A null message is ignored with no log.
        if (msg != null) {
            // A fresh object per message, so each post carries its own instance. Instances are
            // never reused across messages.
            UiOrderInfo uiOrderInfo = new UiOrderInfo();
            // arg1 is the result code for every id. Zero is stored like any other value.
            uiOrderInfo.resultCode = msg.arg1;
            // Message.getData() creates an empty Bundle when none was attached. With no "data"
            // entry, mess then stays null rather than the branch being skipped.
            Bundle data = msg.getData();
            if (data != null) {
                // getString returns null when the key is absent, and listeners must allow for a
                // null mess.
                String mess = data.getString("data");
                uiOrderInfo.mess = mess;
            }
            // Serializes the whole object to JSON and logs it at error level for every message,
            // whether or not any branch matches. The cost grows with the length of mess.
            Log.e(TAG, "从服务端获取的数据:"+new Gson().toJson(uiOrderInfo)+",ID:"+msg.what);
            // Each id is negative and matched once, top to bottom. The first equal branch wins, so
            // the order of branches only matters if an id is repeated. Ids with no branch are
            // logged above and then dropped with no reply. Because UiOrderInfo carries no copy of
            // msg.what, listeners on a LiveEventBus key know the id only from the key name. The
            // key strings must match the observers' keys exactly; a mismatch drops the result
            // silently.
            if (msg.what == -10001) {
                //刷新ui
                if(LiveEventBus.get("unbind")!=null){
                    // -10001 goes out under "unbind". The key name is the only link between this
                    // id and its observers.
                    LiveEventBus.get("unbind").post(uiOrderInfo);
                }
            } else if (msg.what == -10003) {
                if(LiveEventBus.get("auto_stress_monitor")!=null){
                    LiveEventBus.get("auto_stress_monitor").post(uiOrderInfo);
                }
            } else if (msg.what == -20007) {
                if(LiveEventBus.get("auto_oxygen_monitor")!=null){
                    LiveEventBus.get("auto_oxygen_monitor").post(uiOrderInfo);
                }
            }else if (msg.what == -10012) {
                if(LiveEventBus.get("set_combination")!=null){
                    LiveEventBus.get("set_combination").post(uiOrderInfo);
                }
            } else if (msg.what == -10005) {
                if(LiveEventBus.get("wear_method")!=null){
                    LiveEventBus.get("wear_method").post(uiOrderInfo);
                }
            } else if (msg.what == -10064) {
                if(LiveEventBus.get("find_device")!=null){
                    LiveEventBus.get("find_device").post(uiOrderInfo);
                }
            } else if (msg.what == -10007) {
                // Logged at error level before posting, so it appears even when nothing observes
                // the key.
                Log.e(TAG, "获取到组合信息");
                if(LiveEventBus.get("get_watch_status_info")!=null){
                    LiveEventBus.get("get_watch_status_info").post(uiOrderInfo);
                }
            } else if (msg.what == -10114) {
                if(LiveEventBus.get("agps_ota")!=null){
                    LiveEventBus.get("agps_ota").post(uiOrderInfo);
                }
            } else if (msg.what == -10008) {
                if(LiveEventBus.get("get_watch_info")!=null){
                    LiveEventBus.get("get_watch_info").post(uiOrderInfo);
                }
            } else if (msg.what == -20004) {
                if(LiveEventBus.get("get_pressure")!=null){
                    LiveEventBus.get("get_pressure").post(uiOrderInfo);
                }
            } else if (msg.what == -20006) {
                if(LiveEventBus.get("get_oxygen")!=null){
                    LiveEventBus.get("get_oxygen").post(uiOrderInfo);
                }
            } else if (msg.what == -10009) {//获取功能列表回调
                // -10009 is logged and then posted under "get_function_list".
                Log.e(TAG, "获取到功能列表回调");
                if(LiveEventBus.get("get_function_list")!=null){
                    LiveEventBus.get("get_function_list").post(uiOrderInfo);
                }
            } else if (msg.what == -10013) {
                if(LiveEventBus.get("raise_hand_bright_screen")!=null){
                    LiveEventBus.get("raise_hand_bright_screen").post(uiOrderInfo);
                }
            } else if (msg.what == -10004) {
                if(LiveEventBus.get("vibrate_mode")!=null){
                    LiveEventBus.get("vibrate_mode").post(uiOrderInfo);
                }
            } else if (msg.what == -10014) {
                if(LiveEventBus.get("add_daily_reminder")!=null){
                    LiveEventBus.get("add_daily_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == -10015) {
                if(LiveEventBus.get("add_event_reminder")!=null){
                    LiveEventBus.get("add_event_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == -10016) {
                if(LiveEventBus.get("add_g03_habit")!=null){
                    LiveEventBus.get("add_g03_habit").post(uiOrderInfo);
                }
            } else if (msg.what == -10017) {
                if(LiveEventBus.get("delete_g03_habit")!=null){
                    LiveEventBus.get("delete_g03_habit").post(uiOrderInfo);
                }
            } else if (msg.what == -10018) {
                if(LiveEventBus.get("query_alarm")!=null){
                    LiveEventBus.get("query_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == -10019) {
                if(LiveEventBus.get("delete_alarm")!=null){
                    LiveEventBus.get("delete_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == -10020) {
                if(LiveEventBus.get("open_shutdown_alarm")!=null){
                    LiveEventBus.get("open_shutdown_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == -10021) {
                if(LiveEventBus.get("query_event")!=null){
                    LiveEventBus.get("query_event").post(uiOrderInfo);
                }
            } else if (msg.what == -10022) {
                if(LiveEventBus.get("delete_event")!=null){
                    LiveEventBus.get("delete_event").post(uiOrderInfo);
                }
            } else if (msg.what == -10023) {
                if(LiveEventBus.get("modify_event")!=null){
                    LiveEventBus.get("modify_event").post(uiOrderInfo);
                }
            } else if (msg.what == -10024) {
                if(LiveEventBus.get("query_book")!=null){
                    LiveEventBus.get("query_book").post(uiOrderInfo);
                }
            } else if (msg.what == -10025) {
                if(LiveEventBus.get("add_book")!=null){
                    LiveEventBus.get("add_book").post(uiOrderInfo);
                }
            } else if (msg.what == -10026) {
                if(LiveEventBus.get("add_second_book")!=null){
                    LiveEventBus.get("add_second_book").post(uiOrderInfo);
                }
            } else if (msg.what == -10027) {
                if(LiveEventBus.get("single_modify_alarm")!=null){
                    LiveEventBus.get("single_modify_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == -10028) {
                if(LiveEventBus.get("single_modify_event")!=null){
                    LiveEventBus.get("single_modify_event").post(uiOrderInfo);
                }
            } else if (msg.what == -10029) {
                if(LiveEventBus.get("query_dnd")!=null){
                    LiveEventBus.get("query_dnd").post(uiOrderInfo);
                }
            } else if (msg.what == -10030) {
                if(LiveEventBus.get("set_dnd")!=null){
                    LiveEventBus.get("set_dnd").post(uiOrderInfo);
                }
            } else if (msg.what == -10031) {
                if(LiveEventBus.get("query_g03_habit")!=null){
                    LiveEventBus.get("query_g03_habit").post(uiOrderInfo);
                }
            } else if (msg.what == -10032) {
                if(LiveEventBus.get("query_goal_achieved")!=null){
                    LiveEventBus.get("query_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == -10033) {
                if(LiveEventBus.get("set_sleep_goal_achieved")!=null){
                    LiveEventBus.get("set_sleep_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == -10034) {
                if(LiveEventBus.get("set_sport_goal_achieved")!=null){
                    LiveEventBus.get("set_sport_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == -10035) {
                if(LiveEventBus.get("set_distance_goal_achieved")!=null){
                    LiveEventBus.get("set_distance_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == -10036) {
                if(LiveEventBus.get("set_calorie_goal_achieved")!=null){
                    LiveEventBus.get("set_calorie_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == -10037) {
                if(LiveEventBus.get("set_step_goal_achieved")!=null){
                    LiveEventBus.get("set_step_goal_achieved").post(uiOrderInfo);
                }
            } else if (msg.what == -10038) {
                if(LiveEventBus.get("query_menu")!=null){
                    LiveEventBus.get("query_menu").post(uiOrderInfo);
                }
            } else if (msg.what == -10039) {
                if(LiveEventBus.get("set_menu")!=null){
                    LiveEventBus.get("set_menu").post(uiOrderInfo);
                }
            } else if (msg.what == -10040) {
                if(LiveEventBus.get("query_app_push")!=null){
                    LiveEventBus.get("query_app_push").post(uiOrderInfo);
                }
            } else if (msg.what == -10041) {
                if(LiveEventBus.get("set_app_push")!=null){
                    LiveEventBus.get("set_app_push").post(uiOrderInfo);
                }
            } else if (msg.what == -10042) {
                if(LiveEventBus.get("sync_period")!=null){
                    LiveEventBus.get("sync_period").post(uiOrderInfo);
                }
            } else if (msg.what == -10043) {
                if(LiveEventBus.get("query_reminder")!=null){
                    LiveEventBus.get("query_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == -10044) {
                if(LiveEventBus.get("set_call_reminder")!=null){
                    LiveEventBus.get("set_call_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == -10045) {
                if(LiveEventBus.get("set_sms_reminder")!=null){
                    LiveEventBus.get("set_sms_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == -10046) {
                if(LiveEventBus.get("set_email_reminder")!=null){
                    LiveEventBus.get("set_email_reminder").post(uiOrderInfo);
                }
            } else if (msg.what == -10048) {
                if(LiveEventBus.get("query_sedentary")!=null){
                    LiveEventBus.get("query_sedentary").post(uiOrderInfo);
                }
            } else if (msg.what == -10049) {
                if(LiveEventBus.get("set_sedentary_freq")!=null){
                    LiveEventBus.get("set_sedentary_freq").post(uiOrderInfo);
                }
            } else if (msg.what == -10050) {
                if(LiveEventBus.get("set_sleep_goal")!=null){
                    LiveEventBus.get("set_sleep_goal").post(uiOrderInfo);
                }
            } else if (msg.what == -10051) {
                if(LiveEventBus.get("set_calorie_goal")!=null){
                    LiveEventBus.get("set_calorie_goal").post(uiOrderInfo);
                }
            } else if (msg.what == -10052) {
                if(LiveEventBus.get("set_step_goal")!=null){
                    LiveEventBus.get("set_step_goal").post(uiOrderInfo);
                }
            } else if (msg.what == -10053) {
                if(LiveEventBus.get("set_sport_goal")!=null){
                    LiveEventBus.get("set_sport_goal").post(uiOrderInfo);
                }
            } else if (msg.what == -10054) {
                if(LiveEventBus.get("set_distance_goal")!=null){
                    LiveEventBus.get("set_distance_goal").post(uiOrderInfo);
                }
            } else if (msg.what == -10055) {
                if(LiveEventBus.get("set_sex")!=null){
                    LiveEventBus.get("set_sex").post(uiOrderInfo);
                }
            } else if (msg.what == -10056) {
                if(LiveEventBus.get("set_age")!=null){
                    LiveEventBus.get("set_age").post(uiOrderInfo);
                }
            } else if (msg.what == -10057) {
                if(LiveEventBus.get("set_unit")!=null){
                    LiveEventBus.get("set_unit").post(uiOrderInfo);
                }
            } else if (msg.what == -10058) {
                if(LiveEventBus.get("set_high")!=null){
                    LiveEventBus.get("set_high").post(uiOrderInfo);
                }
            } else if (msg.what == -10059) {
                if(LiveEventBus.get("set_weight")!=null){
                    LiveEventBus.get("set_weight").post(uiOrderInfo);
                }
            } else if (msg.what == -10060) {
                if(LiveEventBus.get("sync_weather")!=null){
                    LiveEventBus.get("sync_weather").post(uiOrderInfo);
                }
            } else if (msg.what == -10061) {
                if(LiveEventBus.get("query_weather")!=null){
                    LiveEventBus.get("query_weather").post(uiOrderInfo);
                }
            } else if (msg.what == -10062) {
                if(LiveEventBus.get("sync_data")!=null){
                    LiveEventBus.get("sync_data").post(uiOrderInfo);
                }
            } else if (msg.what == -10063) {
                if(LiveEventBus.get("sync_time")!=null){
                    LiveEventBus.get("sync_time").post(uiOrderInfo);
                }
             } else if (msg.what == -10065) {
                if(LiveEventBus.get("set_system_dial")!=null){
                    LiveEventBus.get("set_system_dial").post(uiOrderInfo);
                }
            } else if (msg.what == -10066) {
                if(LiveEventBus.get("set_combination_stress")!=null){
                    LiveEventBus.get("set_combination_stress").post(uiOrderInfo);
                }
            }else if (msg.what == -10067) {
                if(LiveEventBus.get("query_heart_check")!=null){
                    LiveEventBus.get("query_heart_check").post(uiOrderInfo);
                }
            } else if (msg.what == -10068) {
                if(LiveEventBus.get("query_alarm_heart")!=null){
                    LiveEventBus.get("query_alarm_heart").post(uiOrderInfo);
                }
            } else if (msg.what == -10069) {
                if(LiveEventBus.get("set_heart_check_freq")!=null){
                    LiveEventBus.get("set_heart_check_freq").post(uiOrderInfo);
                }
            } else if (msg.what == -10070) {
                if(LiveEventBus.get("set_heart_freq")!=null){
                    LiveEventBus.get("set_heart_freq").post(uiOrderInfo);
                }
            } else if (msg.what == -10071) {
                if(LiveEventBus.get("set_heart_alarm")!=null){
                    LiveEventBus.get("set_heart_alarm").post(uiOrderInfo);
                }
            } else if (msg.what == -10072) {
                if(LiveEventBus.get("get_battery_info")!=null){
                    LiveEventBus.get("get_battery_info").post(uiOrderInfo);
                }
            } else if (msg.what == -10073) {
                if(LiveEventBus.get("get_ota_status")!=null){
                    LiveEventBus.get("get_ota_status").post(uiOrderInfo);
                }
            } else if (msg.what == -10074) {
                if(LiveEventBus.get("send_firm_ota_request")!=null){
                    LiveEventBus.get("send_firm_ota_request").post(uiOrderInfo);
                }
            } else if (msg.what == -10075) {
                if(LiveEventBus.get("start_ota")!=null){
                    LiveEventBus.get("start_ota").post(uiOrderInfo);
                }
            } else if (msg.what == -10076) {
                // -10076 is logged on every callback, then posted under "send_ota_data".
                Log.e(TAG, "收到发送数据回调");
                if(LiveEventBus.get("send_ota_data")!=null){
                    LiveEventBus.get("send_ota_data").post(uiOrderInfo);
                }
            } else if (msg.what == -10077) {
                if(LiveEventBus.get("ota_end")!=null){
                    LiveEventBus.get("ota_end").post(uiOrderInfo);
                }
            } else if (msg.what == -10080) {
                if(LiveEventBus.get("get_agps_ota_status")!=null){
                    LiveEventBus.get("get_agps_ota_status").post(uiOrderInfo);
                }
            } else if (msg.what == -10078) {
                if(LiveEventBus.get("send_agps_request")!=null){
                    LiveEventBus.get("send_agps_request").post(uiOrderInfo);
                }
            } else if (msg.what == -10079) {
                if(LiveEventBus.get("send_agps_data")!=null){
                    LiveEventBus.get("send_agps_data").post(uiOrderInfo);
                }
            } else if (msg.what == -10082) {
                if(LiveEventBus.get("set_agps_ota")!=null){
                    LiveEventBus.get("set_agps_ota").post(uiOrderInfo);
                }
            } else if (msg.what == -10081) {
                if(LiveEventBus.get("agps_ota_end")!=null){
                    LiveEventBus.get("agps_ota_end").post(uiOrderInfo);
                }
            } else if (msg.what == -10083) {
                if(LiveEventBus.get("query_main_device_info")!=null){
                    LiveEventBus.get("query_main_device_info").post(uiOrderInfo);
                }
            } else if (msg.what == -10047) {
                // Ending the phone search goes out as a system broadcast rather than a
                // LiveEventBus post. The action string must match the receiver's filter exactly.
                WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.end.search.phone"));
            } else if (msg.what == -10084) {
                // In the foreground, the search screen is opened directly. Otherwise only a
                // broadcast is sent, and some receiver must act on it.
                if (WatchApplication.getInstance().isForegroundRunning()) {
                    try {
                        Intent intent = new Intent();
                        // An implicit action limited to this app's own package, so only an
                        // activity of this app that declares "search.phone" can match.
                        intent.setAction("search.phone");
                        intent.setPackage(WatchApplication.getmContext().getPackageName());
                        // NEW_TASK is required when starting an activity from a non-Activity
                        // context. EXCLUDE_FROM_RECENTS keeps the launched screen out of the
                        // recent-tasks list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        WatchApplication.getInstance().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.start.search.phone"));
                }
            } else if (msg.what == -10085) {
                if (WatchApplication.getInstance().isForegroundRunning()) {
                    // After this the flag is true whether or not it was before. It is set before
                    // the launch is tried, so it stays true even when startActivity throws.
                    if(!startCamera){
                        startCamera = true;
                    }
                    try {
                        Intent intent = new Intent();
                        // Same pattern as -10084: the action is limited to this package and
                        // launched from the application context with NEW_TASK.
                        intent.setAction("custom.camera");
                        intent.setPackage(WatchApplication.getmContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        WatchApplication.getmContext().startActivity(intent);
                    } catch (Exception e) {
                       Log.e(TAG,e.getMessage());
                    }
                } else {
                    // Background path. startCamera stays unchanged here, so a following -10086 is
                    // dropped unless an earlier foreground start set the flag.
                    WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.start.camera"));
                }
            } else if(msg.what==-10086){
                // Returning here ends handling of this message only. Nothing follows the dispatch
                // chain, so no other work is skipped.
                if(!startCamera){
                    Log.e(TAG,"相机未打开");
                    return;
                }
                WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.start.take.photo"));
            }else if(msg.what==-10087){
                Log.e(TAG,"结束拍照");
                // Cleared before the broadcast. The end broadcast is sent even when the camera was
                // never marked as started.
                if(startCamera){
                    startCamera=false;
                }
                WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.end.take.photo"));
            }else if(msg.what==-10088){
                // This branch posts without the null check the other LiveEventBus branches use.
                LiveEventBus.get("get_dial_ota_status").post(uiOrderInfo);
            }else if(msg.what==-10089){
                if(LiveEventBus.get("set_dial_ota")!=null){
                    LiveEventBus.get("set_dial_ota").post(uiOrderInfo);
                }
            }else if(msg.what==-10090){
                if(LiveEventBus.get("dial_ota_request")!=null){
                    LiveEventBus.get("dial_ota_request").post(uiOrderInfo);
                }
            }else if(msg.what==-10091){
                if(LiveEventBus.get("dial_ota_data")!=null){
                    LiveEventBus.get("dial_ota_data").post(uiOrderInfo);
                }
            }else if(msg.what==-10093){
                if(LiveEventBus.get("main_get_agps_ota_status")!=null){
                    LiveEventBus.get("main_get_agps_ota_status").post(uiOrderInfo);
                }
            }else if(msg.what==-10094){
                if(LiveEventBus.get("main_set_agps_ota")!=null){
                    LiveEventBus.get("main_set_agps_ota").post(uiOrderInfo);
                }
            }else if(msg.what==-10095){
                if(LiveEventBus.get("main_agps_request")!=null){
                    LiveEventBus.get("main_agps_request").post(uiOrderInfo);
                }
            }else if(msg.what==-10096){
                if(LiveEventBus.get("main_agps_data")!=null){
                    LiveEventBus.get("main_agps_data").post(uiOrderInfo);
                }
            }else if(msg.what==-10097){
                if(LiveEventBus.get("end_main_agps")!=null){
                    LiveEventBus.get("end_main_agps").post(uiOrderInfo);
                }
            } else if(msg.what==-10098){
                if(LiveEventBus.get("get_animals_ota_status")!=null){
                    LiveEventBus.get("get_animals_ota_status").post(uiOrderInfo);
                }
            }else if(msg.what==-10099){
                if(LiveEventBus.get("set_animals_ota")!=null){
                    LiveEventBus.get("set_animals_ota").post(uiOrderInfo);
                }
            }else if(msg.what==-10100){
                if(LiveEventBus.get("animals_ota_request")!=null){
                    LiveEventBus.get("animals_ota_request").post(uiOrderInfo);
                }
            }else if(msg.what==-10101){
                if(LiveEventBus.get("animals_ota_data")!=null){
                    LiveEventBus.get("animals_ota_data").post(uiOrderInfo);
                }
            }else if(msg.what==-10102){
                if(LiveEventBus.get("end_animals")!=null){
                    LiveEventBus.get("end_animals").post(uiOrderInfo);
                }
            }else if(msg.what==-10106){
                if(LiveEventBus.get("online_ota_data")!=null){
                    LiveEventBus.get("online_ota_data").post(uiOrderInfo);
                }
            }else if(msg.what==-10105){
                if(LiveEventBus.get("online_ota_request")!=null){
                    LiveEventBus.get("online_ota_request").post(uiOrderInfo);
                }
            }else if(msg.what==-10104){
                if(LiveEventBus.get("set_online_ota")!=null){
                    LiveEventBus.get("set_online_ota").post(uiOrderInfo);
                }
            }else if(msg.what==-10107){
                if(LiveEventBus.get("end_online")!=null){
                    LiveEventBus.get("end_online").post(uiOrderInfo);
                }
            }  else if(msg.what==-10103){
                if(LiveEventBus.get("get_online_ota_status")!=null){
                    LiveEventBus.get("get_online_ota_status").post(uiOrderInfo);
                }
            }else if(msg.what==-10108){
                if(LiveEventBus.get("query_current_dial_id")!=null){
                    LiveEventBus.get("query_current_dial_id").post(uiOrderInfo);
                }
            }else if(msg.what==-10109){
                if(LiveEventBus.get("set_current_system_dial")!=null){
                    LiveEventBus.get("set_current_system_dial").post(uiOrderInfo);
                }
            }else if(msg.what==-10110){
                if(LiveEventBus.get("query_sos_contact")!=null){
                    LiveEventBus.get("query_sos_contact").post(uiOrderInfo);
                }
            }else if(msg.what==-10111){
                if(LiveEventBus.get("add_sos_contact")!=null){
                    LiveEventBus.get("add_sos_contact").post(uiOrderInfo);
                }
            }
            else if(msg.what==-20000){
                // Connection-state messages are only logged. No listener is notified.
                Log.e(TAG,"改变界面的连接状态:"+uiOrderInfo.toString());
            }else if(msg.what==-20002){
                if(LiveEventBus.get("start_check")!=null){
                    // The same object also goes to greenrobot's default EventBus before the
                    // LiveEventBus post, but only when the LiveEventBus null check passes.
                    // EventBus subscribers to UiOrderInfo receive -20002, -20003, -20011 and
                    // -20012 alike and cannot tell them apart by id.
                    EventBus.getDefault().post(uiOrderInfo);
                    LiveEventBus.get("start_check").post(uiOrderInfo);
                }
            }else if(msg.what==-20003){
                 // -20003 goes to EventBus and to "monitor_data", subject to the same null check
                 // as -20002.
                 if(LiveEventBus.get("monitor_data")!=null){
                     EventBus.getDefault().post(uiOrderInfo);
                     LiveEventBus.get("monitor_data").post(uiOrderInfo);
                 }
            }  else if(msg.what==-20005){
                if(LiveEventBus.get("stop_search_watch")!=null){
                    LiveEventBus.get("stop_search_watch").post(uiOrderInfo);
                }
            }//=============================================================运动
             else if(msg.what==-20008){
                 if(LiveEventBus.get("check_sport_status")!=null){
                     LiveEventBus.get("check_sport_status").post(uiOrderInfo);
                 }
            }else if(msg.what==-20009){
                 if(LiveEventBus.get("start_sport")!=null){
                     LiveEventBus.get("start_sport").post(uiOrderInfo);
                 }
            }else if(msg.what==-20010){
                 if(LiveEventBus.get("set_motion")!=null){
                     LiveEventBus.get("set_motion").post(uiOrderInfo);
                 }
            }else if(msg.what==-20011){
                 if(LiveEventBus.get("sport_data")!=null){
                     // -20011 reaches EventBus subscribers of UiOrderInfo as well as observers of
                     // "sport_data".
                     EventBus.getDefault().post(uiOrderInfo);
                     LiveEventBus.get("sport_data").post(uiOrderInfo);
                 }
             }else if(msg.what==-20012){
                if(LiveEventBus.get("app_sport_status")!=null){
                    // -20012 is posted to EventBus first, then to "app_sport_status".
                    EventBus.getDefault().post(uiOrderInfo);
                    LiveEventBus.get("app_sport_status").post(uiOrderInfo);
                }
            }

        }
    }
}
