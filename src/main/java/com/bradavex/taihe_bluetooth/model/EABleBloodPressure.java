/*
 * Two ints; name order makes dbp field 1 and sbp field 2, the reverse of their declaration order.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * A blood pressure reading in mmHg.
 */
public class EABleBloodPressure {
    private int sbp;
    private int dbp;

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }
}
