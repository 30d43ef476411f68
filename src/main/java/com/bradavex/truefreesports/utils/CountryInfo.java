/*
 * Loads a country list from the bundled country.json asset and looks up entries in it.
 * getCountryInfo reads and parses the whole file on every call, and getCompleteCountryName calls
 * it for each lookup, so nothing is cached between lookups. The parsed data is a list of Country
 * groups, each with a title and a list of CountryData entries that hold an ISO code, a name and a
 * selected flag.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bradavex.truefreesports.been.Country;
import com.bradavex.truefreesports.been.CountryData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class CountryInfo {
    private final String TAG = getClass().getSimpleName();
    //获取国家信息
    public List<Country> getCountryInfo(Context context){
        List<Country> mList = null;
        InputStream inputStream = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line = "";
        String result = "";
        // Reads the whole asset as UTF-8 and joins the lines with no separator. Gson then turns
        // the text into a List<Country>, using the TypeToken to keep the generic element type. Any
        // IOException is logged and null is returned, so callers must handle a null list.
        try {
            inputStream = context.getAssets().open("country.json");
            if (inputStream == null) return mList;
            isr = new InputStreamReader(inputStream, "UTF-8");
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                result += line;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<Country>>(){}.getType();
            mList = gson.fromJson(result,type);
            return mList;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG,e.getMessage());
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the asset stream.
            if (br != null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mList;
    }

    /**
     * 获取国家或地区完整名字
     * @param isoCode 国家或地区ISO 3166的两位alpha-2代码
     * @return 返回国家或地区名称
     */
    public String getCompleteCountryName(String isoCode,Context context){
        if (TextUtils.isEmpty(isoCode)){
            return null;
        }
        List<Country> countryList = getCountryInfo(context);
        if (countryList != null && !countryList.isEmpty()){
            for (int i = 0; i < countryList.size(); i++) {
                Country country = countryList.get(i);
                // Only the group whose title equals the code's first letter, ignoring case, is
                // searched. For "us", the group titled "U" is scanned for an entry whose code
                // equals "us" ignoring case, and that entry's name is returned. A missing group or
                // code gives null.
                if (country.getTitle().equalsIgnoreCase(isoCode.substring(0,1))){
                    List<CountryData> data = country.getList();
                    for (int j = 0; j < data.size(); j++) {
                        CountryData countryData = data.get(j);
                        if (isoCode.equalsIgnoreCase(countryData.getISOcountryCode())){
                            return countryData.getCountry();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Marks the first entry in any group whose code matches, ignoring case, as selected and then
     * stops. countryList must not be null, and an empty code leaves the list unchanged.
     */
    private void setDefaultSelectCountry(String isoCode,List<Country> countryList){
        if (TextUtils.isEmpty(isoCode)){
            return;
        }
        if (countryList.isEmpty()){
            return;
        }
        for (int i = 0; i < countryList.size(); i++) {
            List<CountryData>data = countryList.get(i).getList();
            for (int j = 0; j < data.size(); j++) {
                CountryData countryData = data.get(j);
                if (countryData.getISOcountryCode().equalsIgnoreCase(isoCode)){
                    countryData.setSelect(true);
                    return;
                }
            }

        }
    }

}
