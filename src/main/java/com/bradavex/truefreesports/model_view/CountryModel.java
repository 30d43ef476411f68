/*
 * Builds a flat country list from the grouped data that CountryInfo returns, on a background
 * thread, and publishes it through LiveData. getMutableLiveData starts the load and returns the
 * LiveData at once, so the list arrives later. Both loaders share the single thread field: while
 * one worker runs, any further request of either kind does nothing. Each worker clears the field
 * when it finishes, and onCleared interrupts the worker and nulls the LiveData fields.
 */
package com.bradavex.truefreesports.model_view;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Country;
import com.bradavex.truefreesports.been.CountryData;
import com.bradavex.truefreesports.utils.CountryInfo;

import java.util.ArrayList;
import java.util.List;

public class CountryModel extends AndroidViewModel {

    private final String TAG = getClass().getSimpleName();

    /**
     * Receives the flattened list, or null when CountryInfo yields no groups.
     */
    private MutableLiveData<List<CountryData>> mutableLiveData = new MutableLiveData<>();

    private MutableLiveData<String>countryName = new MutableLiveData<>();

    CountryInfo countryInfo;

    Thread thread;

    /**
     * Set only by the list loader when an ISO code matches; it stays null until then, so reading
     * it before the list is posted can return null.
     */
    private CountryData recommendCountryData;

    public CountryModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Always returns the same LiveData; a call made while a load is running starts nothing new.
     */
    public MutableLiveData<List<CountryData>> getMutableLiveData(String countryCode){
        getAllCountryInfo(countryCode);
        return mutableLiveData;
    }

    private void getAllCountryInfo(String shortName) {
        if (null == thread){
            thread = new Thread(){
                @Override
                public void run() {
                    super.run();
                    if (null == countryInfo){
                        countryInfo = new CountryInfo();
                    }
                    List<Country>countries = countryInfo.getCountryInfo(getApplication());
                    if (countries != null && !countries.isEmpty()) {
                        List<CountryData> countryList = new ArrayList<>();
                        for (int i = 0; i < countries.size(); i++) {
                            List<CountryData>list = countries.get(i).getList();
                            if (null != list && !list.isEmpty()){
                                for (int j = 0; j < list.size(); j++) {
                                    CountryData data = list.get(j);
                                    // Entries are changed in place, so each object from
                                    // CountryInfo now carries its section title as its group.
                                    data.setGroupName(countries.get(i).getTitle());
                                    // The match ignores case, so "cn" matches "CN". The
                                    // recommended entry is a separate copy under the Recommend
                                    // string group, unselected, and it is not added to
                                    // countryList. If several entries match, the last one wins.
                                    if (!TextUtils.isEmpty(shortName) && (data.getISOcountryCode().equalsIgnoreCase(shortName))){
                                        recommendCountryData = new CountryData();
                                        recommendCountryData.setCountry(data.getCountry());
                                        recommendCountryData.setISOcountryCode(data.getISOcountryCode());
                                        recommendCountryData.setGroupName(getApplication().getString(R.string.Recommend));
                                        recommendCountryData.setSelect(false);
                                    }
                                    countryList.add(data);
                                }
                            }
                        }
                        if (null != mutableLiveData){
                            mutableLiveData.postValue(countryList);
                        }

                    } else {
                        if (null != mutableLiveData){
                            mutableLiveData.postValue(null);
                        }
                    }
                    // interrupt here is the worker's own method and only sets its flag; clearing
                    // the field is what lets the next request start a new worker.
                    interrupt();
                    thread = null;
                }
            };
            thread.start();
        }
    }


    /**
     * Posts the full country name for a short code to countryName, guarded by the same thread
     * field as the list loader.
     */
    private void getCompleteCountryName(String shortName){
        if (null == thread){
            thread = new Thread(){
                @Override
                public void run() {
                    super.run();
                    if (null == countryInfo){
                        countryInfo = new CountryInfo();
                    }
                    String securityKey = countryInfo.getCompleteCountryName(shortName,getApplication());
                    countryName.postValue(securityKey);
                    thread.interrupt();
                    thread = null;
                }
            };
            thread.start();
        }
    }

    /**
     * With mutableLiveData set to null, a list loader still running skips its post through its
     * null checks.
     */
    @Override
    protected void onCleared() {
        if (null != thread){
            thread.interrupt();
            thread = null;
        }
        countryInfo = null;
        mutableLiveData = null;
        countryName = null;
        super.onCleared();
    }

    public CountryData getRecommendCountryData() {
        return recommendCountryData;
    }
}
