/*
 * Builds and holds one greenDAO DAO for each of the twenty-three entity types imported above, all
 * working on the Database given to the constructor. The constructor runs three passes in a fixed
 * order. First it clones each type's DaoConfig from the supplied map and sets up that clone's
 * identity scope. Then it builds each DAO from its cloned config, with this session as owner. Last
 * it registers each DAO under its entity class, so the inherited session methods can route an
 * entity to its DAO. clear() empties the identity scopes those configs hold, and the getters
 * return the DAO instances created once in the constructor.
 */
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.common.lib.green_db.E03_db.E03Alarm;
import com.common.lib.green_db.E03_db.E03PushSwitchState;
import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.habit.HabitRecordCache;
import com.common.lib.green_db.hr.HeartDataCache;
import com.common.lib.green_db.motion_hr.MotionHrCache;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.pressure.PressDataCache;
import com.common.lib.green_db.resting.RestingRateCache;
import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.green_db.freq.StepFreqDataCache;
import com.common.lib.green_db.pace.StepPaceDataCache;
import com.common.lib.green_db.temp.temp_gps.TempGpsDataCache;
import com.common.lib.green_db.temp.temp_motion.TempMotionHeartData;
import com.common.lib.green_db.temp.temp_multi.TempMulti;
import com.common.lib.green_db.temp.temp_sleep.TempSleepData;
import com.common.lib.green_db.temp.temp_score.TempSleepScore;
import com.common.lib.green_db.temp.temp_step_freq.TempStepFreqDataCache;
import com.common.lib.green_db.temp.temp_pace_data.TempStepPaceDataCache;
import com.common.lib.green_db.weight.WeightDataCache;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of each DAO's configuration, and each one holds the identity
     * scope (entity cache) its DAO uses. That is why clear() works through these fields rather
     * than through the DAOs.
     */
    private final DaoConfig bloodOxygenCacheDaoConfig;
    private final DaoConfig e03AlarmDaoConfig;
    private final DaoConfig e03PushSwitchStateDaoConfig;
    private final DaoConfig gpsDataCacheDaoConfig;
    private final DaoConfig habitRecordCacheDaoConfig;
    private final DaoConfig heartDataCacheDaoConfig;
    private final DaoConfig motionHrCacheDaoConfig;
    private final DaoConfig multiDataCacheDaoConfig;
    private final DaoConfig personDaoConfig;
    private final DaoConfig pressDataCacheDaoConfig;
    private final DaoConfig restingRateCacheDaoConfig;
    private final DaoConfig sleepDataCacheDaoConfig;
    private final DaoConfig sportDataCacheDaoConfig;
    private final DaoConfig stepFreqDataCacheDaoConfig;
    private final DaoConfig stepPaceDataCacheDaoConfig;
    private final DaoConfig tempGpsDataCacheDaoConfig;
    private final DaoConfig tempMotionHeartDataDaoConfig;
    private final DaoConfig tempMultiDaoConfig;
    private final DaoConfig tempSleepDataDaoConfig;
    private final DaoConfig tempSleepScoreDaoConfig;
    private final DaoConfig tempStepFreqDataCacheDaoConfig;
    private final DaoConfig tempStepPaceDataCacheDaoConfig;
    private final DaoConfig weightDataCacheDaoConfig;

    /**
     * Each DAO is created once in the constructor and never reassigned, so every getter call
     * returns the same DAO instance for the life of the session.
     */
    private final BloodOxygenCacheDao bloodOxygenCacheDao;
    private final E03AlarmDao e03AlarmDao;
    private final E03PushSwitchStateDao e03PushSwitchStateDao;
    private final GpsDataCacheDao gpsDataCacheDao;
    private final HabitRecordCacheDao habitRecordCacheDao;
    private final HeartDataCacheDao heartDataCacheDao;
    private final MotionHrCacheDao motionHrCacheDao;
    private final MultiDataCacheDao multiDataCacheDao;
    private final PersonDao personDao;
    private final PressDataCacheDao pressDataCacheDao;
    private final RestingRateCacheDao restingRateCacheDao;
    private final SleepDataCacheDao sleepDataCacheDao;
    private final SportDataCacheDao sportDataCacheDao;
    private final StepFreqDataCacheDao stepFreqDataCacheDao;
    private final StepPaceDataCacheDao stepPaceDataCacheDao;
    private final TempGpsDataCacheDao tempGpsDataCacheDao;
    private final TempMotionHeartDataDao tempMotionHeartDataDao;
    private final TempMultiDao tempMultiDao;
    private final TempSleepDataDao tempSleepDataDao;
    private final TempSleepScoreDao tempSleepScoreDao;
    private final TempStepFreqDataCacheDao tempStepFreqDataCacheDao;
    private final TempStepPaceDataCacheDao tempStepPaceDataCacheDao;
    private final WeightDataCacheDao weightDataCacheDao;

    /**
     * The map must hold an entry keyed by every DAO class used below. A missing key makes get
     * return null, the following clone call throws NullPointerException, and no session is
     * created. The type argument decides what kind of identity scope every DAO in this session
     * gets.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database in AbstractDaoSession, which uses it for its transaction helpers;
        // the DAOs read the database from their own configs.
        super(db);

        // Cloning gives this session its own config object. The identity scope created next is
        // then private to this session, and the shared entry in the map stays untouched for other
        // sessions built from the same map.
        bloodOxygenCacheDaoConfig = daoConfigMap.get(BloodOxygenCacheDao.class).clone();
        // With IdentityScopeType.None no cache is made. With Session, entities loaded by key are
        // cached, so repeated loads of the same key return the same object until clear() runs.
        bloodOxygenCacheDaoConfig.initIdentityScope(type);

        // Every remaining config follows the same clone-then-init pair. A new entity type needs
        // these two lines, a field above, a DAO construction, a registerDao call and a
        // clearIdentityScope call in clear().
        e03AlarmDaoConfig = daoConfigMap.get(E03AlarmDao.class).clone();
        e03AlarmDaoConfig.initIdentityScope(type);

        e03PushSwitchStateDaoConfig = daoConfigMap.get(E03PushSwitchStateDao.class).clone();
        e03PushSwitchStateDaoConfig.initIdentityScope(type);

        gpsDataCacheDaoConfig = daoConfigMap.get(GpsDataCacheDao.class).clone();
        gpsDataCacheDaoConfig.initIdentityScope(type);

        habitRecordCacheDaoConfig = daoConfigMap.get(HabitRecordCacheDao.class).clone();
        habitRecordCacheDaoConfig.initIdentityScope(type);

        heartDataCacheDaoConfig = daoConfigMap.get(HeartDataCacheDao.class).clone();
        heartDataCacheDaoConfig.initIdentityScope(type);

        motionHrCacheDaoConfig = daoConfigMap.get(MotionHrCacheDao.class).clone();
        motionHrCacheDaoConfig.initIdentityScope(type);

        multiDataCacheDaoConfig = daoConfigMap.get(MultiDataCacheDao.class).clone();
        multiDataCacheDaoConfig.initIdentityScope(type);

        personDaoConfig = daoConfigMap.get(PersonDao.class).clone();
        personDaoConfig.initIdentityScope(type);

        pressDataCacheDaoConfig = daoConfigMap.get(PressDataCacheDao.class).clone();
        pressDataCacheDaoConfig.initIdentityScope(type);

        restingRateCacheDaoConfig = daoConfigMap.get(RestingRateCacheDao.class).clone();
        restingRateCacheDaoConfig.initIdentityScope(type);

        sleepDataCacheDaoConfig = daoConfigMap.get(SleepDataCacheDao.class).clone();
        sleepDataCacheDaoConfig.initIdentityScope(type);

        sportDataCacheDaoConfig = daoConfigMap.get(SportDataCacheDao.class).clone();
        sportDataCacheDaoConfig.initIdentityScope(type);

        stepFreqDataCacheDaoConfig = daoConfigMap.get(StepFreqDataCacheDao.class).clone();
        stepFreqDataCacheDaoConfig.initIdentityScope(type);

        stepPaceDataCacheDaoConfig = daoConfigMap.get(StepPaceDataCacheDao.class).clone();
        stepPaceDataCacheDaoConfig.initIdentityScope(type);

        tempGpsDataCacheDaoConfig = daoConfigMap.get(TempGpsDataCacheDao.class).clone();
        tempGpsDataCacheDaoConfig.initIdentityScope(type);

        tempMotionHeartDataDaoConfig = daoConfigMap.get(TempMotionHeartDataDao.class).clone();
        tempMotionHeartDataDaoConfig.initIdentityScope(type);

        tempMultiDaoConfig = daoConfigMap.get(TempMultiDao.class).clone();
        tempMultiDaoConfig.initIdentityScope(type);

        tempSleepDataDaoConfig = daoConfigMap.get(TempSleepDataDao.class).clone();
        tempSleepDataDaoConfig.initIdentityScope(type);

        tempSleepScoreDaoConfig = daoConfigMap.get(TempSleepScoreDao.class).clone();
        tempSleepScoreDaoConfig.initIdentityScope(type);

        tempStepFreqDataCacheDaoConfig = daoConfigMap.get(TempStepFreqDataCacheDao.class).clone();
        tempStepFreqDataCacheDaoConfig.initIdentityScope(type);

        tempStepPaceDataCacheDaoConfig = daoConfigMap.get(TempStepPaceDataCacheDao.class).clone();
        tempStepPaceDataCacheDaoConfig.initIdentityScope(type);

        weightDataCacheDaoConfig = daoConfigMap.get(WeightDataCacheDao.class).clone();
        weightDataCacheDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because AbstractDao takes
        // the scope from its config when it is constructed. Building a DAO before its
        // initIdentityScope call would leave that DAO without the cache. Passing this links each
        // DAO back to the session.
        bloodOxygenCacheDao = new BloodOxygenCacheDao(bloodOxygenCacheDaoConfig, this);
        e03AlarmDao = new E03AlarmDao(e03AlarmDaoConfig, this);
        e03PushSwitchStateDao = new E03PushSwitchStateDao(e03PushSwitchStateDaoConfig, this);
        gpsDataCacheDao = new GpsDataCacheDao(gpsDataCacheDaoConfig, this);
        habitRecordCacheDao = new HabitRecordCacheDao(habitRecordCacheDaoConfig, this);
        heartDataCacheDao = new HeartDataCacheDao(heartDataCacheDaoConfig, this);
        motionHrCacheDao = new MotionHrCacheDao(motionHrCacheDaoConfig, this);
        multiDataCacheDao = new MultiDataCacheDao(multiDataCacheDaoConfig, this);
        personDao = new PersonDao(personDaoConfig, this);
        pressDataCacheDao = new PressDataCacheDao(pressDataCacheDaoConfig, this);
        restingRateCacheDao = new RestingRateCacheDao(restingRateCacheDaoConfig, this);
        sleepDataCacheDao = new SleepDataCacheDao(sleepDataCacheDaoConfig, this);
        sportDataCacheDao = new SportDataCacheDao(sportDataCacheDaoConfig, this);
        stepFreqDataCacheDao = new StepFreqDataCacheDao(stepFreqDataCacheDaoConfig, this);
        stepPaceDataCacheDao = new StepPaceDataCacheDao(stepPaceDataCacheDaoConfig, this);
        tempGpsDataCacheDao = new TempGpsDataCacheDao(tempGpsDataCacheDaoConfig, this);
        tempMotionHeartDataDao = new TempMotionHeartDataDao(tempMotionHeartDataDaoConfig, this);
        tempMultiDao = new TempMultiDao(tempMultiDaoConfig, this);
        tempSleepDataDao = new TempSleepDataDao(tempSleepDataDaoConfig, this);
        tempSleepScoreDao = new TempSleepScoreDao(tempSleepScoreDaoConfig, this);
        tempStepFreqDataCacheDao = new TempStepFreqDataCacheDao(tempStepFreqDataCacheDaoConfig, this);
        tempStepPaceDataCacheDao = new TempStepPaceDataCacheDao(tempStepPaceDataCacheDaoConfig, this);
        weightDataCacheDao = new WeightDataCacheDao(weightDataCacheDaoConfig, this);

        // registerDao maps the entity class to its DAO, which lets AbstractDaoSession methods such
        // as insert, update, delete and load find the right DAO from an entity's class. If an
        // entity class is left out here, those session-level calls fail for that class, even
        // though its getter still works.
        registerDao(BloodOxygenCache.class, bloodOxygenCacheDao);
        registerDao(E03Alarm.class, e03AlarmDao);
        registerDao(E03PushSwitchState.class, e03PushSwitchStateDao);
        registerDao(GpsDataCache.class, gpsDataCacheDao);
        registerDao(HabitRecordCache.class, habitRecordCacheDao);
        registerDao(HeartDataCache.class, heartDataCacheDao);
        registerDao(MotionHrCache.class, motionHrCacheDao);
        registerDao(MultiDataCache.class, multiDataCacheDao);
        registerDao(Person.class, personDao);
        registerDao(PressDataCache.class, pressDataCacheDao);
        registerDao(RestingRateCache.class, restingRateCacheDao);
        registerDao(SleepDataCache.class, sleepDataCacheDao);
        registerDao(SportDataCache.class, sportDataCacheDao);
        registerDao(StepFreqDataCache.class, stepFreqDataCacheDao);
        registerDao(StepPaceDataCache.class, stepPaceDataCacheDao);
        registerDao(TempGpsDataCache.class, tempGpsDataCacheDao);
        registerDao(TempMotionHeartData.class, tempMotionHeartDataDao);
        registerDao(TempMulti.class, tempMultiDao);
        registerDao(TempSleepData.class, tempSleepDataDao);
        registerDao(TempSleepScore.class, tempSleepScoreDao);
        registerDao(TempStepFreqDataCache.class, tempStepFreqDataCacheDao);
        registerDao(TempStepPaceDataCache.class, tempStepPaceDataCacheDao);
        registerDao(WeightDataCache.class, weightDataCacheDao);
    }

    /**
     * Empties the identity scope of every DAO in this session, so the next load of any key reads
     * the row again from the database instead of returning a cached object. No rows in the
     * database change. Entity objects already handed out keep their fields, but later loads no
     * longer return those same instances.
     */
    public void clear() {
        bloodOxygenCacheDaoConfig.clearIdentityScope();
        e03AlarmDaoConfig.clearIdentityScope();
        e03PushSwitchStateDaoConfig.clearIdentityScope();
        gpsDataCacheDaoConfig.clearIdentityScope();
        habitRecordCacheDaoConfig.clearIdentityScope();
        heartDataCacheDaoConfig.clearIdentityScope();
        motionHrCacheDaoConfig.clearIdentityScope();
        multiDataCacheDaoConfig.clearIdentityScope();
        personDaoConfig.clearIdentityScope();
        pressDataCacheDaoConfig.clearIdentityScope();
        restingRateCacheDaoConfig.clearIdentityScope();
        sleepDataCacheDaoConfig.clearIdentityScope();
        sportDataCacheDaoConfig.clearIdentityScope();
        stepFreqDataCacheDaoConfig.clearIdentityScope();
        stepPaceDataCacheDaoConfig.clearIdentityScope();
        tempGpsDataCacheDaoConfig.clearIdentityScope();
        tempMotionHeartDataDaoConfig.clearIdentityScope();
        tempMultiDaoConfig.clearIdentityScope();
        tempSleepDataDaoConfig.clearIdentityScope();
        tempSleepScoreDaoConfig.clearIdentityScope();
        tempStepFreqDataCacheDaoConfig.clearIdentityScope();
        tempStepPaceDataCacheDaoConfig.clearIdentityScope();
        weightDataCacheDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor for one entity type. Callers share that
     * instance, and with a Session scope they also share its cache.
     */
    public BloodOxygenCacheDao getBloodOxygenCacheDao() {
        return bloodOxygenCacheDao;
    }

    public E03AlarmDao getE03AlarmDao() {
        return e03AlarmDao;
    }

    public E03PushSwitchStateDao getE03PushSwitchStateDao() {
        return e03PushSwitchStateDao;
    }

    public GpsDataCacheDao getGpsDataCacheDao() {
        return gpsDataCacheDao;
    }

    public HabitRecordCacheDao getHabitRecordCacheDao() {
        return habitRecordCacheDao;
    }

    public HeartDataCacheDao getHeartDataCacheDao() {
        return heartDataCacheDao;
    }

    public MotionHrCacheDao getMotionHrCacheDao() {
        return motionHrCacheDao;
    }

    public MultiDataCacheDao getMultiDataCacheDao() {
        return multiDataCacheDao;
    }

    public PersonDao getPersonDao() {
        return personDao;
    }

    public PressDataCacheDao getPressDataCacheDao() {
        return pressDataCacheDao;
    }

    public RestingRateCacheDao getRestingRateCacheDao() {
        return restingRateCacheDao;
    }

    public SleepDataCacheDao getSleepDataCacheDao() {
        return sleepDataCacheDao;
    }

    public SportDataCacheDao getSportDataCacheDao() {
        return sportDataCacheDao;
    }

    public StepFreqDataCacheDao getStepFreqDataCacheDao() {
        return stepFreqDataCacheDao;
    }

    public StepPaceDataCacheDao getStepPaceDataCacheDao() {
        return stepPaceDataCacheDao;
    }

    public TempGpsDataCacheDao getTempGpsDataCacheDao() {
        return tempGpsDataCacheDao;
    }

    public TempMotionHeartDataDao getTempMotionHeartDataDao() {
        return tempMotionHeartDataDao;
    }

    public TempMultiDao getTempMultiDao() {
        return tempMultiDao;
    }

    public TempSleepDataDao getTempSleepDataDao() {
        return tempSleepDataDao;
    }

    public TempSleepScoreDao getTempSleepScoreDao() {
        return tempSleepScoreDao;
    }

    public TempStepFreqDataCacheDao getTempStepFreqDataCacheDao() {
        return tempStepFreqDataCacheDao;
    }

    public TempStepPaceDataCacheDao getTempStepPaceDataCacheDao() {
        return tempStepPaceDataCacheDao;
    }

    public WeightDataCacheDao getWeightDataCacheDao() {
        return weightDataCacheDao;
    }
}
