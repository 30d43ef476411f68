/*
 * Turns a PaceData list into one JSON text column for greenDAO and back, using fastjson.
 */
package com.common.lib.green_db.pace;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PaceDataConvert implements PropertyConverter<List<PaceData>, String> {

    @Override
    public List<PaceData> convertToEntityProperty(String databaseValue) {
        // Both a null and an empty column give null, not an empty list.
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, PaceData.class);
    }

    @Override
    public String convertToDatabaseValue(List<PaceData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Reorders the entity's own list in place by PaceData's natural ordering before writing.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
