/*
 * Declares private unit type, value and unit fields without any accessors.
 */
package com.veldenix.been;

public class HuaFengTotalLiquid {
    private int UnitType;
    private float Value;
    private String Unit;
}
