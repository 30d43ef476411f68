/*
 * Two strings, written length-delimited; name order makes contactName field 1 and contactNum field
 * 2, and a null one is left out.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * A phone-book entry on the watch.
 */
public class EABleContact {
    private String contactName;
    private String contactNum;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }
}
