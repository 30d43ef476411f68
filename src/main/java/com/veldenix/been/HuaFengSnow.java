/*
 * Holds a snow amount as a float value, an integer unit type code and a unit label; the setters
 * store whatever they receive, including negative amounts.
 */
package com.veldenix.been;

public class HuaFengSnow {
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
