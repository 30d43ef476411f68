/*
 * Describes one feedback submission for the HTTP library, which turns the private fields into a
 * JSON body and posts it to the path from getApi. SATOKEN is marked as a header, so it travels
 * beside the body, not inside it.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Sends a feedback text and the comma-separated addresses of images uploaded before through
 * FileUploadRequest.
 */
public class FeedRequest implements IRequestApi, IRequestType {

    public FeedRequest() {
    }

    private String content;
    private String images;

    /**
     * Left null unless setSATOKEN is called; the annotation makes the library send it as a request
     * header named after the field.
     */
    @HttpHeader
    private String SATOKEN;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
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
        return "/watch/client/feedback/add";
    }
}
