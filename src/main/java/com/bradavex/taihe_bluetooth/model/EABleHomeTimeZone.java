/*
 * Describes a home time zone as an enum plus separate hour and minute ints.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.TimeZone;

/**
 * Home time zone of the watch.
 */
public class EABleHomeTimeZone {
    private TimeZone e_time_zone;
    /**
     * Hour and minute are stored on their own, with no check that they match e_time_zone or lie in
     * any range; all three fields are set independently.
     */
    private int time_zone_hour;
    private int time_zone_minute;

    public TimeZone getE_time_zone() {
        return e_time_zone;
    }

    public void setE_time_zone(TimeZone e_time_zone) {
        this.e_time_zone = e_time_zone;
    }

    public int getTime_zone_hour() {
        return time_zone_hour;
    }

    public void setTime_zone_hour(int time_zone_hour) {
        this.time_zone_hour = time_zone_hour;
    }

    public int getTime_zone_minute() {
        return time_zone_minute;
    }

    public void setTime_zone_minute(int time_zone_minute) {
        this.time_zone_minute = time_zone_minute;
    }
}
