/*
 * Stores app settings as key/value pairs in one private SharedPreferences file named by
 * SHARED_NAME, and the public constants name the keys. Every getter and setter accepts a nullable
 * Context and falls back to the application context from WatchApplication.getmContext(). Writes go
 * through commit(), which saves to disk synchronously and blocks the calling thread until it is
 * done; its success flag is discarded. Reads return fixed defaults for a missing key: "" for
 * strings, 0 for numbers, and true for booleans except three keys that default to false.
 */
package com.common.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.lib.WatchApplication;

public class SharedUtils {
    private static final String TAG = "SharedUtils";
    /**
     * Every method opens this same file, so all keys share one namespace; renaming it would leave
     * previously saved values behind in the old file.
     */
    private static final String SHARED_NAME = "watch_shared";

    /**
     * The string values, not the constant names, are what gets stored; changing a value makes data
     * saved under the old key unreachable.
     */
    public static final String TOKEN = "token";
    public static final String LOCATION_SHORT = "short_name";
    public static final String GOAL_STEPS = "goal_steps";
    public static final String GOAL_CALORIE = "goal_calorie";
    public static final String GOAL_DISTANCE = "goal_distance";
    public static final String GOAL_SPORT_TIME = "goal_sport_time";
    public static final String GOAL_SLEEP_TIME = "goal_sleep_time";
    public static final String JOIN_RANK = "join_rank";
    public static final String SEX = "sex";
    public static final String UNIT = "unit";
    public static final String TEMPERATURE_UNIT = "temperature_unit";
    public static final String LOGIN_TYPE = "login_type";
    public static final String WEATHER_CITY = "weather_city";
    public static final String WEATHER_COUNTRY = "weather_country";
    public static final String IS_FIRST = "isFirst";
    public static final String GOAL_WEIGHT = "goal_weight";
    public static final String AGPS_FILE = "agps_file";
    public static final String UI_AGPS_FILE = "ui_agps_file";
    public static final String EABLE_NAME = "eable_name";
    public static final String USER_PASSWORD = "user_password";
    public static final String USERNAME = "user_name";
    public static final String HIGH = "high";
    public static final String WEATHER_INFO = "weather_info";
    public static final String E03_INFO_SWITCH = "e03_info_switch";
    public static final String E03_LOSS_SWITCH = "e03_loss_switch";
    public static final String E03_SEDENTARY_SWITCH = "e03_sedentary_switch";
    public static final String E03_SEDENTARY_INTERVAL_TIME = "e03_sedentary_interval_time";
    public static final String E03_SEDENTARY_START_HOUR = "e03_sedentary_start_hour";
    public static final String E03_SEDENTARY_END_HOUR = "e03_sedentary_end_hour";
    public static final String E03_SEDENTARY_START_MINUTE = "e03_sedentary_start_minute";
    public static final String E03_SEDENTARY_END_MINUTE = "e03_sedentary_end_minute";
    public static final String E03_TURN_Bright_Screen_SWITCH = "e03_turn_bright_screen_switch";
    /**
     * These keys mix lower and upper case, and SharedPreferences keys are case-sensitive, so the
     * exact spelling must be kept.
     */
    public static final String E03_DON_DISTURB_SWITCH = "e03_don_DISTURB_switch";
    public static final String E03_DON_DISTURB_START_HOUR = "e03_don_DISTURB_start_hour";
    public static final String E03_DON_DISTURB_END_HOUR = "e03_don_DISTURB_end_hour";
    public static final String E03_DON_DISTURB_START_MINUTE = "e03_don_DISTURB_start_minute";
    public static final String E03_DON_DISTURB_END_MINUTE ="e03_don_DISTURB_end_minute" ;
    public static final String E03_GOAL_SWITCH = "e03_goal_switch";
    public static final String E03_CONTACT = "e03_contact";
    public static final String APP_PUSH = "app_push";
    public static final String ALERT_HEART = "alert_heart";


    public static final String GOAL_COMPLETION = "goal_completion";
    /**
     * One of the three keys for which getBoolean returns false rather than true when unset.
     */
    public static final String IS_EXIT_LOGIN = "is_exit_login";
    public static final String VERSION_FILE = "version_file";
    public static final String WATCH_NAME = "watch_name";
    public static final String ADD_DEVICE = "add_device";
    public static final String MUSIC_PACKAGE_NAME = "music_package_name";
    public static final String ORI_PASSWORD = "ori_password";
    public static final String FIRMWARE_VERSION = "firmware_version";
    public static final String FEATURE_INFO = "feature_info";
    public static final String WATCH_INFO = "watch_info";
    public static final String USER_ID = "user_id";
    public static final String LOGIN_TIME = "login_time";
    public static final String FULL_COUNTRY = "full_country";
    public static final String ACCOUNT_LIST = "account_list";
    public static final String DEVICE_INFO = "device_info";
    public static final String DISTURB_INFO = "disturb_info";
    public static final String WEAR_MODE = "wear_mode";


    /**
     * If read with getBoolean, these switch keys read true until they are first saved, because
     * they are not in its false-default list.
     */
    public static final String E03_HEART_AUTO_CHECK_SWITCH = "e03_heart_auto_check_switch";
    public static final String E03_HEART_ALARM_SWITCH = "e03_heart_alarm_switch_state";
    public static final String E03_MIN_HEART = "e03_min_heart";
    public static final String E03_MAX_HEART = "e03_max_heart";
    public static final String STRESS_INFO = "stress_info";
    public static final String PERIOD_INFO = "period_info";
    public static final String SIT_INFO = "sit_info";
    public static final String T0URIST_NICK = "tourist_nick";
    public static final String IS_SYNC = "isSync";
    public static final String TOURIST_ICON = "tourist_icon";
    public static final String TOURIST_BIRTHDAY = "tourist_birthday";
    public static final String HOME_LIST_ORDER = "home_list_order";
    public static final String CLOSE_MENU_HINT_DIALOG = "close_menu_dialog";
    public static final String HIDDEN_HOME_DEVICE_LAYOUT = "hidden_home_device_layout";
    public static final String THIRD_APP_LOGIN = "third_app";

    /**
     * Switch keys paired with the goal keys above; read through getBoolean they default to true
     * when unset.
     */
    public static final String GOAL_DISTANCE_SWITCH = "goal_distance_switch";
    public static final String GOAL_CALORIE_SWITCH = "goal_calorie_switch";
    public static final String GOAL_SPORT_TIME_SWITCH = "goal_sport_time_switch";
    public static final String GOAL_STEPS_SWITCH = "goal_steps_switch";
    public static final String GOAL_SLEEP_TIME_SWITCH = "goal_sleep_time_switch";

    /**************fix_sport*************/
    public static final String FIXED_SPORT = "fixed_sport";

    /**************心率自动监测间隔**************/
    public static final String HEART_MONITOR_INTERVAL = "heart_monitor_interval";
    public static final String PUSH_HINT = "push_hint"; //记录是否提醒

    public static String getString(String key, Context context) {
        if (context == null) {
            context = WatchApplication.getmContext();
        }
        // MODE_PRIVATE keeps the file readable only under this app's user ID.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // A missing key yields "" rather than null, so callers cannot tell an unset value from a
        // stored empty string.
        return sharedPreferences.getString(key, "");
    }

    public static void cacheString(String key, String value, Context context) {
        if (context == null) {
            context = WatchApplication.getmContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // putString with a null value removes the key, after which getString returns "".
        sharedPreferences.edit()
                .putString(key, value)
                .commit();
    }


    /**
     * A stored boolean overrides getBoolean's defaults, so a false written here reads back false
     * for any key.
     */
    public static void cacheBoolean(String key, boolean value, Context context) {
        if (context == null) {
            context = WatchApplication.getmContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putBoolean(key, value)
                .commit();
    }

    public static boolean getBoolean(String key, Context context) {
        if (null == context)
            context = WatchApplication.getmContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // The comparison ignores case, so differently cased spellings of these three keys also
        // default to false, and a null key throws here. For example, an unset IS_EXIT_LOGIN reads
        // false, while an unset JOIN_RANK reads true.
        if (key.equalsIgnoreCase(IS_EXIT_LOGIN) ||
                key.equalsIgnoreCase(HIDDEN_HOME_DEVICE_LAYOUT) ||
                key.equalsIgnoreCase(CLOSE_MENU_HINT_DIALOG)) {
            return sharedPreferences.getBoolean(key, false);
        }
        return sharedPreferences.getBoolean(key, true);

    }

    public static void cacheInteger(String key, int value, Context context) {
        if (context == null) {
            context = WatchApplication.getmContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putInt(key, value)
                .commit();
    }

    public static int getInteger(String key, Context context) {
        if (context == null) {
            context = WatchApplication.getmContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // Reading a key saved with a different type, such as one written by cacheLong, throws
        // ClassCastException instead of returning 0.
        return sharedPreferences.getInt(key, 0);
    }

    public static void cacheLong(String key, long value, Context context) {
        if (context == null) {
            context = WatchApplication.getmContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putLong(key, value)
                .commit();
    }

    public static long getLong(String key, Context context) {
        if (context == null)
            context = WatchApplication.getmContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // 0L is also what a missing key returns, so an unset timestamp cannot be told from a
        // stored zero.
        return sharedPreferences.getLong(key, 0L);
    }

    public static void clearPointData(String key, Context context) {
        if (context == null)
            context = WatchApplication.getmContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // Removes only this key; its next read returns that getter's default, for example true for
        // most booleans.
        sharedPreferences.edit().remove(key).commit();
    }

    public static void clearAllData(Context context) {
        if (context == null)
            context = WatchApplication.getmContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // Wipes every key in this file, including login and device values, and leaves other
        // preference files untouched.
        sharedPreferences.edit().clear().commit();
    }
}
