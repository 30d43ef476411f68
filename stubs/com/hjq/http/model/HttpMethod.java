// Stand-in for EasyHttp (com.hjq.http): the method of a download request.
package com.hjq.http.model;

public enum HttpMethod {
    GET,
    POST
}
