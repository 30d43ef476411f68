/*
 * Serves as the request handler for the hjq HTTP library. requestSuccess checks each OkHttp
 * response and returns the raw body text, leaving any conversion into beans to the caller.
 * requestFail hands failures back unchanged. Every failure is raised as an exception whose message
 * comes from the Application's string resources, and HttpStatusParse.parseHttpException can map
 * each of these exception types to a message id.
 */
package com.veldenix;

import android.app.Application;
import android.util.Log;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseHandler implements IRequestHandler {
    final String TAG = getClass().getSimpleName();
    Application mApplication;

    public ResponseHandler(Application application) {
        this.mApplication = application;
    }

    @Override
    public Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        // The branch is entered only for a null response or one outside the 2xx range. For
        // example, 404 enters it, while 200 and 204 go on to read the body.
        if (response == null || (!response.isSuccessful() && 200 != response.code())) {
            if (response == null)
                throw new UnknownHostException(mApplication.getString(R.string.http_unknown_error));

            // A 401 is raised as TokenException so that parseHttpException yields
            // http_token_error. Any other code, such as 500, becomes a ResponseException whose
            // message fills the http_response_error format with the code and the status message.
            if (response.code() == 401)
                throw new TokenException(mApplication.getString(R.string.http_token_error));

            throw new ResponseException(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()), response);
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new NullBodyException(mApplication.getString(R.string.http_response_null_body));
        }
        try {
            // Reads the whole body into memory as one string. A read failure is rethrown as
            // DataException with the cause attached.
            String result = responseBody.string();
           Log.e(TAG, "网络请求获取到的结果:" + result);
            return result;
        } catch (IOException e) {
            Log.e(TAG, "网络数据解析出现异常:" + e.getMessage());
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }
    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        return e;
    }
}
