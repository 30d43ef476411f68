/*
 * Carries the login form as a JSON body to the login path. No SATOKEN header is declared, since
 * the token is what this call obtains.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Logs in with the account and the upper-case MD5 of the password; the reply's data is the token.
 * The fields have setters only: the library reads the fields themselves.
 */
public class LoginRequest implements IRequestApi, IRequestType {

    public LoginRequest() {
    }

    private String account;
    /**
     * Sent exactly as set: the caller must already have hashed it, because nothing here hashes it.
     */
    private String password;
    /**
     * Sent as set; this class gives the value no meaning.
     */
    private String loginType;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "/watch/client/login/login";
    }
}
