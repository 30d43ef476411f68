/*
 * Holds a latitude and a longitude that the HTTP library sends form-encoded to the lookup path.
 * Unlike GetCityCodeRequest, the two coordinates go as separate fields rather than one joined
 * string.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Looks up the city nearest to a latitude and longitude. The reply is a HuaFengCityCodeInfo, like
 * the getCityCodeV2 lookup by "latitude,longitude".
 */
public class GetHuaFengNewCityCodeRequest implements IRequestApi, IRequestType {

    public GetHuaFengNewCityCodeRequest() {
    }

    /**
     * Both are strings, so the caller decides their precision and formatting; nothing here checks
     * them.
     */
    private String latitude;
    private String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/watch/weather/getCityCodeByLatLon";
    }
}
