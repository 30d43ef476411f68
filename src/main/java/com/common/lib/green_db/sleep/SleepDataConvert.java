/*
 * Turns a SleepData list into one JSON text column for greenDAO and back, using fastjson.
 */
package com.common.lib.green_db.sleep;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SleepDataConvert implements PropertyConverter<List<SleepData>, String> {

    @Override
    public List<SleepData> convertToEntityProperty(String databaseValue) {
        // Both null and an empty column give a null list, not an empty one.
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, SleepData.class);
    }

    @Override
    public String convertToDatabaseValue(List<SleepData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Sorts the caller's list in place by currentTime before it is written, so the list must
        // be modifiable.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
