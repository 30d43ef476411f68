/*
 * Requests one page of online dials filtered by dial style and watch mapping; the four numeric
 * fields are FORM parameters and SATOKEN is a header.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StyleOnlineDialRequest implements IRequestApi, IRequestType {

    public StyleOnlineDialRequest() {
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @HttpHeader
    private String SATOKEN;

    public String getSATOKEN() {
        return SATOKEN;
    }

    public void setSATOKEN(String SATOKEN) {
        this.SATOKEN = SATOKEN;
    }

    /**
     * All four are primitives, so any left unset are sent as 0, including a page size of 0.
     */
    private long dialStyleId;
    private long modelCustomerMappingId;
    /**
     * Callers step pageNum to walk through pages, keeping pageSize constant between calls.
     */
    private int pageNum;
    private int pageSize;

    public long getDialStyleId() {
        return dialStyleId;
    }

    public void setDialStyleId(long dialStyleId) {
        this.dialStyleId = dialStyleId;
    }

    public long getModelCustomerMappingId() {
        return modelCustomerMappingId;
    }

    public void setModelCustomerMappingId(long modelCustomerMappingId) {
        this.modelCustomerMappingId = modelCustomerMappingId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    @Override
    public String getApi() {
        return "/watch/client/dialOnline/pageOnlineImage4CurWatch";
    }
}
