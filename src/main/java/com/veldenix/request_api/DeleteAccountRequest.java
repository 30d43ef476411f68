/*
 * Describes an account-deletion call for the EasyHttp client: the password field goes into a JSON
 * body and SATOKEN, marked as a header, is left out of the body.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class DeleteAccountRequest implements IRequestApi, IRequestType {

    public DeleteAccountRequest() {
    }

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The header name comes from the field name, so renaming this field changes the header the
     * server receives.
     */
    @HttpHeader
    private String SATOKEN;

    public String getSATOKEN() {
        return SATOKEN;
    }

    public void setSATOKEN(String SATOKEN) {
        this.SATOKEN = SATOKEN;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "/watch/client/user/delete";
    }
}
