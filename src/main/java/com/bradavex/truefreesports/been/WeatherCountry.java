/*
 * Describes one country entry with a file name, name fields, a short name and a selection flag.
 */
package com.bradavex.truefreesports.been;

public class WeatherCountry {
    public String fileName;
    public String name;
    public String nameEn;
    public String shortName;
    public boolean isSelect;

}
