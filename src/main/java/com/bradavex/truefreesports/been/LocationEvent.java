/*
 * Set only in the constructor: both fields have getters but no setters.
 */
package com.bradavex.truefreesports.been;

/**
 * Result of a location permission request, posted to the sport screen: whether the permissions
 * were granted and the request code (the outdoor sport type, or type + 2000 for background).
 */
public class LocationEvent {
    private boolean location;
    /**
     * Holds the request code as given, so a background request arrives offset; for example, code
     * 2003 stands for sport type 3.
     */
    private int outDoorType;

    public LocationEvent(boolean location, int outDoorType) {
        this.location = location;
        this.outDoorType = outDoorType;
    }

    public boolean isLocation() {
        return location;
    }

    public int getOutDoorType() {
        return outDoorType;
    }
}
