// Stand-in for EasyHttp (com.hjq.http): the response came without a body.
package com.hjq.http.exception;

public class NullBodyException extends Exception {

    public NullBodyException(String message) {
        super(message);
    }
}
