/*
 * Turns a BloodData list into one JSON text column for greenDAO and back, through fastjson.
 */
package com.common.lib.green_db.oxygen;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BloodDataConvert implements PropertyConverter<List<BloodData>, String> {

    @Override
    public List<BloodData> convertToEntityProperty(String databaseValue) {
        // Null and empty columns both become a null list, never an empty one.
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, BloodData.class);
    }

    @Override
    public String convertToDatabaseValue(List<BloodData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Sorts the caller's list in place by currentTime before it is written, so it must be
        // modifiable.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
