/*
 * There is no setter, so info is only filled when the file is parsed; otherwise it stays null.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * The cities of one country in its assets file ("cn.json" and so on, named by city_code.json).
 */
public class CityCode {
    private List<WeatherCity> info;

    public List<WeatherCity> getInfo() {
        return info;
    }
}
