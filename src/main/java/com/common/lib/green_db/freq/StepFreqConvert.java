/*
 * Converts a list of step-frequency samples to one fastjson array string for a greenDAO column and
 * back, sorting the samples by time before each write.
 */
package com.common.lib.green_db.freq;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StepFreqConvert implements PropertyConverter<List<StepFreqData>, String> {

    @Override
    public List<StepFreqData> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue))
            return null;
        return JSONArray.parseArray(databaseValue, StepFreqData.class);
    }

    @Override
    public String convertToDatabaseValue(List<StepFreqData> entityProperty) {
        // An empty list is stored as null, the same as a null list, so reading it back later gives
        // null and not an empty list.
        if (entityProperty == null || entityProperty.isEmpty())
            return null;
        // The caller's list is sorted in place by currentTime, so the entity's own list is
        // reordered too.
        Collections.sort(entityProperty);
        return JSONArray.toJSONString(entityProperty);
    }
}
