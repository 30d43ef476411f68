// Stand-in for EasyHttp (com.hjq.http): a request class that implements this chooses how a POST
// sends its fields (a JSON object or a form); without it a form is sent.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    BodyType getBodyType();
}
