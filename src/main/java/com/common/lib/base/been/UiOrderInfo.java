package com.common.lib.base.been;

/**
 * One reply from the service side to the UI: the message's arg1 and its "data" string.
 */
public class UiOrderInfo {
    /**
     * arg1 of the reply; -3 when the command could not be sent.
     */
    public int resultCode;
    /**
     * The reply's "data" string (JSON or plain text); may be null.
     */
    public String mess;
}
