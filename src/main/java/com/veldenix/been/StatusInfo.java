/*
 * Keeps the status as a String so the leading zeros of "000000" survive; WatchIdInfo and
 * InnerDialInfo read their status as an int instead.
 */
package com.veldenix.been;

/**
 * Reply of the backend that carries only its status string: "000000" on success, otherwise a code
 * that HttpStatusParse.parseHttpStatus maps to a message. The replies with a payload extend it.
 */
public class StatusInfo {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
