/*
 * Holds a status and, under data, a Weather whose single list holds HuaFengDailyWeather entries.
 * WeatherInfo.Weather extends this Weather to add current conditions, so both reply types share
 * the same forecast list field.
 */
package com.veldenix.been;

import java.util.List;

/**
 * Reply to a daily forecast request for a city code.
 */
public class HuaFengWeather extends StatusInfo {
    private Weather data;

    public Weather getData() {
        return data;
    }

    public void setData(Weather data) {
        this.data = data;
    }

    /**
     * The daily forecasts, one per day, in no promised order.
     */
    public static class Weather {
        private List<HuaFengDailyWeather> DailyForecasts;

        public List<HuaFengDailyWeather> getDailyForecasts() {
            return DailyForecasts;
        }

        public void setDailyForecasts(List<HuaFengDailyWeather> dailyForecasts) {
            DailyForecasts = dailyForecasts;
        }
    }
}
