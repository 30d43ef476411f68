/*
 * Registration with a check code. It inherits the five fields, the JSON body type and both
 * interfaces from NoCheckCodeRegisterRequest, adds verifyCode and overrides only getApi.
 */
package com.veldenix.request_api;

/**
 * Registers an account with the check code that forgotPassword (bizType 1) sent to it; otherwise
 * the same request as NoCheckCodeRegisterRequest, whose fields it sends too.
 */
public class RegisterRequest extends NoCheckCodeRegisterRequest {

    public RegisterRequest() {
    }

    private String verifyCode;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String getApi() {
        return "/watch/client/login/register";
    }
}
