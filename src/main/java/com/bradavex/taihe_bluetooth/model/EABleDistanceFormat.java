/*
 * One enum, e_format, sent as field 1 by ordinal; it holds the same type as EABleDevUnit, so both
 * give the same bytes.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.UnitFormat;

/**
 * Distance unit of the watch.
 */
public class EABleDistanceFormat {
    private UnitFormat e_format;

    public UnitFormat getE_format() {
        return e_format;
    }

    public void setE_format(UnitFormat e_format) {
        this.e_format = e_format;
    }
}
