/*
 * Describes an upload call that carries a File and an isChange flag as request parameters, with
 * SATOKEN sent as a header rather than a parameter; no IRequestType, so the client's default body
 * type is used.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;

import java.io.File;

public class FileUploadRequest implements IRequestApi {

    public FileUploadRequest() {
    }

    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Left unset, this primitive is false; the accessors drop the is prefix, but the field keeps
     * it.
     */
    private boolean isChange;

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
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
        return "/watch/common/upload";
    }
}
