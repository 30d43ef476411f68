/*
 * Loads a city list from a JSON asset, sorts it for the display language, finds a saved city in
 * it, and filters a list by a search string. getCity reads the asset on allThread and parses it
 * into CityCode. It then sorts the cities by English name, or by the PinyinUtils spelling of the
 * Chinese name when the default language is "zh". It posts a one-entry map from the selected index
 * to the sorted list, or null on failure. getMatchCity filters a given list on portThread and
 * posts the matches to matchMutable. Each method keeps only its latest thread in its field, and
 * onCleared interrupts both.
 */
package com.bradavex.truefreesports.model_view;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.WatchApplication;
import com.common.lib.utils.PinyinUtils;
import com.bradavex.truefreesports.been.CityCode;
import com.bradavex.truefreesports.been.WeatherCity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherCityModel extends ViewModel {
    final String TAG = this.getClass().toString();
    Thread allThread;
    /**
     * Volatile because each filter thread reads this field to check that it is still the current
     * one, and writes made from the calling thread must be visible to it.
     */
    volatile Thread portThread;
    /**
     * Holds a single entry: the key is the index of the selected city and the value is the sorted
     * list. A posted null means the list could not be loaded.
     */
    public MutableLiveData<Map<Integer,List<WeatherCity>>> cityMutable = new MutableLiveData<>();
    public MutableLiveData<List<WeatherCity>> matchMutable = new MutableLiveData<>();

    /**
     * path names a file under the app's assets. cName is the saved city to select, matched against
     * the English name, the Chinese name or the id.
     */
    public void getCity(final String path, final String cName){
        if (allThread!=null){
            allThread.interrupt();
            allThread = null;
        }
        allThread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // An empty path posts null at once without touching the assets.
                    if(TextUtils.isEmpty(path)|| "".equalsIgnoreCase(path)){
                        if (cityMutable!=null){
                            cityMutable.postValue(null);
                        }
                        return;
                    }
                    // open throws when the asset is missing; that lands in the catch, which posts
                    // null.
                    InputStream in = WatchApplication.getmContext().getAssets().open(path);
                    if (in!=null){
                        InputStreamReader inputStreamReader = new InputStreamReader(in,"UTF-8");
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        String line;
                        String agg = "";
                        // Lines are joined without separators, and the whole file is parsed as one
                        // JSON string.
                        while ((line = bufferedReader.readLine()) != null) {
                            agg+=line;
                        }
                        in.close();
                        if (!TextUtils.isEmpty(agg)){
                            Gson gson = new Gson();
                            CityCode code = gson.fromJson(agg,CityCode.class);
                            if (code!=null&&code.getInfo()!=null&&!code.getInfo().isEmpty()){
                                final List<WeatherCity> cityList = code.getInfo();
                                String sysName = Locale.getDefault().getLanguage();
                                // Only the language code is checked, so any Chinese locale gets
                                // pinyin ordering and every other language is ordered by English
                                // name.
                                final boolean isChinese = (!TextUtils.isEmpty(sysName)&&sysName.equalsIgnoreCase("zh"));
                                // Sorts the parsed list in place, so the list posted later is this
                                // same object.
                                Collections.sort(cityList, new Comparator<WeatherCity>() {
                                    @Override
                                    public int compare(WeatherCity weatherCity, WeatherCity t1) {
                                        if(!isChinese){
                                            // If either name is empty, Boolean.compare orders by
                                            // presence, with false before true. A city with no
                                            // English name therefore sorts first: empty vs "Paris"
                                            // gives compare(false, true) = -1. Two empty names
                                            // compare as 0.
                                            if(TextUtils.isEmpty(weatherCity.cityEn) || TextUtils.isEmpty(t1.cityEn)){
                                                return Boolean.compare(!TextUtils.isEmpty(weatherCity.cityEn), !TextUtils.isEmpty(t1.cityEn));
                                            }
                                            else{
                                                // Names that are equal ignoring case compare as 0.
                                                // Otherwise compareTo is case-sensitive, so "Berlin"
                                                // sorts before "apple" because 'B' (66) is below 'a'
                                                // (97).
                                                if (weatherCity.cityEn.trim().equalsIgnoreCase(t1.cityEn.trim())){
                                                    return 0;
                                                }
                                                return weatherCity.cityEn.trim().compareTo(t1.cityEn.trim());
                                            }
                                        }
                                        else{
                                            if(TextUtils.isEmpty(weatherCity.cityZh) || TextUtils.isEmpty(t1.cityZh)){
                                                return Boolean.compare(!TextUtils.isEmpty(weatherCity.cityZh), !TextUtils.isEmpty(t1.cityZh));
                                            }
                                            else{
                                                // Both Chinese names are converted to pinyin on
                                                // every comparison, and each comparison is logged.
                                                String strPinYin1 = PinyinUtils.converterToSpell(weatherCity.cityZh.trim());
                                                String strpinyin2 = PinyinUtils.converterToSpell(t1.cityZh.trim());
                                                if (strPinYin1.equalsIgnoreCase(strpinyin2)){
                                                    return 0;
                                                }
                                                Log.e(TAG,"开始进行比较排序,对象1:"+strPinYin1+",对象2:"+strpinyin2);
                                                return strPinYin1.compareTo(strpinyin2);
                                            }
                                        }
                                    }
                                });
                                // Index 0 is used both when no saved city is given and when none
                                // matches, so the first city is the fallback selection.
                                int index = 0;
                                if (TextUtils.isEmpty(cName) || "".equalsIgnoreCase(cName)){
                                    index = 0;
                                }
                                else{
                                    // getSelectedCity also sets isSelect on the matched element of
                                    // cityList.
                                    index = getSelectedCity(cityList,cName);
                                }
                                if (cityMutable!=null){
                                    Map<Integer,List<WeatherCity>> map = new HashMap<>();
                                    map.put(index,cityList);
                                    cityMutable.postValue(map);
                                }
                            }
                        }
                        else{
                            if (cityMutable!=null){
                                cityMutable.postValue(null);
                            }
                        }
                    }
                    else{
                        if (cityMutable!=null){
                            cityMutable.postValue(null);
                        }
                    }
                }
                catch (Exception e){
                    // Any exception while reading, parsing or sorting ends here and posts null,
                    // the same signal as an empty path.
                    Log.e(TAG,"读取城市出现异常:"+e.getMessage());
                    if (cityMutable!=null){
                        cityMutable.postValue(null);
                    }
                }
            }
        };
        allThread.start();
    }
    /**
     * Filters initCityList by str on a worker thread. An empty str posts initCityList itself, and
     * a null or empty list posts null. No match posts an empty list, so observers can tell a
     * missing source from an empty result. A filter that a newer call replaced posts nothing.
     */
    public void getMatchCity(final List<WeatherCity> initCityList,final String str){
        // Nulling the field at once makes the older thread's portThread==this tests fail even
        // before the new thread is assigned.
        if (portThread!=null){
            portThread.interrupt();
            portThread = null;
        }
        portThread = new Thread(){
            @Override
            public void run() {
                super.run();
                if (initCityList!=null&&!initCityList.isEmpty()){
                    if (TextUtils.isEmpty(str)){
                        if (matchMutable!=null&&portThread==this){
                            matchMutable.postValue(initCityList);
                            return;
                        }
                    }
                    else {
                        List<WeatherCity> searchList = new ArrayList<>();
                        // The language is read on each call, so matching follows the same "zh"
                        // rule as the sort in getCity.
                        String lang = Locale.getDefault().getLanguage();
                        boolean isChinsese = (!TextUtils.isEmpty(lang)&&(lang.equalsIgnoreCase("zh")));
                        for (int i = 0; i < initCityList.size(); i++) {
                            WeatherCity city = initCityList.get(i);
                            boolean isSucceed = false;
                            if(isChinsese){
                                if(TextUtils.isEmpty(city.cityZh)){
                                    isSucceed = false;
                                }
                                else{
                                    // A city matches if its trimmed Chinese name contains str as
                                    // typed, or if its pinyin spelling contains str ignoring case
                                    // (both sides are upper-cased).
                                    String localPinYin = PinyinUtils.converterToSpell(city.cityZh.trim());
                                    if(city.cityZh.trim().contains(str) || localPinYin.toUpperCase().contains(str.toUpperCase())){
                                        isSucceed = true;
                                    }
                                    else{
                                        isSucceed = false;
                                    }
                                }
                            }
                            else{
                                // A city matches when its trimmed English name contains str
                                // ignoring case. For example, "lon" matches "London" because
                                // "LONDON" contains "LON". A city with no English name never
                                // matches.
                                if (TextUtils.isEmpty(city.cityEn)||
                                        (!(
                                                city.cityEn.trim().toUpperCase().contains(str.toUpperCase())
                                                        || city.cityEn.trim().contains(str)
                                        )
                                        )
                                ){
                                    isSucceed = false;
                                }
                                else{
                                    isSucceed = true;
                                }
                            }
                            if(isSucceed){
                                // Each match is copied into a new WeatherCity, so changing
                                // isSelect on a result leaves the element in initCityList as it
                                // was.
                                WeatherCity one = new WeatherCity();
                                one.cityEn = city.cityEn;
                                one.cityZh = city.cityZh;
                                one.isSelect = city.isSelect;
                                one.lat = city.lat;
                                one.lon = city.lon;
                                one.id = city.id;
                                searchList.add(one);
                            }
                        }
                        if (!searchList.isEmpty()){
                            if (matchMutable!=null&&portThread==this){
                                matchMutable.postValue(searchList);
                                return;
                            }
                        }
                        else {
                            if (matchMutable!=null&&portThread==this){
                                matchMutable.postValue(searchList);
                                return;
                            }
                        }
                    }
                }
                else{
                    if (matchMutable!=null&&portThread==this){
                        matchMutable.postValue(null);
                        return;
                    }
                }
            }
        };
        portThread.start();
    }
    /**
     * Scans in list order. For each city it tests the trimmed English name, then the Chinese name,
     * then the id against the trimmed cName, ignoring case. The first hit is marked isSelect and
     * its index returned; e.g. cName " beijing " matches cityEn "Beijing". cName must be non-null
     * because it is trimmed without a check.
     */
    private int getSelectedCity(final List<WeatherCity> mDatas,final String cName){
        Log.e(TAG,"保存的城市Id:"+cName);
        for (int i = 0; i < mDatas.size(); i++) {
            WeatherCity one = mDatas.get(i);
            String nameEn = one.cityEn;
            String nameZh = one.cityZh;
            String id = one.id;
            if (!TextUtils.isEmpty(nameEn) && !"".equalsIgnoreCase(nameEn)){
                if(nameEn.trim().equalsIgnoreCase(cName.trim())){
                    one.isSelect = true;
                    return i;
                }
            }
            if (!TextUtils.isEmpty(nameZh) && !"".equalsIgnoreCase(nameZh)){
                if(nameZh.trim().equalsIgnoreCase(cName.trim())){
                    one.isSelect = true;
                    return i;
                }
            }
            if (!TextUtils.isEmpty(id) && !"".equalsIgnoreCase(id)){
                if(id.trim().equalsIgnoreCase(cName.trim())){
                    one.isSelect = true;
                    return i;
                }
            }
        }
        // When nothing matches it returns 0, which callers cannot tell apart from a match at the
        // first position, and no element is marked.
        return 0;
    }
    /**
     * Nulling portThread here also makes a running filter fail its portThread==this test, so it
     * posts nothing after the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        if (portThread!=null){
            portThread.interrupt();
            portThread = null;
        }
        if (allThread!=null){
            allThread.interrupt();
            allThread = null;
        }
        super.onCleared();
    }
}
