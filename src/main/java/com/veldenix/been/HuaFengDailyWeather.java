/*
 * Holds one day's weather entry: a date text and an epoch date, hours of sun, a HuaFengDailyTemp
 * range, and HuaFengDay, HuaFengNight, HuaFengSun and HuaFengMoon parts. The getters and setters
 * only store values, and every object field stays null until set. The day's highest temperature is
 * reached through getTemperature().getMaximum().getValue().
 */
package com.veldenix.been;

public class HuaFengDailyWeather {

    /**
     * The date is held both as text and as a long in EpochDate. Nothing here keeps the two in
     * step.
     */
    private String Date;
    private long EpochDate;
    /**
     * Float, so part hours can be held. Unset reads 0.
     */
    private float HoursOfSun;
    private HuaFengDailyTemp Temperature;
    private HuaFengDay Day;
    private HuaFengNight Night;
    private HuaFengSun Sun;
    private HuaFengMoon Moon;
    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public long getEpochDate() {
        return EpochDate;
    }

    public void setEpochDate(long EpochDate) {
        this.EpochDate = EpochDate;
    }

    public float getHoursOfSun() {
        return HoursOfSun;
    }

    public void setHoursOfSun(float HoursOfSun) {
        this.HoursOfSun = HoursOfSun;
    }

    public HuaFengDailyTemp getTemperature() {
        return Temperature;
    }

    public void setTemperature(HuaFengDailyTemp Temperature) {
        this.Temperature = Temperature;
    }


    public HuaFengDay getDay() {
        return Day;
    }

    public void setDay(HuaFengDay Day) {
        this.Day = Day;
    }

    public HuaFengNight getNight() {
        return Night;
    }

    public void setNight(HuaFengNight Night) {
        this.Night = Night;
    }

    public HuaFengSun getSun() {
        return Sun;
    }

    public void setSun(HuaFengSun Sun) {
        this.Sun = Sun;
    }

    public HuaFengMoon getMoon() {
        return Moon;
    }

    public void setMoon(HuaFengMoon Moon) {
        this.Moon = Moon;
    }

}
