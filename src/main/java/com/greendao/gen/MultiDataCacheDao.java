/*
 * Maps MultiDataCache objects to and from rows of the MULTI_DATA_CACHE table for the greenDAO
 * framework, which calls these hooks during inserts, updates and queries. A single column order
 * ties everything together: the Properties ordinals, the column list in createTable, the 1-based
 * parameter indexes in both bindValues methods and the cursor offsets in both readEntity methods
 * must all stay in the same sequence. The begin timestamp serves as the primary key and is stored
 * in the _id column. Adding, removing or reordering a column therefore means changing every one of
 * these places together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.multi.MultiDataCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "MULTI_DATA_CACHE".
*/
public class MultiDataCacheDao extends AbstractDao<MultiDataCache, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, because those methods
     * spell it out literally instead of using this constant.
     */
    public static final String TABLENAME = "MULTI_DATA_CACHE";

    /**
     * Properties of entity MultiDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity uses as its cursor offset, and
         * bindValues uses ordinal plus one as its statement parameter index. The true flag marks
         * this property as the primary key, stored in column "_id", so two records with the same
         * begin time compete for the same row.
         */
        public final static Property Begin_time_stamp = new Property(0, long.class, "begin_time_stamp", true, "_id");
        public final static Property End_time_stamp = new Property(1, long.class, "end_time_stamp", false, "END_TIME_STAMP");
        public final static Property Steps = new Property(2, int.class, "steps", false, "STEPS");
        public final static Property Calorie = new Property(3, int.class, "calorie", false, "CALORIE");
        public final static Property Distance = new Property(4, int.class, "distance", false, "DISTANCE");
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property Training_effect_normal = new Property(6, int.class, "training_effect_normal", false, "TRAINING_EFFECT_NORMAL");
        /**
         * The column name is the property name with camel case split by underscores, so warmUp
         * becomes WARM_UP while the other names are simply upper-cased.
         */
        public final static Property Training_effect_warmUp = new Property(7, int.class, "training_effect_warmUp", false, "TRAINING_EFFECT_WARM_UP");
        public final static Property Training_effect_fatconsumption = new Property(8, int.class, "training_effect_fatconsumption", false, "TRAINING_EFFECT_FATCONSUMPTION");
        public final static Property Training_effect_aerobic = new Property(9, int.class, "training_effect_aerobic", false, "TRAINING_EFFECT_AEROBIC");
        public final static Property Training_effect_anaerobic = new Property(10, int.class, "training_effect_anaerobic", false, "TRAINING_EFFECT_ANAEROBIC");
        public final static Property Training_effect_limit = new Property(11, int.class, "training_effect_limit", false, "TRAINING_EFFECT_LIMIT");
        public final static Property Average_heart_rate = new Property(12, int.class, "average_heart_rate", false, "AVERAGE_HEART_RATE");
        /**
         * This is the only floating-point property; it is stored as REAL, bound with bindDouble
         * and read back with getFloat.
         */
        public final static Property Average_temperature = new Property(13, float.class, "average_temperature", false, "AVERAGE_TEMPERATURE");
        public final static Property Average_altitude = new Property(14, int.class, "average_altitude", false, "AVERAGE_ALTITUDE");
        /**
         * UserId, WatchCode and SnNo are the only String properties, and their TEXT columns are
         * the only ones without NOT NULL, so only they can hold null.
         */
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        public final static Property Avg_velocity = new Property(16, int.class, "avg_velocity", false, "AVG_VELOCITY");
        public final static Property Avg_pace = new Property(17, int.class, "avg_pace", false, "AVG_PACE");
        public final static Property Avg_pace_frequency = new Property(18, int.class, "avg_pace_frequency", false, "AVG_PACE_FREQUENCY");
        public final static Property E_type = new Property(19, int.class, "e_type", false, "E_TYPE");
        public final static Property Average_stride = new Property(20, int.class, "average_stride", false, "AVERAGE_STRIDE");
        public final static Property Average_heart_rate_max = new Property(21, int.class, "average_heart_rate_max", false, "AVERAGE_HEART_RATE_MAX");
        public final static Property Average_heart_rate_min = new Property(22, int.class, "average_heart_rate_min", false, "AVERAGE_HEART_RATE_MIN");
        public final static Property WatchCode = new Property(23, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(24, String.class, "snNo", false, "SN_NO");
        /**
         * The boolean is stored in an INTEGER column as 1 for true and 0 for false.
         */
        public final static Property IsSync = new Property(25, boolean.class, "isSync", false, "IS_SYNC");
    }


    /**
     * Builds a DAO without a session, passing the configuration straight to AbstractDao.
     */
    public MultiDataCacheDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO tied to a DaoSession, which the base class keeps for session-level operations.
     */
    public MultiDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column here carries the same position as its property ordinal, shown in the
        // trailing comments, and that order must not drift from the binding and reading code
        // below.
        db.execSQL("CREATE TABLE " + constraint + "\"MULTI_DATA_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: begin_time_stamp
                "\"END_TIME_STAMP\" INTEGER NOT NULL ," + // 1: end_time_stamp
                "\"STEPS\" INTEGER NOT NULL ," + // 2: steps
                "\"CALORIE\" INTEGER NOT NULL ," + // 3: calorie
                "\"DISTANCE\" INTEGER NOT NULL ," + // 4: distance
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"TRAINING_EFFECT_NORMAL\" INTEGER NOT NULL ," + // 6: training_effect_normal
                "\"TRAINING_EFFECT_WARM_UP\" INTEGER NOT NULL ," + // 7: training_effect_warmUp
                "\"TRAINING_EFFECT_FATCONSUMPTION\" INTEGER NOT NULL ," + // 8: training_effect_fatconsumption
                "\"TRAINING_EFFECT_AEROBIC\" INTEGER NOT NULL ," + // 9: training_effect_aerobic
                "\"TRAINING_EFFECT_ANAEROBIC\" INTEGER NOT NULL ," + // 10: training_effect_anaerobic
                "\"TRAINING_EFFECT_LIMIT\" INTEGER NOT NULL ," + // 11: training_effect_limit
                "\"AVERAGE_HEART_RATE\" INTEGER NOT NULL ," + // 12: average_heart_rate
                "\"AVERAGE_TEMPERATURE\" REAL NOT NULL ," + // 13: average_temperature
                "\"AVERAGE_ALTITUDE\" INTEGER NOT NULL ," + // 14: average_altitude
                "\"USER_ID\" TEXT," + // 15: userId
                "\"AVG_VELOCITY\" INTEGER NOT NULL ," + // 16: avg_velocity
                "\"AVG_PACE\" INTEGER NOT NULL ," + // 17: avg_pace
                "\"AVG_PACE_FREQUENCY\" INTEGER NOT NULL ," + // 18: avg_pace_frequency
                "\"E_TYPE\" INTEGER NOT NULL ," + // 19: e_type
                "\"AVERAGE_STRIDE\" INTEGER NOT NULL ," + // 20: average_stride
                "\"AVERAGE_HEART_RATE_MAX\" INTEGER NOT NULL ," + // 21: average_heart_rate_max
                "\"AVERAGE_HEART_RATE_MIN\" INTEGER NOT NULL ," + // 22: average_heart_rate_min
                "\"WATCH_CODE\" TEXT," + // 23: watchCode
                "\"SN_NO\" TEXT," + // 24: snNo
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 25: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTI_DATA_CACHE\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity into a prepared insert or update statement. Parameters are 1-based, so the
     * field with ordinal n goes to parameter n + 1; for example, userId (ordinal 15) binds to
     * parameter 16.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MultiDataCache entity) {
        // Clearing first matters because the statement can be reused: a null string below is
        // skipped rather than bound, so without this call it would inherit the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBegin_time_stamp());
        stmt.bindLong(2, entity.getEnd_time_stamp());
        stmt.bindLong(3, entity.getSteps());
        stmt.bindLong(4, entity.getCalorie());
        stmt.bindLong(5, entity.getDistance());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getTraining_effect_normal());
        stmt.bindLong(8, entity.getTraining_effect_warmUp());
        stmt.bindLong(9, entity.getTraining_effect_fatconsumption());
        stmt.bindLong(10, entity.getTraining_effect_aerobic());
        stmt.bindLong(11, entity.getTraining_effect_anaerobic());
        stmt.bindLong(12, entity.getTraining_effect_limit());
        stmt.bindLong(13, entity.getAverage_heart_rate());
        // The float is widened to double for binding; SQLite keeps it as REAL.
        stmt.bindDouble(14, entity.getAverage_temperature());
        stmt.bindLong(15, entity.getAverage_altitude());
 
        // Leaving the parameter unbound when the value is null stores NULL, which the nullable
        // TEXT column accepts.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
        stmt.bindLong(17, entity.getAvg_velocity());
        stmt.bindLong(18, entity.getAvg_pace());
        stmt.bindLong(19, entity.getAvg_pace_frequency());
        stmt.bindLong(20, entity.getE_type());
        stmt.bindLong(21, entity.getAverage_stride());
        stmt.bindLong(22, entity.getAverage_heart_rate_max());
        stmt.bindLong(23, entity.getAverage_heart_rate_min());
 
        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(24, watchCode);
        }
 
        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(25, snNo);
        }
        // true is written as 1 and false as 0, matching the getShort(...) != 0 test used when
        // reading.
        stmt.bindLong(26, entity.getIsSync() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both
     * overloads must be edited together or the two statement paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MultiDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBegin_time_stamp());
        stmt.bindLong(2, entity.getEnd_time_stamp());
        stmt.bindLong(3, entity.getSteps());
        stmt.bindLong(4, entity.getCalorie());
        stmt.bindLong(5, entity.getDistance());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getTraining_effect_normal());
        stmt.bindLong(8, entity.getTraining_effect_warmUp());
        stmt.bindLong(9, entity.getTraining_effect_fatconsumption());
        stmt.bindLong(10, entity.getTraining_effect_aerobic());
        stmt.bindLong(11, entity.getTraining_effect_anaerobic());
        stmt.bindLong(12, entity.getTraining_effect_limit());
        stmt.bindLong(13, entity.getAverage_heart_rate());
        stmt.bindDouble(14, entity.getAverage_temperature());
        stmt.bindLong(15, entity.getAverage_altitude());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
        stmt.bindLong(17, entity.getAvg_velocity());
        stmt.bindLong(18, entity.getAvg_pace());
        stmt.bindLong(19, entity.getAvg_pace_frequency());
        stmt.bindLong(20, entity.getE_type());
        stmt.bindLong(21, entity.getAverage_stride());
        stmt.bindLong(22, entity.getAverage_heart_rate_max());
        stmt.bindLong(23, entity.getAverage_heart_rate_min());
 
        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(24, watchCode);
        }
 
        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(25, snNo);
        }
        stmt.bindLong(26, entity.getIsSync() ? 1L: 0L);
    }

    /**
     * Reads the key from the first column of this entity's block. The offset lets the entity's
     * columns start partway through a wider cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MultiDataCache readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the cursor, with offsets 0 to 25 matching the column order of
        // createTable. The arguments follow the order of the entity constructor, so reordering
        // either side silently puts values into the wrong fields.
        MultiDataCache entity = new MultiDataCache( //
            cursor.getLong(offset + 0), // begin_time_stamp
            cursor.getLong(offset + 1), // end_time_stamp
            cursor.getInt(offset + 2), // steps
            cursor.getInt(offset + 3), // calorie
            cursor.getInt(offset + 4), // distance
            cursor.getInt(offset + 5), // duration
            cursor.getInt(offset + 6), // training_effect_normal
            cursor.getInt(offset + 7), // training_effect_warmUp
            cursor.getInt(offset + 8), // training_effect_fatconsumption
            cursor.getInt(offset + 9), // training_effect_aerobic
            cursor.getInt(offset + 10), // training_effect_anaerobic
            cursor.getInt(offset + 11), // training_effect_limit
            cursor.getInt(offset + 12), // average_heart_rate
            cursor.getFloat(offset + 13), // average_temperature
            cursor.getInt(offset + 14), // average_altitude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.getInt(offset + 16), // avg_velocity
            cursor.getInt(offset + 17), // avg_pace
            cursor.getInt(offset + 18), // avg_pace_frequency
            cursor.getInt(offset + 19), // e_type
            cursor.getInt(offset + 20), // average_stride
            cursor.getInt(offset + 21), // average_heart_rate_max
            cursor.getInt(offset + 22), // average_heart_rate_min
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // watchCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // snNo
            cursor.getShort(offset + 25) != 0 // isSync
        );
        // Returns the new object; the base class handles any identity-scope caching.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor instead of allocating a new
     * one. It uses the same offsets and null checks as the constructing variant above.
     */
    @Override
    public void readEntity(Cursor cursor, MultiDataCache entity, int offset) {
        entity.setBegin_time_stamp(cursor.getLong(offset + 0));
        entity.setEnd_time_stamp(cursor.getLong(offset + 1));
        entity.setSteps(cursor.getInt(offset + 2));
        entity.setCalorie(cursor.getInt(offset + 3));
        entity.setDistance(cursor.getInt(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setTraining_effect_normal(cursor.getInt(offset + 6));
        entity.setTraining_effect_warmUp(cursor.getInt(offset + 7));
        entity.setTraining_effect_fatconsumption(cursor.getInt(offset + 8));
        entity.setTraining_effect_aerobic(cursor.getInt(offset + 9));
        entity.setTraining_effect_anaerobic(cursor.getInt(offset + 10));
        entity.setTraining_effect_limit(cursor.getInt(offset + 11));
        entity.setAverage_heart_rate(cursor.getInt(offset + 12));
        entity.setAverage_temperature(cursor.getFloat(offset + 13));
        entity.setAverage_altitude(cursor.getInt(offset + 14));
        // Nullable text columns are tested with isNull first, so a NULL in the database arrives as
        // a Java null.
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAvg_velocity(cursor.getInt(offset + 16));
        entity.setAvg_pace(cursor.getInt(offset + 17));
        entity.setAvg_pace_frequency(cursor.getInt(offset + 18));
        entity.setE_type(cursor.getInt(offset + 19));
        entity.setAverage_stride(cursor.getInt(offset + 20));
        entity.setAverage_heart_rate_max(cursor.getInt(offset + 21));
        entity.setAverage_heart_rate_min(cursor.getInt(offset + 22));
        entity.setWatchCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSnNo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        entity.setIsSync(cursor.getShort(offset + 25) != 0);
     }
    
    /**
     * After an insert, SQLite returns the row id. Because _id is an INTEGER PRIMARY KEY, that row
     * id is the _id value itself. For example, inserting an entity whose begin time is 1000
     * returns 1000, and that value is written back into the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(MultiDataCache entity, long rowId) {
        entity.setBegin_time_stamp(rowId);
        return rowId;
    }
    
    /**
     * Returns null only for a null entity. Otherwise the primitive long key is boxed, so a
     * non-null entity always yields a key, even when that key is 0.
     */
    @Override
    public Long getKey(MultiDataCache entity) {
        if(entity != null) {
            return entity.getBegin_time_stamp();
        } else {
            return null;
        }
    }

    /**
     * Every call throws UnsupportedOperationException, so callers must not rely on this method to
     * test whether an entity has a key.
     */
    @Override
    public boolean hasKey(MultiDataCache entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be updated in place through
     * the update methods.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
