/*
 * Maps GpsDataCache objects to rows of GPS_DATA_CACHE, keyed by start_time stored in the _id
 * column. The gpsDataList field goes through a GpsDataConvert instance. bindValues turns it into a
 * text value for GPS_DATA_LIST, and both readEntity methods turn that text back, skipping the
 * converter when the column is NULL. The other strings are stored as TEXT and may be NULL, while
 * end_time and isSync are always bound. Because start_time is a primitive long, every entity
 * always has a key and hasKey is not supported.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.gps.GpsDataConvert;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GPS_DATA_CACHE".
*/
public class GpsDataCacheDao extends AbstractDao<GpsDataCache, Long> {

    public static final String TABLENAME = "GPS_DATA_CACHE";

    /**
     * Properties of entity GpsDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * start_time is the primary key and is written to _id, SQLite's INTEGER PRIMARY KEY. A
         * second insert with a start_time already in the table therefore conflicts with the
         * existing row.
         */
        public final static Property Start_time = new Property(0, long.class, "start_time", true, "_id");
        public final static Property End_time = new Property(1, long.class, "end_time", false, "END_TIME");
        public final static Property GpsDataList = new Property(2, String.class, "gpsDataList", false, "GPS_DATA_LIST");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property WatchCode = new Property(4, String.class, "watchCode", false, "WATCH_CODE");
        public final static Property SnNo = new Property(5, String.class, "snNo", false, "SN_NO");
        /**
         * Stored as 1 or 0 in IS_SYNC; any nonzero value reads back as true.
         */
        public final static Property IsSync = new Property(6, boolean.class, "isSync", false, "IS_SYNC");
        /**
         * isNewSync is kept as text, not as a boolean, and this DAO stores and reads it unchanged.
         */
        public final static Property IsNewSync = new Property(7, String.class, "isNewSync", false, "IS_NEW_SYNC");
        public final static Property Flag = new Property(8, String.class, "flag", false, "FLAG");
    }

    /**
     * There is one converter per DAO, used by bindValues and both readEntity methods. Its output
     * string is what GPS_DATA_LIST holds, so changing its format affects how rows written earlier
     * are read.
     */
    private final GpsDataConvert gpsDataListConverter = new GpsDataConvert();

    public GpsDataCacheDao(DaoConfig config) {
        super(config);
    }

    public GpsDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 1: end_time
                "\"GPS_DATA_LIST\" TEXT," + // 2: gpsDataList
                "\"USER_ID\" TEXT," + // 3: userId
                "\"WATCH_CODE\" TEXT," + // 4: watchCode
                "\"SN_NO\" TEXT," + // 5: snNo
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 6: isSync
                "\"IS_NEW_SYNC\" TEXT," + // 7: isNewSync
                "\"FLAG\" TEXT );"); // 8: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsDataCache entity) {
        // Cleared first so that optional columns left unbound below become NULL instead of keeping
        // the previous entity's values.
        stmt.clearBindings();
        // start_time is always bound, so an insert never lets SQLite choose the key, and the row
        // id equals this value.
        stmt.bindLong(1, entity.getStart_time());
        stmt.bindLong(2, entity.getEnd_time());

        // The converter runs on every bind. When it returns null, GPS_DATA_LIST is left NULL.
        String gpsDataList = gpsDataListConverter.convertToDatabaseValue(entity.getGpsDataList());
        if (gpsDataList != null) {
            stmt.bindString(3, gpsDataList);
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
        stmt.bindLong(7, entity.getIsSync() ? 1L: 0L);

        String isNewSync = entity.getIsNewSync();
        if (isNewSync != null) {
            stmt.bindString(8, isNewSync);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(9, flag);
        }
    }

    /**
     * Same bindings as above, for the Android SQLiteStatement path; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStart_time());
        stmt.bindLong(2, entity.getEnd_time());

        String gpsDataList = gpsDataListConverter.convertToDatabaseValue(entity.getGpsDataList());
        if (gpsDataList != null) {
            stmt.bindString(3, gpsDataList);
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
        stmt.bindLong(7, entity.getIsSync() ? 1L: 0L);

        String isNewSync = entity.getIsNewSync();
        if (isNewSync != null) {
            stmt.bindString(8, isNewSync);
        }

        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(9, flag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check here, unlike the other DAOs, because _id is NOT NULL and the key
        // is a primitive long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public GpsDataCache readEntity(Cursor cursor, int offset) {
        // A NULL GPS_DATA_LIST column gives a null list without calling the converter. Any other
        // stored text is handed to convertToEntityProperty.
        GpsDataCache entity = new GpsDataCache( //
            cursor.getLong(offset + 0), // start_time
            cursor.getLong(offset + 1), // end_time
            cursor.isNull(offset + 2) ? null : gpsDataListConverter.convertToEntityProperty(cursor.getString(offset + 2)), // gpsDataList
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // watchCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // snNo
            cursor.getShort(offset + 6) != 0, // isSync
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isNewSync
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // flag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GpsDataCache entity, int offset) {
        // Refreshes an existing entity in place, including its key. gpsDataList is replaced by the
        // converter's result, or by null when the column is NULL.
        entity.setStart_time(cursor.getLong(offset + 0));
        entity.setEnd_time(cursor.getLong(offset + 1));
        entity.setGpsDataList(cursor.isNull(offset + 2) ? null : gpsDataListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWatchCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSync(cursor.getShort(offset + 6) != 0);
        entity.setIsNewSync(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(GpsDataCache entity, long rowId) {
        // Because start_time was bound as _id, rowId is that same value. For start_time 5000,
        // SQLite returns rowId 5000, so this write leaves the key unchanged.
        entity.setStart_time(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GpsDataCache entity) {
        if(entity != null) {
            // Boxes the primitive start_time, so a non-null entity always yields a non-null key,
            // including 0.
            return entity.getStart_time();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GpsDataCache entity) {
        // Always throws. With a primitive key there is no unset state to report, so callers must
        // not ask whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
