/*
 * A read-only wrapper of one list that can only be filled reflectively; getNation hands back the
 * held list itself, not a copy.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * The weather country list in assets/city_code.json: each country names the asset file that holds
 * its cities.
 */
public class CountryCode {
    private List<WeatherCountry> nation;

    public List<WeatherCountry> getNation() {
        return nation;
    }
}
