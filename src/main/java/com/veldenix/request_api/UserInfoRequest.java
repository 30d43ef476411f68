/*
 * Describes one profile save: the HTTP library sends the private fields as a JSON body to the edit
 * path. SATOKEN goes as a header and picks which user's profile is written. Because the call
 * replaces the whole profile, callers fill every setter before sending.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Saves the whole profile of the token's user. The numbers are primitives, so every one is sent:
 * callers fill them all from the stored Person. Weight is in grams, height in cm.
 */
public class UserInfoRequest implements IRequestApi, IRequestType {

    public UserInfoRequest() {
    }

    private String nickName;
    /**
     * Gender, height, weight and unit are primitives, so one left unset still goes out as 0 (0.0
     * for the floats) instead of being left out. That zero would replace the stored value.
     */
    private int gender;
    private String birthday;
    private float height;
    private float weight;
    /**
     * Sent as set; this class does not convert height or weight for it.
     */
    private int unit;
    /**
     * Left null unless set, like the other string fields.
     */
    private String avatar;
    private String countryCode;

    /**
     * Identifies whose profile is edited; without setSATOKEN it stays null.
     */
    @HttpHeader
    private String SATOKEN;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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
        return "/watch/client/user/edit";
    }
}
