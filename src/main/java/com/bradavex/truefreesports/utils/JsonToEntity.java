/*
 * Reads a JSON array from an asset file and parses it with fastjson into a list of the given
 * class. Lines are joined without newlines, which matters only for string values that span lines.
 * On an IOException, such as a missing asset, the error is logged and null is returned; a parse
 * error is not an IOException and propagates to the caller.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class JsonToEntity {
    public static <T> List<T> jsonToEntity(Context context, String name, Class<T> clazz) {
        StringBuilder mSb = new StringBuilder();
        String mLineStr = null;
        BufferedReader mReader = null;
        List<T> mEntity = null;
        try {
            // 获取json字符串
            InputStream mInputStream = context.getAssets().open(name);

            if (mInputStream != null) {
                InputStreamReader mStreamReader = new InputStreamReader(mInputStream, StandardCharsets.UTF_8);
                mReader = new BufferedReader(mStreamReader);
                while ((mLineStr = mReader.readLine()) != null) {
                    mSb.append(mLineStr);
                }
                // 将json字符串转换成相应的类
                mEntity = JSONArray.parseArray(mSb.toString(), clazz);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("TAG", e.getMessage());
        } finally {
            // Closing the reader also closes the asset stream it wraps, on both the success and
            // the IOException path.
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mEntity;

    }
}
