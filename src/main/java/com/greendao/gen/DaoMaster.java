/*
 * Entry point to the greenDAO schema. It holds the database, registers one DaoConfig per DAO
 * class, and hands out DaoSessions that share those configs. createAllTables and dropAllTables
 * call each DAO's static schema method from a fixed list. The nested OpenHelper builds every table
 * when a new database is first created; a subclass has to supply onUpgrade.
 */
package com.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helper; raising it makes SQLiteOpenHelper
     * call onUpgrade on databases that already exist.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO needs a line in all three lists, createAllTables, dropAllTables and the
        // constructor; without one, its table or its config will be missing.
        BloodOxygenCacheDao.createTable(db, ifNotExists);
        E03AlarmDao.createTable(db, ifNotExists);
        E03PushSwitchStateDao.createTable(db, ifNotExists);
        GpsDataCacheDao.createTable(db, ifNotExists);
        HabitRecordCacheDao.createTable(db, ifNotExists);
        HeartDataCacheDao.createTable(db, ifNotExists);
        MotionHrCacheDao.createTable(db, ifNotExists);
        MultiDataCacheDao.createTable(db, ifNotExists);
        PersonDao.createTable(db, ifNotExists);
        PressDataCacheDao.createTable(db, ifNotExists);
        RestingRateCacheDao.createTable(db, ifNotExists);
        SleepDataCacheDao.createTable(db, ifNotExists);
        SportDataCacheDao.createTable(db, ifNotExists);
        StepFreqDataCacheDao.createTable(db, ifNotExists);
        StepPaceDataCacheDao.createTable(db, ifNotExists);
        TempGpsDataCacheDao.createTable(db, ifNotExists);
        TempMotionHeartDataDao.createTable(db, ifNotExists);
        TempMultiDao.createTable(db, ifNotExists);
        TempSleepDataDao.createTable(db, ifNotExists);
        TempSleepScoreDao.createTable(db, ifNotExists);
        TempStepFreqDataCacheDao.createTable(db, ifNotExists);
        TempStepPaceDataCacheDao.createTable(db, ifNotExists);
        WeightDataCacheDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, the first missing table throws, and the tables after it in this
        // list are not dropped.
        BloodOxygenCacheDao.dropTable(db, ifExists);
        E03AlarmDao.dropTable(db, ifExists);
        E03PushSwitchStateDao.dropTable(db, ifExists);
        GpsDataCacheDao.dropTable(db, ifExists);
        HabitRecordCacheDao.dropTable(db, ifExists);
        HeartDataCacheDao.dropTable(db, ifExists);
        MotionHrCacheDao.dropTable(db, ifExists);
        MultiDataCacheDao.dropTable(db, ifExists);
        PersonDao.dropTable(db, ifExists);
        PressDataCacheDao.dropTable(db, ifExists);
        RestingRateCacheDao.dropTable(db, ifExists);
        SleepDataCacheDao.dropTable(db, ifExists);
        SportDataCacheDao.dropTable(db, ifExists);
        StepFreqDataCacheDao.dropTable(db, ifExists);
        StepPaceDataCacheDao.dropTable(db, ifExists);
        TempGpsDataCacheDao.dropTable(db, ifExists);
        TempMotionHeartDataDao.dropTable(db, ifExists);
        TempMultiDao.dropTable(db, ifExists);
        TempSleepDataDao.dropTable(db, ifExists);
        TempSleepScoreDao.dropTable(db, ifExists);
        TempStepFreqDataCacheDao.dropTable(db, ifExists);
        TempStepPaceDataCacheDao.dropTable(db, ifExists);
        WeightDataCacheDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface so that both
        // constructors share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that sessions use later; a DAO left out here has
        // no entry in daoConfigMap.
        registerDaoClass(BloodOxygenCacheDao.class);
        registerDaoClass(E03AlarmDao.class);
        registerDaoClass(E03PushSwitchStateDao.class);
        registerDaoClass(GpsDataCacheDao.class);
        registerDaoClass(HabitRecordCacheDao.class);
        registerDaoClass(HeartDataCacheDao.class);
        registerDaoClass(MotionHrCacheDao.class);
        registerDaoClass(MultiDataCacheDao.class);
        registerDaoClass(PersonDao.class);
        registerDaoClass(PressDataCacheDao.class);
        registerDaoClass(RestingRateCacheDao.class);
        registerDaoClass(SleepDataCacheDao.class);
        registerDaoClass(SportDataCacheDao.class);
        registerDaoClass(StepFreqDataCacheDao.class);
        registerDaoClass(StepPaceDataCacheDao.class);
        registerDaoClass(TempGpsDataCacheDao.class);
        registerDaoClass(TempMotionHeartDataDao.class);
        registerDaoClass(TempMultiDao.class);
        registerDaoClass(TempSleepDataDao.class);
        registerDaoClass(TempSleepScoreDao.class);
        registerDaoClass(TempStepFreqDataCacheDao.class);
        registerDaoClass(TempStepPaceDataCacheDao.class);
        registerDaoClass(WeightDataCacheDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, one session gives back the same cached object for the
        // same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope; IdentityScopeType.None turns the caching off, so each
        // read builds new objects.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version is always SCHEMA_VERSION, so a change in the schema has to be reflected
            // in that constant.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is used because a newly created database has no tables yet, so a plain CREATE
            // TABLE is enough and any clash would throw.
            createAllTables(db, false);
        }
    }
}
