/*
 * Keeps a raw data string together with the code and name of the city it belongs to.
 */
package com.bradavex.truefreesports.been;

public class TempWeatherData {
    public String data;
    public String cityCode;
    public String cityName;
}
