/*
 * Nests two levels: data is a list of DialList groups, and each group holds a style id and the
 * OnlineDial entries of that style. An OnlineDial repeats its style id and names, so a single dial
 * carries its style without its group. StyleOnlineInfo.DialInfo extends OnlineDial, so fields
 * added to OnlineDial also appear in paged style replies.
 */
package com.veldenix.been;

import java.util.List;

/**
 * Reply to the online dial list of a watch model, grouped by style.
 */
public class OnlineDialInfo extends StatusInfo {
    private List<DialList> data;

    public List<DialList> getData() {
        return data;
    }

    public void setData(List<DialList> data) {
        this.data = data;
    }

    /**
     * The dials of one style.
     */
    public static class DialList {
        /**
         * Typed long like OnlineDial.dialStyleId, so a group and its dials match by equal values.
         */
        private long dialStyleId;
        private List<OnlineDial> dialOnlineList;

        public long getDialStyleId() {
            return dialStyleId;
        }

        public void setDialStyleId(long dialStyleId) {
            this.dialStyleId = dialStyleId;
        }

        public List<OnlineDial> getDialOnlineList() {
            return dialOnlineList;
        }

        public void setDialOnlineList(List<OnlineDial> dialOnlineList) {
            this.dialOnlineList = dialOnlineList;
        }
    }

    /**
     * One dial to download: id, name, preview image and dial file addresses, how often it was
     * fetched, and its style. nameRes is set by the app (the string resource of the style name),
     * never by the server.
     */
    public static class OnlineDial {
        /**
         * An int, while the style id is a long, so the two id kinds are not interchangeable.
         */
        private int id;
        private String name;
        private String image;
        private String file;
        /**
         * A plain count; a reply without it leaves 0.
         */
        private int downloadNum;
        private long dialStyleId;
        private String dialStyleName;
        private String dialStyleEnName;
        /**
         * Starts as 0 and only an explicit setNameRes changes it; 0 is never a valid Android
         * resource id, so a caller can test for it to see whether the value was filled in.
         */
        private int nameRes;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public void setDownloadNum(int downloadNum) {
            this.downloadNum = downloadNum;
        }

        public long getDialStyleId() {
            return dialStyleId;
        }

        public void setDialStyleId(long dialStyleId) {
            this.dialStyleId = dialStyleId;
        }

        public String getDialStyleName() {
            return dialStyleName;
        }

        public void setDialStyleName(String dialStyleName) {
            this.dialStyleName = dialStyleName;
        }

        public String getDialStyleEnName() {
            return dialStyleEnName;
        }

        public void setDialStyleEnName(String dialStyleEnName) {
            this.dialStyleEnName = dialStyleEnName;
        }

        public int getNameRes() {
            return nameRes;
        }

        public void setNameRes(int nameRes) {
            this.nameRes = nameRes;
        }
    }
}
