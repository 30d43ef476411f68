/*
 * Turns server status codes and failed-request exceptions into Android string resource ids that
 * callers can show as messages. A single lazily created instance holds the Application. init must
 * run before parseHttpException meets an UnknownHostException, because that branch asks the
 * connectivity service whether the device is online. parseHttpStatus(String) matches the status
 * text against a fixed set of codes, and the int overload first turns a number into that text.
 * ResponseHandler raises TokenException for a 401 reply, and parseHttpException maps it back to
 * http_token_error.
 */
package com.veldenix;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.hjq.http.exception.ResponseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpStatusParse {
    /**
     * Set only by init and read only in the UnknownHostException branch of parseHttpException, so
     * init has to be called before that branch can run.
     */
    Application mApplication;
    private HttpStatusParse() {
    }

    private static HttpStatusParse httpStatusParse;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static HttpStatusParse getInstance() {
        if (httpStatusParse == null) {
            synchronized (HttpStatusParse.class) {
                if (httpStatusParse == null) {
                    httpStatusParse = new HttpStatusParse();
                }
            }
        }
        return httpStatusParse;
    }

    public void init(Application application) {
        this.mApplication = application;
    }

    /**
     * Returns 0 rather than a resource id for the success code "000000", so callers can test the
     * result against 0 to detect success. A null or empty status, or any text not listed, falls
     * through to http_code_unknown. For example, "100003" gives R.string.http_code_100003, while
     * "200" gives http_code_unknown.
     */
    public int parseHttpStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            if ("000000".equalsIgnoreCase(status)) {
                return 0;
            } else if ("401".equalsIgnoreCase(status)) {
                return R.string.http_code_401;

            } else if ("403".equalsIgnoreCase(status)) {
                return R.string.http_code_403;
            } else if ("100401".equalsIgnoreCase(status)) {
                return R.string.http_code_100401;
            } else if ("100001".equalsIgnoreCase(status)) {
                return R.string.http_code_100001;
            } else if ("100002".equalsIgnoreCase(status)) {
                return R.string.http_code_100002;
            } else if ("100003".equalsIgnoreCase(status)) {
                return R.string.http_code_100003;
            } else if ("100004".equalsIgnoreCase(status)) {
                return R.string.http_code_100004;
            } else if ("100005".equalsIgnoreCase(status)) {
                return R.string.http_code_100005;
            } else if ("100006".equalsIgnoreCase(status)) {
                return R.string.http_code_100006;
            } else if ("100007".equalsIgnoreCase(status)) {
                return R.string.http_code_100007;
            } else if ("100008".equalsIgnoreCase(status)) {
                return R.string.http_code_100008;
            } else if ("100009".equalsIgnoreCase(status)) {
                return R.string.http_code_100009;
            } else if ("500".equalsIgnoreCase(status)) {
                return R.string.http_code_500;
            }
        }

        return R.string.http_code_unknown;
    }

    /**
     * The same mapping for a status that a reply bean reads as a number, where "000000" reads as 0.
     */
    public int parseHttpStatus(int status) {
        // For example, 401 becomes "401" and gives http_code_401, and 100005 becomes "100005" and
        // gives http_code_100005.
        return parseHttpStatus(status == 0 ? "000000" : String.valueOf(status));
    }

    /**
     * The first matching branch wins, so the order matters. SocketTimeoutException,
     * UnknownHostException, ConnectException and ConnectTimeoutException are all IOException
     * subclasses. Moving the IOException branch above them would turn each of them into
     * http_network_error. TokenException extends Exception directly, so it never reaches the
     * IOException branch.
     */
    public int parseHttpException(Exception exception) {
        if (exception instanceof SocketTimeoutException) {
            return R.string.http_server_out_time;
        } else if (exception instanceof UnknownHostException) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // An unresolved host while a network is connected is treated as a server error. With
            // no active network, or one that is not connected, it is reported as a network error.
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                return R.string.http_server_error;
            } else {
                return R.string.http_network_error;
            }
        } else if (exception instanceof ConnectTimeoutException || exception instanceof ConnectException) {
            return R.string.http_network_error;
        } else if (exception instanceof ResponseException) {
            return R.string.http_response_error;
        } else if (exception instanceof IOException) {
            return R.string.http_network_error;
        } else if (exception instanceof TokenException) {
            return R.string.http_token_error;
        } else {
            return R.string.http_unknown_error;
        }
    }
}
