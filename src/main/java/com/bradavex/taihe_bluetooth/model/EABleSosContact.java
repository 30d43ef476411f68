/*
 * A name and number pair for one SOS contact, kept as plain strings with no format check on the
 * number.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * SOS contact.
 */
public class EABleSosContact {
    private String cName;
    private String cNum;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcNum() {
        return cNum;
    }

    public void setcNum(String cNum) {
        this.cNum = cNum;
    }
}
