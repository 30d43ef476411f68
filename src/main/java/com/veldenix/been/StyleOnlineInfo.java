/*
 * Wraps one page of a style's dials in StyleInfo under data. curPage equal to totalPages marks the
 * last page; for example, page 2 of 3 leaves one more page. DialInfo adds no fields, so it carries
 * the same fields as an OnlineDial and can be passed wherever an OnlineDial is expected.
 */
package com.veldenix.been;

import java.util.List;

/**
 * Reply to one page of the online dials of a style.
 */
public class StyleOnlineInfo extends StatusInfo {
    private StyleInfo data;

    public StyleInfo getData() {
        return data;
    }

    public void setData(StyleInfo data) {
        this.data = data;
    }

    /**
     * One page of dials: the page number (from 1), the page count and the page's dials.
     */
    public static class StyleInfo {
        private int curPage;
        private int totalPages;
        private List<DialInfo> data;

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public List<DialInfo> getData() {
            return data;
        }

        public void setData(List<DialInfo> data) {
            this.data = data;
        }
    }

    /**
     * A dial of the page; the same fields as an online dial.
     */
    public static class DialInfo extends OnlineDialInfo.OnlineDial {
    }
}
