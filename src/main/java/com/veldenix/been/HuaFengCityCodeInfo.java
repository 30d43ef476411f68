/*
 * Nests a CityInfo under data that pairs the city code with its name. Both are plain strings with
 * no checks, and data stays null until set, so reading getData().getCityCode() needs a null check
 * on data first.
 */
package com.veldenix.been;

/**
 * Reply to a city lookup by position.
 */
public class HuaFengCityCodeInfo extends StatusInfo {
    private CityInfo data;

    public CityInfo getData() {
        return data;
    }

    public void setData(CityInfo data) {
        this.data = data;
    }

    /**
     * Code and name of the city found for a position.
     */
    public static class CityInfo {
        /**
         * Kept as a String, so any leading zeros in a code are kept as sent.
         */
        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
