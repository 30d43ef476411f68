// Stand-in for EasyHttp (com.hjq.http): the server answered with an error status; the response
// is kept for the caller.
package com.hjq.http.exception;

import okhttp3.Response;

public class ResponseException extends Exception {

    private final transient Response mResponse;

    public ResponseException(String message, Response response) {
        super(message);
        mResponse = response;
    }

    public Response getResponse() {
        return mResponse;
    }
}
