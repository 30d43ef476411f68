/*
 * Maps TempStepFreqDataCache objects to rows of the TEMP_STEP_FREQ_DATA_CACHE table, one integer
 * stepFreq per startTime key. The greenDAO AbstractDao base drives it: bindValues supplies
 * statement parameters 1 to 5 on insert and update, and readKey and readEntity rebuild objects
 * from a cursor starting at a given offset. createTable and dropTable manage the schema. Column
 * order must match across the Properties ordinals, the CREATE TABLE text, the bind indices and the
 * cursor offsets.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.temp.temp_step_freq.TempStepFreqDataCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMP_STEP_FREQ_DATA_CACHE".
*/
public class TempStepFreqDataCacheDao extends AbstractDao<TempStepFreqDataCache, Long> {

    /**
     * Also written out as a literal in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "TEMP_STEP_FREQ_DATA_CACHE";

    /**
     * Properties of entity TempStepFreqDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal n is its bind parameter n+1 and its cursor column offset+n.
         * StartTime is the key, stored in _id.
         */
        public final static Property StartTime = new Property(0, long.class, "startTime", true, "_id");
        public final static Property StepFreq = new Property(1, int.class, "stepFreq", false, "STEP_FREQ");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property WatchCode = new Property(3, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(4, String.class, "snNo", false, "SN_NO");
    }

    public TempStepFreqDataCacheDao(DaoConfig config) {
        super(config);
    }

    public TempStepFreqDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, it aliases the rowid, so a startTime value is
        // unique in the table. STEP_FREQ is INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_STEP_FREQ_DATA_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: startTime
                "\"STEP_FREQ\" INTEGER NOT NULL ," + // 1: stepFreq
                "\"USER_ID\" TEXT," + // 2: userId
                "\"WATCH_CODE\" TEXT," + // 3: watchCode
                "\"SN_NO\" TEXT );"); // 4: snNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_STEP_FREQ_DATA_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempStepFreqDataCache entity) {
        // Clearing first matters because null text fields are skipped below; otherwise they would
        // reuse values bound for the previous row instead of storing NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStartTime());
        // stepFreq is an int widened to long for binding, so a value such as 160 is stored as the
        // integer 160 and read back unchanged by getInt.
        stmt.bindLong(2, entity.getStepFreq());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(4, watchCode);
        }

        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(5, snNo);
        }
    }

    /**
     * Same layout as the DatabaseStatement overload for the Android SQLiteStatement type; the two
     * must not drift apart.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempStepFreqDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStartTime());
        stmt.bindLong(2, entity.getStepFreq());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(4, watchCode);
        }

        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(5, snNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of the entity's columns, which begin at offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TempStepFreqDataCache readEntity(Cursor cursor, int offset) {
        // stepFreq comes from getInt without a null check because its column is NOT NULL; the
        // nullable text columns are tested with isNull first.
        TempStepFreqDataCache entity = new TempStepFreqDataCache( //
            cursor.getLong(offset + 0), // startTime
            cursor.getInt(offset + 1), // stepFreq
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // watchCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // snNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempStepFreqDataCache entity, int offset) {
        // Sets all five fields of an existing entity from the same columns the constructor-based
        // readEntity uses.
        entity.setStartTime(cursor.getLong(offset + 0));
        entity.setStepFreq(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWatchCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSnNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(TempStepFreqDataCache entity, long rowId) {
        // The explicitly bound startTime becomes the rowid, so rowId equals it; for example,
        // startTime 4000 gives rowId 4000, and the entity keeps that value.
        entity.setStartTime(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TempStepFreqDataCache entity) {
        // Boxes startTime; null is returned only for a null entity.
        if(entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempStepFreqDataCache entity) {
        // startTime is a primitive long that always has a value, so this always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
