/*
 * Maps E03PushSwitchState objects to rows of E03_PUSH_SWITCH_STATE, a two-column table keyed by
 * the text column P_NAME, with one integer STATE per name. Because the key is a string the caller
 * supplies, the row id SQLite returns on insert plays no part in identity. updateKeyAfterInsert
 * returns the entity's own name, and the identity scope and key lookups use that name.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.E03_db.E03PushSwitchState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "E03_PUSH_SWITCH_STATE".
*/
public class E03PushSwitchStateDao extends AbstractDao<E03PushSwitchState, String> {

    public static final String TABLENAME = "E03_PUSH_SWITCH_STATE";

    /**
     * Properties of entity E03PushSwitchState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PName = new Property(0, String.class, "pName", true, "P_NAME");
        public final static Property State = new Property(1, int.class, "state", false, "STATE");
    }

    public E03PushSwitchStateDao(DaoConfig config) {
        super(config);
    }

    public E03PushSwitchStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"E03_PUSH_SWITCH_STATE\" (" + //
                "\"P_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: pName
                "\"STATE\" INTEGER NOT NULL );"); // 1: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"E03_PUSH_SWITCH_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, E03PushSwitchState entity) {
        // Clears the bindings left from a previous entity, so a null name here cannot reuse the
        // last name bound.
        stmt.clearBindings();

        String pName = entity.getPName();
        // A null name leaves P_NAME unbound, which means NULL. The column is declared NOT NULL, so
        // SQLite rejects such an insert with a constraint error.
        if (pName != null) {
            stmt.bindString(1, pName);
        }
        // state is an int, so it is always bound and the NOT NULL STATE column is always
        // satisfied.
        stmt.bindLong(2, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, E03PushSwitchState entity) {
        stmt.clearBindings();

        String pName = entity.getPName();
        if (pName != null) {
            stmt.bindString(1, pName);
        }
        stmt.bindLong(2, entity.getState());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the name at the cursor's offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public E03PushSwitchState readEntity(Cursor cursor, int offset) {
        E03PushSwitchState entity = new E03PushSwitchState( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pName
            cursor.getInt(offset + 1) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, E03PushSwitchState entity, int offset) {
        entity.setPName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
     }

    @Override
    protected final String updateKeyAfterInsert(E03PushSwitchState entity, long rowId) {
        // rowId is ignored because P_NAME, not the row id, is the key. Returning the name keeps
        // the identity scope keyed by the same string the caller set.
        return entity.getPName();
    }

    @Override
    public String getKey(E03PushSwitchState entity) {
        if(entity != null) {
            return entity.getPName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(E03PushSwitchState entity) {
        // Requires a non-null entity; only a null name counts as a missing key.
        return entity.getPName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
