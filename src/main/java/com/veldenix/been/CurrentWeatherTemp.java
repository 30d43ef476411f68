/*
 * Wraps one temperature reading under the field Metric. Its nested CurrentTemp keeps a float
 * value, a unit text and an int unit type. HuaFengCurrentTemp.Info stores one of these as its
 * Temperature.
 */
package com.veldenix.been;

public class CurrentWeatherTemp {

    /**
     * Stays null until setMetric is called, so getMetric().getValue() needs a null check first.
     */
    private CurrentTemp Metric;

    public CurrentTemp getMetric() {
        return Metric;
    }

    public void setMetric(CurrentTemp Metric) {
        this.Metric = Metric;
    }

    public static class CurrentTemp {

        private int UnitType;
        private String Unit;
        private float Value;

        public int getUnitType() {
            return UnitType;
        }

        public void setUnitType(int UnitType) {
            this.UnitType = UnitType;
        }

        public float getValue() {
            return Value;
        }

        public void setValue(float Value) {
            this.Value = Value;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }
    }
}
