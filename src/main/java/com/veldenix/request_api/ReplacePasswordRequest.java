/*
 * Builds the JSON body for a password reset. It has the same account, password and login-type
 * fields as registration, with no countryCode. No SATOKEN header is declared, so the reset works
 * for a user who cannot log in.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Sets a new password with the check code that forgotPassword (bizType 2) sent to the account.
 * Tokens issued before stop working.
 */
public class ReplacePasswordRequest implements IRequestApi, IRequestType {

    public ReplacePasswordRequest() {
    }

    private String account;
    private String password;
    /**
     * Not compared with password here; callers set both to the same upper-case MD5 hash.
     */
    private String confirmPassword;
    private String loginType;
    /**
     * Must be the code just received for this account; it is sent as given, unchecked.
     */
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
        return "/watch/client/login/resetPassword";
    }
}
