/*
 * Fifteen conditions sent by ordinal, from sunny at 0 to wind at 14; inserting one shifts every
 * later value.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Weather of a day or night in a forecast.
 */
public enum WeatherType {
    sunny, cloudy, overcast, shower, thunderstorm, light_rain, moderate_rain, heavy_rain, sleet, light_snow, heavy_snow, fog, haze, sand, wind;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
