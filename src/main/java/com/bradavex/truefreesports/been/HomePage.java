/*
 * Two public lists, both null until assigned. Nothing checks that typeList holds only codes found
 * in allSupportTypeList.
 */
package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * The watch menu as it travels between the screens and the watch service: the pages shown, in
 * order, and every page the watch offers, as numeric page codes.
 */
public class HomePage {
    public List<Integer> typeList;
    public List<Integer> allSupportTypeList;
}
