/*
 * Describes one zodiac entry for a checkable list, with a name, a resource id, a check flag and a
 * sort position used for ordering.
 */
package com.bradavex.truefreesports.been;

public class ZodiacInfo implements Comparable<ZodiacInfo>{
    /**
     * 星座名字
     */
    private String zodiacName;

    private int resId;
    private int sort;
    /**
     * 是否勾选
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getZodiacName() {
        return zodiacName;
    }

    public void setZodiacName(String zodiacName) {
        this.zodiacName = zodiacName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


    /**
     * Orders ascending by sort using comparisons rather than subtraction, so extreme values cannot
     * overflow. For example, this.sort 3 against o.sort 1 returns 1, which places this after o,
     * and a null argument returns 0.
     */
    @Override
    public int compareTo(ZodiacInfo o) {
        if (o != null) {
            if (o.sort < this.sort) {
                return 1;
            } else if (o.sort == this.sort) {
                return 0;
            } else {
                return -1;
            }
        }
        return 0;
    }
}
