/*
 * Plain mutable holder with getters and setters. Nothing here checks the cache's age, so comparing
 * cacheTime with the current time is up to whoever reads it.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * Weather kept on the phone for a city: its name and code, when it was fetched (ms), the
 * current temperature in Celsius and the daily forecast.
 */
public class CaCheWeather {
    private String cityName;
    private String cityCode;
    private long cacheTime;
    private float currentTemp;
    /**
     * Null until set. The setter stores the list passed in, not a copy, so later changes to that
     * list show here.
     */
    private List<CacheDailyWeather> dailyWeathers;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(float currentTemp) {
        this.currentTemp = currentTemp;
    }

    public List<CacheDailyWeather> getDailyWeathers() {
        return dailyWeathers;
    }

    public void setDailyWeathers(List<CacheDailyWeather> dailyWeathers) {
        this.dailyWeathers = dailyWeathers;
    }
}
