/*
 * Stores and loads MotionHrCache objects as MOTION_HR_CACHE rows for greenDAO's AbstractDao. Each
 * row is keyed by start_time in the INTEGER PRIMARY KEY _id column, which SQLite also uses as the
 * rowid; end_time, watchCode, snNo, userId, an isSync flag and dataList fill the other columns.
 * The dataList field goes through a MotionHrConvert instance, to a String on write and back to the
 * entity's type on read. Writes go through bindValues to parameters 1 to 7, reads through
 * readEntity from cursor columns offset+0 to offset+6. Properties and createTable use the same
 * column order, and all five places must change together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.motion_hr.MotionHrCache;
import com.common.lib.green_db.motion_hr.MotionHrConvert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOTION_HR_CACHE".
*/
public class MotionHrCacheDao extends AbstractDao<MotionHrCache, Long> {

    public static final String TABLENAME = "MOTION_HR_CACHE";

    /**
     * Properties of entity MotionHrCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Start_time is the primary key, so two records with the same start_time cannot both be
         * stored: a second plain insert fails on the key, while insertOrReplace replaces the first
         * row.
         */
        public final static Property Start_time = new Property(0, long.class, "start_time", true, "_id");
        public final static Property End_time = new Property(1, long.class, "end_time", false, "END_TIME");
        public final static Property WatchCode = new Property(2, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(3, String.class, "snNo", false, "SN_NO");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property IsSync = new Property(5, boolean.class, "isSync", false, "IS_SYNC");
        public final static Property DataList = new Property(6, String.class, "dataList", false, "DATA_LIST");
    }

    /**
     * One converter instance, used for dataList by both bindValues overloads and both readEntity
     * methods.
     */
    private final MotionHrConvert dataListConverter = new MotionHrConvert();

    public MotionHrCacheDao(DaoConfig config) {
        super(config);
    }

    public MotionHrCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // END_TIME and IS_SYNC are NOT NULL because their Java types are primitive; the text
        // columns, DATA_LIST included, accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MOTION_HR_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 1: end_time
                "\"WATCH_CODE\" TEXT," + // 2: watchCode
                "\"SN_NO\" TEXT," + // 3: snNo
                "\"USER_ID\" TEXT," + // 4: userId
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 5: isSync
                "\"DATA_LIST\" TEXT );"); // 6: dataList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTION_HR_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MotionHrCache entity) {
        // Clearing first makes skipped nullable parameters NULL instead of values left over from
        // the previous entity bound on this reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStart_time());
        // Both times are bound as given; nothing here checks end_time against start_time.
        stmt.bindLong(2, entity.getEnd_time());

        // A null watchCode leaves parameter 3 unbound and stored as NULL; snNo and userId below
        // follow the same rule at parameters 4 and 5.
        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(3, watchCode);
        }

        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(4, snNo);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getIsSync() ? 1L: 0L);

        // When the converter returns null, parameter 7 stays unbound and DATA_LIST is stored as
        // NULL.
        String dataList = dataListConverter.convertToDatabaseValue(entity.getDataList());
        if (dataList != null) {
            stmt.bindString(7, dataList);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MotionHrCache entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must bind
        // the same index to the same column.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStart_time());
        stmt.bindLong(2, entity.getEnd_time());

        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(3, watchCode);
        }

        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(4, snNo);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getIsSync() ? 1L: 0L);

        String dataList = dataListConverter.convertToDatabaseValue(entity.getDataList());
        if (dataList != null) {
            stmt.bindString(7, dataList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the start_time key from the first column of this entity's block.
        return cursor.getLong(offset + 0);
    }

    @Override
    public MotionHrCache readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus their Property position, so with offset 7 the isSync
        // flag comes from column 12; any non-zero stored value reads as true, and a NULL DATA_LIST
        // gives null without calling the converter.
        MotionHrCache entity = new MotionHrCache( //
            cursor.getLong(offset + 0), // start_time
            cursor.getLong(offset + 1), // end_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // watchCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // snNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getShort(offset + 5) != 0, // isSync
            cursor.isNull(offset + 6) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 6)) // dataList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MotionHrCache entity, int offset) {
        // Refills an existing entity in place, reading columns in the same order as the
        // constructor call above.
        entity.setStart_time(cursor.getLong(offset + 0));
        entity.setEnd_time(cursor.getLong(offset + 1));
        entity.setWatchCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSnNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSync(cursor.getShort(offset + 5) != 0);
        entity.setDataList(cursor.isNull(offset + 6) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }

    @Override
    protected final Long updateKeyAfterInsert(MotionHrCache entity, long rowId) {
        // The rowid of an INTEGER PRIMARY KEY table equals the bound start_time, so this
        // write-back keeps the key the entity already had.
        entity.setStart_time(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MotionHrCache entity) {
        // A null entity yields null; any other entity yields its boxed start_time, never null.
        if(entity != null) {
            return entity.getStart_time();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MotionHrCache entity) {
        // Always throws UnsupportedOperationException, because a primitive long key always holds a
        // value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class treats MotionHrCache objects as changeable in place.
        return true;
    }

}
