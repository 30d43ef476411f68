/*
 * Stores TempSleepData objects in the SQLite table TEMP_SLEEP_DATA, one row per time_stamp, which
 * doubles as the _id primary key. createTable and dropTable manage the schema. The bindValues
 * overloads write the five fields to slots 1 to 5, and readEntity reads them back from cursor
 * columns offset+0 to offset+4, following the Properties ordinals. userId, watchCode and snNo may
 * be NULL, while sleepType is a NOT NULL integer.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.temp.temp_sleep.TempSleepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMP_SLEEP_DATA".
*/
public class TempSleepDataDao extends AbstractDao<TempSleepData, Long> {

    public static final String TABLENAME = "TEMP_SLEEP_DATA";

    /**
     * Properties of entity TempSleepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The time stamp is the primary key, so two rows with the same time stamp can't both be
         * stored.
         */
        public final static Property Time_stamp = new Property(0, long.class, "time_stamp", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property WatchCode = new Property(2, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(3, String.class, "snNo", false, "SN_NO");
        public final static Property SleepType = new Property(4, int.class, "sleepType", false, "SLEEP_TYPE");
    };


    public TempSleepDataDao(DaoConfig config) {
        super(config);
    }
    
    public TempSleepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested, which lets repeated calls pass over an
        // existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_SLEEP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time_stamp
                "\"USER_ID\" TEXT," + // 1: userId
                "\"WATCH_CODE\" TEXT," + // 2: watchCode
                "\"SN_NO\" TEXT," + // 3: snNo
                "\"SLEEP_TYPE\" INTEGER NOT NULL );"); // 4: sleepType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_SLEEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempSleepData entity) {
        // Clearing before binding means a null string leaves its slot as NULL instead of carrying
        // over the last entity's value when the statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(3, watchCode);
        }
 
        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(4, snNo);
        }
        // sleepType comes last, in slot 5, matching its last position in the CREATE statement and
        // ordinal 4.
        stmt.bindLong(5, entity.getSleepType());
    }

    /**
     * Mirror of the overload above for an Android SQLiteStatement; the slot numbers must stay
     * identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempSleepData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(3, watchCode);
        }
 
        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(4, snNo);
        }
        stmt.bindLong(5, entity.getSleepType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TempSleepData readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 becomes the key, columns 1 to 3 become the nullable strings
        // through the isNull checks, and column 4 becomes sleepType.
        TempSleepData entity = new TempSleepData( //
            cursor.getLong(offset + 0), // time_stamp
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // watchCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // snNo
            cursor.getInt(offset + 4) // sleepType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TempSleepData entity, int offset) {
        entity.setTime_stamp(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWatchCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSnNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSleepType(cursor.getInt(offset + 4));
     }
    
    /**
     * The bound time_stamp is the row id of an INTEGER PRIMARY KEY column, so this writes back the
     * value the entity already had.
     */
    @Override
    protected final Long updateKeyAfterInsert(TempSleepData entity, long rowId) {
        entity.setTime_stamp(rowId);
        return rowId;
    }
    
    /**
     * Returns the boxed time stamp, or null only for a null entity; a stored 0 is returned as 0.
     */
    @Override
    public Long getKey(TempSleepData entity) {
        if(entity != null) {
            return entity.getTime_stamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TempSleepData entity) {
        // Every call throws, because the primitive long key can never be null and so can't show
        // whether a key was assigned.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
