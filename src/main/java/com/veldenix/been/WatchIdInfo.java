/*
 * Does not extend StatusInfo: status is an int here, so the reply is mapped with the numeric
 * parser rather than the string one. data lists WatchInfo models, each pairing the model's server
 * id with its code, name, picture address and dial size limit.
 */
package com.veldenix.been;

import java.util.List;

/**
 * Reply to the watch model list. The status is read as a number ("000000" reads as 0), which
 * HttpStatusParse.parseHttpStatus(int) maps.
 */
public class WatchIdInfo {
    /**
     * "000000" held as an int is 0, so success here means status == 0 rather than a string match,
     * and only numeric codes fit this field.
     */
    private int status;
    private List<WatchInfo> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<WatchInfo> getData() {
        return data;
    }

    public void setData(List<WatchInfo> data) {
        this.data = data;
    }

    /**
     * One watch model: its server id (modelCustomerMappingId), code, name, picture and the largest
     * dial file it takes.
     */
    public static class WatchInfo {
        /**
         * A long, wider than OnlineDial's int id, so the two are not interchangeable.
         */
        private long id;
        private String code;
        private String name;
        private String image;
        /**
         * An int that stays 0 when the reply omits it.
         */
        private int dialFileSizeLimit;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getDialFileSizeLimit() {
            return dialFileSizeLimit;
        }

        public void setDialFileSizeLimit(int dialFileSizeLimit) {
            this.dialFileSizeLimit = dialFileSizeLimit;
        }
    }
}
