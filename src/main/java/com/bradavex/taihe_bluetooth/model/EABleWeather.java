/*
 * Weather report bean: a place name, the current temperature as an int in the unit named by
 * e_format, and a list of per-day EABleDay entries.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.DayFormat;
import java.util.List;

/**
 * Weather report sent to the watch.
 */
public class EABleWeather {
    private String place;
    private int current_temperature;
    private DayFormat e_format;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here; null
     * until set.
     */
    private List<EABleDay> s_day;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getCurrent_temperature() {
        return current_temperature;
    }

    public void setCurrent_temperature(int current_temperature) {
        this.current_temperature = current_temperature;
    }

    public DayFormat getE_format() {
        return e_format;
    }

    public void setE_format(DayFormat e_format) {
        this.e_format = e_format;
    }

    public List<EABleDay> getS_day() {
        return s_day;
    }

    public void setS_day(List<EABleDay> s_day) {
        this.s_day = s_day;
    }
}
