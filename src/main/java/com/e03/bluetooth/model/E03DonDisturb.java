/*
 * Adds three switches to the start and end times inherited from E03TimeRange; a new instance has
 * its times at 0, not -1, so a caller meaning a time not set must set -1 itself.
 */
package com.e03.bluetooth.model;

/**
 * Do-not-disturb settings for the E03 watch: the timed window on or off and its start and end
 * (-1 for a time not set), whether the motor still vibrates, and the all-day switch (states).
 */
public class E03DonDisturb extends E03TimeRange {
    private boolean disturbTimeSwitch;
    /**
     * False by default, like the other two switches, so a new instance has everything off.
     */
    private boolean motorOn;
    private boolean states;

    public boolean isDisturbTimeSwitch() {
        return disturbTimeSwitch;
    }

    public void setDisturbTimeSwitch(boolean disturbTimeSwitch) {
        this.disturbTimeSwitch = disturbTimeSwitch;
    }

    public boolean isMotorOn() {
        return motorOn;
    }

    public void setMotorOn(boolean motorOn) {
        this.motorOn = motorOn;
    }

    public boolean isStates() {
        return states;
    }

    public void setStates(boolean states) {
        this.states = states;
    }
}
