/*
 * Stores a list of GPS points in one database column as a fastjson array string and restores it,
 * sorting the points by GpsData's natural order before each write.
 */
package com.common.lib.green_db.gps;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GpsDataConvert implements PropertyConverter<List<GpsData>, String> {

    @Override
    public List<GpsData> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, GpsData.class);
    }

    @Override
    public String convertToDatabaseValue(List<GpsData> entityProperty) {
        // Null and empty lists are both written as null, so an empty list reads back as null.
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Sorts the entity's own list in place, not a copy.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
