/*
 * Turns a PressData list into one JSON text column for greenDAO and back, using fastjson.
 */
package com.common.lib.green_db.pressure;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PressDataConvert implements PropertyConverter<List<PressData>, String> {

    @Override
    public List<PressData> convertToEntityProperty(String databaseValue) {
        // An empty or null column gives a null list, so readers must check for null.
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, PressData.class);
    }

    @Override
    public String convertToDatabaseValue(List<PressData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Sorts the caller's list in place by currentTime before writing, so it must be
        // modifiable.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
