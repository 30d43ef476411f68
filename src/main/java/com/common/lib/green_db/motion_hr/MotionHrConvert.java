/*
 * Stores a motion heart-rate sample list as a JSON array string and reads it back, for the
 * dataList column of MotionHrCache.
 */
package com.common.lib.green_db.motion_hr;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MotionHrConvert implements PropertyConverter<List<MotionHrData>, String> {

    @Override
    public List<MotionHrData> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, MotionHrData.class);
    }

    @Override
    public String convertToDatabaseValue(List<MotionHrData> entityProperty) {
        // An empty list is stored as null and so reads back as null, not as an empty list.
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // Sorts the entity's own list in place by currentTime.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
