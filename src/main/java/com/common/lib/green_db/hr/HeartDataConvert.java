/*
 * Turns a HeartData list into one JSON text column for greenDAO and back, using fastjson both
 * ways.
 */
package com.common.lib.green_db.hr;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class HeartDataConvert implements PropertyConverter<List<HeartData>, String> {

    @Override
    public List<HeartData> convertToEntityProperty(String databaseValue) {
        // A null or empty column reads back as null rather than an empty list.
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, HeartData.class);
    }

    @Override
    public String convertToDatabaseValue(List<HeartData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Sorts the entity's own list in place before writing, so it must be modifiable.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
