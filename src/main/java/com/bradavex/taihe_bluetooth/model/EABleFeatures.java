/*
 * Thirty-six int flags; WriteData.fields numbers them by name, and the declarations already follow
 * that order, so alarm_settings is field 1 and weather_settings field 36. Being primitives, they
 * are always written, zero included. With 0 or 1 values, fields 1 to 15 take two bytes each and
 * fields 16 to 36 take three, since their tags need two varint bytes, 93 bytes in all.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * What the watch supports: 1 supported, 0 not.
 */
public class EABleFeatures {
    /**
     * Field 1, tag 08. A field added anywhere takes the number its name sorts to, wherever it is
     * declared, and every field after it moves up by one.
     */
    private int alarm_settings;
    /**
     * app_launch_screen_sport (2) sorts before app_push_settings (3) because l comes before p.
     */
    private int app_launch_screen_sport;
    private int app_push_settings;
    /**
     * bt_one_key_connect is field 4 and contact_sos field 5.
     */
    private int bt_one_key_connect;
    private int contact_sos;
    /**
     * disturb_setting is field 6 and find_watch field 7.
     */
    private int disturb_setting;
    private int find_watch;
    /**
     * gestures_wake_up_settings (8), goal_achievement_reminder (9) and gps_setting (10) sort by
     * their second letters e, o and p.
     */
    private int gestures_wake_up_settings;
    private int goal_achievement_reminder;
    private int gps_setting;
    /**
     * habit_tracker_settings is field 11.
     */
    private int habit_tracker_settings;
    /**
     * hr_monitoring is field 12 and hr_warning field 13.
     */
    private int hr_monitoring;
    private int hr_warning;
    /**
     * incoming_call_reminder is field 14.
     */
    private int incoming_call_reminder;
    /**
     * mail_reminder is field 15, the last with a one-byte tag, 78.
     */
    private int mail_reminder;
    /**
     * menstrual_setting is field 16, the first with a two-byte tag, 80 01; it sorts before
     * menu_settings (17) because s comes before u.
     */
    private int menstrual_setting;
    private int menu_settings;
    /**
     * phone_contact is field 18 and pressure_monitoring field 19.
     */
    private int phone_contact;
    private int pressure_monitoring;
    /**
     * schedule_setting (20) sorts before schedule_setting_user (21), because a name that is a
     * prefix of another comes first.
     */
    private int schedule_setting;
    private int schedule_setting_user;
    /**
     * sedentary_monitoring (22) follows the schedule_ fields because c comes before e.
     */
    private int sedentary_monitoring;
    /**
     * sleep_blood_oxygen_monitor_setting (23) comes before sms_reminder (24) because l comes
     * before m.
     */
    private int sleep_blood_oxygen_monitor_setting;
    private int sms_reminder;
    /**
     * stress_monitor_interval (25) sorts before stress_monitor_setting (26), and both sort before
     * the support_ fields because t comes before u.
     */
    private int stress_monitor_interval;
    private int stress_monitor_setting;
    private int support_app_detection_hr;
    /**
     * Names compare by character code, so capitals sort before lowercase letters; for
     * support_app_detection_sqO2 (28), the q against the t of support_app_detection_stress (29)
     * decides the order first.
     */
    private int support_app_detection_sqO2;
    private int support_app_detection_stress;
    /**
     * support_get_bt_mac is field 30 and support_ovulation_day field 31.
     */
    private int support_get_bt_mac;
    private int support_ovulation_day;
    /**
     * vibrate_intensity_setting (32) sorts before vibration_mode_settings (33): the names first
     * differ at e against i.
     */
    private int vibrate_intensity_setting;
    private int vibration_mode_settings;
    /**
     * wearing_mode_settings (34) sorts before weather_air (35) because r comes before t.
     */
    private int wearing_mode_settings;
    private int weather_air;
    /**
     * weather_settings is field 36, with tag A0 02 as a two-byte varint.
     */
    private int weather_settings;

    public int getAlarm_settings() {
        return alarm_settings;
    }

    public void setAlarm_settings(int alarm_settings) {
        this.alarm_settings = alarm_settings;
    }

    public int getApp_launch_screen_sport() {
        return app_launch_screen_sport;
    }

    public void setApp_launch_screen_sport(int app_launch_screen_sport) {
        this.app_launch_screen_sport = app_launch_screen_sport;
    }

    public int getApp_push_settings() {
        return app_push_settings;
    }

    public void setApp_push_settings(int app_push_settings) {
        this.app_push_settings = app_push_settings;
    }

    public int getBt_one_key_connect() {
        return bt_one_key_connect;
    }

    public void setBt_one_key_connect(int bt_one_key_connect) {
        this.bt_one_key_connect = bt_one_key_connect;
    }

    public int getContact_sos() {
        return contact_sos;
    }

    public void setContact_sos(int contact_sos) {
        this.contact_sos = contact_sos;
    }

    public int getDisturb_setting() {
        return disturb_setting;
    }

    public void setDisturb_setting(int disturb_setting) {
        this.disturb_setting = disturb_setting;
    }

    public int getFind_watch() {
        return find_watch;
    }

    public void setFind_watch(int find_watch) {
        this.find_watch = find_watch;
    }

    public int getGestures_wake_up_settings() {
        return gestures_wake_up_settings;
    }

    public void setGestures_wake_up_settings(int gestures_wake_up_settings) {
        this.gestures_wake_up_settings = gestures_wake_up_settings;
    }

    public int getGoal_achievement_reminder() {
        return goal_achievement_reminder;
    }

    public void setGoal_achievement_reminder(int goal_achievement_reminder) {
        this.goal_achievement_reminder = goal_achievement_reminder;
    }

    public int getGps_setting() {
        return gps_setting;
    }

    public void setGps_setting(int gps_setting) {
        this.gps_setting = gps_setting;
    }

    public int getHabit_tracker_settings() {
        return habit_tracker_settings;
    }

    public void setHabit_tracker_settings(int habit_tracker_settings) {
        this.habit_tracker_settings = habit_tracker_settings;
    }

    public int getHr_monitoring() {
        return hr_monitoring;
    }

    public void setHr_monitoring(int hr_monitoring) {
        this.hr_monitoring = hr_monitoring;
    }

    public int getHr_warning() {
        return hr_warning;
    }

    public void setHr_warning(int hr_warning) {
        this.hr_warning = hr_warning;
    }

    public int getIncoming_call_reminder() {
        return incoming_call_reminder;
    }

    public void setIncoming_call_reminder(int incoming_call_reminder) {
        this.incoming_call_reminder = incoming_call_reminder;
    }

    public int getMail_reminder() {
        return mail_reminder;
    }

    public void setMail_reminder(int mail_reminder) {
        this.mail_reminder = mail_reminder;
    }

    public int getMenstrual_setting() {
        return menstrual_setting;
    }

    public void setMenstrual_setting(int menstrual_setting) {
        this.menstrual_setting = menstrual_setting;
    }

    public int getMenu_settings() {
        return menu_settings;
    }

    public void setMenu_settings(int menu_settings) {
        this.menu_settings = menu_settings;
    }

    public int getPhone_contact() {
        return phone_contact;
    }

    public void setPhone_contact(int phone_contact) {
        this.phone_contact = phone_contact;
    }

    public int getPressure_monitoring() {
        return pressure_monitoring;
    }

    public void setPressure_monitoring(int pressure_monitoring) {
        this.pressure_monitoring = pressure_monitoring;
    }

    public int getSchedule_setting() {
        return schedule_setting;
    }

    public void setSchedule_setting(int schedule_setting) {
        this.schedule_setting = schedule_setting;
    }

    public int getSchedule_setting_user() {
        return schedule_setting_user;
    }

    public void setSchedule_setting_user(int schedule_setting_user) {
        this.schedule_setting_user = schedule_setting_user;
    }

    public int getSedentary_monitoring() {
        return sedentary_monitoring;
    }

    public void setSedentary_monitoring(int sedentary_monitoring) {
        this.sedentary_monitoring = sedentary_monitoring;
    }

    public int getSleep_blood_oxygen_monitor_setting() {
        return sleep_blood_oxygen_monitor_setting;
    }

    public void setSleep_blood_oxygen_monitor_setting(int sleep_blood_oxygen_monitor_setting) {
        this.sleep_blood_oxygen_monitor_setting = sleep_blood_oxygen_monitor_setting;
    }

    public int getSms_reminder() {
        return sms_reminder;
    }

    public void setSms_reminder(int sms_reminder) {
        this.sms_reminder = sms_reminder;
    }

    public int getStress_monitor_interval() {
        return stress_monitor_interval;
    }

    public void setStress_monitor_interval(int stress_monitor_interval) {
        this.stress_monitor_interval = stress_monitor_interval;
    }

    public int getStress_monitor_setting() {
        return stress_monitor_setting;
    }

    public void setStress_monitor_setting(int stress_monitor_setting) {
        this.stress_monitor_setting = stress_monitor_setting;
    }

    public int getSupport_app_detection_hr() {
        return support_app_detection_hr;
    }

    public void setSupport_app_detection_hr(int support_app_detection_hr) {
        this.support_app_detection_hr = support_app_detection_hr;
    }

    public int getSupport_app_detection_sqO2() {
        return support_app_detection_sqO2;
    }

    public void setSupport_app_detection_sqO2(int support_app_detection_sqO2) {
        this.support_app_detection_sqO2 = support_app_detection_sqO2;
    }

    public int getSupport_app_detection_stress() {
        return support_app_detection_stress;
    }

    public void setSupport_app_detection_stress(int support_app_detection_stress) {
        this.support_app_detection_stress = support_app_detection_stress;
    }

    public int getSupport_get_bt_mac() {
        return support_get_bt_mac;
    }

    public void setSupport_get_bt_mac(int support_get_bt_mac) {
        this.support_get_bt_mac = support_get_bt_mac;
    }

    public int getSupport_ovulation_day() {
        return support_ovulation_day;
    }

    public void setSupport_ovulation_day(int support_ovulation_day) {
        this.support_ovulation_day = support_ovulation_day;
    }

    public int getVibrate_intensity_setting() {
        return vibrate_intensity_setting;
    }

    public void setVibrate_intensity_setting(int vibrate_intensity_setting) {
        this.vibrate_intensity_setting = vibrate_intensity_setting;
    }

    public int getVibration_mode_settings() {
        return vibration_mode_settings;
    }

    public void setVibration_mode_settings(int vibration_mode_settings) {
        this.vibration_mode_settings = vibration_mode_settings;
    }

    public int getWearing_mode_settings() {
        return wearing_mode_settings;
    }

    public void setWearing_mode_settings(int wearing_mode_settings) {
        this.wearing_mode_settings = wearing_mode_settings;
    }

    public int getWeather_air() {
        return weather_air;
    }

    public void setWeather_air(int weather_air) {
        this.weather_air = weather_air;
    }

    public int getWeather_settings() {
        return weather_settings;
    }

    public void setWeather_settings(int weather_settings) {
        this.weather_settings = weather_settings;
    }
}
