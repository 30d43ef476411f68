/*
 * Holds a reply carrying the current weather: status, message and an Info object. Info holds an
 * epoch time, a CurrentWeatherTemp, relative humidity, UV index, a weather icon number and a
 * HuaFengLocalSource. The capitalised field names are used as they stand. Reaching the temperature
 * takes getData().getTemperature().getMetric().getValue(), and each step can be null.
 */
package com.veldenix.been;

public class HuaFengCurrentTemp {

    /**
     * Null until setData is called.
     */
    private Info data;
    private String message;
    private String status;

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static, so it can be built without an enclosing reply object.
     */
    public static class Info {

        /**
         * A long that reads 0 when unset.
         */
        private long EpochTime;
        /**
         * The reading sits two levels further down, in Metric and then Value.
         */
        private CurrentWeatherTemp Temperature;
        /**
         * Held as a float. Unset reads 0.
         */
        private float RelativeHumidity;
        private int UVIndex;
        private int WeatherIcon;
        private HuaFengLocalSource LocalSource;

        public long getEpochTime() {
            return EpochTime;
        }

        public void setEpochTime(long EpochTime) {
            this.EpochTime = EpochTime;
        }

        public CurrentWeatherTemp getTemperature() {
            return Temperature;
        }

        public void setTemperature(CurrentWeatherTemp Temperature) {
            this.Temperature = Temperature;
        }

        public float getRelativeHumidity() {
            return RelativeHumidity;
        }

        public void setRelativeHumidity(float RelativeHumidity) {
            this.RelativeHumidity = RelativeHumidity;
        }

        public int getUVIndex() {
            return UVIndex;
        }

        public void setUVIndex(int UVIndex) {
            this.UVIndex = UVIndex;
        }

        public int getWeatherIcon() {
            return WeatherIcon;
        }

        public void setWeatherIcon(int WeatherIcon) {
            this.WeatherIcon = WeatherIcon;
        }

        public HuaFengLocalSource getLocalSource() {
            return LocalSource;
        }

        public void setLocalSource(HuaFengLocalSource LocalSource) {
            this.LocalSource = LocalSource;
        }
    }
}
