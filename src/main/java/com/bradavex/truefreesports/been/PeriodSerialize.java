/*
 * Holds a single list by reference: the setter stores the caller's list and the getter returns it,
 * both without copying. The list is null until set.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * The period calendar as it travels to the watch service.
 */
public class PeriodSerialize {
    private List<PeriodSerializeData> dataList;

    public List<PeriodSerializeData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PeriodSerializeData> dataList) {
        this.dataList = dataList;
    }
}
