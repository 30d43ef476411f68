/*
 * Reads the saved E03 contact list through SharedUtils under the key "e03_contact" and parses it
 * with Gson. It is a plain helper, not a ViewModel.
 */
package com.bradavex.truefreesports.model_view;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.SharedUtils;
import com.bradavex.taihe_bluetooth.model.EABleContact;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class QueryE03ContactModelView  {
    protected final String TAG = getClass().getSimpleName();


    /**
     * Returns null when nothing is stored, when parsing fails, or when the list is empty, so
     * callers never receive an empty list.
     */
    public List<EABleContact> getMutableLiveData(Context context) {
        String es = SharedUtils.getString("e03_contact", context);
        if (TextUtils.isEmpty(es)) {
           return null;
        }
        try {
            //先把类转换为List一级不看数据是否可以转JSON
            List<EABleContact> mList = new Gson().fromJson(es, new TypeToken<List<EABleContact>>() {
            }.getType());
            if (mList != null && !mList.isEmpty()){
                //读取本地数据
                return mList;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
