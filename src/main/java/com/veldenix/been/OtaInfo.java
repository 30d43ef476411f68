/*
 * Lists firmware files under data, one Ota per file. Ota is Comparable by versionNo, so sorting
 * the list puts lower versions first. Every field is stored as delivered, without validation, and
 * forceUpgradeFlag is an int that stays 0 when the reply omits it.
 */
package com.veldenix.been;

import java.util.List;

/**
 * Reply to the firmware list of a watch model.
 */
public class OtaInfo extends StatusInfo {
    private List<Ota> data;

    public List<Ota> getData() {
        return data;
    }

    public void setData(List<Ota> data) {
        this.data = data;
    }

    /**
     * One firmware file newer than the watch's: its part (apollo, res, tp, hr, gps), version,
     * address, MD5 (verifyCode), whether it must be installed (forceUpgradeFlag 1) and the model
     * name. Files sort by version.
     */
    public static class Ota implements Comparable<Ota> {
        private String type;
        /**
         * Held as a float, so version numbers compare as decimals: 1.10 reads as 1.1 and sorts
         * below 1.9, and 1.1 and 1.10 compare equal.
         */
        private float versionNo;
        private String file;
        /**
         * Kept as text exactly as sent; comparing it against a computed checksum needs the same
         * letter case on both sides.
         */
        private String verifyCode;
        private int forceUpgradeFlag;
        private String modelCustomerMappingName;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public float getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(float versionNo) {
            this.versionNo = versionNo;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public int getForceUpgradeFlag() {
            return forceUpgradeFlag;
        }

        public void setForceUpgradeFlag(int forceUpgradeFlag) {
            this.forceUpgradeFlag = forceUpgradeFlag;
        }

        public String getModelCustomerMappingName() {
            return modelCustomerMappingName;
        }

        public void setModelCustomerMappingName(String modelCustomerMappingName) {
            this.modelCustomerMappingName = modelCustomerMappingName;
        }

        @Override
        public int compareTo(Ota other) {
            // Float.compare gives a consistent order even for NaN and -0.0, which the < operator
            // does not. For example, 2.0 against 1.5 returns a positive value, so 1.5 sorts first.
            return Float.compare(versionNo, other.versionNo);
        }
    }
}
