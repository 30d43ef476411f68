/*
 * Stores TempSleepScore objects in the SQLite table TEMP_SLEEP_SCORE. Rows are keyed by
 * startTimeStamp in the _id column and also hold an end time, an integer score and three optional
 * strings. The schema methods create or drop the table, the bindValues overloads write six fields
 * to slots 1 to 6, and the readEntity forms read them from cursor columns offset+0 to offset+5.
 * Here snNo comes before watchCode, unlike in TempSleepDataDao. That order is the same in the
 * Properties, the CREATE statement, the bindings and the reads, and it must stay consistent within
 * this file.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.temp.temp_score.TempSleepScore;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMP_SLEEP_SCORE".
*/
public class TempSleepScoreDao extends AbstractDao<TempSleepScore, Long> {

    public static final String TABLENAME = "TEMP_SLEEP_SCORE";

    /**
     * Properties of entity TempSleepScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The start time is the primary key and maps to _id, so only one score can be stored per
         * start time.
         */
        public final static Property StartTimeStamp = new Property(0, long.class, "startTimeStamp", true, "_id");
        public final static Property EndTimeStamp = new Property(1, long.class, "endTimeStamp", false, "END_TIME_STAMP");
        public final static Property SleepScore = new Property(2, int.class, "sleepScore", false, "SLEEP_SCORE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property SnNo = new Property(4, String.class, "snNo", false, "SN_NO");
        public final static Property WatchCode = new Property(5, String.class, "watchCode", false, "WATCH_CODE");
    };


    public TempSleepScoreDao(DaoConfig config) {
        super(config);
    }
    
    public TempSleepScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested, so repeated creation on an existing table
        // doesn't fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_SLEEP_SCORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: startTimeStamp
                "\"END_TIME_STAMP\" INTEGER NOT NULL ," + // 1: endTimeStamp
                "\"SLEEP_SCORE\" INTEGER NOT NULL ," + // 2: sleepScore
                "\"USER_ID\" TEXT," + // 3: userId
                "\"SN_NO\" TEXT," + // 4: snNo
                "\"WATCH_CODE\" TEXT);"); // 5: watchCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_SLEEP_SCORE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempSleepScore entity) {
        // Clearing first means a null userId, snNo or watchCode is stored as NULL rather than as a
        // string left over from the previous entity bound to the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStartTimeStamp());
        stmt.bindLong(2, entity.getEndTimeStamp());
        // sleepScore is an int widened to long; SLEEP_SCORE is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getSleepScore());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        // snNo goes to slot 5 and watchCode to slot 6, matching ordinals 4 and 5.
        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(5, snNo);
        }
 
        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(6, watchCode);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for an Android SQLiteStatement; the slot numbers
     * must match it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempSleepScore entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStartTimeStamp());
        stmt.bindLong(2, entity.getEndTimeStamp());
        stmt.bindLong(3, entity.getSleepScore());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String snNo = entity.getSnNo();
        if (snNo != null) {
            stmt.bindString(5, snNo);
        }
 
        String watchCode = entity.getWatchCode();
        if (watchCode != null) {
            stmt.bindString(6, watchCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block; with offset 3 it is read from
        // column 3.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TempSleepScore readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 2 fill the two times and the score, and columns 3 to 5
        // become the strings, each mapped to null when the column is NULL.
        TempSleepScore entity = new TempSleepScore( //
            cursor.getLong(offset + 0), // startTimeStamp
            cursor.getLong(offset + 1), // endTimeStamp
            cursor.getInt(offset + 2), // sleepScore
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // snNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // watchCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TempSleepScore entity, int offset) {
        entity.setStartTimeStamp(cursor.getLong(offset + 0));
        entity.setEndTimeStamp(cursor.getLong(offset + 1));
        entity.setSleepScore(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSnNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWatchCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Since _id is an INTEGER PRIMARY KEY, the reported row id equals the bound start time, so
     * this writes back an unchanged value.
     */
    @Override
    protected final Long updateKeyAfterInsert(TempSleepScore entity, long rowId) {
        entity.setStartTimeStamp(rowId);
        return rowId;
    }
    
    /**
     * Returns null only for a null entity; otherwise it returns the boxed start time, including 0.
     */
    @Override
    public Long getKey(TempSleepScore entity) {
        if(entity != null) {
            return entity.getStartTimeStamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TempSleepScore entity) {
        // Every call throws, since a primitive long key has no null state to mark it as
        // unassigned.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
