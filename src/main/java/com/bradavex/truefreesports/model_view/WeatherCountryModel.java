/*
 * Loads the country list from the bundled city_code.json asset on a worker thread, sorts it for
 * the device language, and posts it to countryMutable. getMatchCountry filters a supplied list by
 * a search string on another worker and posts copies of the hits to matchMutable. Each call
 * interrupts and replaces the previous worker of its kind, and onCleared interrupts both. A "zh"
 * locale makes sorting and matching use name plus its PinyinUtils spelling; every other locale
 * uses nameEn.
 */
package com.bradavex.truefreesports.model_view;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.WatchApplication;
import com.common.lib.utils.PinyinUtils;
import com.bradavex.truefreesports.been.CountryCode;
import com.bradavex.truefreesports.been.WeatherCountry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class WeatherCountryModel extends ViewModel {
    /**
     * Built from getClass().toString(), so the tag carries the "class " prefix and the fully
     * qualified name.
     */
    final String TAG = getClass().toString();

    /**
     * Receives the sorted full list, or null when the asset is missing, unreadable or empty.
     */
    public MutableLiveData<List<WeatherCountry>> countryMutable = new MutableLiveData<>();
    /**
     * Receives the filter result: the input list itself, a list of copies (possibly empty), or
     * null.
     */
    public MutableLiveData<List<WeatherCountry>> matchMutable = new MutableLiveData<>();

    /**
     * Starts a fresh loader; the result reaches observers only through countryMutable.postValue.
     */
    public void getCountry(){
        // Only the newest loader is kept in allThread; the old one is interrupted and forgotten.
        if (allThread != null){
            allThread.interrupt();
            allThread = null;
        }
        allThread = new Thread(){
            @Override
            public void run() {
                super.run();
                // 在这里读取所有城市
                try {
                    InputStream is = WatchApplication.getmContext().getAssets().open("city_code.json");

                    if (is != null){
                        InputStreamReader isr = new InputStreamReader(is,"UTF-8");
                        BufferedReader reader = new BufferedReader(isr);
                        String line;
                        // readLine drops line terminators, so the asset text is joined into one
                        // string with no newlines before Gson parses it.
                        String jsonStr = "";
                        while ((line = reader.readLine()) != null){
                            jsonStr+=line;
                        }
                        is.close();
                        if (!TextUtils.isEmpty(jsonStr)){
                            // The parsed CountryCode's nation list is sorted in place and posted
                            // as is, without copying.
                            CountryCode code = (new Gson()).fromJson(jsonStr, (new TypeToken<CountryCode>(){}).getType());
                            if (code != null && code.getNation() != null
                                    && !code.getNation().isEmpty()){
                                Log.e(TAG,"国家数据存在" );
                                List<WeatherCountry> allCounts = code.getNation();
                                // 按照中文的拼音排序
                                String language = Locale.getDefault().getLanguage();
                                // Only the language code "zh", in any case, selects the Chinese
                                // path, so zh_CN and zh_TW both do and en_US does not.
                                boolean isChinese = false;
                                if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("zh")){
                                    // 中文
                                    isChinese = true;
                                }
                                final boolean finalIsChinese = isChinese;
                                Collections.sort(allCounts, new Comparator<WeatherCountry>() {
                                    @Override
                                    public int compare(WeatherCountry o1, WeatherCountry o2) {
                                        // Null entries sort first, then entries with an empty name
                                        // field, then named ones; two nulls or two empty names
                                        // compare as 0.
                                        if (o1 != null && o2 != null) {
                                            if (!finalIsChinese) {
                                                if (!TextUtils.isEmpty(o2.nameEn) && !TextUtils.isEmpty(o1.nameEn)) {
                                                    // Names equal after trimming, ignoring case, tie;
                                                    // otherwise compareTo is case-sensitive, so "Zambia"
                                                    // sorts before "algeria" because 'Z' (90) is below
                                                    // 'a' (97).
                                                    if (o2.nameEn.trim().equalsIgnoreCase(o1.nameEn.trim())) {
                                                        return 0;
                                                    } else {
                                                        // 这种比较适合26个大小字母和
                                                        return o1.nameEn.trim().compareTo(o2.nameEn.trim());
                                                    }
                                                } else {
                                                    // Example: o1.nameEn empty and o2.nameEn "France"
                                                    // gives -1, placing o1 first.
                                                    return TextUtils.isEmpty(o1.nameEn) ? (TextUtils.isEmpty(o2.nameEn) ? 0 : -1) : 1;
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(o2.name) && !TextUtils.isEmpty(o1.name)) {
                                                    // Logs every pair the sort compares.
                                                    Log.e(TAG,"国家名字:"+o1.name+","+o2.name);
                                                    // 比较拼音是否一致
                                                    String py1 = PinyinUtils.converterToSpell(o1.name.trim());
                                                    String py2 = PinyinUtils.converterToSpell(o2.name.trim());
                                                    // Same rule as the English branch, applied to the
                                                    // PinyinUtils spellings of the trimmed names.
                                                    if (py1.equalsIgnoreCase(py2)) {
                                                        return 0;
                                                    } else {
                                                        // 这种比较适合26个大小字母和
                                                        return py1.compareTo(py2);
                                                    }
                                                } else {
                                                    return TextUtils.isEmpty(o1.name) ? (TextUtils.isEmpty(o2.name) ? 0 : -1) : 1;
                                                }
                                            }
                                        } else {
                                            return o1 == null ? (o2 == null ? 0 : -1) : 1;
                                        }
                                    }
                                });
                                if (countryMutable != null){
                                    // postValue is required because this runs off the main thread.
                                    countryMutable.postValue(allCounts);
                                }
                            }
                            // If parsing yields no nation list, nothing is posted and observers
                            // keep their previous value.
                            return;
                        }
                    }
                } catch (IOException e) {
                    // A missing asset or read failure lands here and then falls through to post
                    // null.
                    Log.e(TAG,"读取国家出现异常:"+e.getMessage());
                }
                if (countryMutable != null){
                    countryMutable.postValue(null);
                }
            }
        };
        allThread.start();
    }

    /**
     * Volatile because each search worker compares portThread with itself before posting; a
     * replaced or cleared worker sees the new value and stays silent, so only the latest search
     * publishes.
     */
    volatile Thread portThread;

    /**
     * 匹配国家
     */
    public void getMatchCountry(List<WeatherCountry> originalList, String matchStr){
        // Interrupting alone does not stop the old worker; the identity check inside run keeps it
        // from posting.
        if (portThread != null){
            portThread.interrupt();
            portThread = null;
        }
        portThread = new Thread(){
            @Override
            public void run() {
                super.run();
                if (originalList != null && !originalList.isEmpty()){
                    // 数据有
                    if (TextUtils.isEmpty(matchStr)){
                        // 匹配串是空
                        if (matchMutable != null && portThread == this){
                            // An empty search posts the original list itself, not copies.
                            matchMutable.postValue(originalList);
                        }
                        return;
                    }
                    // 进行匹配
                    List<WeatherCountry> match = new ArrayList<>();
                    String language = Locale.getDefault().getLanguage();
                    boolean isChinese = false;
                    if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("zh")){
                        // 中文
                        isChinese = true;
                    }

                    // Walks the whole list in order, so matches keep the sorted order of
                    // originalList.
                    for (int i = 0; i < originalList.size(); i++){
                        WeatherCountry weatherCountry = originalList.get(i);
                        boolean isMatch = false;
                        if (isChinese) {
                            if (!TextUtils.isEmpty(weatherCountry.name)) {
                                String py = PinyinUtils.converterToSpell(weatherCountry.name.trim());
                                // Matches when the trimmed Chinese name contains matchStr exactly,
                                // or when its spelling contains matchStr ignoring case, since both
                                // sides are upper-cased.
                                if (weatherCountry.name.trim().contains(matchStr) || py.toUpperCase().contains(matchStr.toUpperCase())) {
                                    isMatch = true;
                                }
                            }
                        }else {
                            if (!TextUtils.isEmpty(weatherCountry.nameEn)) {
                                // Case-insensitive contains on the trimmed English name; for
                                // example "fra" matches "France" because "FRANCE" contains "FRA".
                                if (weatherCountry.nameEn.trim().toUpperCase().contains(matchStr.toUpperCase()) || weatherCountry.nameEn.trim().contains(matchStr)) {
                                    isMatch = true;
                                }
                            }
                        }
                        if (isMatch){
                            // Hits are new objects with only nameEn, name, isSelect and fileName
                            // copied, so changing isSelect on a result leaves originalList
                            // untouched.
                            WeatherCountry target = new WeatherCountry();
                            target.nameEn = weatherCountry.nameEn;
                            target.name = weatherCountry.name;
                            target.isSelect = weatherCountry.isSelect;
                            target.fileName = weatherCountry.fileName;
                            match.add(target);
                        }
                    }
                    // An empty list is still posted when nothing matches, unlike the null posted
                    // for a missing or empty input list.
                    if (!match.isEmpty()){
                        // 匹配到数据
                        if (matchMutable != null && portThread == this){
                            matchMutable.postValue(match);
                        }
                    }else {
                        // 没有匹配到
                        if (matchMutable != null && portThread == this){
                            matchMutable.postValue(match);
                        }
                    }
                }else {
                    if (matchMutable != null && portThread == this) {
                        matchMutable.postValue(null);
                    }
                }
            }
        };
        portThread.start();
    }

    @Override
    protected void onCleared() {
        // Clearing portThread makes a running search's identity check fail, so it posts nothing
        // after the model is cleared.
        if (portThread != null){
            portThread.interrupt();
            portThread = null;
        }
        if (allThread != null){
            allThread.interrupt();
            allThread = null;
        }
        super.onCleared();
    }

    /**
     * Most recent loader from getCountry; it is only used to interrupt and replace it.
     */
    Thread allThread;
}
