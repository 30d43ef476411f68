/*
 * Describes a verification-code call on the forgotPassword path whose three fields go into a JSON
 * body; unlike most calls here it carries no SATOKEN header.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetCheckCodeRequest implements IRequestApi, IRequestType {

    public GetCheckCodeRequest() {
    }

    /**
     * A primitive int, so a bizType never set is sent as 0 rather than left out.
     */
    private int bizType;

    private String targetNo;

    /**
     * Kept as a String while bizType is an int; callers must pass the text form.
     */
    private String verifyType;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getTargetNo() {
        return targetNo;
    }

    public void setTargetNo(String targetNo) {
        this.targetNo = targetNo;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "/watch/client/login/forgotPassword";
    }
}
