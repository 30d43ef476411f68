/*
 * Describes the logout call; it has no parameter fields, so the request carries only the path and
 * the SATOKEN header.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ExitAccountRequest implements IRequestApi, IRequestType {

    public ExitAccountRequest() {
    }

    /**
     * FORM is declared even though no form fields exist, so the body stays empty.
     */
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
        return "/watch/client/login/logout";
    }
}
