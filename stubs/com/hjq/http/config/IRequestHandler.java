// Stand-in for EasyHttp (com.hjq.http): the app's strategy that turns an OkHttp response into the
// object handed to the listener (type = the listener's type argument), and a failure into the
// exception handed to it.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    Exception requestFail(HttpRequest<?> httpRequest, Exception e);
}
