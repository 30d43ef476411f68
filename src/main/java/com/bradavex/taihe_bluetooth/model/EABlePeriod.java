/*
 * Wraps one list of EABlePeriodData; the setter keeps the caller's list reference, and a null list
 * stays null.
 */
package com.bradavex.taihe_bluetooth.model;

import java.util.List;

/**
 * Menstrual cycle, one entry a day.
 */
public class EABlePeriod {
    private List<EABlePeriodData> dataList;

    public List<EABlePeriodData> getDataList() {
        return dataList;
    }

    public void setDataList(List<EABlePeriodData> dataList) {
        this.dataList = dataList;
    }
}
