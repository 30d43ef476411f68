/*
 * Keeps the token as a plain string in data, next to the inherited status string.
 */
package com.veldenix.been;

/**
 * Reply to a login. data is the token that later requests send as SATOKEN.
 */
public class LoginInfo extends StatusInfo {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
