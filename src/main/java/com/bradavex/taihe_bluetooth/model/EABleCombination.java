/*
 * Eight int switches and levels plus two enums; WriteData.fields numbers them by name:
 * auto_check_hr_sw 1, auto_pressure_sw 2, auto_sedentariness_sw 3, bat_level 4, e_hand_info 5,
 * e_vibrate_intensity 6, gestures_sw 7, not_disturb_sw 8, sleep_blood_oxygen_sw 9 and stress_sw
 * 10.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.PersonHand;
import com.bradavex.taihe_bluetooth.model.enumeration.VibrationIntensity;

/**
 * The watch's switches and battery in one answer.
 */
public class EABleCombination {
    private int auto_check_hr_sw;
    private int auto_pressure_sw;
    /**
     * stress_sw is declared third but sorts last, as field 10, because every other name is
     * smaller.
     */
    private int stress_sw;
    /**
     * auto_sedentariness_sw is field 3, right after auto_pressure_sw; another auto_ field would
     * take its place by name and shift every later number.
     */
    private int auto_sedentariness_sw;
    private int sleep_blood_oxygen_sw;
    private int gestures_sw;
    private int not_disturb_sw;
    /**
     * bat_level sorts between the auto_ switches and the enums, as field 4.
     */
    private int bat_level;
    /**
     * The two enums are sent as ordinals and skipped when null; the int fields are always written,
     * zero included.
     */
    private PersonHand e_hand_info;
    private VibrationIntensity e_vibrate_intensity;

    public int getAuto_check_hr_sw() {
        return auto_check_hr_sw;
    }

    public void setAuto_check_hr_sw(int auto_check_hr_sw) {
        this.auto_check_hr_sw = auto_check_hr_sw;
    }

    public int getAuto_pressure_sw() {
        return auto_pressure_sw;
    }

    public void setAuto_pressure_sw(int auto_pressure_sw) {
        this.auto_pressure_sw = auto_pressure_sw;
    }

    public int getStress_sw() {
        return stress_sw;
    }

    public void setStress_sw(int stress_sw) {
        this.stress_sw = stress_sw;
    }

    public int getAuto_sedentariness_sw() {
        return auto_sedentariness_sw;
    }

    public void setAuto_sedentariness_sw(int auto_sedentariness_sw) {
        this.auto_sedentariness_sw = auto_sedentariness_sw;
    }

    public int getSleep_blood_oxygen_sw() {
        return sleep_blood_oxygen_sw;
    }

    public void setSleep_blood_oxygen_sw(int sleep_blood_oxygen_sw) {
        this.sleep_blood_oxygen_sw = sleep_blood_oxygen_sw;
    }

    public int getGestures_sw() {
        return gestures_sw;
    }

    public void setGestures_sw(int gestures_sw) {
        this.gestures_sw = gestures_sw;
    }

    public int getNot_disturb_sw() {
        return not_disturb_sw;
    }

    public void setNot_disturb_sw(int not_disturb_sw) {
        this.not_disturb_sw = not_disturb_sw;
    }

    public int getBat_level() {
        return bat_level;
    }

    public void setBat_level(int bat_level) {
        this.bat_level = bat_level;
    }

    public PersonHand getE_hand_info() {
        return e_hand_info;
    }

    public void setE_hand_info(PersonHand e_hand_info) {
        this.e_hand_info = e_hand_info;
    }

    public VibrationIntensity getE_vibrate_intensity() {
        return e_vibrate_intensity;
    }

    public void setE_vibrate_intensity(VibrationIntensity e_vibrate_intensity) {
        this.e_vibrate_intensity = e_vibrate_intensity;
    }
}
