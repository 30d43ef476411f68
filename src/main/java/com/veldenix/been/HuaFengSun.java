/*
 * Holds sunrise and sunset both as strings and as long epoch values; each setter writes only its
 * own field, so callers must set the string and epoch forms together to keep them in step.
 */
package com.veldenix.been;

public class HuaFengSun {
    private String Rise;
    private long EpochRise;
    private String Set;
    private long EpochSet;

    public long getEpochSet() {
        return EpochSet;
    }

    public void setEpochSet(long epochSet) {
        EpochSet = epochSet;
    }

    public String getSet() {
        return Set;
    }

    public void setSet(String set) {
        Set = set;
    }

    public long getEpochRise() {
        return EpochRise;
    }

    public void setEpochRise(long epochRise) {
        EpochRise = epochRise;
    }

    public String getRise() {
        return Rise;
    }

    public void setRise(String rise) {
        Rise = rise;
    }

}
