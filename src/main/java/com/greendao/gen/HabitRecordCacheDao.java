/*
 * Stores and loads HabitRecordCache objects as rows of the HABIT_RECORD_CACHE SQLite table for
 * greenDAO's AbstractDao, which calls these hooks during insert, update, load and refresh. The
 * time_stamp value is the row key and sits in an INTEGER PRIMARY KEY column, so it is also
 * SQLite's rowid. On write, data flows from the entity through bindValues into statement
 * parameters 1 to 6; on read, readEntity builds or refills an entity from cursor columns offset+0
 * to offset+5. Properties, createTable, bindValues and readEntity all address columns by the same
 * positions, so they must change together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.habit.HabitRecordCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HABIT_RECORD_CACHE".
*/
public class HabitRecordCacheDao extends AbstractDao<HabitRecordCache, Long> {

    public static final String TABLENAME = "HABIT_RECORD_CACHE";

    /**
     * Properties of entity HabitRecordCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position, equal to the cursor offset used in
         * readEntity and one less than the parameter index in bindValues; the true flag marks
         * Time_stamp as the primary key, stored in the _id column.
         */
        public final static Property Time_stamp = new Property(0, long.class, "time_stamp", true, "_id");
        public final static Property HabitId = new Property(1, int.class, "habitId", false, "HABIT_ID");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property WatchCode = new Property(4, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(5, String.class, "snNo", false, "SN_NO");
    }

    public HabitRecordCacheDao(DaoConfig config) {
        super(config);
    }

    public HabitRecordCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HABIT_RECORD_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time_stamp
                "\"HABIT_ID\" INTEGER NOT NULL ," + // 1: habitId
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"USER_ID\" TEXT," + // 3: userId
                "\"WATCH_CODE\" TEXT," + // 4: watchCode
                "\"SN_NO\" TEXT );"); // 5: snNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HABIT_RECORD_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HabitRecordCache entity) {
        // The compiled statement is reused across entities, so clearing first makes every String
        // column skipped below NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Primitive fields are always bound. A duplicate time_stamp collides with an existing
        // row's key, so a plain insert fails while insertOrReplace overwrites that row.
        stmt.bindLong(1, entity.getTime_stamp());
        stmt.bindLong(2, entity.getHabitId());
        stmt.bindLong(3, entity.getState());

        // A null userId leaves parameter 4 unbound, which SQLite stores as NULL; watchCode and
        // snNo follow the same rule.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HabitRecordCache entity) {
        // Binds exactly as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // both must use the same index for the same column.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());
        stmt.bindLong(2, entity.getHabitId());
        stmt.bindLong(3, entity.getState());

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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first column of this entity's block, which starts at offset
        // within the cursor row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public HabitRecordCache readEntity(Cursor cursor, int offset) {
        // isNull maps SQL NULL to Java null for the String fields; the int columns are read
        // directly because the table keeps them NOT NULL.
        HabitRecordCache entity = new HabitRecordCache( //
            cursor.getLong(offset + 0), // time_stamp
            cursor.getInt(offset + 1), // habitId
            cursor.getInt(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // watchCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // snNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HabitRecordCache entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor call
        // above.
        entity.setTime_stamp(cursor.getLong(offset + 0));
        entity.setHabitId(cursor.getInt(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWatchCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(HabitRecordCache entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid is the key itself: inserting time_stamp
        // 1700 returns rowId 1700, so this write-back leaves the value unchanged.
        entity.setTime_stamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HabitRecordCache entity) {
        // A null entity gives a null key instead of an exception; any other entity gives its boxed
        // time_stamp, never null.
        if(entity != null) {
            return entity.getTime_stamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HabitRecordCache entity) {
        // Always throws, because a primitive long key always holds a value and its presence cannot
        // be tested.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
