/*
 * Stores RestingRateCache objects in the RESTING_RATE_CACHE SQLite table, keyed by time_stamp,
 * with no converter because every field maps straight to an INTEGER or TEXT column. createTable
 * and dropTable handle the schema. Each bindValues overload fills a prepared statement in column
 * order, and readEntity reads the same order back from a cursor starting at a given offset. Column
 * position is the contract shared by the schema, Properties, the bind indices and the cursor
 * reads.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.resting.RestingRateCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESTING_RATE_CACHE".
*/
public class RestingRateCacheDao extends AbstractDao<RestingRateCache, Long> {

    public static final String TABLENAME = "RESTING_RATE_CACHE";

    /**
     * Properties of entity RestingRateCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Time_stamp = new Property(0, long.class, "time_stamp", true, "_id");
        /**
         * heartRate is an int column declared NOT NULL, so it is always bound and never
         * null-checked. bindLong widens it, and getInt narrows it on read.
         */
        public final static Property HeartRate = new Property(1, int.class, "heartRate", false, "HEART_RATE");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property WatchCode = new Property(3, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(4, String.class, "snNo", false, "SN_NO");
        /**
         * Ordinal 5 corresponds to bind index 6, because statement parameters count from 1 while
         * ordinals and cursor offsets count from 0.
         */
        public final static Property IsSync = new Property(5, boolean.class, "isSync", false, "IS_SYNC");
    }

    public RestingRateCacheDao(DaoConfig config) {
        super(config);
    }

    public RestingRateCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Order here fixes every index below. Inserting a column in the middle would shift the
        // bind indices, the cursor offsets and the Properties ordinals after it.
        db.execSQL("CREATE TABLE " + constraint + "\"RESTING_RATE_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time_stamp
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 1: heartRate
                "\"USER_ID\" TEXT," + // 2: userId
                "\"WATCH_CODE\" TEXT," + // 3: watchCode
                "\"SN_NO\" TEXT," + // 4: snNo
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 5: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESTING_RATE_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RestingRateCache entity) {
        // Clearing is needed because userId, watchCode and snNo are bound only when non-null.
        // Without it, a reused statement would keep the last entity's strings in those slots.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());
        stmt.bindLong(2, entity.getHeartRate());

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
        // isSync is written as 1 or 0 and read back as getShort != 0, so any nonzero stored value
        // counts as true.
        stmt.bindLong(6, entity.getIsSync() ? 1L: 0L);
    }

    /**
     * This overload repeats the DatabaseStatement binding for Android's SQLiteStatement. Both must
     * change together, or rows would differ depending on which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RestingRateCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());
        stmt.bindLong(2, entity.getHeartRate());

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
        stmt.bindLong(6, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's data begins in the cursor, so with offset 3 the
        // key comes from column 3 and isSync from column 8.
        return cursor.getLong(offset + 0);
    }

    @Override
    public RestingRateCache readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which here matches column order 0 to
        // 5. Each nullable string becomes null when its column is NULL.
        RestingRateCache entity = new RestingRateCache( //
            cursor.getLong(offset + 0), // time_stamp
            cursor.getInt(offset + 1), // heartRate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // watchCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // snNo
            cursor.getShort(offset + 5) != 0 // isSync
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RestingRateCache entity, int offset) {
        entity.setTime_stamp(cursor.getLong(offset + 0));
        entity.setHeartRate(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWatchCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSnNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSync(cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(RestingRateCache entity, long rowId) {
        entity.setTime_stamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RestingRateCache entity) {
        // A non-null entity always yields a key because time_stamp is primitive; null is returned
        // only for a null entity.
        if(entity != null) {
            return entity.getTime_stamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RestingRateCache entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * True allows the base class to assign the key after insert through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
