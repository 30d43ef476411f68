/*
 * A mutable record with plain getters and setters and no checks. Nothing links the fields, so the
 * code and the group name only agree if the caller keeps them in step.
 */
package com.bradavex.truefreesports.been;

/**
 * One country or area of the country list: its name, its ISO 3166 alpha-2 code, the group it is
 * listed under and whether it is picked.
 */
public class CountryData {
    private String country;
    private String ISOcountryCode;
    private String groupName;
    /**
     * Starts false, so a new entry is unpicked until setSelect(true) is called.
     */
    private boolean select;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getISOcountryCode() {
        return ISOcountryCode;
    }

    public void setISOcountryCode(String ISOcountryCode) {
        this.ISOcountryCode = ISOcountryCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
