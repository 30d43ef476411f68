/*
 * Holds a user's profile together with the paired device's details, the daily goals and the
 * goal-reached switches. Every field is public and also has a getter and setter, so code may read
 * or write a field directly and skip the accessors. Since each setter only assigns, both paths
 * have the same effect. An instance is built from the 33-argument constructor or built empty and
 * filled field by field, and no value is checked or derived from another.
 */
package com.common.lib.green_db.user;

/**
 * Neither equals nor hashCode is defined, so two Person objects with the same uId are equal only
 * if they are the same instance.
 */
public class Person {
    public String uId;
    /**
     * Height and weight are stored as given, and nothing converts them when uUnit changes.
     */
    public float uHigh;
    public float uWeight;
    public String uNick;
    public String uCountryCode;
    public String uImage;
    /**
     * Any int is accepted, because no set of values is defined here.
     */
    public int uSex;
    /**
     * Kept as text and not parsed, so any format passes through unchanged.
     */
    public String uBirthday;
    public int uUnit;
    public String uDeviceCode;
    public String uSnNo;
    /**
     * The numeric device id, the device code and the serial number are independent fields, and
     * nothing keeps them consistent with each other.
     */
    public long uDeviceId;
    public String uDeviceName;
    public int uDialLimitSize;
    public String uDeviceIcon;
    public String uDeviceAddress;
    /**
     * The step, sleep, sport-time and calorie goals are ints, while the distance and weight goals
     * below are floats.
     */
    public int uGoalSteps;
    public int uGoalSleepTime;
    public int uGoalSportTime;
    public int uGoalCalories;
    public float uGoalDistance;
    public float uGoalWeight;
    /**
     * Stored as a raw string, with no parsing or validation here.
     */
    public String uPeriod;
    /**
     * An int here, whereas the workout record keeps its average temperature as a float.
     */
    public int uTEMPERATURE;
    /**
     * The five switches are ints rather than booleans, so any value is stored and callers decide
     * what counts as on.
     */
    public int distance_reach_switch;//里程是否达标开关
    public int step_reach_switch;//步数是否达标开关
    public int sport_time_reach_switch;//运动时间是否达标开关
    public int sleep_time_reach_switch;//睡眠时间是否达标开关
    public int calorie_reach_switch;//卡路里是否达标开关
    /**
     * The watch information, feature information and sport setting are opaque strings that this
     * class never parses.
     */
    public String watch_info;//手表信息
    public String feature_info;//特殊功能信息
    public int wearMode;
    public String sportSetting;

    /**
     * The parameters follow the field declaration order exactly, but several runs share a type:
     * two floats for height and weight, four int goals, five int switches and two float goals. A
     * swapped argument therefore compiles. For example, exchanging uGoalSteps and uGoalSleepTime
     * stores each value in the other's field.
     */
    public Person(String uId, float uHigh, float uWeight, String uNick, String uCountryCode, String uImage, int uSex, String uBirthday, int uUnit,
                         String uDeviceCode, String uSnNo, long uDeviceId, String uDeviceName, int uDialLimitSize, String uDeviceIcon, String uDeviceAddress,
                         int uGoalSteps, int uGoalSleepTime, int uGoalSportTime, int uGoalCalories, float uGoalDistance, float uGoalWeight, String uPeriod,
                         int uTEMPERATURE, int distance_reach_switch, int step_reach_switch, int sport_time_reach_switch, int sleep_time_reach_switch,
                         int calorie_reach_switch, String watch_info, String feature_info, int wearMode, String sportSetting) {
        this.uId = uId;
        this.uHigh = uHigh;
        this.uWeight = uWeight;
        this.uNick = uNick;
        this.uCountryCode = uCountryCode;
        this.uImage = uImage;
        this.uSex = uSex;
        this.uBirthday = uBirthday;
        this.uUnit = uUnit;
        this.uDeviceCode = uDeviceCode;
        this.uSnNo = uSnNo;
        this.uDeviceId = uDeviceId;
        this.uDeviceName = uDeviceName;
        this.uDialLimitSize = uDialLimitSize;
        this.uDeviceIcon = uDeviceIcon;
        this.uDeviceAddress = uDeviceAddress;
        this.uGoalSteps = uGoalSteps;
        this.uGoalSleepTime = uGoalSleepTime;
        this.uGoalSportTime = uGoalSportTime;
        this.uGoalCalories = uGoalCalories;
        this.uGoalDistance = uGoalDistance;
        this.uGoalWeight = uGoalWeight;
        this.uPeriod = uPeriod;
        this.uTEMPERATURE = uTEMPERATURE;
        this.distance_reach_switch = distance_reach_switch;//里程是否达标开关
        this.step_reach_switch = step_reach_switch;//步数是否达标开关
        this.sport_time_reach_switch = sport_time_reach_switch;//运动时间是否达标开关
        this.sleep_time_reach_switch = sleep_time_reach_switch;//睡眠时间是否达标开关
        this.calorie_reach_switch = calorie_reach_switch;//卡路里是否达标开关
        this.watch_info = watch_info;//手表信息
        this.feature_info = feature_info;//特殊功能信息
        this.wearMode = wearMode;
        this.sportSetting = sportSetting;
    }

    /**
     * Leaves every String null and every number 0, so all goals and switches read as 0 until they
     * are set.
     */
    public Person() {
    }

    /**
     * The accessors capitalise the prefix letter, as in getUId for uId. JavaBeans introspection
     * therefore derives the property name UId, not uId, because the name's first two letters are
     * capitals.
     */
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public float getUHigh() {
        return uHigh;
    }

    public void setUHigh(float uHigh) {
        this.uHigh = uHigh;
    }

    public float getUWeight() {
        return uWeight;
    }

    public void setUWeight(float uWeight) {
        this.uWeight = uWeight;
    }

    public String getUNick() {
        return uNick;
    }

    public void setUNick(String uNick) {
        this.uNick = uNick;
    }

    public String getUCountryCode() {
        return uCountryCode;
    }

    public void setUCountryCode(String uCountryCode) {
        this.uCountryCode = uCountryCode;
    }

    public String getUImage() {
        return uImage;
    }

    public void setUImage(String uImage) {
        this.uImage = uImage;
    }

    public int getUSex() {
        return uSex;
    }

    public void setUSex(int uSex) {
        this.uSex = uSex;
    }

    public String getUBirthday() {
        return uBirthday;
    }

    public void setUBirthday(String uBirthday) {
        this.uBirthday = uBirthday;
    }

    public int getUUnit() {
        return uUnit;
    }

    public void setUUnit(int uUnit) {
        this.uUnit = uUnit;
    }

    public String getUDeviceCode() {
        return uDeviceCode;
    }

    public void setUDeviceCode(String uDeviceCode) {
        this.uDeviceCode = uDeviceCode;
    }

    public String getUSnNo() {
        return uSnNo;
    }

    public void setUSnNo(String uSnNo) {
        this.uSnNo = uSnNo;
    }

    public long getUDeviceId() {
        return uDeviceId;
    }

    public void setUDeviceId(long uDeviceId) {
        this.uDeviceId = uDeviceId;
    }

    public String getUDeviceName() {
        return uDeviceName;
    }

    public void setUDeviceName(String uDeviceName) {
        this.uDeviceName = uDeviceName;
    }

    public int getUDialLimitSize() {
        return uDialLimitSize;
    }

    public void setUDialLimitSize(int uDialLimitSize) {
        this.uDialLimitSize = uDialLimitSize;
    }

    public String getUDeviceIcon() {
        return uDeviceIcon;
    }

    public void setUDeviceIcon(String uDeviceIcon) {
        this.uDeviceIcon = uDeviceIcon;
    }

    public String getUDeviceAddress() {
        return uDeviceAddress;
    }

    public void setUDeviceAddress(String uDeviceAddress) {
        this.uDeviceAddress = uDeviceAddress;
    }

    /**
     * The goal getters return the stored value as is, and no default goal is filled in when it is
     * 0.
     */
    public int getUGoalSteps() {
        return uGoalSteps;
    }

    public void setUGoalSteps(int uGoalSteps) {
        this.uGoalSteps = uGoalSteps;
    }

    public int getUGoalSleepTime() {
        return uGoalSleepTime;
    }

    public void setUGoalSleepTime(int uGoalSleepTime) {
        this.uGoalSleepTime = uGoalSleepTime;
    }

    public int getUGoalSportTime() {
        return uGoalSportTime;
    }

    public void setUGoalSportTime(int uGoalSportTime) {
        this.uGoalSportTime = uGoalSportTime;
    }

    public int getUGoalCalories() {
        return uGoalCalories;
    }

    public void setUGoalCalories(int uGoalCalories) {
        this.uGoalCalories = uGoalCalories;
    }

    public float getUGoalDistance() {
        return uGoalDistance;
    }

    public void setUGoalDistance(float uGoalDistance) {
        this.uGoalDistance = uGoalDistance;
    }

    public float getUGoalWeight() {
        return uGoalWeight;
    }

    public void setUGoalWeight(float uGoalWeight) {
        this.uGoalWeight = uGoalWeight;
    }

    public String getUPeriod() {
        return uPeriod;
    }

    public void setUPeriod(String uPeriod) {
        this.uPeriod = uPeriod;
    }

    public int getUTEMPERATURE() {
        return uTEMPERATURE;
    }

    public void setUTEMPERATURE(int uTEMPERATURE) {
        this.uTEMPERATURE = uTEMPERATURE;
    }

    /**
     * Each switch getter returns the raw int, and interpreting it is left to the caller.
     */
    public int getDistance_reach_switch() {
        return distance_reach_switch;
    }

    public void setDistance_reach_switch(int distance_reach_switch) {
        this.distance_reach_switch = distance_reach_switch;
    }

    public int getStep_reach_switch() {
        return step_reach_switch;
    }

    public void setStep_reach_switch(int step_reach_switch) {
        this.step_reach_switch = step_reach_switch;
    }

    public int getSport_time_reach_switch() {
        return sport_time_reach_switch;
    }

    public void setSport_time_reach_switch(int sport_time_reach_switch) {
        this.sport_time_reach_switch = sport_time_reach_switch;
    }

    public int getSleep_time_reach_switch() {
        return sleep_time_reach_switch;
    }

    public void setSleep_time_reach_switch(int sleep_time_reach_switch) {
        this.sleep_time_reach_switch = sleep_time_reach_switch;
    }

    public int getCalorie_reach_switch() {
        return calorie_reach_switch;
    }

    public void setCalorie_reach_switch(int calorie_reach_switch) {
        this.calorie_reach_switch = calorie_reach_switch;
    }

    /**
     * The value can be null after the empty constructor, since nothing assigns a default.
     */
    public String getWatch_info() {
        return watch_info;
    }

    public void setWatch_info(String watch_info) {
        this.watch_info = watch_info;
    }

    public String getFeature_info() {
        return feature_info;
    }

    public void setFeature_info(String feature_info) {
        this.feature_info = feature_info;
    }

    public int getWearMode() {
        return wearMode;
    }

    public void setWearMode(int wearMode) {
        this.wearMode = wearMode;
    }

    public String getSportSetting() {
        return sportSetting;
    }

    /**
     * Only assigns the value, so writing the public field directly has exactly the same effect.
     */
    public void setSportSetting(String sportSetting) {
        this.sportSetting = sportSetting;
    }
}
