/*
 * Opens the greenDAO database and, whenever the schema version changes, runs MigrationHelper over
 * a fixed list of DAO classes. The helper gets callbacks that drop and create every table known to
 * DaoMaster. The table rebuild therefore goes through DaoMaster, while the class list decides
 * which tables take part in the migration.
 */
package com.common.lib.green_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.greendao.gen.BloodOxygenCacheDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.E03AlarmDao;
import com.greendao.gen.E03PushSwitchStateDao;
import com.greendao.gen.GpsDataCacheDao;
import com.greendao.gen.HabitRecordCacheDao;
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
import com.greendao.gen.TempGpsDataCacheDao;
import com.greendao.gen.TempMotionHeartDataDao;
import com.greendao.gen.TempMultiDao;
import com.greendao.gen.TempSleepDataDao;
import com.greendao.gen.TempSleepScoreDao;
import com.greendao.gen.TempStepFreqDataCacheDao;
import com.greendao.gen.TempStepPaceDataCacheDao;
import com.greendao.gen.WeightDataCacheDao;

import org.greenrobot.greendao.database.Database;

public class GreenDaoUpgradeHelper extends DaoMaster.OpenHelper {
    /**
     * Passes name and factory straight to DaoMaster.OpenHelper; name is the database file that is
     * opened.
     */
    public GreenDaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * oldVersion and newVersion are ignored, so every upgrade, from any version, takes the same
     * migration path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the DAO classes listed after the listener are handed to the migration; an entity
        // that is added to DaoMaster but not to this list is not among them.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean isUpgradeAll) {
                // true is createAllTables' ifNotExists flag, so tables that already exist are left
                // in place instead of causing an error.
                DaoMaster.createAllTables(database, true);
            }

            @Override
            public void onDropAllTables(Database database, boolean isUpgradeAll) {
                // true is dropAllTables' ifExists flag, so a table absent from the old schema does
                // not make the drop fail.
                DaoMaster.dropAllTables(database, true);
            }
        }, BloodOxygenCacheDao.class, GpsDataCacheDao.class, HeartDataCacheDao.class, MultiDataCacheDao.class, PressDataCacheDao.class,
                RestingRateCacheDao.class, SleepDataCacheDao.class, TempSleepDataDao.class, SportDataCacheDao.class, StepPaceDataCacheDao.class, StepFreqDataCacheDao.class,
                WeightDataCacheDao.class, E03AlarmDao.class, HabitRecordCacheDao.class, E03PushSwitchStateDao.class, TempGpsDataCacheDao.class, PersonDao.class,
                TempStepFreqDataCacheDao.class,TempStepPaceDataCacheDao.class, TempMultiDao.class, TempMotionHeartDataDao.class,MotionHrCacheDao.class,
                TempSleepScoreDao.class);
    }
}
