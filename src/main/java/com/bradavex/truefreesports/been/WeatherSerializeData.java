/*
 * Holds one day's weather figures as plain ints and longs: day and night type codes, a temperature
 * range, a wind power range, humidity, cloudiness, air values, rays, moon, and sunrise and sunset
 * times. Every field is a primitive, so an unset value reads 0 rather than null, and a reader
 * cannot tell it apart from a real zero.
 */
package com.bradavex.truefreesports.been;

public class WeatherSerializeData {

    /**
     * The e_-prefixed fields are integer codes stored as received; no mapping to meanings is done
     * here.
     */
    private int e_night_type;
    /**
     * Sunrise and sunset are longs, so they can hold epoch values beyond the int range; this class
     * does not fix their unit.
     */
    private long sunrise_timestamp;
    /**
     * The min and max temperatures are ints, while WeatherSerialize.current_temperature is a
     * float, and nothing checks that min_temperature is not above max_temperature.
     */
    private int min_temperature;
    /**
     * The wind power pair is likewise stored without any check of its order.
     */
    private int max_wind_power;
    private int cloudiness;
    private int e_air;
    private int max_temperature;
    private int e_moon;
    private long sunset_timestamp;
    private int e_day_type;
    private int air_humidity;
    private int min_wind_power;
    private int e_rays;
    private int air_grade;

    public int getE_day_type() {
        return e_day_type;
    }

    public void setE_day_type(int e_day_type) {
        this.e_day_type = e_day_type;
    }

    public int getE_night_type() {
        return e_night_type;
    }

    public void setE_night_type(int e_night_type) {
        this.e_night_type = e_night_type;
    }

    public int getE_air() {
        return e_air;
    }

    public void setE_air(int e_air) {
        this.e_air = e_air;
    }

    public int getMax_temperature() {
        return max_temperature;
    }

    public void setMax_temperature(int max_temperature) {
        this.max_temperature = max_temperature;
    }

    public int getMin_temperature() {
        return min_temperature;
    }

    public void setMin_temperature(int min_temperature) {
        this.min_temperature = min_temperature;
    }

    public long getSunrise_timestamp() {
        return sunrise_timestamp;
    }

    public void setSunrise_timestamp(long sunrise_timestamp) {
        this.sunrise_timestamp = sunrise_timestamp;
    }

    public long getSunset_timestamp() {
        return sunset_timestamp;
    }

    public void setSunset_timestamp(long sunset_timestamp) {
        this.sunset_timestamp = sunset_timestamp;
    }

    public int getMin_wind_power() {
        return min_wind_power;
    }

    public void setMin_wind_power(int min_wind_power) {
        this.min_wind_power = min_wind_power;
    }

    public int getMax_wind_power() {
        return max_wind_power;
    }

    public void setMax_wind_power(int max_wind_power) {
        this.max_wind_power = max_wind_power;
    }

    public int getAir_humidity() {
        return air_humidity;
    }

    public void setAir_humidity(int air_humidity) {
        this.air_humidity = air_humidity;
    }

    public int getCloudiness() {
        return cloudiness;
    }

    public void setCloudiness(int cloudiness) {
        this.cloudiness = cloudiness;
    }

    public int getE_rays() {
        return e_rays;
    }

    public void setE_rays(int e_rays) {
        this.e_rays = e_rays;
    }

    public int getE_moon() {
        return e_moon;
    }

    public void setE_moon(int e_moon) {
        this.e_moon = e_moon;
    }

    public int getAir_grade() {
        return air_grade;
    }

    public void setAir_grade(int air_grade) {
        this.air_grade = air_grade;
    }
}
