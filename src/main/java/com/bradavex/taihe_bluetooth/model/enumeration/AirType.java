/*
 * Air quality levels from best to worst, sent by ordinal, so light_pollution is 2 and
 * severe_pollution 5.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Air quality of a forecast day.
 */
public enum AirType {
    excellent, good, light_pollution, moderate_pollution, heavy_pollution, severe_pollution;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
