/*
 * A static gateway from the UI process to the app's content provider. Each method becomes a
 * resolver query, insert, update or getType on a path under CONTENT, so no database is opened
 * here. Reads go through queryList, which walks the cursor and builds each row into an entity with
 * one of the static readers; queryFirst keeps only the first row. Single state values travel as
 * the getType answer for their path, and writes travel as ContentValues. Every call is
 * synchronous, which is why the ViewModels run these queries on worker threads.
 */
package com.bradavex.truefreesports.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.green_db.freq.StepFreqDataCache;
import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.hr.HeartDataCache;
import com.common.lib.green_db.motion_hr.MotionHrCache;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.common.lib.green_db.pace.StepPaceDataCache;
import com.common.lib.green_db.pressure.PressDataCache;
import com.common.lib.green_db.resting.RestingRateCache;
import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.greendao.gen.BloodOxygenCacheDao;
import com.greendao.gen.GpsDataCacheDao;
import com.greendao.gen.HeartDataCacheDao;
import com.greendao.gen.MotionHrCacheDao;
import com.greendao.gen.MultiDataCacheDao;
import com.greendao.gen.PersonDao;
import com.greendao.gen.PressDataCacheDao;
import com.greendao.gen.RestingRateCacheDao;
import com.greendao.gen.SleepDataCacheDao;
import com.greendao.gen.SportDataCacheDao;
import com.greendao.gen.StepFreqDataCacheDao;
import com.greendao.gen.StepPaceDataCacheDao;
import com.greendao.gen.WeightDataCacheDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * The UI side of DataContentProvider. Stored data and state are read and written through the
 * content resolver, so every process sees what the service process keeps. The rows of a cursor
 * are turned into entities by the DAOs' own readEntity; those DAOs are built without a database,
 * so this process opens none.
 * The time ranges are inclusive and in milliseconds.
 */
public class UIDataProvider {
    private static final String TAG = "UIDataProvider";

    /**
     * Base of every uri. The DataContentProvider path constants are appended directly after its
     * trailing slash.
     */
    private static final String CONTENT = "content://com.bradavex.truefreesports/";

    /**
     * These DAOs are readers only: each is used for readEntity on provider cursors. readEntity
     * reads columns by position from the offset given, so the provider's cursor must list its
     * columns in the DAO's property order.
     */
    private static final PersonDao personReader = new PersonDao(readerConfig(PersonDao.class));
    private static final SportDataCacheDao dailyReader = new SportDataCacheDao(readerConfig(SportDataCacheDao.class));
    private static final SleepDataCacheDao sleepReader = new SleepDataCacheDao(readerConfig(SleepDataCacheDao.class));
    private static final HeartDataCacheDao heartReader = new HeartDataCacheDao(readerConfig(HeartDataCacheDao.class));
    private static final BloodOxygenCacheDao oxygenReader = new BloodOxygenCacheDao(readerConfig(BloodOxygenCacheDao.class));
    private static final PressDataCacheDao stressReader = new PressDataCacheDao(readerConfig(PressDataCacheDao.class));
    private static final RestingRateCacheDao restingReader = new RestingRateCacheDao(readerConfig(RestingRateCacheDao.class));
    private static final WeightDataCacheDao weightReader = new WeightDataCacheDao(readerConfig(WeightDataCacheDao.class));
    private static final MultiDataCacheDao multiReader = new MultiDataCacheDao(readerConfig(MultiDataCacheDao.class));
    private static final MotionHrCacheDao motionHrReader = new MotionHrCacheDao(readerConfig(MotionHrCacheDao.class));
    private static final GpsDataCacheDao gpsReader = new GpsDataCacheDao(readerConfig(GpsDataCacheDao.class));
    private static final StepFreqDataCacheDao freqReader = new StepFreqDataCacheDao(readerConfig(StepFreqDataCacheDao.class));
    private static final StepPaceDataCacheDao paceReader = new StepPaceDataCacheDao(readerConfig(StepPaceDataCacheDao.class));

    /**
     * Supplies the config a DAO constructor needs, with a StandardDatabase wrapped around null.
     * Only readEntity, which reads from the cursor alone, is called on these DAOs.
     */
    private static DaoConfig readerConfig(Class<? extends AbstractDao<?, ?>> daoClass) {
        return new DaoConfig(new StandardDatabase(null), daoClass);
    }

    /**
     * Looked up on every call. getmContext() must already hold a context, or this throws a
     * NullPointerException.
     */
    private static ContentResolver resolver() {
        return WatchApplication.getmContext().getContentResolver();
    }

    private static Uri uri(String path) {
        return Uri.parse(CONTENT + path);
    }

    private static void update(String path, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        // Null selection and arguments: the path alone tells the provider which value to change.
        // The returned row count is ignored.
        resolver().update(uri(path), values, null, null);
    }

    /**
     * All rows of the cursor as entities; null when the provider gave no cursor.
     */
    private static <T> List<T> queryList(String path, BiFunction<Cursor, Integer, T> reader, String selection, String... selectionArgs) {
        Cursor cursor = null;
        try {
            // No projection or sort order is passed, so the provider chooses the columns and the
            // row order. queryFirst relies on that order.
            cursor = resolver().query(uri(path), null, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            List<T> list = new ArrayList<>();
            // moveToNext starts from before the first row, so an empty cursor gives an empty list
            // rather than null.
            while (cursor.moveToNext()) {
                // Offset 0 because each row holds exactly one entity's columns, starting at the
                // first column.
                list.add(reader.apply(cursor, 0));
            }
            return list;
        } catch (Exception e) {
            // Any failure, including one inside readEntity, is logged and reported as null, the
            // same as a missing cursor.
            Log.e(TAG, "查询" + path + "数据出现异常:" + e.getMessage());
            return null;
        } finally {
            // The cursor is closed on every path, including the early null return and the catch.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static <T> T queryFirst(String path, BiFunction<Cursor, Integer, T> reader, String selection, String... selectionArgs) {
        List<T> list = queryList(path, reader, selection, selectionArgs);
        // Null for no cursor, a failed query or no rows. Otherwise it is the first row in the
        // provider's order.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static String[] args(String userId, long startTime, long endTime) {
        // Order matches the three placeholders of the range selections: user, start, end. _id
        // holds each record's start time in milliseconds.
        return new String[]{userId, String.valueOf(startTime), String.valueOf(endTime)};
    }

    //----------------------------------状态----------------------------------

    public static String getToken() {
        // The provider answers getType on this path with the stored token instead of a MIME type.
        return resolver().getType(uri(DataContentProvider.TOKEN));
    }

    public static void setToken(String token) {
        update(DataContentProvider.TOKEN, "token", token);
    }

    public static String getUserId() {
        return resolver().getType(uri(DataContentProvider.USERID));
    }

    public static void setUserId(String userId) {
        update(DataContentProvider.USERID, "userId", userId);
    }

    /**
     * Whether the watch is bound and connected in the service.
     */
    public static boolean getConnectState() {
        // Only the exact string "1" counts as connected. Null or any other answer gives false.
        return "1".equals(resolver().getType(uri(DataContentProvider.CONNECT_STATUS)));
    }

    public static String getWeather() {
        return resolver().getType(uri(DataContentProvider.WEATHER));
    }

    public static void setWeather(String weather) {
        update(DataContentProvider.WEATHER, "weather", weather);
    }

    public static String getFirmFile() {
        return resolver().getType(uri(DataContentProvider.FIRM_FILE));
    }

    public static void deleteFirmFile() {
        // An update with empty values on this path is the signal for the provider to delete the
        // firmware file.
        resolver().update(uri(DataContentProvider.DELETE_FIRM_FILE), new ContentValues(), null, null);
    }

    public static void setOtaUpdateTime(String otaTime) {
        update(DataContentProvider.OTA_TIME, "ota_time", otaTime);
    }

    //----------------------------------账户----------------------------------

    /**
     * The stored account of the current user id, or null.
     */
    public static Person getUserInfo() {
        // No selection is passed; the provider's ACCOUNT path chooses the row itself.
        return queryFirst(DataContentProvider.ACCOUNT, personReader::readEntity, null);
    }

    /**
     * Stores the person as the account of the current user id.
     */
    public static void saveUserInfo(Person person) {
        ContentValues values = new ContentValues();
        // The keys must match the column names the provider reads on insert, one key per Person
        // field.
        values.put("DeviceName", person.uDeviceName);
        values.put("DeviceId", person.uDeviceId);
        values.put("Birthday", person.uBirthday);
        values.put("CountryCode", person.uCountryCode);
        values.put("DeviceCode", person.uDeviceCode);
        values.put("DeviceAddress", person.uDeviceAddress);
        values.put("DeviceIcon", person.uDeviceIcon);
        values.put("DialLimitSize", person.uDialLimitSize);
        values.put("GoalCalories", person.uGoalCalories);
        values.put("GoalDistance", person.uGoalDistance);
        values.put("GoalSleepTime", person.uGoalSleepTime);
        values.put("GoalSportTime", person.uGoalSportTime);
        values.put("GoalSteps", person.uGoalSteps);
        values.put("GoalWeight", person.uGoalWeight);
        values.put("High", person.uHigh);
        values.put("Weight", person.uWeight);
        values.put("Image", person.uImage);
        values.put("Nick", person.uNick);
        values.put("Period", person.uPeriod);
        values.put("Sex", person.uSex);
        values.put("SnNo", person.uSnNo);
        values.put("Temperature", person.uTEMPERATURE);
        values.put("Unit", person.uUnit);
        values.put("Wear", person.wearMode);
        values.put("WatchInfo", person.watch_info);
        values.put("CalorieSwitch", person.calorie_reach_switch);
        values.put("DistanceSwitch", person.distance_reach_switch);
        values.put("SleepSwitch", person.sleep_time_reach_switch);
        values.put("SportSwitch", person.sport_time_reach_switch);
        values.put("StepSwitch", person.step_reach_switch);
        values.put("FeatureInfo", person.feature_info);
        values.put("SportSetting", person.sportSetting);
        resolver().insert(uri(DataContentProvider.ACCOUNT), values);
    }

    //----------------------------------日常健康数据(按天)----------------------------------

    public static List<SportDataCache> queryDaily(long startTime, long endTime, String userId) {
        // Both ends are inclusive. Example: startTime 1000 and endTime 5000 select this user's
        // rows whose _id is 1000, 5000 or anything between.
        return queryList(DataContentProvider.DAILY, dailyReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    public static SportDataCache queryNearestDaily(String userId) {
        // "Nearest" is whichever row the provider returns first on this path. The result is null
        // when it returns none.
        return queryFirst(DataContentProvider.NEAREST_DAILY, dailyReader::readEntity, null);
    }

    public static List<SleepDataCache> querySleep(long startTime, long endTime, String userId) {
        return queryList(DataContentProvider.SLEEP, sleepReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    public static SleepDataCache queryNearestSleep(String userId) {
        return queryFirst(DataContentProvider.NEAREST_SLEEP, sleepReader::readEntity, null);
    }

    public static List<HeartDataCache> queryHeart(long startTime, long endTime, String userId) {
        return queryList(DataContentProvider.HEART, heartReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    public static HeartDataCache queryNearestHeart(String userId) {
        return queryFirst(DataContentProvider.NEAREST_HEART, heartReader::readEntity, null);
    }

    public static List<BloodOxygenCache> queryOxygen(long startTime, long endTime, String userId) {
        return queryList(DataContentProvider.OXYGEN, oxygenReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    public static BloodOxygenCache queryNearestOxygen(String userId) {
        return queryFirst(DataContentProvider.NEAREST_OXYGEN, oxygenReader::readEntity, null);
    }

    public static List<PressDataCache> queryStress(long startTime, long endTime, String userId) {
        return queryList(DataContentProvider.STRESS, stressReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    public static PressDataCache queryNearestStress(String userId) {
        return queryFirst(DataContentProvider.NEAREST_STRESS, stressReader::readEntity, null);
    }

    public static List<RestingRateCache> queryRestingRate(long startTime, long endTime, String userId) {
        return queryList(DataContentProvider.RESTING_RATE, restingReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    //----------------------------------体重----------------------------------

    public static List<WeightDataCache> queryWeight(long startTime, long endTime, String userId) {
        return queryList(DataContentProvider.WEIGHT, weightReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    public static WeightDataCache queryNearestWeight(String userId) {
        return queryFirst(DataContentProvider.NEAREST_WEIGHT, weightReader::readEntity, null);
    }

    /**
     * Stores one weight entry. Returns the provider's answer, "0" when it was not stored.
     */
    public static String saveWeight(WeightDataCache weight) {
        ContentValues values = new ContentValues();
        values.put("Unit", weight.getUnit());
        values.put("Weight", weight.getWeight());
        values.put("High", weight.getHeight());
        values.put("DayStampTime", weight.getDayStampTime());
        values.put("UserId", weight.getUserId());
        values.put("Sync", weight.getIsSync());
        values.put("TimeStamp", weight.getTime_stamp());
        Uri result = resolver().insert(uri(DataContentProvider.SAVE_WEIGHT), values);
        // A null Uri from insert becomes "0". Otherwise the Uri string the provider built is
        // returned.
        return result == null ? "0" : result.toString();
    }

    //----------------------------------运动----------------------------------

    /**
     * The workout that begins and ends exactly at these times, or null.
     */
    public static MultiDataCache queryRegionMulti(String userId, long startTime, long endTime) {
        // Matches exact times: _id must equal startTime and END_TIME_STAMP must equal endTime, so
        // a workout one millisecond off is not found.
        return queryFirst(DataContentProvider.MULTI, multiReader::readEntity, "USER_ID = ? and _id = ? and END_TIME_STAMP = ?", args(userId, startTime, endTime));
    }

    /**
     * The workouts that begin within the range.
     */
    public static List<MultiDataCache> queryListMulti(String userId, long startTime, long endTime) {
        return queryList(DataContentProvider.MULTI, multiReader::readEntity, "USER_ID = ? and _id >= ? and _id <= ?", args(userId, startTime, endTime));
    }

    public static List<MultiDataCache> queryAllMulti(String userId) {
        return queryList(DataContentProvider.ALL_MULTI, multiReader::readEntity, null);
    }

    public static MultiDataCache queryNearestMulti(String userId) {
        // The user id is bound through the varargs as the only selection argument.
        return queryFirst(DataContentProvider.NEAREST_MULTI, multiReader::readEntity, "USER_ID = ?", userId);
    }

    public static List<MultiDataCache> queryNearestTwoMulti(String userId) {
        return queryList(DataContentProvider.NEAREST_TWO_MULTI, multiReader::readEntity, null);
    }

    /**
     * The heart-rate record taken within the workout, or null.
     */
    public static MotionHrCache queryRegionMultiHr(String userId, long startTime, long endTime) {
        // Containment test: the record must start at or after startTime and end at or before
        // endTime. The first such row is returned.
        return queryFirst(DataContentProvider.MOTION_HR, motionHrReader::readEntity, "USER_ID = ? and _id >= ? and END_TIME <= ?", args(userId, startTime, endTime));
    }

    /**
     * GPS records whose span overlaps the range, or that carry only their start (END_TIME 0)
     * within it; snNo null means any watch.
     */
    public static List<GpsDataCache> queryGps(long startTime, long endTime, String snNo, String userId) {
        // Selection and arguments are built from the same snNo, so the placeholder count always
        // matches: three without a serial number, four with one.
        return queryList(DataContentProvider.GPS, gpsReader::readEntity, spanSelection(snNo), spanArgs(startTime, endTime, snNo, userId));
    }

    public static List<StepFreqDataCache> queryStepFreq(long startTime, long endTime, String snNo, String userId) {
        return queryList(DataContentProvider.STEP_FREQ, freqReader::readEntity, spanSelection(snNo), spanArgs(startTime, endTime, snNo, userId));
    }

    public static List<StepPaceDataCache> queryPace(long startTime, long endTime, String snNo, String userId) {
        return queryList(DataContentProvider.PACE, paceReader::readEntity, spanSelection(snNo), spanArgs(startTime, endTime, snNo, userId));
    }

    /**
     * The user ids and serial numbers of day records are comma-joined when several watches or
     * users wrote to the day, so they are matched with like.
     */
    private static String spanSelection(String snNo) {
        // Each id list is wrapped in commas so only a whole entry matches. For user "u1", the
        // pattern "%,u1,%" matches ",u1,u2," but not ",u12,". max(_id, END_TIME) is the record's
        // end, or its start when END_TIME is 0. The cast makes SQLite compare that expression as a
        // number: it has no column affinity, so an uncast text argument would rank above every
        // integer.
        return "(',' || USER_ID || ',') like ? and _id <= ? and max(_id, END_TIME) >= cast(? as integer)" + (snNo == null ? "" : " and (',' || SN_NO || ',') like ?");
    }

    private static String[] spanArgs(long startTime, long endTime, String snNo, String userId) {
        if (snNo == null) {
            // Arguments follow the placeholders: user pattern, end for _id <= ?, start for the
            // overlap test. Example: for 1000 to 5000, a record from 4000 to 7000 is kept (4000 <=
            // 5000, 7000 >= 1000), one starting at 3000 with END_TIME 0 is kept, one from 6000 to
            // 8000 is dropped.
            return new String[]{"%," + userId + ",%", String.valueOf(endTime), String.valueOf(startTime)};
        }
        return new String[]{"%," + userId + ",%", String.valueOf(endTime), String.valueOf(startTime), "%," + snNo + ",%"};
    }
}
