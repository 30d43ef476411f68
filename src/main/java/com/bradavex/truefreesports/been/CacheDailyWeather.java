/*
 * Mutable holder with one getter and setter per field and no conversion or checks. Unset numbers
 * read 0, which for temperatures and wind is also a real value, so an empty day cannot be told
 * apart from a calm day at 0 °C. All times share the millisecond unit, so stampTime, sunRise and
 * sunSet can be compared directly.
 */
package com.bradavex.truefreesports.been;

/**
 * One day of cached forecast: the day (ms), temperatures in Celsius, sunrise and sunset (ms),
 * cloud cover, the forecast icon of day and night (numeric icon, or the Chinese weather code when
 * the source gives one), wind levels, air grade, humidity and UV level.
 */
public class CacheDailyWeather {
    private long stampTime;
    private float maxTemp;
    private float minTemp;
    private long sunRise;
    private long sunSet;
    /**
     * Kept as the float it was given; no percent conversion is done here.
     */
    private float cloudiness;
    /**
     * Both icon forms are kept side by side. chineseDayIcon stays null unless set, while dayIcon
     * reads 0 unless set; the night pair works the same way.
     */
    private int dayIcon;
    private String chineseDayIcon;
    private int nightIcon;
    private String chineseNightIcon;
    /**
     * Kept as a pair, but nothing keeps the minimum at or below the maximum, and the same holds
     * for minTemp and maxTemp.
     */
    private float maxWindLevel;
    private float minWindLevel;
    /**
     * A whole-number grade, unlike the float humidity and cloud cover.
     */
    private int airGrade;
    private float airHumidity;
    private int uvIntensity;

    public long getStampTime() {
        return stampTime;
    }

    public void setStampTime(long stampTime) {
        this.stampTime = stampTime;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public long getSunRise() {
        return sunRise;
    }

    public void setSunRise(long sunRise) {
        this.sunRise = sunRise;
    }

    public long getSunSet() {
        return sunSet;
    }

    public void setSunSet(long sunSet) {
        this.sunSet = sunSet;
    }

    public float getCloudiness() {
        return cloudiness;
    }

    public void setCloudiness(float cloudiness) {
        this.cloudiness = cloudiness;
    }

    public int getDayIcon() {
        return dayIcon;
    }

    public void setDayIcon(int dayIcon) {
        this.dayIcon = dayIcon;
    }

    public String getChineseDayIcon() {
        return chineseDayIcon;
    }

    public void setChineseDayIcon(String chineseDayIcon) {
        this.chineseDayIcon = chineseDayIcon;
    }

    public int getNightIcon() {
        return nightIcon;
    }

    public void setNightIcon(int nightIcon) {
        this.nightIcon = nightIcon;
    }

    public String getChineseNightIcon() {
        return chineseNightIcon;
    }

    public void setChineseNightIcon(String chineseNightIcon) {
        this.chineseNightIcon = chineseNightIcon;
    }

    public float getMaxWindLevel() {
        return maxWindLevel;
    }

    public void setMaxWindLevel(float maxWindLevel) {
        this.maxWindLevel = maxWindLevel;
    }

    public float getMinWindLevel() {
        return minWindLevel;
    }

    public void setMinWindLevel(float minWindLevel) {
        this.minWindLevel = minWindLevel;
    }

    public int getAirGrade() {
        return airGrade;
    }

    public void setAirGrade(int airGrade) {
        this.airGrade = airGrade;
    }

    public float getAirHumidity() {
        return airHumidity;
    }

    public void setAirHumidity(float airHumidity) {
        this.airHumidity = airHumidity;
    }

    public int getUvIntensity() {
        return uvIntensity;
    }

    public void setUvIntensity(int uvIntensity) {
        this.uvIntensity = uvIntensity;
    }
}
