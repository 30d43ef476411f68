/*
 * Menu pages sent by ordinal, with page_null at 0 and page_breath at 9; a new page belongs at the
 * end.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Pages of the watch menu.
 */
public enum MenuType {
    page_null, page_heart_rate, page_pressure, page_weather, page_music, page_sleep, page_menstrual_cycle, page_camera, page_workout, page_breath;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
