/*
 * Callback contract that reports either success or a failure carrying an integer code and a
 * message.
 */
package com.common.lib.base.callback;

public interface EABleResponse {
    void sendSuccess();

    void mutualFail(int code, String message);
}
