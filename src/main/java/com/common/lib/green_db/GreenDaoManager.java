/*
 * Wraps the generated greenDAO session behind one shared instance and gathers every table access
 * the app makes: accounts, daily health caches, workout data, temporary tables and E03 watch
 * settings. Every public method starts with getSession, so the first call in a process opens the
 * database and later calls reuse it. Upload works in two steps: a queryUpdate2Service* call
 * returns the rows still to send, and a matching modify*Result call then clears their flag and
 * writes them back. Old-structure GPS, pace and frequency rows are read with queryOld*, matched
 * with batchQuery* and removed with deleteOld*.
 */
package com.common.lib.green_db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.green_db.E03_db.E03Alarm;
import com.common.lib.green_db.E03_db.E03PushSwitchState;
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
import com.common.lib.green_db.temp.temp_gps.TempGpsDataCache;
import com.common.lib.green_db.temp.temp_motion.TempMotionHeartData;
import com.common.lib.green_db.temp.temp_multi.TempMulti;
import com.common.lib.green_db.temp.temp_pace_data.TempStepPaceDataCache;
import com.common.lib.green_db.temp.temp_score.TempSleepScore;
import com.common.lib.green_db.temp.temp_sleep.TempSleepData;
import com.common.lib.green_db.temp.temp_step_freq.TempStepFreqDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.greendao.gen.BloodOxygenCacheDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.greendao.gen.GpsDataCacheDao;
import com.greendao.gen.HeartDataCacheDao;
import com.greendao.gen.MotionHrCacheDao;
import com.greendao.gen.MultiDataCacheDao;
import com.greendao.gen.PressDataCacheDao;
import com.greendao.gen.RestingRateCacheDao;
import com.greendao.gen.SleepDataCacheDao;
import com.greendao.gen.SportDataCacheDao;
import com.greendao.gen.StepFreqDataCacheDao;
import com.greendao.gen.StepPaceDataCacheDao;
import com.greendao.gen.TempGpsDataCacheDao;
import com.greendao.gen.TempMotionHeartDataDao;
import com.greendao.gen.TempMultiDao;
import com.greendao.gen.TempSleepDataDao;
import com.greendao.gen.TempStepFreqDataCacheDao;
import com.greendao.gen.TempStepPaceDataCacheDao;
import com.greendao.gen.WeightDataCacheDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The one way into the database. It is opened on first use in whichever process asks for it,
 * with GreenDaoUpgradeHelper as its open helper. Entities are not cached in the session, so a
 * row written by another process is read as it now stands.
 * Cache rows with isSync true still have to be uploaded; the GPS, pace and step-frequency day
 * rows (flag "1") use isNewSync "1" for that instead.
 */
public class GreenDaoManager {
    private final String TAG = getClass().getSimpleName();

    /**
     * Name passed to the open helper; a different name opens a different database file.
     */
    private static final String DB_NAME = "watch_data.db";

    private static GreenDaoManager instance;

    /**
     * Application context of the open session; initDB compares against it to decide whether to
     * reopen.
     */
    private Context mContext;
    /**
     * Null until initDB first runs.
     */
    private DaoSession mDaoSession;

    public static GreenDaoManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner one stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the database of this application. A second call for the same application keeps the
     * open session.
     */
    public synchronized void initDB(Context context) {
        // Keying on the application context lets activities and services of the same app share one
        // session; the null check falls back to the given context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Any other context opens the database again and replaces the session.
        if (mDaoSession != null && appContext == mContext) {
            return;
        }
        GreenDaoUpgradeHelper helper = new GreenDaoUpgradeHelper(appContext, DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = daoMaster.newSession(IdentityScopeType.None);
        mContext = appContext;
        Log.e(TAG, "数据库已打开");
    }

    public DaoSession getSession() {
        // Calls initDB on every access. Once a session exists for this context initDB returns at
        // once, so the cost is one synchronized check.
        initDB(WatchApplication.getmContext());
        return mDaoSession;
    }

    //----------------------------------账户----------------------------------

    public Person queryAccount(String uid) {
        // A null or empty uid returns null without touching the database.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // load looks the row up by its primary key, the user id, and returns null when there is no
        // match.
        return getSession().getPersonDao().load(uid);
    }

    /**
     * Replaces the stored account with the same user id, or adds it. Returns the row id, or 0 when
     * the person has no user id.
     */
    public long editOrAddAccountInfo(Person person) {
        // Without a user id there is no key to store under, so nothing is written and 0 comes
        // back.
        if (person == null || TextUtils.isEmpty(person.uId)) {
            return 0;
        }
        // insertOrReplace overwrites every column of an existing row with this key, so fields left
        // null in person are stored as null.
        return getSession().getPersonDao().insertOrReplace(person);
    }

    public void deleteAccount(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            getSession().getPersonDao().deleteByKey(userId);
        }
    }

    /**
     * Deletes every health and sport row of this user, the account itself stays.
     */
    public void clearAllData(String userId) {
        // Each table is cleared by its own DELETE statement with no shared transaction, so a
        // failure partway leaves the earlier tables already emptied. The account row and the
        // temporary tables other than TempMulti are kept.
        DaoSession session = getSession();
        deleteOfUser(session.getSportDataCacheDao(), SportDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getSleepDataCacheDao(), SleepDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getHeartDataCacheDao(), HeartDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getBloodOxygenCacheDao(), BloodOxygenCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getPressDataCacheDao(), PressDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getRestingRateCacheDao(), RestingRateCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getMultiDataCacheDao(), MultiDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getGpsDataCacheDao(), GpsDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getStepFreqDataCacheDao(), StepFreqDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getStepPaceDataCacheDao(), StepPaceDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getMotionHrCacheDao(), MotionHrCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getWeightDataCacheDao(), WeightDataCacheDao.Properties.UserId, userId);
        deleteOfUser(session.getTempMultiDao(), TempMultiDao.Properties.UserId, userId);
    }

    private void deleteOfUser(AbstractDao<?, ?> dao, Property userIdProperty, String userId) {
        // executeDeleteWithoutDetachingEntities runs one SQL DELETE and skips clearing an entity
        // cache, which this session does not keep anyway.
        dao.queryBuilder().where(userIdProperty.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //----------------------------------上传服务器----------------------------------

    public List<SportDataCache> queryUpdate2ServiceSport(String userId) {
        // isSync true marks rows not yet uploaded; with no ordering clause, the rows come back in
        // no set order.
        return getSession().getSportDataCacheDao().queryBuilder()
                .where(SportDataCacheDao.Properties.UserId.eq(userId), SportDataCacheDao.Properties.IsSync.eq(true)).list();
    }

    public List<SleepDataCache> queryUpdate2ServiceSleep(String userId) {
        return getSession().getSleepDataCacheDao().queryBuilder()
                .where(SleepDataCacheDao.Properties.UserId.eq(userId), SleepDataCacheDao.Properties.IsSync.eq(true)).list();
    }

    public List<HeartDataCache> queryUpdate2ServiceHeart(String userId) {
        return getSession().getHeartDataCacheDao().queryBuilder()
                .where(HeartDataCacheDao.Properties.UserId.eq(userId), HeartDataCacheDao.Properties.IsSync.eq(true)).list();
    }

    public List<BloodOxygenCache> queryUpdate2ServiceOxygen(String userId) {
        return getSession().getBloodOxygenCacheDao().queryBuilder()
                .where(BloodOxygenCacheDao.Properties.UserId.eq(userId), BloodOxygenCacheDao.Properties.IsSync.eq(true)).list();
    }

    public List<PressDataCache> queryUpdate2ServicePressure(String userId) {
        return getSession().getPressDataCacheDao().queryBuilder()
                .where(PressDataCacheDao.Properties.UserId.eq(userId), PressDataCacheDao.Properties.IsSync.eq(true)).list();
    }

    public List<RestingRateCache> queryUpdate2ServiceResting(String userId) {
        return getSession().getRestingRateCacheDao().queryBuilder()
                .where(RestingRateCacheDao.Properties.UserId.eq(userId), RestingRateCacheDao.Properties.IsSync.eq(true)).list();
    }

    public List<MultiDataCache> queryUpdate2ServiceMulti(String userId) {
        return getSession().getMultiDataCacheDao().queryBuilder()
                .where(MultiDataCacheDao.Properties.UserId.eq(userId), MultiDataCacheDao.Properties.IsSync.eq(true)).list();
    }

    public List<GpsDataCache> queryUpdate2ServiceGps(String userId) {
        // The user id column may hold several ids joined by commas. Wrapping both the column and
        // the search value in commas makes LIKE match whole ids only. For USER_ID "12,345",
        // searching "345" compares ",12,345," with "%,345,%" and matches, while "34" does not.
        return getSession().getGpsDataCacheDao().queryBuilder()
                .where(new WhereCondition.StringCondition("(',' || USER_ID || ',') like ?", "%," + userId + ",%"), GpsDataCacheDao.Properties.Flag.eq("1"),
                        GpsDataCacheDao.Properties.IsNewSync.eq("1")).list();
    }

    public List<StepPaceDataCache> queryUpdate2ServicePace(String userId) {
        // Same comma-delimited user match as the GPS query, limited to day rows still waiting for
        // upload.
        return getSession().getStepPaceDataCacheDao().queryBuilder()
                .where(new WhereCondition.StringCondition("(',' || USER_ID || ',') like ?", "%," + userId + ",%"), StepPaceDataCacheDao.Properties.Flag.eq("1"),
                        StepPaceDataCacheDao.Properties.IsNewSync.eq("1")).list();
    }

    public List<StepFreqDataCache> queryUpdate2ServiceFreq(String userId) {
        return getSession().getStepFreqDataCacheDao().queryBuilder()
                .where(new WhereCondition.StringCondition("(',' || USER_ID || ',') like ?", "%," + userId + ",%"), StepFreqDataCacheDao.Properties.Flag.eq("1"),
                        StepFreqDataCacheDao.Properties.IsNewSync.eq("1")).list();
    }

    public void modifySportSyncResult(List<SportDataCache> list, String userId) {
        // Clears the flag in memory first, then writes every row back in one transaction. An empty
        // list writes nothing.
        for (SportDataCache cache : list) {
            cache.setIsSync(false);
        }
        getSession().getSportDataCacheDao().insertOrReplaceInTx(list);
    }

    public void modifySleepSyncResult(List<SleepDataCache> list, String userId) {
        for (SleepDataCache cache : list) {
            cache.setIsSync(false);
        }
        getSession().getSleepDataCacheDao().insertOrReplaceInTx(list);
    }

    public void modifySyncHeartResult(List<HeartDataCache> list, String userId) {
        for (HeartDataCache cache : list) {
            cache.setIsSync(false);
        }
        getSession().getHeartDataCacheDao().insertOrReplaceInTx(list);
    }

    public void modifyBloodSyncResult(List<BloodOxygenCache> list, String userId) {
        for (BloodOxygenCache cache : list) {
            cache.setIsSync(false);
        }
        getSession().getBloodOxygenCacheDao().insertOrReplaceInTx(list);
    }

    public void modifyPressureSyncResult(List<PressDataCache> list, String userId) {
        for (PressDataCache cache : list) {
            cache.setIsSync(false);
        }
        getSession().getPressDataCacheDao().insertOrReplaceInTx(list);
    }

    public void modifySyncGpsResult(List<GpsDataCache> list, String userId) {
        // GPS, pace and frequency rows carry the string flag isNewSync, so "0" here marks them as
        // uploaded and queryUpdate2ServiceGps no longer returns them.
        for (GpsDataCache cache : list) {
            cache.setIsNewSync("0");
        }
        getSession().getGpsDataCacheDao().insertOrReplaceInTx(list);
    }

    public void modifySyncPaceResult(List<StepPaceDataCache> list, String userId) {
        for (StepPaceDataCache cache : list) {
            cache.setIsNewSync("0");
        }
        getSession().getStepPaceDataCacheDao().insertOrReplaceInTx(list);
    }

    public void modifySyncFreqResult(List<StepFreqDataCache> list, String userId) {
        for (StepFreqDataCache cache : list) {
            cache.setIsNewSync("0");
        }
        getSession().getStepFreqDataCacheDao().insertOrReplaceInTx(list);
    }

    //----------------------------------日常健康数据----------------------------------

    public void insertBatchSportData(List<SportDataCache> list) {
        // insertOrReplaceInTx writes the whole batch in one transaction and replaces rows whose
        // primary key matches.
        getSession().getSportDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertBatchHeartData(List<HeartDataCache> list) {
        getSession().getHeartDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertBatchOxygenData(List<BloodOxygenCache> list) {
        getSession().getBloodOxygenCacheDao().insertOrReplaceInTx(list);
    }

    public void insertBatchPressData(List<PressDataCache> list) {
        getSession().getPressDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertBatchSleepData(List<SleepDataCache> list) {
        getSession().getSleepDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertBatchRestingData(List<RestingRateCache> list) {
        getSession().getRestingRateCacheDao().insertOrReplaceInTx(list);
    }

    public List<SportDataCache> queryRegionSport(String userId, long startTime, long endTime) {
        // between is inclusive at both ends: a window from 1000 to 2000 returns rows at 1000, 1500
        // and 2000 but not 2001. Results are sorted oldest first.
        return getSession().getSportDataCacheDao().queryBuilder()
                .where(SportDataCacheDao.Properties.UserId.eq(userId), SportDataCacheDao.Properties.Time_stamp.between(startTime, endTime))
                .orderAsc(SportDataCacheDao.Properties.Time_stamp).list();
    }

    public List<HeartDataCache> queryRegionHeart(String userId, long startTime, long endTime) {
        return getSession().getHeartDataCacheDao().queryBuilder()
                .where(HeartDataCacheDao.Properties.UserId.eq(userId), HeartDataCacheDao.Properties.Time_stamp.between(startTime, endTime))
                .orderAsc(HeartDataCacheDao.Properties.Time_stamp).list();
    }

    public List<BloodOxygenCache> queryRegionOxygen(String userId, long startTime, long endTime) {
        return getSession().getBloodOxygenCacheDao().queryBuilder()
                .where(BloodOxygenCacheDao.Properties.UserId.eq(userId), BloodOxygenCacheDao.Properties.Time_stamp.between(startTime, endTime))
                .orderAsc(BloodOxygenCacheDao.Properties.Time_stamp).list();
    }

    public List<PressDataCache> queryRegionPress(String userId, long startTime, long endTime) {
        return getSession().getPressDataCacheDao().queryBuilder()
                .where(PressDataCacheDao.Properties.UserId.eq(userId), PressDataCacheDao.Properties.Time_stamp.between(startTime, endTime))
                .orderAsc(PressDataCacheDao.Properties.Time_stamp).list();
    }

    public List<SleepDataCache> queryRegionSleep(String userId, long startTime, long endTime) {
        return getSession().getSleepDataCacheDao().queryBuilder()
                .where(SleepDataCacheDao.Properties.UserId.eq(userId), SleepDataCacheDao.Properties.Time_stamp.between(startTime, endTime))
                .orderAsc(SleepDataCacheDao.Properties.Time_stamp).list();
    }

    public List<RestingRateCache> queryRegionResting(String userId, long startTime, long endTime) {
        return getSession().getRestingRateCacheDao().queryBuilder()
                .where(RestingRateCacheDao.Properties.UserId.eq(userId), RestingRateCacheDao.Properties.Time_stamp.between(startTime, endTime))
                .orderAsc(RestingRateCacheDao.Properties.Time_stamp).list();
    }

    public List<WeightDataCache> queryRegionWeight(String userId, long startTime, long endTime) {
        return getSession().getWeightDataCacheDao().queryBuilder()
                .where(WeightDataCacheDao.Properties.UserId.eq(userId), WeightDataCacheDao.Properties.Time_stamp.between(startTime, endTime))
                .orderAsc(WeightDataCacheDao.Properties.Time_stamp).list();
    }

    /**
     * The workout that begins and ends exactly at these times, or null.
     */
    public MultiDataCache queryRegionMulti(String userId, long startTime, long endTime) {
        // Both times must match exactly. If several rows share them, the first one returned is
        // used and the rest are ignored.
        List<MultiDataCache> list = getSession().getMultiDataCacheDao().queryBuilder()
                .where(MultiDataCacheDao.Properties.UserId.eq(userId), MultiDataCacheDao.Properties.Begin_time_stamp.eq(startTime),
                        MultiDataCacheDao.Properties.End_time_stamp.eq(endTime)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public long insertWeightData(WeightDataCache cache) {
        // Returns the row id that insertOrReplace reports.
        return getSession().getWeightDataCacheDao().insertOrReplace(cache);
    }

    //----------------------------------多运动----------------------------------

    public void insertMultiData(MultiDataCache cache) {
        // Replaces a stored workout that has the same primary key.
        getSession().getMultiDataCacheDao().insertOrReplace(cache);
    }

    public void insertBatchMultiData(List<MultiDataCache> list) {
        getSession().getMultiDataCacheDao().insertOrReplaceInTx(list);
    }

    /**
     * The workouts that begin within startTime and endTime.
     */
    public List<MultiDataCache> queryMultiById(long startTime, long endTime) {
        // No user filter and no ordering: rows of every account whose start falls within the
        // inclusive range come back.
        return getSession().getMultiDataCacheDao().queryBuilder()
                .where(MultiDataCacheDao.Properties.Begin_time_stamp.between(startTime, endTime)).list();
    }

    public void insertFreqData(StepFreqDataCache cache) {
        getSession().getStepFreqDataCacheDao().insertOrReplace(cache);
    }

    public void insertGpsData(GpsDataCache cache) {
        getSession().getGpsDataCacheDao().insertOrReplace(cache);
    }

    public void insertPaceData(StepPaceDataCache cache) {
        getSession().getStepPaceDataCacheDao().insertOrReplace(cache);
    }

    public void insertMotionHr(MotionHrCache cache) {
        getSession().getMotionHrCacheDao().insertOrReplace(cache);
    }

    public void insertBatchFreqData(List<StepFreqDataCache> list) {
        getSession().getStepFreqDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertBatchGpsData(List<GpsDataCache> list) {
        getSession().getGpsDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertBatchPaceData(List<StepPaceDataCache> list) {
        getSession().getStepPaceDataCacheDao().insertOrReplaceInTx(list);
    }

    /**
     * Stored rows whose span overlaps startTime to endTime, for this user and watch.
     */
    public List<StepFreqDataCache> queryRegionFreqWithUserId(long startTime, long endTime, String userId, String snNo) {
        // Overlap test: a row counts when it starts no later than endTime and ends no earlier than
        // startTime. A row from 10 to 20 with a window from 15 to 30 passes (10 <= 30, 20 >= 15);
        // a row from 5 to 12 fails (12 < 15). User id and serial are matched as substrings of the
        // stored text, so a row listing several ids is found by any of them.
        return getSession().getStepFreqDataCacheDao().queryBuilder()
                .where(StepFreqDataCacheDao.Properties.StartTime.le(endTime), StepFreqDataCacheDao.Properties.EndTime.ge(startTime),
                        StepFreqDataCacheDao.Properties.UserId.like("%" + userId + "%"), StepFreqDataCacheDao.Properties.SnNo.like("%" + snNo + "%"))
                .orderAsc(StepFreqDataCacheDao.Properties.StartTime).list();
    }

    public List<GpsDataCache> queryRegionGpsWithUserId(long startTime, long endTime, String userId, String snNo) {
        // GPS uses its Start_time and End_time columns but the same overlap rule and substring
        // match as the frequency query.
        return getSession().getGpsDataCacheDao().queryBuilder()
                .where(GpsDataCacheDao.Properties.Start_time.le(endTime), GpsDataCacheDao.Properties.End_time.ge(startTime),
                        GpsDataCacheDao.Properties.UserId.like("%" + userId + "%"), GpsDataCacheDao.Properties.SnNo.like("%" + snNo + "%"))
                .orderAsc(GpsDataCacheDao.Properties.Start_time).list();
    }

    public List<StepPaceDataCache> queryRegionPaceWithUserId(long startTime, long endTime, String userId, String snNo) {
        return getSession().getStepPaceDataCacheDao().queryBuilder()
                .where(StepPaceDataCacheDao.Properties.StartTime.le(endTime), StepPaceDataCacheDao.Properties.EndTime.ge(startTime),
                        StepPaceDataCacheDao.Properties.UserId.like("%" + userId + "%"), StepPaceDataCacheDao.Properties.SnNo.like("%" + snNo + "%"))
                .orderAsc(StepPaceDataCacheDao.Properties.StartTime).list();
    }

    public List<MotionHrCache> queryRegionMotionHrWithUserId(long startTime, long endTime, String userId, String snNo) {
        // Unlike the three queries above, user id and serial must equal the stored values exactly.
        return getSession().getMotionHrCacheDao().queryBuilder()
                .where(MotionHrCacheDao.Properties.Start_time.le(endTime), MotionHrCacheDao.Properties.End_time.ge(startTime),
                        MotionHrCacheDao.Properties.UserId.eq(userId), MotionHrCacheDao.Properties.SnNo.eq(snNo))
                .orderAsc(MotionHrCacheDao.Properties.Start_time).list();
    }

    //----------------------------------旧结构数据(flag不为"1")----------------------------------

    public List<StepFreqDataCache> queryOldFreqData() {
        StepFreqDataCacheDao dao = getSession().getStepFreqDataCacheDao();
        // In SQL a NULL flag compared with "1" gives unknown, not true, so notEq alone would miss
        // rows that have no flag; isNull catches them.
        return dao.queryBuilder().whereOr(StepFreqDataCacheDao.Properties.Flag.isNull(), StepFreqDataCacheDao.Properties.Flag.notEq("1")).list();
    }

    public List<GpsDataCache> queryOldGps() {
        GpsDataCacheDao dao = getSession().getGpsDataCacheDao();
        return dao.queryBuilder().whereOr(GpsDataCacheDao.Properties.Flag.isNull(), GpsDataCacheDao.Properties.Flag.notEq("1")).list();
    }

    public List<StepPaceDataCache> queryOldPace() {
        StepPaceDataCacheDao dao = getSession().getStepPaceDataCacheDao();
        return dao.queryBuilder().whereOr(StepPaceDataCacheDao.Properties.Flag.isNull(), StepPaceDataCacheDao.Properties.Flag.notEq("1")).list();
    }

    /**
     * Deletes the old rows by key. A day row of the new structure written under the same key in
     * the meantime is kept.
     */
    public void deleteOldFreqData(List<StepFreqDataCache> list) {
        // Old rows are keyed by their start time, so the collected start times pick out the rows
        // to remove.
        List<Long> keys = new ArrayList<>();
        for (StepFreqDataCache cache : list) {
            keys.add(cache.getStartTime());
        }
        // where and whereOr are joined by AND, giving: start time in keys AND (flag null OR flag
        // not "1"). For start times 100 and 200 this deletes the old rows at 100 and 200 but keeps
        // a flag "1" row at 200.
        getSession().getStepFreqDataCacheDao().queryBuilder().where(StepFreqDataCacheDao.Properties.StartTime.in(keys))
                .whereOr(StepFreqDataCacheDao.Properties.Flag.isNull(), StepFreqDataCacheDao.Properties.Flag.notEq("1"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteOldGpsData(List<GpsDataCache> list) {
        List<Long> keys = new ArrayList<>();
        for (GpsDataCache cache : list) {
            keys.add(cache.getStart_time());
        }
        getSession().getGpsDataCacheDao().queryBuilder().where(GpsDataCacheDao.Properties.Start_time.in(keys))
                .whereOr(GpsDataCacheDao.Properties.Flag.isNull(), GpsDataCacheDao.Properties.Flag.notEq("1"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteOldPaceData(List<StepPaceDataCache> list) {
        List<Long> keys = new ArrayList<>();
        for (StepPaceDataCache cache : list) {
            keys.add(cache.getStartTime());
        }
        getSession().getStepPaceDataCacheDao().queryBuilder().where(StepPaceDataCacheDao.Properties.StartTime.in(keys))
                .whereOr(StepPaceDataCacheDao.Properties.Flag.isNull(), StepPaceDataCacheDao.Properties.Flag.notEq("1"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Day rows of the new structure that start at one of these times; userId null means any user.
     */
    public List<StepFreqDataCache> batchQueryFreq(String userId, List<Long> startTimes) {
        StepFreqDataCacheDao dao = getSession().getStepFreqDataCacheDao();
        if (userId == null) {
            // With no user, every new-structure row at these start times comes back. Otherwise the
            // user id is matched as a substring of the stored text.
            return dao.queryBuilder().where(StepFreqDataCacheDao.Properties.StartTime.in(startTimes), StepFreqDataCacheDao.Properties.Flag.eq("1")).list();
        }
        return dao.queryBuilder().where(StepFreqDataCacheDao.Properties.StartTime.in(startTimes), StepFreqDataCacheDao.Properties.Flag.eq("1"),
                StepFreqDataCacheDao.Properties.UserId.like("%" + userId + "%")).list();
    }

    public List<GpsDataCache> batchQueryGps(String userId, List<Long> startTimes) {
        GpsDataCacheDao dao = getSession().getGpsDataCacheDao();
        if (userId == null) {
            return dao.queryBuilder().where(GpsDataCacheDao.Properties.Start_time.in(startTimes), GpsDataCacheDao.Properties.Flag.eq("1")).list();
        }
        return dao.queryBuilder().where(GpsDataCacheDao.Properties.Start_time.in(startTimes), GpsDataCacheDao.Properties.Flag.eq("1"),
                GpsDataCacheDao.Properties.UserId.like("%" + userId + "%")).list();
    }

    public List<StepPaceDataCache> batchQueryPace(String userId, List<Long> startTimes) {
        StepPaceDataCacheDao dao = getSession().getStepPaceDataCacheDao();
        if (userId == null) {
            return dao.queryBuilder().where(StepPaceDataCacheDao.Properties.StartTime.in(startTimes), StepPaceDataCacheDao.Properties.Flag.eq("1")).list();
        }
        return dao.queryBuilder().where(StepPaceDataCacheDao.Properties.StartTime.in(startTimes), StepPaceDataCacheDao.Properties.Flag.eq("1"),
                StepPaceDataCacheDao.Properties.UserId.like("%" + userId + "%")).list();
    }

    //----------------------------------临时数据----------------------------------

    public void insertTempMultiData(List<TempMulti> list) {
        getSession().getTempMultiDao().insertOrReplaceInTx(list);
    }

    public List<TempMulti> queryTempMulti(String userId) {
        // Returns one user's rows, oldest start first.
        return getSession().getTempMultiDao().queryBuilder().where(TempMultiDao.Properties.UserId.eq(userId))
                .orderAsc(TempMultiDao.Properties.Begin_time_stamp).list();
    }

    public void deleteTempMultiData(List<TempMulti> list) {
        // deleteInTx removes rows by the keys of the given entities in one transaction, so a list
        // returned by queryTempMulti can be passed back as it is.
        getSession().getTempMultiDao().deleteInTx(list);
    }

    public void insertTempSleepData(List<TempSleepData> list) {
        getSession().getTempSleepDataDao().insertOrReplaceInTx(list);
    }

    public List<TempSleepData> queryTempSleep(String userId) {
        // Returns one user's rows, oldest timestamp first.
        return getSession().getTempSleepDataDao().queryBuilder().where(TempSleepDataDao.Properties.UserId.eq(userId))
                .orderAsc(TempSleepDataDao.Properties.Time_stamp).list();
    }

    public void deleteTempSleepData(List<TempSleepData> list) {
        getSession().getTempSleepDataDao().deleteInTx(list);
    }

    public void insertBatchTempSleepScore(List<TempSleepScore> list) {
        getSession().getTempSleepScoreDao().insertOrReplaceInTx(list);
    }

    public void insertTempGpsData(List<TempGpsDataCache> list) {
        getSession().getTempGpsDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertTempPaceData(List<TempStepPaceDataCache> list) {
        getSession().getTempStepPaceDataCacheDao().insertOrReplaceInTx(list);
    }

    public void insertTempMotionHeart(List<TempMotionHeartData> list) {
        getSession().getTempMotionHeartDataDao().insertOrReplaceInTx(list);
    }

    public List<TempGpsDataCache> queryTempGps(long startTime, long endTime, String userId, String snNo) {
        // The start time must lie in the inclusive range, and user and watch must match exactly.
        // Unlike queryRegionGpsWithUserId, this is not an overlap test.
        return getSession().getTempGpsDataCacheDao().queryBuilder()
                .where(TempGpsDataCacheDao.Properties.Start_time.between(startTime, endTime), TempGpsDataCacheDao.Properties.UserId.eq(userId),
                        TempGpsDataCacheDao.Properties.SnNo.eq(snNo))
                .orderAsc(TempGpsDataCacheDao.Properties.Start_time).list();
    }

    public List<TempStepFreqDataCache> queryTempFreq(long startTime, long endTime, String userId, String snNo) {
        return getSession().getTempStepFreqDataCacheDao().queryBuilder()
                .where(TempStepFreqDataCacheDao.Properties.StartTime.between(startTime, endTime), TempStepFreqDataCacheDao.Properties.UserId.eq(userId),
                        TempStepFreqDataCacheDao.Properties.SnNo.eq(snNo))
                .orderAsc(TempStepFreqDataCacheDao.Properties.StartTime).list();
    }

    public List<TempStepPaceDataCache> queryTempPace(long startTime, long endTime, String userId, String snNo) {
        return getSession().getTempStepPaceDataCacheDao().queryBuilder()
                .where(TempStepPaceDataCacheDao.Properties.StartTime.between(startTime, endTime), TempStepPaceDataCacheDao.Properties.UserId.eq(userId),
                        TempStepPaceDataCacheDao.Properties.SnNo.eq(snNo))
                .orderAsc(TempStepPaceDataCacheDao.Properties.StartTime).list();
    }

    public List<TempMotionHeartData> queryTempMotionHeart(long startTime, long endTime, String userId, String snNo) {
        // Heart samples are filtered on their single timestamp.
        return getSession().getTempMotionHeartDataDao().queryBuilder()
                .where(TempMotionHeartDataDao.Properties.Time_stamp.between(startTime, endTime), TempMotionHeartDataDao.Properties.UserId.eq(userId),
                        TempMotionHeartDataDao.Properties.SnNo.eq(snNo))
                .orderAsc(TempMotionHeartDataDao.Properties.Time_stamp).list();
    }

    public void deleteTempGpsData(List<TempGpsDataCache> list) {
        getSession().getTempGpsDataCacheDao().deleteInTx(list);
    }

    public void deleteTempStepData(List<TempStepFreqDataCache> list) {
        getSession().getTempStepFreqDataCacheDao().deleteInTx(list);
    }

    public void deleteTempPaceData(List<TempStepPaceDataCache> list) {
        getSession().getTempStepPaceDataCacheDao().deleteInTx(list);
    }

    public void deleteTempMotionHeart(List<TempMotionHeartData> list) {
        getSession().getTempMotionHeartDataDao().deleteInTx(list);
    }

    //----------------------------------E03----------------------------------

    public void insertE03Alarm(E03Alarm alarm) {
        // insert adds a new row, whereas modifyE03Alarm uses insertOrReplace and so overwrites a
        // row with the same key.
        getSession().getE03AlarmDao().insert(alarm);
    }

    public void modifyE03Alarm(E03Alarm alarm) {
        getSession().getE03AlarmDao().insertOrReplace(alarm);
    }

    public void deleteE03Alarm(long id) {
        // Takes a primitive long, which is boxed to E03Alarm's Long key.
        getSession().getE03AlarmDao().deleteByKey(id);
    }

    public void savePushState(E03PushSwitchState state) {
        // insertOrReplace keeps one state per key, so saving an app again overwrites its previous
        // switch.
        getSession().getE03PushSwitchStateDao().insertOrReplace(state);
    }

    public void saveAllPushState(List<E03PushSwitchState> list) {
        // The whole list is written in one transaction, so either all switches are stored or none
        // are.
        getSession().getE03PushSwitchStateDao().insertOrReplaceInTx(list);
    }

    public List<E03PushSwitchState> getAllE03SwitchState() {
        // Returns every stored switch, in no set order.
        return getSession().getE03PushSwitchStateDao().loadAll();
    }
}
