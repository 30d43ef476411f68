// Stand-in for EasyHttp (com.hjq.http): a request class names its path; EasyConfig's server is put
// in front of it unless it is a full URL already.
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
