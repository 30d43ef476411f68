/*
 * Carries a weather snapshot for one place: the current temperature as a float, an integer code in
 * e_format, and a list of per-day WeatherSerializeData entries.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

public class WeatherSerialize {

    private float current_temperature;
    private String place;
    private int e_format;
    /**
     * Stored and returned by reference, and null until setS_day is called.
     */
    private List<WeatherSerializeData> s_day;

    public float getCurrent_temperature() {
        return current_temperature;
    }

    public void setCurrent_temperature(float current_temperature) {
        this.current_temperature = current_temperature;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getE_format() {
        return e_format;
    }

    public void setE_format(int e_format) {
        this.e_format = e_format;
    }

    public List<WeatherSerializeData> getS_day() {
        return s_day;
    }

    public void setS_day(List<WeatherSerializeData> s_day) {
        this.s_day = s_day;
    }

}
