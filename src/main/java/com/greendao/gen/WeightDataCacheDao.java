/*
 * Maps WeightDataCache entities to rows of the WEIGHT_DATA_CACHE SQLite table for greenDAO's
 * AbstractDao, keyed by the long time_stamp stored in the "_id" column. createTable and dropTable
 * manage the schema. bindValues writes an entity's seven fields into an insert or update
 * statement. readKey and readEntity read them back from a cursor starting at a given column
 * offset, and updateKeyAfterInsert copies the row id back into the entity. Column positions in
 * Properties, the CREATE statement, the 1-based bind indexes and the 0-based cursor offsets must
 * stay aligned, or values land in the wrong columns.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.weight.WeightDataCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEIGHT_DATA_CACHE".
*/
public class WeightDataCacheDao extends AbstractDao<WeightDataCache, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WEIGHT_DATA_CACHE";

    /**
     * Properties of entity WeightDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property (true) and the only one mapped to "_id", so the timestamp is the
         * row id; two entries with the same time_stamp share one row.
         */
        public final static Property Time_stamp = new Property(0, long.class, "time_stamp", true, "_id");
        public final static Property DayStampTime = new Property(1, long.class, "dayStampTime", false, "DAY_STAMP_TIME");
        public final static Property Weight = new Property(2, float.class, "weight", false, "WEIGHT");
        public final static Property Height = new Property(3, float.class, "height", false, "HEIGHT");
        public final static Property Unit = new Property(4, int.class, "unit", false, "UNIT");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        /**
         * Stored as INTEGER: bindValues writes 1 or 0, and readEntity turns any nonzero value back
         * into true.
         */
        public final static Property IsSync = new Property(6, boolean.class, "isSync", false, "IS_SYNC");
    }

    public WeightDataCacheDao(DaoConfig config) {
        super(config);
    }

    public WeightDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table instead of failing;
        // without it a second call raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is the only column without NOT NULL, matching the only null check in bindValues
        // and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_DATA_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time_stamp
                "\"DAY_STAMP_TIME\" INTEGER NOT NULL ," + // 1: dayStampTime
                "\"WEIGHT\" REAL NOT NULL ," + // 2: weight
                "\"HEIGHT\" REAL NOT NULL ," + // 3: height
                "\"UNIT\" INTEGER NOT NULL ," + // 4: unit
                "\"USER_ID\" TEXT," + // 5: userId
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 6: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is a no-op; without it SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_DATA_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightDataCache entity) {
        // The statement may be reused; without clearing, a null userId would leave the previous
        // entity's user id bound at index 6.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());
        stmt.bindLong(2, entity.getDayStampTime());
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindDouble(4, entity.getHeight());
        stmt.bindLong(5, entity.getUnit());

        String userId = entity.getUserId();
        // A null userId skips binding, so index 6 stays NULL after clearBindings and fits the
        // nullable USER_ID column.
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        // Booleans have no SQLite type, so true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightDataCache entity) {
        // Same order and indexes as the DatabaseStatement variant; a change to one must be made to
        // both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());
        stmt.bindLong(2, entity.getDayStampTime());
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindDouble(4, entity.getHeight());
        stmt.bindLong(5, entity.getUnit());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getIsSync() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset plus 0 is the _id column, which holds time_stamp.
        return cursor.getLong(offset + 0);
    }

    @Override
    public WeightDataCache readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset; for example, with offset 3 weight is read
        // from column 5 and userId from column 8, where an SQL NULL becomes a Java null.
        WeightDataCache entity = new WeightDataCache( //
            cursor.getLong(offset + 0), // time_stamp
            cursor.getLong(offset + 1), // dayStampTime
            cursor.getFloat(offset + 2), // weight
            cursor.getFloat(offset + 3), // height
            cursor.getInt(offset + 4), // unit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.getShort(offset + 6) != 0 // isSync
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeightDataCache entity, int offset) {
        // Overwrites all seven fields of an existing entity, using the same offsets as the
        // constructor path above.
        entity.setTime_stamp(cursor.getLong(offset + 0));
        entity.setDayStampTime(cursor.getLong(offset + 1));
        entity.setWeight(cursor.getFloat(offset + 2));
        entity.setHeight(cursor.getFloat(offset + 3));
        entity.setUnit(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSync(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(WeightDataCache entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so SQLite's rowId equals the bound time_stamp; writing
        // it back keeps entity and row in step.
        entity.setTime_stamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeightDataCache entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getTime_stamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeightDataCache entity) {
        // Always throws, so this DAO cannot be asked whether an entity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
