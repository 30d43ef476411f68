/*
 * Pairs a city code with its city name as two public fields.
 */
package com.bradavex.truefreesports.been;

public class TempCityInfo {
    public String cityCode;
    public String cityName;
}
