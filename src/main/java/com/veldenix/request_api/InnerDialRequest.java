/*
 * Lists built-in dial images for one watch mapping, sending modelCustomerMappingId as a FORM
 * parameter with no session header; OnlineDialRequest has the same shape on another path.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InnerDialRequest implements IRequestApi, IRequestType {

    public InnerDialRequest() {
    }

    /**
     * A primitive long, so an unset id is sent as 0.
     */
    private long modelCustomerMappingId;

    public long getModelCustomerMappingId() {
        return modelCustomerMappingId;
    }

    public void setModelCustomerMappingId(long modelCustomerMappingId) {
        this.modelCustomerMappingId = modelCustomerMappingId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/watch/client/dialInnerImageGroup/listInnerImage4CurWatch";
    }
}
