/*
 * Maps the weather server's values to the values the watches accept. Each source code is first
 * reduced to a WeatherType by a switch, and the E03 variants then look that result up in
 * E03_CODES, so both watch families get the same weather for one input. Wind speed and UV index
 * are bucketed by fixed thresholds, and getUvLevel feeds getUv. Unknown inputs fall back to cloudy
 * rather than failing.
 */
package com.bradavex.truefreesports.utils;

import android.text.TextUtils;

import com.bradavex.taihe_bluetooth.model.enumeration.RaysType;
import com.bradavex.taihe_bluetooth.model.enumeration.WeatherType;

/**
 * Turns the weather server's values into the watches' values.
 * <ul>
 * <li>"HuaFeng" icons are the forecast's numeric icons (1 sunny ... 44 mostly cloudy with snow;
 * 33-44 are the night variants).</li>
 * <li>"HuaFeng Chinese" codes are the two-digit codes of the local (Chinese) source, "00" sunny,
 * "01" cloudy, "02" overcast, "03" shower ... "53" haze.</li>
 * <li>The own watches take a {@link WeatherType} (sent by its ordinal); the E03 watches take a
 * numeric weather code: 100 sunny, 101 cloudy, 104 overcast, 300 shower, 302 thunderstorm, 305
 * light rain, 306 moderate rain, 307 heavy rain, 404 sleet, 400 light snow, 402 heavy snow, 501
 * fog, 502 haze, 503 sand, 999 unknown.</li>
 * </ul>
 */
public class WeatherUtils {

    /** E03 code of each WeatherType, by ordinal. Wind has no E03 code and is shown as sunny. */
    private static final int[] E03_CODES = {100, 101, 104, 300, 302, 305, 306, 307, 404, 400, 402, 501, 502, 503, 100};

    private WeatherUtils() {
    }

    /**
     * Beaufort level of a wind speed in km/h (0 calm ... 12 hurricane, from 118 km/h).
     */
    public static float getWindLevel(float speed) {
        // Each entry is the lowest speed of the next level, and the loop counts how many limits
        // the speed reaches. For 25 km/h it passes 1, 6, 12 and 20 and stops at 29, giving level
        // 4. Below 1, or NaN, gives 0; from 118 it gives 12.
        float[] limits = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118};
        int level = 0;
        while (level < limits.length && speed >= limits[level]) {
            level++;
        }
        return level;
    }

    /**
     * UV level of a UV index: 0 weak (0-2), 1 moderate (3-5), 2 strong (6-7), 3 very strong
     * (8-10), 4 extreme (11 and more).
     */
    public static int getUvLevel(int uvIndex) {
        // Each threshold is an inclusive upper bound, and a negative index counts as weak.
        if (uvIndex <= 2) return 0;
        if (uvIndex <= 5) return 1;
        if (uvIndex <= 7) return 2;
        if (uvIndex <= 10) return 3;
        return 4;
    }

    /** The watch's UV value of a level from {@link #getUvLevel(int)}. */
    public static RaysType getUv(int uvLevel) {
        RaysType[] values = RaysType.values();
        // Clamps the level into the enum's range, so a negative level gives the first value and a
        // level past the end gives the last.
        return values[Math.max(0, Math.min(uvLevel, values.length - 1))];
    }

    /** The WeatherType of an ordinal from the getWeatherType* mappings; out of range gives cloudy. */
    public static WeatherType getWeatherType(int type) {
        WeatherType[] values = WeatherType.values();
        // The range check keeps a bad ordinal from throwing ArrayIndexOutOfBoundsException.
        return type >= 0 && type < values.length ? values[type] : WeatherType.cloudy;
    }

    /** WeatherType ordinal of a forecast icon (1-44); an unknown icon gives cloudy. */
    public static int getWeatherTypeFromHuaFeng(int icon) {
        WeatherType type;
        switch (icon) {
            // Night icons join their day group: 33 is sunny like 1, and 38 is cloudy like 6.
            case 1: case 2: case 30: case 31: case 33: case 34:
                type = WeatherType.sunny;
                break;
            case 3: case 4: case 6: case 35: case 36: case 38:
                type = WeatherType.cloudy;
                break;
            case 7: case 8:
                type = WeatherType.overcast;
                break;
            case 5: case 37:
                type = WeatherType.haze;
                break;
            case 11:
                type = WeatherType.fog;
                break;
            case 12: case 13: case 14: case 39: case 40:
                type = WeatherType.shower;
                break;
            case 15: case 16: case 17: case 41: case 42:
                type = WeatherType.thunderstorm;
                break;
            case 18:
                type = WeatherType.moderate_rain;
                break;
            case 26:
                type = WeatherType.light_rain;
                break;
            case 24: case 25: case 29:
                type = WeatherType.sleet;
                break;
            case 19: case 20: case 21: case 43:
                type = WeatherType.light_snow;
                break;
            case 22: case 23: case 44:
                type = WeatherType.heavy_snow;
                break;
            case 32:
                type = WeatherType.wind;
                break;
            // Icons not listed, such as 9, 10, 27 or 28, and anything outside 1-44 land here as
            // cloudy.
            default:
                type = WeatherType.cloudy;
        }
        // This value is what the E03 methods use as the index into E03_CODES.
        return type.getValue();
    }

    /** WeatherType ordinal of a local two-digit weather code ("00", "7" and "07" alike); unknown gives cloudy. */
    public static int getWeatherTypeFormHuaFengChinese(String code) {
        int value;
        try {
            // Parsing as an integer makes "07" and "7" equal, and trim() first drops surrounding
            // spaces. Null, empty or non-numeric text becomes -1 and so falls to the default.
            value = TextUtils.isEmpty(code) ? -1 : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            value = -1;
        }
        WeatherType type;
        switch (value) {
            case 0:
                type = WeatherType.sunny;
                break;
            case 1:
                type = WeatherType.cloudy;
                break;
            case 2:
                type = WeatherType.overcast;
                break;
            case 3:
                type = WeatherType.shower;
                break;
            case 4: case 5:
                type = WeatherType.thunderstorm;
                break;
            case 6: case 19:
                type = WeatherType.sleet;
                break;
            case 7:
                type = WeatherType.light_rain;
                break;
            case 8: case 21: case 301:
                type = WeatherType.moderate_rain;
                break;
            case 9: case 10: case 11: case 12: case 22: case 23: case 24: case 25:
                type = WeatherType.heavy_rain;
                break;
            case 13: case 14: case 15: case 26: case 302:
                type = WeatherType.light_snow;
                break;
            case 16: case 17: case 27: case 28:
                type = WeatherType.heavy_snow;
                break;
            case 18: case 32: case 49: case 57: case 58:
                type = WeatherType.fog;
                break;
            case 53: case 54: case 55: case 56:
                type = WeatherType.haze;
                break;
            case 20: case 29: case 30: case 31:
                type = WeatherType.sand;
                break;
            default:
                // Codes not listed, such as 33 or 99, map to cloudy.
                type = WeatherType.cloudy;
        }
        return type.getValue();
    }

    /** E03 weather code of a forecast icon. */
    public static int getE03WeatherTypeFromHuaFeng(int icon) {
        // Both E03 methods reuse the WeatherType switches above, so a change to either switch also
        // changes the code sent to E03 watches.
        return E03_CODES[getWeatherTypeFromHuaFeng(icon)];
    }

    /** E03 weather code of a local two-digit weather code. */
    public static int getE03WeatherTypeFromHuaFengChinese(String code) {
        return E03_CODES[getWeatherTypeFormHuaFengChinese(code)];
    }
}
