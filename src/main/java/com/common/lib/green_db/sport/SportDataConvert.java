/*
 * Turns a SportData list into one JSON text column for greenDAO and back, using fastjson.
 */
package com.common.lib.green_db.sport;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SportDataConvert implements PropertyConverter<List<SportData>, String> {

    @Override
    public List<SportData> convertToEntityProperty(String databaseValue) {
        // A null or empty column reads back as null, never as an empty list.
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, SportData.class);
    }

    @Override
    public String convertToDatabaseValue(List<SportData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Sorts the caller's list in place by currentTime before writing, so it must be
        // modifiable.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
