/*
 * Pairs one stress record with one weight entry so that a single object can back one card.
 */
package com.common.lib.model;

import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.weight.WeightDataCache;

/**
 * The home card that shows the latest stress value and the latest weight together.
 */
public class StressWeightData {

    /**
     * Either field stays null until its setter is called; nothing here fills it, so readers have
     * to check for null.
     */
    private PressData pressData;
    private WeightDataCache weightDataCache;

    public PressData getPressData() {
        return pressData;
    }

    public void setPressData(PressData pressData) {
        this.pressData = pressData;
    }

    public WeightDataCache getWeightDataCache() {
        return weightDataCache;
    }

    public void setWeightDataCache(WeightDataCache weightDataCache) {
        this.weightDataCache = weightDataCache;
    }
}
