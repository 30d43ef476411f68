// Stand-in for EasyHttp (com.hjq.http): the result of an asynchronous request, called on the main
// thread while the request's owner is not destroyed.
package com.hjq.http.listener;

/**
 * Unlike EasyHttp's listener, there is no onStart or onEnd here.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
