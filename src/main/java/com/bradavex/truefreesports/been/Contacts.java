/*
 * Mutable holder with plain getters and setters. checked starts false, so a new contact is
 * unpicked until the list sets it.
 */
package com.bradavex.truefreesports.been;

/**
 * One phone contact in the address book list: name, number, the letter group it is listed
 * under and whether it is picked to go to the watch.
 */
public class Contacts {
    private String contactName;
    private String contactNum;
    /**
     * The letter under which the list groups this contact. It is stored as given and not worked
     * out from the name here.
     */
    private String groupName;
    private boolean checked;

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
