/*
 * Holds one location field that the HTTP library sends form-encoded to the city-code path. No
 * header field is declared, so this lookup goes out without a SATOKEN.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Looks up the code of the city nearest to "longitude,latitude". The reply is a CityCodeInfo.
 */
public class GetCityCodeRequest implements IRequestApi, IRequestType {

    public GetCityCodeRequest() {
    }

    private String location;

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/watch/weather/getCityCode";
    }
}
