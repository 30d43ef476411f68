/*
 * Maps StepFreqDataCache objects to the STEP_FREQ_DATA_CACHE SQLite table, keyed by startTime
 * rather than a timestamp field. The table has nine columns: two NOT NULL longs, six nullable TEXT
 * columns and a NOT NULL boolean stored as an integer. dataList passes through a StepFreqConvert
 * on write and read. The bind methods, both readEntity methods and the schema all depend on the
 * same column order, with bind indices one above each ordinal.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.freq.StepFreqConvert;
import com.common.lib.green_db.freq.StepFreqDataCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_FREQ_DATA_CACHE".
*/
public class StepFreqDataCacheDao extends AbstractDao<StepFreqDataCache, Long> {

    public static final String TABLENAME = "STEP_FREQ_DATA_CACHE";

    /**
     * Properties of entity StepFreqDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * startTime maps to _id, the INTEGER PRIMARY KEY, so it serves as the SQLite row id. Two
         * records with the same startTime cannot be stored as separate rows.
         */
        public final static Property StartTime = new Property(0, long.class, "startTime", true, "_id");
        public final static Property EndTime = new Property(1, long.class, "endTime", false, "END_TIME");
        public final static Property DataList = new Property(2, String.class, "dataList", false, "DATA_LIST");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property WatchCode = new Property(4, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(5, String.class, "snNo", false, "SN_NO");
        /**
         * isNewSync is a String stored as TEXT and may be null, unlike isSync, which is a non-null
         * boolean stored as an integer.
         */
        public final static Property IsNewSync = new Property(6, String.class, "isNewSync", false, "IS_NEW_SYNC");
        public final static Property Flag = new Property(7, String.class, "flag", false, "FLAG");
        public final static Property IsSync = new Property(8, boolean.class, "isSync", false, "IS_SYNC");
    }

    /**
     * A single converter instance is shared by both bind overloads and both read methods. It is
     * the only route between dataList and its DATA_LIST text.
     */
    private final StepFreqConvert dataListConverter = new StepFreqConvert();

    public StepFreqDataCacheDao(DaoConfig config) {
        super(config);
    }

    public StepFreqDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Here DATA_LIST sits at position 2, ahead of the string columns. The bind index for it is
        // therefore 3 and the cursor offset is offset + 2.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_FREQ_DATA_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 1: endTime
                "\"DATA_LIST\" TEXT," + // 2: dataList
                "\"USER_ID\" TEXT," + // 3: userId
                "\"WATCH_CODE\" TEXT," + // 4: watchCode
                "\"SN_NO\" TEXT," + // 5: snNo
                "\"IS_NEW_SYNC\" TEXT," + // 6: isNewSync
                "\"FLAG\" TEXT," + // 7: flag
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 8: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_FREQ_DATA_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepFreqDataCache entity) {
        // Five parameters are bound only when non-null: dataList, userId, watchCode, snNo and
        // flag, plus isNewSync for six in all. Clearing makes each skipped one NULL instead of the
        // last entity's value on the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStartTime());
        // endTime is a primitive long and END_TIME is NOT NULL, so it is always bound with no null
        // check.
        stmt.bindLong(2, entity.getEndTime());

        // Conversion happens before the null test, so a null converter result leaves DATA_LIST as
        // NULL.
        String dataList = dataListConverter.convertToDatabaseValue(entity.getDataList());
        if (dataList != null) {
            stmt.bindString(3, dataList);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(5, watchCode);
        }

        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(6, snNo);
        }

        String isNewSync = entity.getIsNewSync();
        if (isNewSync != null) {
            stmt.bindString(7, isNewSync);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(8, flag);
        }
        // isSync is written as 1 or 0 at the last index, 9, matching column 8 in the schema.
        stmt.bindLong(9, entity.getIsSync() ? 1L: 0L);
    }

    /**
     * This overload duplicates the DatabaseStatement binding for SQLiteStatement. Any change to
     * one index must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepFreqDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStartTime());
        stmt.bindLong(2, entity.getEndTime());

        String dataList = dataListConverter.convertToDatabaseValue(entity.getDataList());
        if (dataList != null) {
            stmt.bindString(3, dataList);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(5, watchCode);
        }

        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(6, snNo);
        }

        String isNewSync = entity.getIsNewSync();
        if (isNewSync != null) {
            stmt.bindString(7, isNewSync);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(8, flag);
        }
        stmt.bindLong(9, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so with offset 2 the key is column 2 and
        // isSync column 10.
        return cursor.getLong(offset + 0);
    }

    @Override
    public StepFreqDataCache readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 8. NULL text columns become null, and the
        // converter sees only non-NULL DATA_LIST values.
        StepFreqDataCache entity = new StepFreqDataCache( //
            cursor.getLong(offset + 0), // startTime
            cursor.getLong(offset + 1), // endTime
            cursor.isNull(offset + 2) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 2)), // dataList
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // watchCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // snNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isNewSync
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // flag
            cursor.getShort(offset + 8) != 0 // isSync
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepFreqDataCache entity, int offset) {
        entity.setStartTime(cursor.getLong(offset + 0));
        entity.setEndTime(cursor.getLong(offset + 1));
        entity.setDataList(cursor.isNull(offset + 2) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWatchCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsNewSync(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSync(cursor.getShort(offset + 8) != 0);
     }

    /**
     * _id aliases the rowid, so rowId equals the bound startTime. For example, startTime 100
     * returns rowId 100, and setting it back keeps startTime unchanged while endTime is untouched.
     */
    @Override
    protected final Long updateKeyAfterInsert(StepFreqDataCache entity, long rowId) {
        entity.setStartTime(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepFreqDataCache entity) {
        if(entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepFreqDataCache entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * True lets the base class write the key back after insert via updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
