/*
 * Reads and writes SportDataCache objects against the SPORT_DATA_CACHE SQLite table, using
 * time_stamp as the integer primary key. createTable and dropTable manage the table. bindValues
 * fills insert or update statements, and readKey and readEntity decode cursor rows. The dataList
 * field is stored as text through one SportDataConvert held by the DAO, and all column positions
 * are shared between schema, Properties, bind indices and cursor offsets.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.green_db.sport.SportDataConvert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_DATA_CACHE".
*/
public class SportDataCacheDao extends AbstractDao<SportDataCache, Long> {

    public static final String TABLENAME = "SPORT_DATA_CACHE";

    /**
     * Properties of entity SportDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the INTEGER PRIMARY KEY, so SQLite stores time_stamp as the row id, and a
         * duplicate time_stamp cannot form a second row.
         */
        public final static Property Time_stamp = new Property(0, long.class, "time_stamp", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property IsSync = new Property(2, boolean.class, "isSync", false, "IS_SYNC");
        public final static Property DataList = new Property(3, String.class, "dataList", false, "DATA_LIST");
    }

    /**
     * One converter instance handles both directions for dataList across all bind and read
     * methods.
     */
    private final SportDataConvert dataListConverter = new SportDataConvert();

    public SportDataCacheDao(DaoConfig config) {
        super(config);
    }

    public SportDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column positions 0 to 3 are the cursor offsets. Statement parameters use positions 1 to
        // 4 for the same columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DATA_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time_stamp
                "\"USER_ID\" TEXT," + // 1: userId
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 2: isSync
                "\"DATA_LIST\" TEXT );"); // 3: dataList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DATA_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDataCache entity) {
        // userId and dataList are bound only when non-null. Clearing first turns them into NULL
        // instead of leaving values from an earlier entity on the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // The boolean is stored as 1 or 0 for the NOT NULL IS_SYNC column, and read back as true
        // for any nonzero value.
        stmt.bindLong(3, entity.getIsSync() ? 1L: 0L);

        // The null check follows conversion, so a null from the converter leaves DATA_LIST as
        // NULL.
        String dataList = dataListConverter.convertToDatabaseValue(entity.getDataList());
        if (dataList != null) {
            stmt.bindString(4, dataList);
        }
    }

    /**
     * This overload must bind exactly as the DatabaseStatement version above, since either path
     * may write a row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime_stamp());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getIsSync() ? 1L: 0L);

        String dataList = dataListConverter.convertToDatabaseValue(entity.getDataList());
        if (dataList != null) {
            stmt.bindString(4, dataList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor; with offset 1, the key is
        // column 1 and DATA_LIST column 4.
        return cursor.getLong(offset + 0);
    }

    @Override
    public SportDataCache readEntity(Cursor cursor, int offset) {
        // A NULL DATA_LIST yields null without calling the converter, and userId is handled the
        // same way.
        SportDataCache entity = new SportDataCache( //
            cursor.getLong(offset + 0), // time_stamp
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getShort(offset + 2) != 0, // isSync
            cursor.isNull(offset + 3) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 3)) // dataList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportDataCache entity, int offset) {
        entity.setTime_stamp(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSync(cursor.getShort(offset + 2) != 0);
        entity.setDataList(cursor.isNull(offset + 3) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }

    @Override
    protected final Long updateKeyAfterInsert(SportDataCache entity, long rowId) {
        entity.setTime_stamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportDataCache entity) {
        // A null entity gives null. Otherwise the primitive time_stamp is boxed, so the key is
        // never null.
        if(entity != null) {
            return entity.getTime_stamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDataCache entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
