/*
 * Shows a selectable list of countries and returns the chosen one to the caller. initData reads
 * recommendFlag from the intent, passes it to both the adapter and AddressModel.getAllCountryInfo,
 * and then observes the model's live data. Each non-null emission rebuilds the shared list with
 * the model's recommended country first, marks entries whose ISO code matches the cached
 * short_name, and attaches the list view. Submit returns the adapter's full name and short number
 * with result code 102. onDestroy releases the adapter, the list and the model.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.AddressAdapter;
import com.bradavex.truefreesports.been.CountryData;
import com.bradavex.truefreesports.custom_view.FloatingItemDecoration;
import com.bradavex.truefreesports.databinding.ActivityAddressBinding;
import com.bradavex.truefreesports.model_view.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<ActivityAddressBinding> {
    /**
     * Obtained in initData from a ViewModelProvider using the application factory; set to null in
     * onDestroy.
     */
    AddressModel addressModel;
    private AddressAdapter addressAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it in the
     * observer changes what the adapter shows without a new adapter.
     */
    private List<CountryData> infoList;
    private String recommendNum;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_address;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // May be null when the caller sends no recommendFlag; the same value goes to the adapter
        // and to getAllCountryInfo.
        recommendNum = getIntent().getStringExtra("recommendFlag");
        infoList = new ArrayList<>();
        addressAdapter = new AddressAdapter(this, (ArrayList<CountryData>) infoList);
        addressAdapter.setRecommendName(recommendNum);
        addressModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(AddressModel.class);

        dataBinding.submitAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("flag", addressAdapter.getFullName());
                intent.putExtra("shortFlag", addressAdapter.getShortNum());
                // The caller receives result code 102 with extras flag and shortFlag, taken from
                // whatever the adapter holds when submit is tapped.
                setResult(102, intent);
                finish();
            }
        });

        addressModel.mutableLiveData.observe(this, new Observer<List<CountryData>>() {
            @Override
            public void onChanged(List<CountryData> countryData) {
                // A null list is ignored, leaving the current contents and list setup as they
                // were.
                if (countryData != null) {
                    infoList.clear();
                    // The recommended country, when the model has one, goes to index 0, ahead of
                    // every entry in countryData.
                    CountryData recommendCountry = addressModel.getRecommendCountryData();
                    if (recommendCountry != null) {
                        infoList.add(recommendCountry);
                    }
                    infoList.addAll(countryData);
                    // Every entry whose ISO code equals short_name, ignoring case, is marked
                    // selected; for example, a cached "us" marks an entry coded "US".
                    if (!TextUtils.isEmpty(SharedUtils.getString("short_name", AddressActivity.this))) {
                        for (int i = 0; i < infoList.size(); i++) {
                            if (infoList.get(i).getISOcountryCode().equalsIgnoreCase(SharedUtils.getString("short_name", AddressActivity.this))) {
                                infoList.get(i).setSelect(true);
                            }
                        }
                    }

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(AddressActivity.this);
                    mLayoutManager.setOrientation(RecyclerView.VERTICAL);

                    // A new decoration and layout manager are created, and the adapter is set
                    // again, on each non-null emission.
                    FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(AddressActivity.this,
                            12, 20, 19, getResources().getColor(R.color.person_info_color), getResources().getColor(R.color.colorPrimaryDark),
                            getResources().getColor(R.color.colorPrimaryDark));
                    dataBinding.addressList.addItemDecoration(floatingItemDecoration);
                    dataBinding.addressList.setLayoutManager(mLayoutManager);

                    dataBinding.addressList.setAdapter(addressAdapter);
                }
            }
        });

        // Called after the observer is registered, so the list this call produces reaches
        // onChanged while the activity is active.
        addressModel.getAllCountryInfo(recommendNum);
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getResources().getString(R.string.SelectArea));
        dataBinding.appTitle.tooBar.setBackground(getDrawable(R.color.colorPrimaryDark));
        // The toolbar's navigation icon closes the screen without setting a result.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the list it shares is cleared; then all three references
        // are dropped before super.onDestroy.
        if (addressAdapter != null) {
            addressAdapter.onDestroy();
            addressAdapter = null;
        }
        if (infoList != null) {
            infoList.clear();
            infoList = null;
        }
        addressModel = null;
        super.onDestroy();
    }
}
