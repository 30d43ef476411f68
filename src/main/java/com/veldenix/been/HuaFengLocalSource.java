/*
 * Holds a source's numeric identifier, weather code and name, each read and written through a
 * plain getter and setter without checks; the strings stay null until set.
 */
package com.veldenix.been;

public class HuaFengLocalSource {
    private float Id;
    private String WeatherCode;
    private String Name;

    public String getWeatherCode() {
        return WeatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        WeatherCode = weatherCode;
    }

    public float getId() {
        return Id;
    }

    public void setId(float id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
