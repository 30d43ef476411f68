/*
 * Asks for weather with cityCode and ifGetAir as FORM parameters and no session header.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetWeatherRequest implements IRequestApi, IRequestType {

    public GetWeatherRequest() {
    }

    private String cityCode;
    /**
     * Defaults to false when never set; the getter is named isIfGetAir after the field.
     */
    private boolean ifGetAir;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isIfGetAir() {
        return ifGetAir;
    }

    public void setIfGetAir(boolean ifGetAir) {
        this.ifGetAir = ifGetAir;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/watch/weather/getAll";
    }
}
