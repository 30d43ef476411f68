/*
 * One enum, e_type, encoded as field 1 by ordinal, so reordering the LanguageType constants
 * changes what is sent.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.LanguageType;

/**
 * Display language of the watch.
 */
public class EABleDeviceLanguage {
    private LanguageType e_type;

    public LanguageType getE_type() {
        return e_type;
    }

    public void setE_type(LanguageType e_type) {
        this.e_type = e_type;
    }
}
