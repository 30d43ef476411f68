/*
 * Maps TempGpsDataCache objects to rows of the TEMP_GPS_DATA_CACHE table, one latitude and
 * longitude pair per start_time key. The greenDAO AbstractDao base calls these methods on insert,
 * update and query. createTable builds the schema, bindValues fills statement parameters 1 to 6,
 * and readKey and readEntity read the same six columns back from a cursor offset. Properties
 * ordinals, the CREATE TABLE column order, the bind indices and the cursor offsets must stay
 * aligned.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.temp.temp_gps.TempGpsDataCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMP_GPS_DATA_CACHE".
*/
public class TempGpsDataCacheDao extends AbstractDao<TempGpsDataCache, Long> {

    /**
     * Repeated as a literal in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "TEMP_GPS_DATA_CACHE";

    /**
     * Properties of entity TempGpsDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal n maps to bind parameter n+1 and to cursor column offset+n. Start_time is
         * the key, stored in _id.
         */
        public final static Property Start_time = new Property(0, long.class, "start_time", true, "_id");
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property WatchCode = new Property(4, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(5, String.class, "snNo", false, "SN_NO");
    }

    public TempGpsDataCacheDao(DaoConfig config) {
        super(config);
    }

    public TempGpsDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the rowid, so two rows cannot share a start_time. The
        // coordinate columns are REAL NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_GPS_DATA_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: start_time
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"USER_ID\" TEXT," + // 3: userId
                "\"WATCH_CODE\" TEXT," + // 4: watchCode
                "\"SN_NO\" TEXT );"); // 5: snNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_GPS_DATA_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempGpsDataCache entity) {
        // Clears bindings left from the previous row. A null text field skips its bind below, and
        // without this step it would inherit the previous entity's value instead of being stored
        // as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStart_time());
        // The coordinates are primitives and always bound, so the NOT NULL REAL columns never
        // receive NULL.
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());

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

    /**
     * Same parameter layout as the DatabaseStatement overload, for the Android SQLiteStatement
     * type; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempGpsDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStart_time());
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());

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
        // The key is the first column of the entity's block, which starts at offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TempGpsDataCache readEntity(Cursor cursor, int offset) {
        // Coordinates are read with getDouble and no null check because their columns are NOT
        // NULL, while the three text columns map SQL NULL to Java null.
        TempGpsDataCache entity = new TempGpsDataCache( //
            cursor.getLong(offset + 0), // start_time
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // watchCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // snNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempGpsDataCache entity, int offset) {
        // Overwrites every field of an existing entity from the same six columns, instead of
        // constructing a new one.
        entity.setStart_time(cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWatchCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(TempGpsDataCache entity, long rowId) {
        // start_time is bound explicitly as the rowid alias, so rowId equals it. An insert with
        // start_time 8000 returns 8000, and this setter leaves the entity unchanged.
        entity.setStart_time(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TempGpsDataCache entity) {
        // Returns start_time boxed, or null only for a null entity.
        if(entity != null) {
            return entity.getStart_time();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempGpsDataCache entity) {
        // start_time is a primitive long that is never absent, so this always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Allows the base class to run UPDATE statements on these rows, keyed by _id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
