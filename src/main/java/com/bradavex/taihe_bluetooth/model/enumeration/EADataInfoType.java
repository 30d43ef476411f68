/*
 * Maps each kind of watch data to the Java type its payload is read into or built from, through
 * getDataClass. Most kinds name a bean from the model package, and a few carry a bare value
 * instead: bk_address a String, calorie_switch and the other Integer kinds a single number,
 * vibrate a VibrationIntensity constant, and ota_data raw bytes. The command id comes from
 * declaration order, so watch_info at position 0 has id 1 and ota_data at position 52 has id 53,
 * and moving any line renumbers every kind after it.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

import com.bradavex.taihe_bluetooth.model.AppLaunchSport;
import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.EABleAutoCheckSleep;
import com.bradavex.taihe_bluetooth.model.EABleAutoMonitor;
import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABleBatInfo;
import com.bradavex.taihe_bluetooth.model.EABleBinding;
import com.bradavex.taihe_bluetooth.model.EABleBloodPressure;
import com.bradavex.taihe_bluetooth.model.EABleCombination;
import com.bradavex.taihe_bluetooth.model.EABleContact;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.taihe_bluetooth.model.EABleDataRespond;
import com.bradavex.taihe_bluetooth.model.EABleDev;
import com.bradavex.taihe_bluetooth.model.EABleDevUnit;
import com.bradavex.taihe_bluetooth.model.EABleDeviceLanguage;
import com.bradavex.taihe_bluetooth.model.EABleDistanceFormat;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleGesturesBrightScreen;
import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.taihe_bluetooth.model.EABleHomePage;
import com.bradavex.taihe_bluetooth.model.EABleHomeTimeZone;
import com.bradavex.taihe_bluetooth.model.EABleHr;
import com.bradavex.taihe_bluetooth.model.EABleInfoPush;
import com.bradavex.taihe_bluetooth.model.EABleMonitorReminder;
import com.bradavex.taihe_bluetooth.model.EABleMotionParam;
import com.bradavex.taihe_bluetooth.model.EABleMusicRespond;
import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePeriodReminder;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.EABlePhoneSeek;
import com.bradavex.taihe_bluetooth.model.EABleReadDebug;
import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleSedentariness;
import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;
import com.bradavex.taihe_bluetooth.model.EABleSocialContact;
import com.bradavex.taihe_bluetooth.model.EABleSosContact;
import com.bradavex.taihe_bluetooth.model.EABleStartCheck;
import com.bradavex.taihe_bluetooth.model.EABleSyncTime;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.TodaySportData;

/**
 * Every kind of information the app reads from or writes to the watch, with the class its payload
 * decodes to. The position of a constant plus one is its command id on the wire, so new kinds go at
 * the end. A kind that carries a list (book) names the class of its elements.
 */
public enum EADataInfoType {
    watch_info(EABleWatchInfo.class),
    features(EABleFeatures.class),
    bk_address(String.class),
    not_disturb(EABleNotDisturb.class),
    daily_goal(EABleDailyGoal.class),
    ancs_sw(EABleAncsSw.class),
    reminder(EABleReminder.class),
    battery(EABleBatInfo.class),
    blood_pressure(EABleBloodPressure.class),
    /**
     * Integer.class marks a payload that is one number; pair_state, heart_check, rest_screen and
     * screen_brightness share this form.
     */
    calorie_switch(Integer.class),
    combination(EABleCombination.class),
    debug(EABleReadDebug.class),
    device_ops(EABleDev.class),
    pair_state(Integer.class),
    distance_unit(EABleDistanceFormat.class),
    habit(EABleHabit.class),
    heart_check(Integer.class),
    heart_limit(EABleHr.class),
    auto_monitor(EABleAutoMonitor.class),
    info_push(EABleInfoPush.class),
    language(EABleDeviceLanguage.class),
    menu(EABleHomePage.class),
    monitor_reminder(EABleMonitorReminder.class),
    period(EABlePeriod.class),
    period_reminder(EABlePeriodReminder.class),
    person_info(EABlePersonInfo.class),
    raise_hand(EABleGesturesBrightScreen.class),
    /**
     * The class is that of one list element, so a caller decoding this kind builds a list of
     * EABleContact rather than a single object.
     */
    book(EABleContact.class),
    rest_screen(Integer.class),
    screen_brightness(Integer.class),
    sedentariness(EABleSedentariness.class),
    sleep_blood(EABleSleepBloodSwitch.class),
    sleep_check(EABleAutoCheckSleep.class),
    sos(EABleSosContact.class),
    stress_monitor(EABleAutoStressDetection.class),
    time(EABleSyncTime.class),
    time_zone(EABleHomeTimeZone.class),
    today_sport(TodaySportData.class),
    unit(EABleDevUnit.class),
    /**
     * The payload is an enum constant, not a bean; VibrationIntensity has no getValue, so its
     * number is its ordinal, with no_vibration 0 and strong 3.
     */
    vibrate(VibrationIntensity.class),
    watch_face(EABleWatchFace.class),
    binding(EABleBinding.class),
    upload(EABleUpload.class),
    social(EABleSocialContact.class),
    weather(EABleWeather.class),
    phone_seek(EABlePhoneSeek.class),
    music(EABleMusicRespond.class),
    data_respond(EABleDataRespond.class),
    start_check(EABleStartCheck.class),
    motion_param(EABleMotionParam.class),
    app_sport(AppLaunchSport.class),
    ota_request(EABleOtaRequest.class),
    /**
     * Last entry, at position 52, so id 53; byte[].class marks a payload of raw bytes that is not
     * decoded into any bean.
     */
    ota_data(byte[].class);

    /**
     * Typed Class<?> because the kinds mix beans, boxed Integer, String, an enum and a primitive
     * array, so a caller casts to the type it gets here.
     */
    private final Class<?> dataClass;

    EADataInfoType(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    /**
     * Returns the type a payload of this kind becomes; it is never null, as every constant passes
     * a class literal.
     */
    public Class<?> getDataClass() {
        return dataClass;
    }
}
