/*
 * Describes the distance-ranking call: no body fields, only the SATOKEN header, and with no
 * IRequestType the client's default body type applies.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;

public class DistanceRankRequest implements IRequestApi {

    public DistanceRankRequest() {
    }

    @HttpHeader
    private String SATOKEN;

    public String getSATOKEN() {
        return SATOKEN;
    }

    public void setSATOKEN(String SATOKEN) {
        this.SATOKEN = SATOKEN;
    }

    @Override
    public String getApi() {
        return "/watch/client/ranking/distance";
    }
}
