/*
 * Queries the OTA list for one watch mapping, sending the mapping id, two version numbers and a
 * list of types as FORM parameters, with no session header.
 */
package com.veldenix.request_api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class OtaRequest implements IRequestApi, IRequestType {

    public OtaRequest() {
    }

    /**
     * All three numeric fields are primitives, so any left unset go out as 0.
     */
    private long modelCustomerMappingId;
    private int apolloVersionNo;
    private int resVersionNo;

    public long getModelCustomerMappingId() {
        return modelCustomerMappingId;
    }

    public void setModelCustomerMappingId(long modelCustomerMappingId) {
        this.modelCustomerMappingId = modelCustomerMappingId;
    }

    public int getApolloVersionNo() {
        return apolloVersionNo;
    }

    public void setApolloVersionNo(int apolloVersionNo) {
        this.apolloVersionNo = apolloVersionNo;
    }

    public int getResVersionNo() {
        return resVersionNo;
    }

    public void setResVersionNo(int resVersionNo) {
        this.resVersionNo = resVersionNo;
    }

    /**
     * The setter keeps the caller's list by reference without copying, so changes made to that
     * list before sending show up in the request.
     */
    private List<String> types;

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/watch/client/ota/list";
    }

}
