/*
 * Four int settings for launching a workout; WriteData.fields numbers them by name, so checkSport
 * is field 1, e_sport_type 2, interval 3 and status 4, unlike their declaration order.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * A workout the app starts on the watch; status 1 runs it and 0 ends it. checkSport 1 only asks whether the watch can start one.
 */
public class AppLaunchSport {
    /**
     * All four are primitives, so even a zero value is written when encoded.
     */
    private int checkSport;
    private int status;
    private int interval;
    private int e_sport_type;

    public int getCheckSport() {
        return checkSport;
    }

    public void setCheckSport(int checkSport) {
        this.checkSport = checkSport;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getE_sport_type() {
        return e_sport_type;
    }

    public void setE_sport_type(int e_sport_type) {
        this.e_sport_type = e_sport_type;
    }
}
