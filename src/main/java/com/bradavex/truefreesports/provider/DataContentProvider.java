/*
 * Exposes the app's cached health, account and settings data to other processes through Android's
 * ContentProvider interface. onCreate maps each path constant to a numeric code in a UriMatcher,
 * and every other method switches on that code. query builds raw SQL over GreenDao-managed tables
 * and returns the cursor directly. getType and update act as a read/write pair over
 * BackSharedUtils string cache entries. insert writes account and weight rows through
 * GreenDaoManager. The cached "back_user_id" value, set via update with code 5, is shared state
 * that gates the account and all "nearest" queries.
 */
package com.bradavex.truefreesports.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.BackSharedUtils;

//日常数据内容提供者
public class DataContentProvider extends ContentProvider {

    /**
     * Tag for every log line in this class, taken from the runtime simple class name, so a
     * subclass would log under its own name.
     */
    final String TAG = getClass().getSimpleName();

    //各类数据的路径
    public static final String WEATHER = "weather";//天气
    /**
     * Served only by getType, which answers "1" or "0" from BackCommon.isBindSuccess; there is no
     * table behind it.
     */
    public static final String CONNECT_STATUS = "connect_status";//连接状态
    /**
     * Served only by query, which returns PERSON rows whose U_ID contains the literal text
     * tourist_id.
     */
    public static final String GET_TOURIST_ACCOUNT = "tourist_account";//游客账号
    /**
     * TOKEN and USERID are written through update and read back through getType, using the cache
     * keys back_token and back_user_id.
     */
    public static final String TOKEN = "token";//token
    public static final String USERID = "userId";//User id
    /**
     * Read through getType from the cache key firm_version_file; DELETE_FIRM_FILE clears that same
     * key through update.
     */
    public static final String FIRM_FILE = "firm_file";//固件文件
    public static final String DELETE_FIRM_FILE = "delete_firm_file";//删除固件文件
    /**
     * Written through update under the cache key last_ota_request_time_info; getType has no branch
     * for its code 8, so it returns null there.
     */
    public static final String OTA_TIME = "ota_time";//ota请求更新的时间

    /**
     * Each constant is a single path segment after AUTHORITY; onCreate gives codes 11 to 22 to
     * this group, which query reads with an optional caller-supplied where clause.
     */
    public static final String DAILY = "daily";//日常数据
    public static final String SLEEP = "sleep";//睡眠数据
    public static final String HEART = "heat";//心率数据
    public static final String GPS = "gps";//gps数据
    public static final String MULTI = "multi";//多运动数据
    public static final String OXYGEN = "oxygen";//血氧数据
    public static final String STRESS = "stress";//压力数据
    public static final String STEP_FREQ = "step_freq";//步频数据
    public static final String PACE = "pace";//配速数据
    public static final String RESTING_RATE = "resting_rate";//静息心率数据
    public static final String HABIT = "habit";//习惯数据
    public static final String ACCOUNT = "account";//账户数据
    /**
     * Paths with the nearest_ prefix get codes 23 to 34 and return at most one row, the one with
     * the highest _id, and only when a user id is cached.
     */
    public static final String NEAREST_DAILY = "nearest_daily";//最新的日常数据
    public static final String NEAREST_SLEEP = "nearest_sleep";//最新的睡眠数据
    public static final String NEAREST_HEART = "nearest_heart";//最新的心率数据
    public static final String NEAREST_GPS = "nearest_gps";//最新的gps数据
    public static final String NEAREST_MULTI = "nearest_multi";//最新的多运动数据
    public static final String NEAREST_OXYGEN = "nearest_oxygen";//最新的血氧数据
    public static final String NEAREST_STRESS = "nearest_stress";//最新的压力数据
    public static final String NEAREST_STEP_FREQ = "nearest_step_freq";//最新的步频数据
    public static final String NEAREST_PACE = "nearest_pace";//最新的配速数据
    public static final String NEAREST_RESTING_RATE = "nearest_resting_rate";//最新的静息心率数据
    public static final String NEAREST_HABIT = "nearest_habit";//最新的习惯数据
    public static final String NEAREST_WEIGHT = "nearest_weight";//最新的体重数据
    /**
     * Handled only by insert (code 35); query has no branch for it.
     */
    public static final String SAVE_WEIGHT = "save_weight";//保存体重数据
    /**
     * Returns up to two rows for the cached user, newest _id first.
     */
    public static final String NEAREST_TWO_MULTI = "nearest_two_multi";//最新的2条运动数据
    public static final String ALL_MULTI = "all_multi";//所有的运动数据
    public static final String WEIGHT = "weight";//体重
    public static final String MOTION_HR = "motion_hr";//运动心率
    /**
     * Returns every STEP_PACE_DATA_CACHE row; query ignores selection and selectionArgs for this
     * path.
     */
    public static final String ALL_PACE = "all_pace";//所有步幅数据

    /**
     * Incoming URIs must carry exactly this authority plus one of the path constants above;
     * anything else matches as UriMatcher.NO_MATCH.
     */
    final String AUTHORITY = "com.bradavex.truefreesports";//provider的authority

    /**
     * Built once in onCreate and only read afterwards; query, getType, insert and update all
     * depend on it, and Android calls onCreate before them.
     */
    UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {

        // A URI that matches nothing yields NO_MATCH (-1), which no branch below handles, so query
        // and getType return null, insert returns "0" and update does nothing.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);//初始化
        // Codes 1 to 8 cover settings and status values held in BackSharedUtils rather than in
        // database tables.
        uriMatcher.addURI(AUTHORITY, WEATHER, 1);//添加匹配路径
        uriMatcher.addURI(AUTHORITY, CONNECT_STATUS, 2);//连接状态
        uriMatcher.addURI(AUTHORITY, GET_TOURIST_ACCOUNT, 3);//游客账号
        uriMatcher.addURI(AUTHORITY, TOKEN, 4);//token
        uriMatcher.addURI(AUTHORITY, USERID, 5);//userId
        uriMatcher.addURI(AUTHORITY, FIRM_FILE, 6);//固件文件
        uriMatcher.addURI(AUTHORITY, DELETE_FIRM_FILE, 7);//删除固件文件
        uriMatcher.addURI(AUTHORITY, OTA_TIME, 8);//ota请求更新的时间

        // Codes 11 to 22 are full-table queries in ascending _id order; the numbers here must
        // match the if-checks in query.
        uriMatcher.addURI(AUTHORITY, DAILY, 11);//日常数据
        uriMatcher.addURI(AUTHORITY, SLEEP, 12);//睡眠数据
        uriMatcher.addURI(AUTHORITY, HEART, 13);//心率数据
        uriMatcher.addURI(AUTHORITY, GPS, 14);//gps数据
        uriMatcher.addURI(AUTHORITY, MULTI, 15);//多运动数据
        uriMatcher.addURI(AUTHORITY, OXYGEN, 16);//血氧数据
        uriMatcher.addURI(AUTHORITY, STRESS, 17);//压力数据
        uriMatcher.addURI(AUTHORITY, STEP_FREQ, 18);//步频数据
        uriMatcher.addURI(AUTHORITY, PACE, 19);//配速数据
        uriMatcher.addURI(AUTHORITY, RESTING_RATE, 20);//静息心率数据
        uriMatcher.addURI(AUTHORITY, HABIT, 21);//习惯数据
        // Code 22 serves two roles: query returns the current user's PERSON row, and insert builds
        // and stores a Person from ContentValues.
        uriMatcher.addURI(AUTHORITY, ACCOUNT, 22);//账户信息数据库

        // Codes 23 to 34 are the single-latest-row lookups; each returns null when back_user_id is
        // empty.
        uriMatcher.addURI(AUTHORITY, NEAREST_DAILY, 23);//最新的日常数据
        uriMatcher.addURI(AUTHORITY, NEAREST_SLEEP, 24);//最新的睡眠数据
        uriMatcher.addURI(AUTHORITY, NEAREST_HEART, 25);//最新的心率数据
        uriMatcher.addURI(AUTHORITY, NEAREST_GPS, 26);//最新的gps数据
        uriMatcher.addURI(AUTHORITY, NEAREST_MULTI, 27);//最新的多运动数据
        uriMatcher.addURI(AUTHORITY, NEAREST_OXYGEN, 28);//最新的血氧数据
        uriMatcher.addURI(AUTHORITY, NEAREST_STRESS, 29);//最新的压力数据
        uriMatcher.addURI(AUTHORITY, NEAREST_STEP_FREQ, 30);//最新的步频数据
        uriMatcher.addURI(AUTHORITY, NEAREST_PACE, 31);//最新的配速数据
        uriMatcher.addURI(AUTHORITY, NEAREST_RESTING_RATE, 32);//最新的静息心率数据
        uriMatcher.addURI(AUTHORITY, NEAREST_HABIT, 33);//最新的习惯数据
        uriMatcher.addURI(AUTHORITY, NEAREST_WEIGHT, 34);//最新的体重数据
        // Used only by insert, which builds a WeightDataCache from the supplied values.
        uriMatcher.addURI(AUTHORITY, SAVE_WEIGHT, 35);//保存用户体重数据
        uriMatcher.addURI(AUTHORITY, NEAREST_TWO_MULTI, 37);//最新的两条多运动数据
        uriMatcher.addURI(AUTHORITY, ALL_MULTI, 38);//所有运动数据

        // Codes 39 to 41 are ascending or unfiltered list queries that do not check for a cached
        // user id.
        uriMatcher.addURI(AUTHORITY, WEIGHT, 39);//体重数据查询
        uriMatcher.addURI(AUTHORITY, MOTION_HR, 40);//运动心率数据查询
        uriMatcher.addURI(AUTHORITY, ALL_PACE, 41);//所有步幅数据
        // Returning true tells Android the provider loaded; the database is reached lazily through
        // GreenDaoManager.getInstance() on each call.
        return true;
    }

    /**
     * Chooses one SQL statement from the match code and returns the live cursor, which the caller
     * must close. The method returns null on an unmatched URI, when a required user id is not
     * cached, or when any exception is thrown. Branches are tested one after another, and the
     * first that matches returns.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        try {
            // Computed once and compared against each registered code below; the order of the
            // if-checks does not matter because the codes are distinct.
            int match = uriMatcher.match(uri);
            //查询日常数据
            if (match == 11) {
                // Query pattern shared by most branches: base select, an optional where clause
                // taken verbatim from selection, then a fixed order. For example, selection
                // "USER_ID=? and DAY_STAMP_TIME>=?" gives "select * from SPORT_DATA_CACHE where
                // USER_ID=? and DAY_STAMP_TIME>=? order by _id asc".
                String sql = "select * from SPORT_DATA_CACHE";
                String sqlUse;
                // A null or empty selection selects the whole table; a non-empty selection must be
                // a bare condition without the word where, because " where " is added here.
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                // Ordering by _id ascending returns rows in insertion order, oldest first.
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询日常数据");
                // selectionArgs bind, in order, to the ? placeholders inside selection, so the
                // number of args must equal the number of placeholders or rawQuery throws, and
                // that exception is caught below.
                return GreenDaoManager.getInstance().getSession().getSportDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            if (match == 3) {
                // The LIKE pattern surrounds tourist_id with wildcards, so any U_ID containing
                // that text matches; no user id check is needed on this path.
                Cursor cursor = GreenDaoManager.getInstance().getSession().getPersonDao().getDatabase().rawQuery("select * from PERSON where U_ID like ?", new String[]{"%tourist_id%"});
                return cursor;
            }
            //查询睡眠数据
            if (match == 12) {
                String sql = "select * from SLEEP_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询睡眠数据");
                return GreenDaoManager.getInstance().getSession().getSportDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询心率数据
            if (match == 13) {
                String sql = "select * from HEART_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询心率数据");
                return GreenDaoManager.getInstance().getSession().getHeartDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询GPS数据
            if (match == 14) {
                String sql = "select * from GPS_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                // Logs the full SQL and the args serialized as a JSON array by fastjson; a null
                // args array is logged as null.
                Log.e(TAG, "查询GPS数据,sql:" + sqlUse + ",参数:" + JSONObject.toJSONString(selectionArgs));
                return GreenDaoManager.getInstance().getSession().getGpsDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询多运动数据
            if (match == 15) {
                String sql = "select * from MULTI_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询运动数据,sql:" + sqlUse + ",参数:" + JSONObject.toJSONString(selectionArgs));
                return GreenDaoManager.getInstance().getSession().getMultiDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询血氧数据
            if (match == 16) {
                String sql = "select * from BLOOD_OXYGEN_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询血氧数据");
                return GreenDaoManager.getInstance().getSession().getBloodOxygenCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询压力数据
            if (match == 17) {
                String sql = "select * from PRESS_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询压力数据");
                return GreenDaoManager.getInstance().getSession().getPressDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }

            //查询步频数据
            if (match == 18) {
                String sql = "select * from STEP_FREQ_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询步频数据,sql:" + sqlUse + ",参数:" + JSONObject.toJSONString(selectionArgs));
                return GreenDaoManager.getInstance().getSession().getStepFreqDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询配速数据
            if (match == 19) {
                String sql = "select * from STEP_PACE_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询配速数据,sql:" + sqlUse + ",参数:" + JSONObject.toJSONString(selectionArgs));
                return GreenDaoManager.getInstance().getSession().getStepPaceDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询静息心率数据
            if (match == 20) {
                String sql = "select * from RESTING_RATE_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                return GreenDaoManager.getInstance().getSession().getRestingRateCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            if (match == 22) {
                // The current user id is whatever update last stored under back_user_id; if it is
                // empty, no account row is looked up.
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                // Exact equality on U_ID, so at most the rows of this one user are returned.
                Cursor cursor = GreenDaoManager.getInstance().getSession().getPersonDao().getDatabase().rawQuery("select * from PERSON where U_ID=?", new String[]{userId});
                return cursor;
            }
            //查询最新的日常数据
            if (match == 23) {
                // Same guard as the account query: with no cached user id these single-row lookups
                // return null instead of an empty cursor.
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                Log.e(TAG, "查询最近的日常数据");
                // The id is wrapped in % wildcards, so user id "12" builds the pattern "%12%" and
                // also matches a stored USER_ID such as "3120"; the highest matching _id wins.
                Cursor cursor = GreenDaoManager.getInstance().getSession().getSportDataCacheDao().getDatabase().rawQuery("select * from SPORT_DATA_CACHE where USER_ID like ? order by _id desc limit 1", new String[]{"%" + userId + "%"});
                return cursor;
            }
            //查询最新的睡眠数据
            if (match == 24) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                Log.e(TAG, "查询最近的睡眠数据");
                Cursor cursor = GreenDaoManager.getInstance().getSession().getSleepDataCacheDao().getDatabase().rawQuery("select * from SLEEP_DATA_CACHE where USER_ID like ?  order by _id desc limit 1 ", new String[]{"%" + userId + "%"});
                return cursor;
            }
            //查询最新的心率数据
            if (match == 25) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                Log.e(TAG, "查询最近的心率数据");
                Cursor cursor = GreenDaoManager.getInstance().getSession().getHeartDataCacheDao().getDatabase().rawQuery("select * from HEART_DATA_CACHE where USER_ID like ? order by _id desc limit 1", new String[]{"%" + userId + "%"});
                return cursor;
            }
            //查询最新的GPS数据
            if (match == 26) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                // In this and the other nearest branches that take selection, the cached user id
                // only gates the call; row filtering comes from the caller's selection.
                String sql = "select * from GPS_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                // Descending _id with limit 1 keeps only the newest inserted row that passes the
                // filter.
                sqlUse += " order by _id desc limit 1";
                Log.e(TAG, "查询最近的GPS数据");
                return GreenDaoManager.getInstance().getSession().getGpsDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询最新的运动数据
            if (match == 27) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                String sql = "select * from MULTI_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id desc limit 1";
                Log.e(TAG, "查询最近的运动数据");
                return GreenDaoManager.getInstance().getSession().getMultiDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询最新的血氧数据
            if (match == 28) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                Log.e(TAG, "查询最近的血氧数据");
                Cursor cursor = GreenDaoManager.getInstance().getSession().getBloodOxygenCacheDao().getDatabase().rawQuery("select * from BLOOD_OXYGEN_CACHE where USER_ID like ? order by _id desc limit 1", new String[]{"%" + userId + "%"});
                return cursor;
            }
            //查询最新的压力数据
            if (match == 29) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                Log.e(TAG, "查询最近的压力数据");
                Cursor cursor = GreenDaoManager.getInstance().getSession().getPressDataCacheDao().getDatabase().rawQuery("select * from PRESS_DATA_CACHE where USER_ID like ? order by _id desc limit 1", new String[]{"%" + userId + "%"});
                return cursor;
            }
            //查询最新的步频数据
            if (match == 30) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                String sql = "select * from STEP_FREQ_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id desc limit 1";
                Log.e(TAG, "查询最近的步频数据");
                return GreenDaoManager.getInstance().getSession().getStepFreqDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询最新的步幅数据
            if (match == 31) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                String sql = "select * from STEP_PACE_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id desc limit 1";
                Log.e(TAG, "查询最近的步幅数据");
                return GreenDaoManager.getInstance().getSession().getStepPaceDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询最新的静息心率数据
            if (match == 32) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                String sql = "select * from RESTING_RATE_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id desc limit 1";
                Log.e(TAG, "查询最近的静息心率数据");
                return GreenDaoManager.getInstance().getSession().getRestingRateCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询最新的习惯数据
            if (match == 33) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                Log.e(TAG, "查询最近的习惯数据");
                Cursor cursor = GreenDaoManager.getInstance().getSession().getHabitRecordCacheDao().getDatabase().rawQuery("select * from HABIT_RECORD_CACHE where USER_ID like ? order by _id desc limit 1", new String[]{"%" + userId + "%"});
                return cursor;
            }
            //查询最新的体重数据
            if (match == 34) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                // Unlike the LIKE-based nearest queries, weight uses exact USER_ID equality bound
                // to the cached id.
                String sql = "select * from WEIGHT_DATA_CACHE where USER_ID=?";
                sql += " order by _id desc limit 1";
                Log.e(TAG, "查询最近的体重数据");
                return GreenDaoManager.getInstance().getSession().getWeightDataCacheDao().getDatabase().rawQuery(sql, new String[]{userId});
            }
            //查询体重数据(倒序)，36未注册匹配路径
            if (match == 36) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                String sql = "select * from WEIGHT_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id desc ";
                Log.e(TAG, "查询体重数据");
                return GreenDaoManager.getInstance().getSession().getWeightDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询最新的两条运动数据
            if (match == 37) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                // Exact user match, newest first, limit 2; with one stored row the cursor holds
                // one row, and with none it is empty.
                String sql = "select * from MULTI_DATA_CACHE where USER_ID = ?";
                sql += " order by _id desc limit 2";
                Log.e(TAG, "查询最近的两条运动数据:" + sql);
                return GreenDaoManager.getInstance().getSession().getMultiDataCacheDao().getDatabase().rawQuery(sql, new String[]{userId});
            }
            //查询所有的运动数据
            if (match == 38) {
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
                // Every workout row of the cached user, newest first, with no limit.
                Cursor cursor = GreenDaoManager.getInstance().getSession().getMultiDataCacheDao().getDatabase().rawQuery("select * from MULTI_DATA_CACHE where USER_ID = ? order by _id desc", new String[]{userId});
                return cursor;
            }
            //查询体重数据
            if (match == 39) {
                String sql = "select * from WEIGHT_DATA_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                // Weight history in insertion order, filtered only by the caller's selection; no
                // cached user id is required.
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询体重数据");
                return GreenDaoManager.getInstance().getSession().getWeightDataCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询运动心率数据
            if (match == 40) {
                String sql = "select * from MOTION_HR_CACHE";
                String sqlUse;
                if (!TextUtils.isEmpty(selection)) {
                    sqlUse = sql + " where " + selection;
                } else {
                    sqlUse = sql;
                }
                sqlUse += " order by _id asc";
                Log.e(TAG, "查询运动心率");
                // Motion heart rate rows follow the same selection and ascending-order pattern as
                // the table group above.
                return GreenDaoManager.getInstance().getSession().getMotionHrCacheDao().getDatabase().rawQuery(sqlUse, selectionArgs);
            }
            //查询所有的步幅数据
            if (match == 41) {
                // No where clause is built, so a selection passed for this path has no effect.
                String sql = "select * from STEP_PACE_DATA_CACHE";
                Log.e(TAG, "查询配速数据,sql:" + sql);
                // Null bind args are correct here because the SQL has no placeholders.
                return GreenDaoManager.getInstance().getSession().getStepPaceDataCacheDao().getDatabase().rawQuery(sql, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "查询数据时发生异常:" + e.getMessage());
        }
        // Reached for NO_MATCH, for registered codes without a branch here (1, 2, 4 to 8, 21, 35),
        // and after a caught exception.
        return null;
    }

    /**
     * Returns a cached string value for the code instead of a MIME type, so callers read settings
     * by calling ContentResolver.getType on these paths.
     */
    @Override
    public String getType(Uri uri) {
        // Logged at error level on every call, so the match code shows in logcat for each read.
        int match = uriMatcher.match(uri);
        Log.e(TAG, "uri匹配码:" + match);
        // Each cache branch returns the stored string as is; it can be null or empty when nothing
        // was cached.
        if (match == 1) {
            String back_weather = BackSharedUtils.getCacheString("back_weather");
            return back_weather;
        } else if (match == 4) {
            String back_token = BackSharedUtils.getCacheString("back_token");
            return back_token;
        } else if (match == 5) {
            String back_user_id = BackSharedUtils.getCacheString("back_user_id");
            return back_user_id;
        } else if (match == 6) {
            String firm_version_file = BackSharedUtils.getCacheString("firm_version_file");
            return firm_version_file;
        } else if (match == 2) {
            // Bind status comes from the static BackCommon.isBindSuccess flag at call time: true
            // gives "1", false gives "0".
            return BackCommon.isBindSuccess ? "1" : "0";
        }
        // Codes with no branch, including 3 and 8 and the data paths, return null.
        return null;
    }

    /**
     * Writes one record and reports the result as a Uri built from the numeric result; any other
     * code, or null values, yields the Uri "0".
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        // The null check keeps the getAs calls below from running on missing values; a null values
        // falls through to the "0" result.
        if (match == 22 && values != null) {
            // Each ContentValues key maps to one Person field; callers must use these exact key
            // names, such as High for height and Wear for wear mode.
            Person person = new Person();
            person.uDeviceName = values.getAsString("DeviceName");
            person.uDeviceId = values.getAsLong("DeviceId");
            person.uBirthday = values.getAsString("Birthday");
            person.uCountryCode = values.getAsString("CountryCode");
            person.uDeviceCode = values.getAsString("DeviceCode");
            person.uDeviceAddress = values.getAsString("DeviceAddress");
            person.uDeviceIcon = values.getAsString("DeviceIcon");
            person.uDialLimitSize = values.getAsInteger("DialLimitSize");
            person.uGoalCalories = values.getAsInteger("GoalCalories");
            person.uGoalDistance = values.getAsFloat("GoalDistance");
            person.uGoalSleepTime = values.getAsInteger("GoalSleepTime");
            person.uGoalSportTime = values.getAsInteger("GoalSportTime");
            person.uGoalSteps = values.getAsInteger("GoalSteps");
            person.uGoalWeight = values.getAsFloat("GoalWeight");
            // The account id is always taken from the cached back_user_id, never from values, so
            // the row belongs to whoever update last set as user.
            person.uId = BackSharedUtils.getCacheString("back_user_id");
            person.uHigh = values.getAsFloat("High");
            person.uWeight = values.getAsFloat("Weight");
            person.uImage = values.getAsString("Image");
            person.uNick = values.getAsString("Nick");
            person.uPeriod = values.getAsString("Period");
            person.uSex = values.getAsInteger("Sex");
            person.uSnNo = values.getAsString("SnNo");
            person.uTEMPERATURE = values.getAsInteger("Temperature");
            person.uUnit = values.getAsInteger("Unit");
            person.wearMode = values.getAsInteger("Wear");
            person.watch_info = values.getAsString("WatchInfo");
            person.calorie_reach_switch = values.getAsInteger("CalorieSwitch");
            person.distance_reach_switch = values.getAsInteger("DistanceSwitch");
            person.sleep_time_reach_switch = values.getAsInteger("SleepSwitch");
            person.sport_time_reach_switch = values.getAsInteger("SportSwitch");
            person.step_reach_switch = values.getAsInteger("StepSwitch");
            person.feature_info = values.getAsString("FeatureInfo");
            person.sportSetting = values.getAsString("SportSetting");
            // The long result from GreenDaoManager is passed back to the caller unchanged inside
            // the returned Uri.
            long addResult = GreenDaoManager.getInstance().editOrAddAccountInfo(person);
            Log.e(TAG, "将用户数据插入数据库:" + values.getAsString("Nick"));
            // Uri.parse of a bare number gives a relative Uri whose toString() is that number,
            // e.g. "42"; callers recover the value by parsing the string.
            return Uri.parse(addResult + "");
        } else if (match == 35 && values != null) {//保存体重数据
            // Weight rows take the user id from values ("UserId"), not from the cache, so a caller
            // can store weight for any id.
            WeightDataCache cache = new WeightDataCache();
            cache.setUnit(values.getAsInteger("Unit"));
            cache.setWeight(values.getAsFloat("Weight"));
            cache.setHeight(values.getAsFloat("High"));
            cache.setDayStampTime(values.getAsLong("DayStampTime"));
            cache.setUserId(values.getAsString("UserId"));
            // The Sync key is read as a Boolean.
            cache.setIsSync(values.getAsBoolean("Sync"));
            cache.setTime_stamp(values.getAsLong("TimeStamp"));
            long insertResult = GreenDaoManager.getInstance().insertWeightData(cache);
            Log.e(TAG, "体重插入数据库,返回结果:" + insertResult);
            return Uri.parse(insertResult + "");
        }
        // "0" signals that nothing was inserted: the code was neither 22 nor 35, or values was
        // null.
        return Uri.parse("0");
    }

    /**
     * Deletion is not served: it always returns 0 and changes nothing; the firmware file entry is
     * cleared through update with code 7.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    /**
     * Writes settings into the BackSharedUtils cache, each path under its own fixed cache key and
     * ContentValues key. It always returns 0, whether or not anything was stored.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        // Each branch reads one key of values whose name matches the path constant, e.g. "weather"
        // for code 1 and "token" for code 4.
        if (match == 1) {
            Log.e(TAG, "后台保存WEATHER:" + values.getAsString("weather"));
            BackSharedUtils.cacheString("back_weather", values.getAsString("weather"));
        } else if (match == 4) {
            BackSharedUtils.cacheString("back_token", values.getAsString("token"));
        } else if (match == 5) {
            Log.e(TAG, "后台保存USERID:" + values.getAsString("userId"));
            // Setting this id is what later enables the account and nearest queries (22 to 38) and
            // the Person id in insert.
            BackSharedUtils.cacheString("back_user_id", values.getAsString("userId"));
        } else if (match == 7) {//删除固件文件
            // Code 7 needs no values; it clears the same cache key that getType returns for code
            // 6.
            BackSharedUtils.clearPointData("firm_version_file");
        } else if (match == 8) {//修改ota请求更新时间
            // The OTA time is stored as a string, under a key that differs from the path name.
            BackSharedUtils.cacheString("last_ota_request_time_info", values.getAsString("ota_time"));
        }
        // The count is always 0, so callers cannot tell from it whether anything was cached.
        return 0;
    }
}
