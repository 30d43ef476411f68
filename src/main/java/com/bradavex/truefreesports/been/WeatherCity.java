/*
 * Describes one city for weather selection: an id, the cityZh and cityEn names, latitude and
 * longitude, and a selection flag.
 */
package com.bradavex.truefreesports.been;

public class WeatherCity {
    public String id;
    public String cityZh;
    public String cityEn;
    public double lat;
    public double lon;
    public boolean isSelect;

}
