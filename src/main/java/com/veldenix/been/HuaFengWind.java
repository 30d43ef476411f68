/*
 * Wraps one wind speed reading, held in the nested Speed class as a value, a unit type code and a
 * unit label.
 */
package com.veldenix.been;

public class HuaFengWind {

    /**
     * Speed is both the nested type and this field's name, which Java allows; the field stays null
     * until setSpeed is called.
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
        private String Unit;
        private float Value;

        public int getUnitType() {
            return UnitType;
        }

        public void setUnitType(int unitType) {
            UnitType = unitType;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public float getValue() {
            return Value;
        }

        public void setValue(float value) {
            Value = value;
        }
    }
}
