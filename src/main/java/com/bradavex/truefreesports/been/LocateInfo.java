/*
 * A mutable track point whose compareTo uses only stampTime. Sorting orders points by time
 * whatever their coordinates, and two points taken at the same ms compare as equal.
 */
package com.bradavex.truefreesports.been;

/**
 * One point of a sport route: latitude, longitude and the time it was taken (ms).
 */
public class LocateInfo implements Comparable<LocateInfo> {
    private double latitude;
    private double longitude;
    private long stampTime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getStampTime() {
        return stampTime;
    }

    public void setStampTime(long stampTime) {
        this.stampTime = stampTime;
    }

    /** Track points sort by time. */
    @Override
    public int compareTo(LocateInfo other) {
        // Long.compare avoids the overflow that subtracting two ms stamps and casting to int could
        // give; for example, 5000 against 2000 returns a positive value.
        return Long.compare(stampTime, other.stampTime);
    }
}
