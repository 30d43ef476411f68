/*
 * Seven ints, two longs and five enums; WriteData.fields numbers them by name, not as declared:
 * air_grade 1, air_humidity 2, cloudiness 3, e_air 4, e_day_type 5, e_moon 6, e_night_type 7,
 * e_rays 8, max_temperature 9, max_wind_power 10, min_temperature 11, min_wind_power 12,
 * sunrise_timestamp 13 and sunset_timestamp 14.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.AirType;
import com.bradavex.taihe_bluetooth.model.enumeration.MoonType;
import com.bradavex.taihe_bluetooth.model.enumeration.RaysType;
import com.bradavex.taihe_bluetooth.model.enumeration.WeatherType;

/**
 * One day of a weather forecast; timestamps are in seconds.
 */
public class EABleDay {
    /**
     * The five enums are sent as ordinals and left out when null; their numbers stay reserved, so
     * the ints after them do not shift.
     */
    private WeatherType e_day_type;
    private WeatherType e_night_type;
    private AirType e_air;
    private RaysType e_rays;
    private MoonType e_moon;
    private int air_grade;
    private int air_humidity;
    /**
     * cloudiness, field 3, sorts between the air_ fields and the e_ enums; a field added with a
     * name in that range shifts every number after it.
     */
    private int cloudiness;
    private int max_temperature;
    /**
     * Temperatures are int32, so a negative one such as -3 becomes a ten-byte varint after its
     * tag, which is 58 for min_temperature.
     */
    private int min_temperature;
    private int max_wind_power;
    private int min_wind_power;
    /**
     * Timestamps are longs, written as int64 varints; a value below 2^35 takes at most five bytes.
     */
    private long sunrise_timestamp;
    private long sunset_timestamp;

    public WeatherType getE_day_type() {
        return e_day_type;
    }

    public void setE_day_type(WeatherType e_day_type) {
        this.e_day_type = e_day_type;
    }

    public WeatherType getE_night_type() {
        return e_night_type;
    }

    public void setE_night_type(WeatherType e_night_type) {
        this.e_night_type = e_night_type;
    }

    public AirType getE_air() {
        return e_air;
    }

    public void setE_air(AirType e_air) {
        this.e_air = e_air;
    }

    public RaysType getE_rays() {
        return e_rays;
    }

    public void setE_rays(RaysType e_rays) {
        this.e_rays = e_rays;
    }

    public MoonType getE_moon() {
        return e_moon;
    }

    public void setE_moon(MoonType e_moon) {
        this.e_moon = e_moon;
    }

    public int getAir_grade() {
        return air_grade;
    }

    public void setAir_grade(int air_grade) {
        this.air_grade = air_grade;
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

    public int getMax_wind_power() {
        return max_wind_power;
    }

    public void setMax_wind_power(int max_wind_power) {
        this.max_wind_power = max_wind_power;
    }

    public int getMin_wind_power() {
        return min_wind_power;
    }

    public void setMin_wind_power(int min_wind_power) {
        this.min_wind_power = min_wind_power;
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
}
