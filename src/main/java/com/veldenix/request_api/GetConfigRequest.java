/*
 * Fetches the user configuration with an empty FORM body and the SATOKEN header; SetConfigRequest
 * writes the same data to the save path.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetConfigRequest implements IRequestApi, IRequestType {

    public GetConfigRequest() {
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @HttpHeader
    private String SATOKEN;

    public String getSATOKEN() {
        return SATOKEN;
    }

    public void setSATOKEN(String SATOKEN) {
        this.SATOKEN = SATOKEN;
    }

    @Override
    public String getApi() {
        return "/watch/client/userConfig/get";
    }
}
