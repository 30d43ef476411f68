/*
 * Reads the saved account list and returns the entry whose userId matches the stored "user_id"
 * value. It also tests a device name for the E03 model markers.
 */
package com.common.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.common.lib.base.been.BlueInfo;

import java.util.List;

public class BlueToothInfoUtils {
    private final String TAG = getClass().getSimpleName();
    
    /**
     * 这里只返回一个就行,不需要全部账号的BlueInfo数据了
     */
    public BlueInfo getBlueAccountInfo(Context context){
        // The "account_list" value is a JSON array that fastjson parses into BlueInfo objects. The
        // method returns null when that value is empty, when the array has no entries, or when no
        // entry matches.
        String url = SharedUtils.getString("account_list", context);
        if (!TextUtils.isEmpty(url)){
            List<BlueInfo> strings = JSONArray.parseArray(url, BlueInfo.class);
            
            if (strings != null && !strings.isEmpty()) {
                for (int i = 0; i < strings.size(); i++) {
    
                    String userId = strings.get(i).userId;
                    
                    // The comparison ignores case, and the first match in list order wins. If no
                    // "user_id" is stored, equalsIgnoreCase(null) is false, so no entry can match.
                    if (!TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(SharedUtils.getString("user_id",context))){
                        return strings.get(i);
                    }
                }
            }
            
        }
        return null;
    }
    
    /**
     * 判断设备类型
     */
    public boolean isE03Watch(String name) {
        // A null or empty name gives false. Otherwise the name matches if it contains "APEX E03"
        // or "APEX_E03" anywhere, for example "My APEX_E03 1234".
        return  !TextUtils.isEmpty(name) && (name.contains("APEX E03") || name.contains("APEX_E03"));
    }
    
    
}
