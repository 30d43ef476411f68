/*
 * Holds a moon's rise and set times twice over, as strings and as long epoch values, plus a phase
 * label and an integer age. Each setter stores only its own field, so the string and epoch forms
 * of rise or set can disagree unless the caller sets both from the same source.
 */
package com.veldenix.been;

public class HuaFengMoon {
    private String Rise;
    private long EpochRise;
    private String Set;
    private long EpochSet;
    private String Phase;
    private int Age;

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

    public String getPhase() {
        return Phase;
    }

    public void setPhase(String phase) {
        Phase = phase;
    }

    public long getEpochRise() {
        return EpochRise;
    }

    public void setEpochRise(long epochRise) {
        EpochRise = epochRise;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getRise() {
        return Rise;
    }

    public void setRise(String rise) {
        Rise = rise;
    }

}
