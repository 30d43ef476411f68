/*
 * Defines a flat table of named int IDs for the ui_channel package, with no methods and no state
 * beyond the constants. Every value is negative and lies in one of two blocks, -10000 to -10114 or
 * -20000 to -20014. The constants are not listed in numeric order, so checking whether a value is
 * taken means scanning the whole class, not just the neighbouring lines.
 */
package com.common.lib.ui_channel;

/**
 * Every field is a public static final int set from a literal, so each is a compile-time constant
 * that Java copies into any class reading it. After changing a value, every class that uses it
 * must be recompiled, or it keeps the old number. The class is only a holder, and an instance
 * would carry no state.
 */
public class ChannelId {

    /**
     * Across the whole class no two constants share a value, so an int maps back to at most one
     * name here. Giving a new constant a number not yet listed keeps that property.
     */
    public static final int ADD_BOOK = -10025;
    public static final int ADD_SECOND_BOOK = -10026;
    public static final int OTA_END = -10077;
    public static final int MONITOR_DATA = -20003;
    /**
     * -20000 opens the second block, which runs through -20014 with only -20001 unassigned. In the
     * first block, -10002, -10006, -10010 and -10011 are the values between -10000 and -10114 that
     * no constant takes.
     */
    public static final int UI_STATUS_ID = -20000;
    public static final int START_CHECK = -20002;
    public static final int SPORT_DATA = -20011;
    public static final int CHECK_SPORT_STATUS = -20008;
    public static final int QUERY_MAIN_DEVICE_INFO = -10083;
    public static final int START_CONNECT_CAMERA = -10085;
    public static final int TAKE_PHOTO = -10086;
    public static final int END_PHOTO = -10087;
    public static final int CLOSE_FIND_PHONE = -10113;
    public static final int END_DIAL = -10092;
    public static final int SET_DIAL_OTA = -10089;
    public static final int GET_FUNCTION_LIST_ID = -10009;
    public static final int GET_OTA_STATUS = -10073;
    /**
     * -20014 has the largest magnitude in the -200xx block, so no constant in that block goes
     * below it.
     */
    public static final int MULTI_SYNC = -20014;
    public static final int SET_ANIMALS_OTA = -10099;
    public static final int SAVE_MOTION_DATA = -20013;
    public static final int GET_ANIMALS_OTA_STATUS = -10098;
    public static final int GET_AGPS_OTA_STATUS = -10080;
    public static final int SET_AGPS_OTA = -10082;
    public static final int END_MAIN_AGPS = -10097;
    /**
     * The dial OTA IDs take consecutive values: GET_DIAL_OTA_STATUS -10088, SET_DIAL_OTA -10089,
     * DIAL_OTA_REQUEST -10090, DIAL_OTA_DATA -10091 and END_DIAL -10092. The same status, set,
     * request, data, end layout repeats for MAIN_* AGPS (-10093 to -10097), ANIMALS (-10098 to
     * -10102) and the online IDs (-10103 to -10107). Keeping a new member of a family next to its
     * siblings preserves that layout.
     */
    public static final int GET_DIAL_OTA_STATUS = -10088;
    public static final int ONLINE_OTA_DATA = -10106;
    public static final int ONLINE_OTA_REQUEST = -10105;
    public static final int SET_MOTION = -20010;
    public static final int SET_WEIGHT = -10059;
    public static final int SET_SEX = -10055;
    public static final int SET_AGE = -10056;
    public static final int ANIMALS_OTA_DATA = -10101;
    public static final int ADD_EVENT_REMINDER = -10015;
    public static final int ADD_DAILY_REMINDER = -10014;
    public static final int ADD_G03_HABIT = -10016;
    public static final int END_ANIMALS = -10102;
    public static final int SET_STEP_GOAL = -10052;
    public static final int SET_UNIT = -10057;
    public static final int SET_HIGH = -10058;
    public static final int GET_BATTERY_INFO = -10072;
    public static final int SET_STEP_GOAL_ACHIEVED = -10037;
    public static final int QUERY_ALARM = -10018;
    public static final int MODIFY_EVENT = -10023;
    public static final int SET_RAISE_SCREEN = -10013;
    public static final int QUERY_EVENT = -10021;
    public static final int SINGLE_MODIFY_EVENT = -10028;
    public static final int QUERY_BOOK = -10024;
    public static final int QUERY_SEDENTARY = -10048;
    public static final int SET_SEDENTARY = -10049;
    public static final int SET_SMS_REMINDER = -10045;
    public static final int SET_CALL_REMINDER = -10044;
    public static final int SYNC_WEATHER = -10060;
    public static final int GET_WATCH_INFO_ID = -10008;

    /**
     * The goal setters sit together: SET_SLEEP_GOAL -10050, SET_CALORIE_GOAL -10051, SET_STEP_GOAL
     * -10052, SET_SPORT_GOAL -10053 and SET_DISTANCE_GOAL -10054. Their achieved counterparts run
     * from SLEEP -10033 through SPORT, DISTANCE and CALORIE to STEP -10037, just after
     * QUERY_GOAL_ACHIEVED at -10032.
     */
    public static final int SET_CALORIE_GOAL = -10051;
    public static final int GET_ONLINE_DIAL_OTA_STATUS = -10103;
    public static final int SET_ONLINE_DIAL_OTA = -10104;
    public static final int START_OTA = -10075;
    public static final int FIND_DEVICE = -10064;
    public static final int SET_SLEEP_GOAL_ACHIEVED = -10033;
    public static final int SET_CALORIE_GOAL_ACHIEVED = -10036;
    public static final int SET_APP_PUSH = -10041;
    public static final int QUERY_DND = -10029;
    public static final int QUERY_G03_HABIT = -10031;
    public static final int SET_MENU = -10039;
    public static final int SHUT_CAMERA = -10112;
    /**
     * -10000 is the first value of the -100xx block, and the other IDs in that block count
     * downward from it.
     */
    public static final int SET_UI_HANDLER = -10000;
    public static final int SET_HEART_FREQ = -10070;
    public static final int SET_HEART_ALARM = -10071;
    /**
     * -10114 is the most negative value in the -100xx block.
     */
    public static final int START_UI_AGPS = -10114;
    public static final int SET_HEART_CHECK_FREQ = -10069;
    public static final int SYNC_DATA = -10062;
    /**
     * This value sits in the -200xx block, while STRESS_AUTO_MONITOR_SET_ID uses -10003 from the
     * -100xx block. The block a value belongs to therefore does not follow from the shape of its
     * name.
     */
    public static final int OXYGEN_AUTO_MONITOR_SET_ID = -20007;
    public static final int SET_SYSTEM_DIAL = -10065;
    public static final int AGPS_OTA_END = -10081;
    public static final int SET_COMBINATION_STRESS = -10066;
    public static final int QUERY_APP_PUSH = -10040;
    public static final int GET_WATCH_STATUS_INFO_ID = -10007;
    public static final int GET_WATCH_PRESSURE_ID = -20004;
    public static final int SINGLE_MODIFY_ALARM = -10027;
    public static final int STOP_SEARCH_PHONE = -10047;
    public static final int STOP_SEARCH_WATCH = -20005;

    public static final int QUERY_HEART_CHECK = -10067;
    public static final int SET_SPORT_GOAL_ACHIEVED = -10034;
    public static final int STRESS_AUTO_MONITOR_SET_ID = -10003;
    public static final int QUERY_MENU = -10038;
    public static final int OPEN_SHUTDOWN_ALARM = -10020;
    public static final int SET_SPORT_GOAL = -10053;
    public static final int WEAR_METHOD_SET_ID = -10005;
    public static final int QUERY_WEATHER = -10061;
    public static final int SEND_AGPS_DATA = -10079;
    public static final int MAIN_SET_AGPS_OTA = -10094;
    public static final int MAIN_AGPS_REQUEST = -10095;
    public static final int MAIN_AGPS_DATA = -10096;
    public static final int SYNC_TIME = -10063;
    public static final int SET_COMBINATION = -10012;
    public static final int DELETE_EVENT = -10022;

    public static final int ANIMALS_OTA_REQUEST = -10100;
    public static final int QUERY_REMINDER = -10043;
    public static final int SET_DND = -10030;
    public static final int START_SPORT = -20009;
    /**
     * The firmware OTA IDs occupy -10073 to -10077 (GET_OTA_STATUS, SEND_FIRM_OTA_REQUEST,
     * START_OTA, SEND_OTA_DATA, OTA_END). The AGPS IDs follow directly at -10078 to -10082, but in
     * a different name order: request, data, status, end, set.
     */
    public static final int SEND_FIRM_OTA_REQUEST = -10074;
    public static final int MAIN_GET_AGPS_OTA_STATUS = -10093;
    public static final int APP_SPORT_STATUS = -20012;

    public static final int DIAL_OTA_REQUEST = -10090;
    public static final int DIAL_OTA_DATA = -10091;
    public static final int SET_SLEEP_GOAL = -10050;
    public static final int SEND_AGPS_REQUEST = -10078;
    public static final int END_ONLINE = -10107;
    public static final int SEND_OTA_DATA = -10076;
    public static final int SET_DISTANCE_GOAL = -10054;
    public static final int ADD_SOS_CONTACT = -10111;
    public static final int DELETE_G03_HABIT = -10017;

    public static final int GET_WATCH_OXYGEN_ID = -20006;
    public static final int UNBIND_ID = -10001;
    public static final int SET_DISTANCE_GOAL_ACHIEVED = -10035;
    public static final int QUERY_CURRENT_DIAL_ID = -10108;
    public static final int SYNC_PERIOD = -10042;
    public static final int VIBRATION_MODE_SET_ID = -10004;
    public static final int SET_CURRENT_SYSTEM_DIAL = -10109;
    public static final int QUERY_PHONE = -10084;
    public static final int QUERY_SOS_CONTACT = -10110;
    public static final int DELETE_ALARM = -10019;
    public static final int QUERY_GOAL_ACHIEVED = -10032;
    public static final int QUERY_ALARM_HEART = -10068;
    public static final int SET_EMAIL_REMINDER = -10046;

}
