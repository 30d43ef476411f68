/*
 * Maps BloodOxygenCache objects to a single SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues turns an entity into statement parameters, and readEntity rebuilds
 * an entity from a cursor row. The time stamp is the row key, userId and the sync flag are plain
 * columns, and the blood data list is stored as one text column, converted both ways by
 * BloodDataConvert.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.oxygen.BloodDataConvert;
import com.common.lib.green_db.oxygen.BloodOxygenCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOOD_OXYGEN_CACHE".
*/
public class BloodOxygenCacheDao extends AbstractDao<BloodOxygenCache, Long> {

    public static final String TABLENAME = "BLOOD_OXYGEN_CACHE";

    /**
     * Properties of entity BloodOxygenCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The time stamp doubles as the primary key in column _id, so two entities with the same
         * time stamp collide on one row key.
         */
        public final static Property Time_stamp = new Property(0, long.class, "time_stamp", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * Stored as INTEGER 1 or 0.
         */
        public final static Property IsSync = new Property(2, boolean.class, "isSync", false, "IS_SYNC");
        public final static Property BloodDataList = new Property(3, String.class, "bloodDataList", false, "BLOOD_DATA_LIST");
    }

    /**
     * One converter per DAO instance, shared by the write path and both read paths.
     */
    private final BloodDataConvert bloodDataListConverter = new BloodDataConvert();

    public BloodOxygenCacheDao(DaoConfig config) {
        super(config);
    }

    public BloodOxygenCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the call can run on a database that already has the table without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXYGEN_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time_stamp
                "\"USER_ID\" TEXT," + // 1: userId
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 2: isSync
                "\"BLOOD_DATA_LIST\" TEXT );"); // 3: bloodDataList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXYGEN_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxygenCache entity) {
        // The statement is reused, so its bindings are cleared first: a null userId or list skips
        // its bind and has to go in as NULL rather than a previous entity's value.
        stmt.clearBindings();
        // Statement parameters are 1-based while Property ordinals are 0-based, so column n binds
        // at n + 1.
        stmt.bindLong(1, entity.getTime_stamp());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getIsSync() ? 1L: 0L);

        String bloodDataList = bloodDataListConverter.convertToDatabaseValue(entity.getBloodDataList());
        if (bloodDataList != null) {
            stmt.bindString(4, bloodDataList);
        }
    }

    /**
     * The same binding for the raw Android statement; the two overloads must stay in step so that
     * both paths store identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxygenCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getIsSync() ? 1L: 0L);

        String bloodDataList = bloodDataListConverter.convertToDatabaseValue(entity.getBloodDataList());
        if (bloodDataList != null) {
            stmt.bindString(4, bloodDataList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is the first of
        // them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public BloodOxygenCache readEntity(Cursor cursor, int offset) {
        BloodOxygenCache entity = new BloodOxygenCache( //
            cursor.getLong(offset + 0), // time_stamp
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getShort(offset + 2) != 0, // isSync
            cursor.isNull(offset + 3) ? null : bloodDataListConverter.convertToEntityProperty(cursor.getString(offset + 3)) // bloodDataList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodOxygenCache entity, int offset) {
        // Fills an existing object in place, using the same column order as the constructor path.
        entity.setTime_stamp(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSync(cursor.getShort(offset + 2) != 0);
        entity.setBloodDataList(cursor.isNull(offset + 3) ? null : bloodDataListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }

    @Override
    protected final Long updateKeyAfterInsert(BloodOxygenCache entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so rowId is the time
        // stamp that was bound.
        entity.setTime_stamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodOxygenCache entity) {
        if(entity != null) {
            // The primitive long is boxed; a null entity gives a null key.
            return entity.getTime_stamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxygenCache entity) {
        // A primitive long key is always present, so it cannot tell a new entity from a stored
        // one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
