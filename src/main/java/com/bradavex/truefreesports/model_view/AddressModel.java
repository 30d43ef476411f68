/*
 * Loads the country list on a background thread, flattens its grouped entries into one list tagged
 * with their group titles, and publishes that list through mutableLiveData. While scanning, it
 * also builds a separate recommended entry for the country whose ISO code matches the given short
 * name; callers read it through getRecommendCountryData. Starting a new load interrupts the
 * previous thread, and onCleared interrupts it and drops the recommendation.
 */
package com.bradavex.truefreesports.model_view;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Country;
import com.bradavex.truefreesports.been.CountryData;
import com.bradavex.truefreesports.utils.CountryInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressModel extends AndroidViewModel {
    final String TAG = getClass().getSimpleName();
    public MutableLiveData<List<CountryData>> mutableLiveData = new MutableLiveData<>();
    CountryData recommendCountryData;
    Thread mThread;

    public AddressModel(Application application) {
        super(application);
    }

    /**
     * Interrupts any earlier loader before starting a new one. The interrupt is only a request,
     * and run reads no interrupt flag.
     */
    public void getAllCountryInfo(String shortName) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new CustomThread(shortName);
        mThread.start();
    }

    public CountryData getRecommendCountryData() {
        return recommendCountryData;
    }

    @Override
    protected void onCleared() {
        recommendCountryData = null;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }

    class CustomThread extends Thread {
        String shortName;

        public CustomThread(String shortName) {
            this.shortName = shortName;
        }

        @Override
        public void run() {
            super.run();
            List<Country> list = new CountryInfo().getCountryInfo(getApplication());
            // A null or empty source posts null rather than an empty list, so observers must
            // handle null.
            if (list == null || list.isEmpty()) {
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(null);
                }
                return;
            }
            List<CountryData> dataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i).getTitle();
                List<CountryData> keyList = list.get(i).getList();
                // Groups without entries are skipped, so their titles never appear in the output.
                if (keyList == null || keyList.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < keyList.size(); j++) {
                    CountryData dataBean = keyList.get(j);
                    // Each entry is tagged with its group title in place, so the posted objects
                    // are the same ones CountryInfo returned.
                    dataBean.setGroupName(title);
                    // The match ignores case, so short name "de" matches code "DE", and an empty
                    // or null short name skips matching. If several entries matched, the last one
                    // would win. A recommendation from an earlier call is not cleared when nothing
                    // matches.
                    if (!TextUtils.isEmpty(shortName) && dataBean.getISOcountryCode().equalsIgnoreCase(shortName)) {
                        // The recommendation is a fresh copy whose group is the Recommend string
                        // and which starts unselected. Changing it does not alter the entry in the
                        // list.
                        recommendCountryData = new CountryData();
                        recommendCountryData.setCountry(dataBean.getCountry());
                        recommendCountryData.setISOcountryCode(dataBean.getISOcountryCode());
                        recommendCountryData.setGroupName(getApplication().getString(R.string.Recommend));
                        recommendCountryData.setSelect(false);
                    }
                    dataList.add(dataBean);
                }
            }
            if (mutableLiveData != null) {
                mutableLiveData.postValue(dataList);
            }
        }
    }
}
