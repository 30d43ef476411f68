/*
 * Pairs a status int with one measured value.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Result of a measurement: status 1 success, 0 failure.
 */
public class EABleReportMonitorData {
    private int monitorStatus;
    /**
     * Stored independently of monitorStatus, so a value can be present on a failed report; check
     * that the status is 1 before using it.
     */
    private int monitorData;

    public int getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(int monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public int getMonitorData() {
        return monitorData;
    }

    public void setMonitorData(int monitorData) {
        this.monitorData = monitorData;
    }
}
