/*
 * Holds one amount as a float value with an integer unit type code and a unit label, through plain
 * accessors; nothing keeps the code and the label in agreement.
 */
package com.veldenix.been;

public class HuaFengEvapotranspiration {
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
