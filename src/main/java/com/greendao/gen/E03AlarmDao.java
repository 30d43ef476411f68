/*
 * Maps E03Alarm objects to rows of the E03_ALARM table and back, for greenDAO. Properties fixes
 * each field's position. That position is the cursor column offset used by readEntity and, plus
 * one, the bind index used by bindValues, so all three must stay in step with the CREATE TABLE
 * column order. The id key is optional: when it is null, the insert leaves column _id unbound,
 * SQLite assigns a row id, and updateKeyAfterInsert copies it back into the entity.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.E03_db.E03Alarm;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "E03_ALARM".
*/
public class E03AlarmDao extends AbstractDao<E03Alarm, Long> {

    public static final String TABLENAME = "E03_ALARM";

    /**
     * Properties of entity E03Alarm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the key column _id. Its boxed Long type is what lets an entity carry no id
         * before its first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hour = new Property(1, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(2, int.class, "minute", false, "MINUTE");
        /**
         * The byte is stored as a plain SQLite INTEGER and widened with its sign. For example, -1
         * is stored as -1 and comes back as -1 through the short read and byte cast in readEntity.
         */
        public final static Property AlarmCycle = new Property(3, byte.class, "alarmCycle", false, "ALARM_CYCLE");
        public final static Property Open = new Property(4, boolean.class, "open", false, "OPEN");
        public final static Property WhichClock = new Property(5, int.class, "whichClock", false, "WHICH_CLOCK");
    }

    public E03AlarmDao(DaoConfig config) {
        super(config);
    }

    public E03AlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so calling this on a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"E03_ALARM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"HOUR\" INTEGER NOT NULL ," + // 1: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 2: minute
                "\"ALARM_CYCLE\" INTEGER NOT NULL ," + // 3: alarmCycle
                "\"OPEN\" INTEGER NOT NULL ," + // 4: open
                "\"WHICH_CLOCK\" INTEGER NOT NULL );"); // 5: whichClock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"E03_ALARM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, E03Alarm entity) {
        // Clearing first matters because greenDAO reuses statements. Without it, a null id here
        // would leave the previous entity's id bound in slot 1.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 unbound stores NULL into the INTEGER PRIMARY KEY column, which makes
        // SQLite pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getMinute());
        stmt.bindLong(4, entity.getAlarmCycle());
        // The boolean is stored as 1 or 0, and readEntity treats any nonzero value as true.
        stmt.bindLong(5, entity.getOpen() ? 1L: 0L);
        stmt.bindLong(6, entity.getWhichClock());
    }

    /**
     * Same binding as the DatabaseStatement version above, but against the Android SQLiteStatement
     * directly. Both must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, E03Alarm entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getMinute());
        stmt.bindLong(4, entity.getAlarmCycle());
        stmt.bindLong(5, entity.getOpen() ? 1L: 0L);
        stmt.bindLong(6, entity.getWhichClock());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same reader
        // works when the entity's columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public E03Alarm readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match the column
        // positions in Properties.
        E03Alarm entity = new E03Alarm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // hour
            cursor.getInt(offset + 2), // minute
            (byte) cursor.getShort(offset + 3), // alarmCycle
            cursor.getShort(offset + 4) != 0, // open
            cursor.getInt(offset + 5) // whichClock
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, E03Alarm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setMinute(cursor.getInt(offset + 2));
        entity.setAlarmCycle((byte) cursor.getShort(offset + 3));
        entity.setOpen(cursor.getShort(offset + 4) != 0);
        entity.setWhichClock(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(E03Alarm entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(E03Alarm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(E03Alarm entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
