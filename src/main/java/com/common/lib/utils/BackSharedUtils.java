/*
 * Stores and reads simple key/value settings in one private SharedPreferences file named by
 * SHARED_NAME, always reached through the application context from WatchApplication.getmContext().
 * The public key constants name what callers keep there: a token, the user id, weather text and
 * markers for synced health data types. Each getter returns a fixed default when a key is missing,
 * and each write or removal is committed synchronously on the calling thread.
 */
package com.common.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;

public class BackSharedUtils {
    
    /**
     * Every method below opens this same file, so all keys share one namespace and clearAllData()
     * erases every one of them, the token and user id included.
     */
    public static final String SHARED_NAME = "back_shared";
    
    //token
    public static final String BACK_TOKEN = "back_token";
    
    //记录user_id
    public static final String BACK_USER_ID = "back_user_id";
    
    //天气 string
    public static final String BACK_WEATHER = "back_weather";
    
    //同步数据
    public static final String SYNC_HEART_DATA = "sync_heart_data";//心率
    
    public static final String SYNC_RESTING_HEART_DATA = "sync_resting_heart_data";//静息心率
    
    public static final String SYNC_MULTI_DATA = "sync_multi_data";//多模运动
    
    public static final String SYNC_PACE_DATA = "sync_pace_data";//配速
    
    public static final String SYNC_STRESS_DATA = "sync_stress_data";//压力
    
    public static final String SYNC_FREQ_DATA = "sync_freq_data";//步频
    
    public static final String SYNC_WEIGHT_DATA = "sync_weight_data";//体重
    
    public static final String SYNC_OXYGEN_DATA = "sync_oxygen_data";//血氧
    
    public static final String SYNC_SLEEP_DATA = "sync_sleep_data";//睡眠
    
    public static final String SYNC_GPS_DATA = "sync_gps_data";//gps
    
    public static final String SYNC_DAILY_DATA = "sync_daily_data";//日常数据
    
    public static final String BACK_AGPS_FILE = "agps_file";//agps文件
    
    public static final String FIRM_VERSION_FILE = "firm_version_file";//版本文件
    
    public static final String REMINDER_SWITCH = "reminder_switch";//提醒开关
    
    public static final String LAST_OTA_REQUEST_TIME_INFO = "last_ota_request_time_info";
    
    public static final String DND_INFO = "dnd_info";
    
    /**
     * Writing a null info is the same as removing the key, as SharedPreferences defines it. The
     * log line fires only for the token key, matched without regard to case.
     */
    public static void cacheString(String key,String info){
        if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(BACK_TOKEN)){
            Log.e("BackSharedUtils","开始保存token到文件");
        }
        // This needs WatchApplication's context to exist already; a call made before it is set
        // would fail here.
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        // commit() blocks until the write reaches disk and returns a success flag, which is
        // ignored here. Avoid calling it on the main thread in tight loops.
        sharedPreferences.edit().putString(key,info).commit();
    }
    
    /**
     * Returns null for a missing key, so callers must check for null, not for an empty string.
     */
    public static String getCacheString(String key){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,null);
    }
    
    public static void cacheInt(String key,int value){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key,value).commit();
    }
    
    /**
     * The default is 0, so a stored 0 and a missing key look the same to the caller.
     */
    public static int getCacheInt(String key){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key,0);
    }
    
    public static void cacheBool(String key,boolean value){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key,value).commit();
    }
    
    /**
     * A missing key reads as false, so a flag that is off by default needs no first write.
     */
    public static boolean getCacheBool(String key){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key,false);
    }
    
    public static void cacheFloat(String key,float value){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        sharedPreferences.edit().putFloat(key,value).commit();
    }
    
    /**
     * The default is 0f, so a stored 0 cannot be told apart from a key that was never written.
     */
    public static float getCacheFloat(String key){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key,0);
    }
    
    /**
     * Removes only the given key and leaves the rest of the file as it is.
     */
    public static void clearPointData(String key){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key).commit();
    }
    
    /**
     * Empties the whole file. Every getter then returns its default (null, 0, false or 0f).
     */
    public static void clearAllData(){
        SharedPreferences sharedPreferences = WatchApplication.getmContext().getApplicationContext().getSharedPreferences(SHARED_NAME,Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }
}
