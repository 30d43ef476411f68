/*
 * Holds two MenuType lists, one giving the current page order by list position and one the full
 * set offered.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.MenuType;
import java.util.List;

/**
 * Pages of the watch menu in their order, and all pages the watch offers.
 */
public class EABleHomePage {
    /**
     * The setter keeps the given reference, and nothing checks that these pages also appear in
     * allSupportTypeList.
     */
    private List<MenuType> typeList;
    private List<MenuType> allSupportTypeList;

    public List<MenuType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<MenuType> typeList) {
        this.typeList = typeList;
    }

    public List<MenuType> getAllSupportTypeList() {
        return allSupportTypeList;
    }

    public void setAllSupportTypeList(List<MenuType> allSupportTypeList) {
        this.allSupportTypeList = allSupportTypeList;
    }
}
