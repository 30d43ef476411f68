/*
 * Lists watch mappings; the request has no fields and no header, so it sends only the path.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetWatchIdRequest implements IRequestApi, IRequestType {

    public GetWatchIdRequest() {
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/watch/client/modelCustomerMapping/list";
    }
}
