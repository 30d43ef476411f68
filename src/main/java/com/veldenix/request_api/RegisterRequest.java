package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Registers an account with the check code that forgotPassword (bizType 1) sent to it. password
 * and confirmPassword must be equal.
 */
public class RegisterRequest implements IRequestApi, IRequestType {

    public RegisterRequest() {
    }

    private String account;
    private String password;
    private String confirmPassword;
    private String countryCode;
    private String loginType;
    private String verifyCode;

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

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "/watch/client/login/register";
    }
}
