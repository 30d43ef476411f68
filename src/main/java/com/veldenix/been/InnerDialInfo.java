/*
 * Does not extend StatusInfo: it declares its own int status beside a list of InnerDial entries.
 * Each InnerDial carries its number, name and image address and is Comparable by that number, so
 * Collections.sort on data orders the dials by ascending number.
 */
package com.veldenix.been;

import java.util.List;

/**
 * Reply to the built-in dial list of a watch model. The status is read as a number, like
 * WatchIdInfo's.
 */
public class InnerDialInfo {
    private int status;
    private List<InnerDial> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<InnerDial> getData() {
        return data;
    }

    public void setData(List<InnerDial> data) {
        this.data = data;
    }

    /**
     * One built-in dial. sort is the dial's number on the watch; dials sort by it.
     */
    public static class InnerDial implements Comparable<InnerDial> {
        private int sort;
        private String name;
        private String image;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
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

        @Override
        public int compareTo(InnerDial other) {
            // Integer.compare avoids the overflow that subtraction could cause. For example, sort
            // 2 against 5 returns a negative value, so dial 2 comes first. Equal numbers return 0,
            // and a stable sort such as Collections.sort then keeps their list order.
            return Integer.compare(sort, other.sort);
        }
    }
}
