/*
 * Adds a single string, data, to the inherited status, set and read as is with no check or
 * conversion.
 */
package com.veldenix.been;

/**
 * Reply to a city code lookup by "longitude,latitude": data is the code of the nearest city.
 */
public class CityCodeInfo extends StatusInfo {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
