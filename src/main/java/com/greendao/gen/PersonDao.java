/*
 * Stores and loads Person objects, records of 33 fields, as rows of the PERSON table for
 * greenDAO's AbstractDao. Unlike a rowid-backed key, the key here is the String uId in a TEXT
 * PRIMARY KEY column, so the caller supplies it before insert and SQLite's own rowid plays no
 * part. Writes go through bindValues to parameters 1 to 33, and reads go through readEntity from
 * cursor columns offset+0 to offset+32. Properties, createTable, both bindValues overloads and
 * both readEntity methods address the same 33 columns by position, so adding, removing or
 * reordering a field means editing all of them together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.lib.green_db.user.Person;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PERSON".
*/
public class PersonDao extends AbstractDao<Person, String> {

    public static final String TABLENAME = "PERSON";

    /**
     * Properties of entity Person.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UId is the only primary key and is a String, which is why this DAO uses String as its
         * key type; every Property's position equals its cursor offset in readEntity and is one
         * less than its bind index.
         */
        public final static Property UId = new Property(0, String.class, "uId", true, "U_ID");
        /**
         * Float properties live in REAL columns: they are written with bindDouble and read back
         * with getFloat.
         */
        public final static Property UHigh = new Property(1, float.class, "uHigh", false, "U_HIGH");
        public final static Property UWeight = new Property(2, float.class, "uWeight", false, "U_WEIGHT");
        public final static Property UNick = new Property(3, String.class, "uNick", false, "U_NICK");
        public final static Property UCountryCode = new Property(4, String.class, "uCountryCode", false, "U_COUNTRY_CODE");
        public final static Property UImage = new Property(5, String.class, "uImage", false, "U_IMAGE");
        public final static Property USex = new Property(6, int.class, "uSex", false, "U_SEX");
        public final static Property UBirthday = new Property(7, String.class, "uBirthday", false, "U_BIRTHDAY");
        public final static Property UUnit = new Property(8, int.class, "uUnit", false, "U_UNIT");
        public final static Property UDeviceCode = new Property(9, String.class, "uDeviceCode", false, "U_DEVICE_CODE");
        public final static Property USnNo = new Property(10, String.class, "uSnNo", false, "U_SN_NO");
        /**
         * UDeviceId is the one long field; it is bound with bindLong and read with getLong, so its
         * full 64-bit range survives, whereas int fields are read with getInt.
         */
        public final static Property UDeviceId = new Property(11, long.class, "uDeviceId", false, "U_DEVICE_ID");
        public final static Property UDeviceName = new Property(12, String.class, "uDeviceName", false, "U_DEVICE_NAME");
        public final static Property UDialLimitSize = new Property(13, int.class, "uDialLimitSize", false, "U_DIAL_LIMIT_SIZE");
        public final static Property UDeviceIcon = new Property(14, String.class, "uDeviceIcon", false, "U_DEVICE_ICON");
        public final static Property UDeviceAddress = new Property(15, String.class, "uDeviceAddress", false, "U_DEVICE_ADDRESS");
        public final static Property UGoalSteps = new Property(16, int.class, "uGoalSteps", false, "U_GOAL_STEPS");
        public final static Property UGoalSleepTime = new Property(17, int.class, "uGoalSleepTime", false, "U_GOAL_SLEEP_TIME");
        public final static Property UGoalSportTime = new Property(18, int.class, "uGoalSportTime", false, "U_GOAL_SPORT_TIME");
        public final static Property UGoalCalories = new Property(19, int.class, "uGoalCalories", false, "U_GOAL_CALORIES");
        public final static Property UGoalDistance = new Property(20, float.class, "uGoalDistance", false, "U_GOAL_DISTANCE");
        public final static Property UGoalWeight = new Property(21, float.class, "uGoalWeight", false, "U_GOAL_WEIGHT");
        public final static Property UPeriod = new Property(22, String.class, "uPeriod", false, "U_PERIOD");
        public final static Property UTEMPERATURE = new Property(23, int.class, "uTEMPERATURE", false, "U_TEMPERATURE");
        public final static Property Distance_reach_switch = new Property(24, int.class, "distance_reach_switch", false, "DISTANCE_REACH_SWITCH");
        public final static Property Step_reach_switch = new Property(25, int.class, "step_reach_switch", false, "STEP_REACH_SWITCH");
        public final static Property Sport_time_reach_switch = new Property(26, int.class, "sport_time_reach_switch", false, "SPORT_TIME_REACH_SWITCH");
        public final static Property Sleep_time_reach_switch = new Property(27, int.class, "sleep_time_reach_switch", false, "SLEEP_TIME_REACH_SWITCH");
        public final static Property Calorie_reach_switch = new Property(28, int.class, "calorie_reach_switch", false, "CALORIE_REACH_SWITCH");
        public final static Property Watch_info = new Property(29, String.class, "watch_info", false, "WATCH_INFO");
        public final static Property Feature_info = new Property(30, String.class, "feature_info", false, "FEATURE_INFO");
        public final static Property WearMode = new Property(31, int.class, "wearMode", false, "WEAR_MODE");
        /**
         * SportSetting, at position 32, is the last column; a new field would take position 33,
         * cursor offset+33 and bind index 34.
         */
        public final static Property SportSetting = new Property(32, String.class, "sportSetting", false, "SPORT_SETTING");
    }

    public PersonDao(DaoConfig config) {
        super(config);
    }

    public PersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns and String fields to nullable TEXT, except
        // U_ID, which is TEXT and NOT NULL, so a row without a uId can never be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON\" (" + //
                "\"U_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uId
                "\"U_HIGH\" REAL NOT NULL ," + // 1: uHigh
                "\"U_WEIGHT\" REAL NOT NULL ," + // 2: uWeight
                "\"U_NICK\" TEXT," + // 3: uNick
                "\"U_COUNTRY_CODE\" TEXT," + // 4: uCountryCode
                "\"U_IMAGE\" TEXT," + // 5: uImage
                "\"U_SEX\" INTEGER NOT NULL ," + // 6: uSex
                "\"U_BIRTHDAY\" TEXT," + // 7: uBirthday
                "\"U_UNIT\" INTEGER NOT NULL ," + // 8: uUnit
                "\"U_DEVICE_CODE\" TEXT," + // 9: uDeviceCode
                "\"U_SN_NO\" TEXT," + // 10: uSnNo
                "\"U_DEVICE_ID\" INTEGER NOT NULL ," + // 11: uDeviceId
                "\"U_DEVICE_NAME\" TEXT," + // 12: uDeviceName
                "\"U_DIAL_LIMIT_SIZE\" INTEGER NOT NULL ," + // 13: uDialLimitSize
                "\"U_DEVICE_ICON\" TEXT," + // 14: uDeviceIcon
                "\"U_DEVICE_ADDRESS\" TEXT," + // 15: uDeviceAddress
                "\"U_GOAL_STEPS\" INTEGER NOT NULL ," + // 16: uGoalSteps
                "\"U_GOAL_SLEEP_TIME\" INTEGER NOT NULL ," + // 17: uGoalSleepTime
                "\"U_GOAL_SPORT_TIME\" INTEGER NOT NULL ," + // 18: uGoalSportTime
                "\"U_GOAL_CALORIES\" INTEGER NOT NULL ," + // 19: uGoalCalories
                "\"U_GOAL_DISTANCE\" REAL NOT NULL ," + // 20: uGoalDistance
                "\"U_GOAL_WEIGHT\" REAL NOT NULL ," + // 21: uGoalWeight
                "\"U_PERIOD\" TEXT," + // 22: uPeriod
                "\"U_TEMPERATURE\" INTEGER NOT NULL ," + // 23: uTEMPERATURE
                "\"DISTANCE_REACH_SWITCH\" INTEGER NOT NULL ," + // 24: distance_reach_switch
                "\"STEP_REACH_SWITCH\" INTEGER NOT NULL ," + // 25: step_reach_switch
                "\"SPORT_TIME_REACH_SWITCH\" INTEGER NOT NULL ," + // 26: sport_time_reach_switch
                "\"SLEEP_TIME_REACH_SWITCH\" INTEGER NOT NULL ," + // 27: sleep_time_reach_switch
                "\"CALORIE_REACH_SWITCH\" INTEGER NOT NULL ," + // 28: calorie_reach_switch
                "\"WATCH_INFO\" TEXT," + // 29: watch_info
                "\"FEATURE_INFO\" TEXT," + // 30: feature_info
                "\"WEAR_MODE\" INTEGER NOT NULL ," + // 31: wearMode
                "\"SPORT_SETTING\" TEXT );"); // 32: sportSetting
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Person entity) {
        // With 14 nullable String columns, clearing first is what makes each skipped one NULL
        // rather than the value bound for the previous Person on this reused statement.
        stmt.clearBindings();

        // A null uId leaves parameter 1 unbound, and the NOT NULL primary key then makes the
        // insert fail instead of storing a row without a key.
        String uId = entity.getUId();
        if (uId != null) {
            stmt.bindString(1, uId);
        }
        // Floats widen to double for binding: a height of 170.5f is stored as 170.5, and getFloat
        // in readEntity returns exactly 170.5f, since every float has an exact double form.
        stmt.bindDouble(2, entity.getUHigh());
        stmt.bindDouble(3, entity.getUWeight());

        String uNick = entity.getUNick();
        if (uNick != null) {
            stmt.bindString(4, uNick);
        }

        String uCountryCode = entity.getUCountryCode();
        if (uCountryCode != null) {
            stmt.bindString(5, uCountryCode);
        }

        String uImage = entity.getUImage();
        if (uImage != null) {
            stmt.bindString(6, uImage);
        }
        // Int fields widen to long for bindLong without loss and come back through getInt.
        stmt.bindLong(7, entity.getUSex());

        String uBirthday = entity.getUBirthday();
        if (uBirthday != null) {
            stmt.bindString(8, uBirthday);
        }
        stmt.bindLong(9, entity.getUUnit());

        String uDeviceCode = entity.getUDeviceCode();
        if (uDeviceCode != null) {
            stmt.bindString(10, uDeviceCode);
        }

        String uSnNo = entity.getUSnNo();
        if (uSnNo != null) {
            stmt.bindString(11, uSnNo);
        }
        // Parameter 12 holds Property position 11: bind indexes start at 1 while Property
        // positions and cursor offsets start at 0.
        stmt.bindLong(12, entity.getUDeviceId());

        String uDeviceName = entity.getUDeviceName();
        if (uDeviceName != null) {
            stmt.bindString(13, uDeviceName);
        }
        stmt.bindLong(14, entity.getUDialLimitSize());

        String uDeviceIcon = entity.getUDeviceIcon();
        if (uDeviceIcon != null) {
            stmt.bindString(15, uDeviceIcon);
        }

        String uDeviceAddress = entity.getUDeviceAddress();
        if (uDeviceAddress != null) {
            stmt.bindString(16, uDeviceAddress);
        }
        // Parameters 17 to 22 hold four int goal fields followed by two float goal fields,
        // matching columns 16 to 21 in the same order.
        stmt.bindLong(17, entity.getUGoalSteps());
        stmt.bindLong(18, entity.getUGoalSleepTime());
        stmt.bindLong(19, entity.getUGoalSportTime());
        stmt.bindLong(20, entity.getUGoalCalories());
        stmt.bindDouble(21, entity.getUGoalDistance());
        stmt.bindDouble(22, entity.getUGoalWeight());

        String uPeriod = entity.getUPeriod();
        if (uPeriod != null) {
            stmt.bindString(23, uPeriod);
        }
        // Parameters 24 to 29 bind six int fields, Property positions 23 to 28, with no range
        // check on their values.
        stmt.bindLong(24, entity.getUTEMPERATURE());
        stmt.bindLong(25, entity.getDistance_reach_switch());
        stmt.bindLong(26, entity.getStep_reach_switch());
        stmt.bindLong(27, entity.getSport_time_reach_switch());
        stmt.bindLong(28, entity.getSleep_time_reach_switch());
        stmt.bindLong(29, entity.getCalorie_reach_switch());

        String watch_info = entity.getWatch_info();
        if (watch_info != null) {
            stmt.bindString(30, watch_info);
        }

        String feature_info = entity.getFeature_info();
        if (feature_info != null) {
            stmt.bindString(31, feature_info);
        }
        stmt.bindLong(32, entity.getWearMode());

        // Parameter 33 is the last; bind indexes run through 33, one for each column listed in
        // Properties.
        String sportSetting = entity.getSportSetting();
        if (sportSetting != null) {
            stmt.bindString(33, sportSetting);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Person entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; any change to
        // one overload has to be repeated in the other with the same indexes.
        stmt.clearBindings();

        String uId = entity.getUId();
        if (uId != null) {
            stmt.bindString(1, uId);
        }
        stmt.bindDouble(2, entity.getUHigh());
        stmt.bindDouble(3, entity.getUWeight());

        String uNick = entity.getUNick();
        if (uNick != null) {
            stmt.bindString(4, uNick);
        }

        String uCountryCode = entity.getUCountryCode();
        if (uCountryCode != null) {
            stmt.bindString(5, uCountryCode);
        }

        String uImage = entity.getUImage();
        if (uImage != null) {
            stmt.bindString(6, uImage);
        }
        stmt.bindLong(7, entity.getUSex());

        String uBirthday = entity.getUBirthday();
        if (uBirthday != null) {
            stmt.bindString(8, uBirthday);
        }
        stmt.bindLong(9, entity.getUUnit());

        String uDeviceCode = entity.getUDeviceCode();
        if (uDeviceCode != null) {
            stmt.bindString(10, uDeviceCode);
        }

        String uSnNo = entity.getUSnNo();
        if (uSnNo != null) {
            stmt.bindString(11, uSnNo);
        }
        stmt.bindLong(12, entity.getUDeviceId());

        String uDeviceName = entity.getUDeviceName();
        if (uDeviceName != null) {
            stmt.bindString(13, uDeviceName);
        }
        stmt.bindLong(14, entity.getUDialLimitSize());

        String uDeviceIcon = entity.getUDeviceIcon();
        if (uDeviceIcon != null) {
            stmt.bindString(15, uDeviceIcon);
        }

        String uDeviceAddress = entity.getUDeviceAddress();
        if (uDeviceAddress != null) {
            stmt.bindString(16, uDeviceAddress);
        }
        stmt.bindLong(17, entity.getUGoalSteps());
        stmt.bindLong(18, entity.getUGoalSleepTime());
        stmt.bindLong(19, entity.getUGoalSportTime());
        stmt.bindLong(20, entity.getUGoalCalories());
        stmt.bindDouble(21, entity.getUGoalDistance());
        stmt.bindDouble(22, entity.getUGoalWeight());

        String uPeriod = entity.getUPeriod();
        if (uPeriod != null) {
            stmt.bindString(23, uPeriod);
        }
        stmt.bindLong(24, entity.getUTEMPERATURE());
        stmt.bindLong(25, entity.getDistance_reach_switch());
        stmt.bindLong(26, entity.getStep_reach_switch());
        stmt.bindLong(27, entity.getSport_time_reach_switch());
        stmt.bindLong(28, entity.getSleep_time_reach_switch());
        stmt.bindLong(29, entity.getCalorie_reach_switch());

        String watch_info = entity.getWatch_info();
        if (watch_info != null) {
            stmt.bindString(30, watch_info);
        }

        String feature_info = entity.getFeature_info();
        if (feature_info != null) {
            stmt.bindString(31, feature_info);
        }
        stmt.bindLong(32, entity.getWearMode());

        String sportSetting = entity.getSportSetting();
        if (sportSetting != null) {
            stmt.bindString(33, sportSetting);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null only if U_ID holds NULL; under the NOT NULL constraint from createTable,
        // stored rows yield a String.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Person readEntity(Cursor cursor, int offset) {
        // The argument order must match Person's constructor parameter order, which follows
        // Properties; String columns pass through isNull so SQL NULL becomes Java null, while
        // numeric columns are read directly because they are NOT NULL.
        Person entity = new Person( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uId
            cursor.getFloat(offset + 1), // uHigh
            cursor.getFloat(offset + 2), // uWeight
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uNick
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uCountryCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uImage
            cursor.getInt(offset + 6), // uSex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // uBirthday
            cursor.getInt(offset + 8), // uUnit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uDeviceCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uSnNo
            cursor.getLong(offset + 11), // uDeviceId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // uDeviceName
            cursor.getInt(offset + 13), // uDialLimitSize
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // uDeviceIcon
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uDeviceAddress
            cursor.getInt(offset + 16), // uGoalSteps
            cursor.getInt(offset + 17), // uGoalSleepTime
            cursor.getInt(offset + 18), // uGoalSportTime
            cursor.getInt(offset + 19), // uGoalCalories
            cursor.getFloat(offset + 20), // uGoalDistance
            cursor.getFloat(offset + 21), // uGoalWeight
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // uPeriod
            cursor.getInt(offset + 23), // uTEMPERATURE
            cursor.getInt(offset + 24), // distance_reach_switch
            cursor.getInt(offset + 25), // step_reach_switch
            cursor.getInt(offset + 26), // sport_time_reach_switch
            cursor.getInt(offset + 27), // sleep_time_reach_switch
            cursor.getInt(offset + 28), // calorie_reach_switch
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // watch_info
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // feature_info
            cursor.getInt(offset + 31), // wearMode
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // sportSetting
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Person entity, int offset) {
        // Refills an existing Person in place, key included, reading the same 33 columns in the
        // same order as the constructor call above.
        entity.setUId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUHigh(cursor.getFloat(offset + 1));
        entity.setUWeight(cursor.getFloat(offset + 2));
        entity.setUNick(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUCountryCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUSex(cursor.getInt(offset + 6));
        entity.setUBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUUnit(cursor.getInt(offset + 8));
        entity.setUDeviceCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUSnNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read with getLong to match the bindLong write, so a device id beyond the int range comes
        // back intact.
        entity.setUDeviceId(cursor.getLong(offset + 11));
        entity.setUDeviceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUDialLimitSize(cursor.getInt(offset + 13));
        entity.setUDeviceIcon(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUDeviceAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUGoalSteps(cursor.getInt(offset + 16));
        entity.setUGoalSleepTime(cursor.getInt(offset + 17));
        entity.setUGoalSportTime(cursor.getInt(offset + 18));
        entity.setUGoalCalories(cursor.getInt(offset + 19));
        // Both float goals come from REAL columns that bindValues filled with bindDouble.
        entity.setUGoalDistance(cursor.getFloat(offset + 20));
        entity.setUGoalWeight(cursor.getFloat(offset + 21));
        entity.setUPeriod(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUTEMPERATURE(cursor.getInt(offset + 23));
        entity.setDistance_reach_switch(cursor.getInt(offset + 24));
        entity.setStep_reach_switch(cursor.getInt(offset + 25));
        entity.setSport_time_reach_switch(cursor.getInt(offset + 26));
        entity.setSleep_time_reach_switch(cursor.getInt(offset + 27));
        entity.setCalorie_reach_switch(cursor.getInt(offset + 28));
        entity.setWatch_info(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setFeature_info(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setWearMode(cursor.getInt(offset + 31));
        // sportSetting at offset+32 is the last column of this entity's block in the cursor.
        entity.setSportSetting(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }

    @Override
    protected final String updateKeyAfterInsert(Person entity, long rowId) {
        // rowId is ignored because a TEXT primary key is not an alias for SQLite's rowid; the key
        // after insert is the uId the entity already carries.
        return entity.getUId();
    }

    @Override
    public String getKey(Person entity) {
        // A null entity yields null, and so does a Person whose uId was never set.
        if(entity != null) {
            return entity.getUId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Person entity) {
        // Returns true exactly when uId is non-null, so a Person without a uId counts as having no
        // key; passing a null entity throws NullPointerException.
        return entity.getUId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class treats Person objects as changeable in place.
        return true;
    }

}
