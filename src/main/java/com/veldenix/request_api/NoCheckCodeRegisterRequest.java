/*
 * Builds the JSON body for an account registration that needs no check code. RegisterRequest
 * extends this class, keeping these fields and the body type and changing only the path.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Registers an account without a check code: account, upper-case MD5 of the password (twice, equal),
 * country and login type.
 */
public class NoCheckCodeRegisterRequest implements IRequestApi, IRequestType {

    public NoCheckCodeRegisterRequest() {
    }

    private String account;
    private String password;
    /**
     * Nothing here compares it with password. Callers set both to the same hash, and any mismatch
     * reaches the server unchanged.
     */
    private String confirmPassword;
    /**
     * Sent as given; no format is checked here.
     */
    private String countryCode;
    private String loginType;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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
        return "/watch/client/login/registerNoCheckCode";
    }
}
