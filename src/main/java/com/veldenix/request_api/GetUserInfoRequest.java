/*
 * Fetches the user profile with an empty FORM body and the SATOKEN header.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetUserInfoRequest implements IRequestApi, IRequestType {

    public GetUserInfoRequest() {
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    /**
     * Only a setter exists; the client reads the header value from the field itself.
     */
    @HttpHeader
    private String SATOKEN;

    public void setSATOKEN(String SATOKEN) {
        this.SATOKEN = SATOKEN;
    }

    @Override
    public String getApi() {
        return "/watch/client/user/get";
    }
}
