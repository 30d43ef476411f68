/*
 * Checked exception that ResponseHandler raises for an HTTP 401 reply, and that parseHttpException
 * maps to http_token_error.
 */
package com.veldenix;

public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
