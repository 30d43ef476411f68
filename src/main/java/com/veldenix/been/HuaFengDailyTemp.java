/*
 * Holds a daily temperature range as Maximum and Minimum, each a TempInfo with a float value, a
 * unit text and an int unit type. It has the same shape as CurrentWeatherTemp.CurrentTemp but is a
 * separate class.
 */
package com.veldenix.been;

public class HuaFengDailyTemp {

    /**
     * Both ends stay null until set. Nothing here checks that the maximum is at least the minimum.
     */
    private TempInfo Maximum;
    private TempInfo Minimum;

   public TempInfo getMinimum() {
        return Minimum;
    }

    public void setMinimum(TempInfo minimum) {
        Minimum = minimum;
    }
    public TempInfo getMaximum() {
        return Maximum;
    }

    public void setMaximum(TempInfo maximum) {
        Maximum = maximum;
    }

    public static class TempInfo {

        private int UnitType;
        private String Unit;
        private float Value;

        public int getUnitType() {
            return UnitType;
        }

        public void setUnitType(int UnitType) {
            this.UnitType = UnitType;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public float getValue() {
            return Value;
        }

        public void setValue(float Value) {
            this.Value = Value;
        }
    }
}
