/*
 * Read-only to other code: with no setters, title and list can only be filled reflectively, as a
 * JSON reader does.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * One letter group of the country list in assets/country.json: the letter (title) and the
 * countries whose code starts with it.
 */
public class Country {
    private String title;
    private List<CountryData> list;

    public String getTitle() {
        return title;
    }

    public List<CountryData> getList() {
        return list;
    }
}
