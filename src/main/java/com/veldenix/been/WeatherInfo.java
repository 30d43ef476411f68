/*
 * Extends StatusInfo with a combined Weather payload and two fields the server never sends. The
 * nested Weather extends HuaFengWeather.Weather, so it keeps the DailyForecasts list and adds
 * Current, a HuaFengCurrentTemp.Info.
 */
package com.veldenix.been;

/**
 * Reply to a full weather request for a city code. cityCode and requestTime are not sent by the
 * server: the caller fills them in before it caches the reply.
 */
public class WeatherInfo extends StatusInfo {
    private Weather data;
    /**
     * Stays null until the caller sets it, so a reply read back from a cache without it cannot be
     * tied to a city.
     */
    private String cityCode;
    /**
     * A long that stays 0 until set; its unit is whatever the caller stores.
     */
    private long requestTime;

    public Weather getData() {
        return data;
    }

    public void setData(Weather data) {
        this.data = data;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Daily forecasts of the city and its current conditions.
     */
    public static class Weather extends HuaFengWeather.Weather {
        private HuaFengCurrentTemp.Info Current;

        public HuaFengCurrentTemp.Info getCurrent() {
            return Current;
        }

        public void setCurrent(HuaFengCurrentTemp.Info current) {
            Current = current;
        }
    }
}
