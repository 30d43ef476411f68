/*
 * Wraps one gust speed reading in its own nested Speed class, which is a separate type from
 * HuaFengWind.Speed even though both hold the same three fields.
 */
package com.veldenix.been;

public class HuaFengWindGust {

    /**
     * Null until setSpeed is called, so check before reading getSpeed().getValue().
     */
    private Speed Speed;

    public Speed getSpeed() {
        return Speed;
    }

    public void setSpeed(Speed speed) {
        Speed = speed;
    }

    public static class Speed {
        private int UnitType;
        private float Value;
        private String Unit;

        public int getUnitType() {
            return UnitType;
        }

        public void setUnitType(int unitType) {
            UnitType = unitType;
        }

        public float getValue() {
            return Value;
        }

        public void setValue(float value) {
            Value = value;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }
    }
}
