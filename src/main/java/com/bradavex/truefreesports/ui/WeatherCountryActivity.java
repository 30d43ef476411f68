/*
 * Shows the countries for the weather feature, lets the user search and pick one, and opens
 * WeatherCityActivity with that country's data. WeatherCountryModel loads the countries onto
 * countryMutable and returns search matches on matchMutable, and both feed addAdapter, whose item
 * taps set skipCountry. The screen stays open beneath the city picker. It closes when that picker
 * broadcasts its confirmed city, through a receiver registered in initData and removed in
 * onDestroy.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.utils.ToastUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.WeatherCountryAdapter;
import com.bradavex.truefreesports.api.AdapterItemClickListener;
import com.bradavex.truefreesports.been.WeatherCountry;
import com.bradavex.truefreesports.databinding.ActivityWeatherCountryBinding;
import com.bradavex.truefreesports.model_view.WeatherCountryModel;
import com.bradavex.truefreesports.utils.ButtonUtils;

import java.util.List;
import java.util.Locale;

public class WeatherCountryActivity extends BaseActivity<ActivityWeatherCountryBinding> {
    WeatherCountryModel weatherCountryModel;
    WeatherCountryAdapter weatherCountryAdapter;
    BroadcastReceiver exitBroadcast;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered once per instance. WeatherCityActivity broadcasts this same action on
        // confirm, so confirming a city also closes this screen.
        if (exitBroadcast == null) {
            exitBroadcast = new ExitBroadcast();
            registerReceiver(exitBroadcast,new IntentFilter("com.east.apex.select.city"));
        }
        weatherCountryModel = new ViewModelProvider(this).get(WeatherCountryModel.class);
        weatherCountryModel.countryMutable.observe(this, new Observer<List<WeatherCountry>>() {
            @Override
            public void onChanged(List<WeatherCountry> worldCups) {
                // A null or empty result is ignored, leaving countryList and the shown list as
                // they were.
                if (worldCups!=null && !worldCups.isEmpty()){
                    countryList = worldCups;
                    Log.e(TAG, "获取到国家数据");
                    addAdapter(countryList);
                }
            }
        });
        dataBinding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (skipCountry == null) {
                    ToastUtils.showToast(getString(R.string.SelectRegion));
                    return;
                }
                // Same language rule as the city screen: any "zh" locale sends the native name,
                // and every other locale sends the English one.
                boolean isChinese = false;
                Locale locale = Locale.getDefault();
                String language = locale.getLanguage();
                if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("zh")) {
                    isChinese = true;
                }
                Intent intent = new Intent(WeatherCountryActivity.this,WeatherCityActivity.class);
                // fileName becomes the city screen's "data" extra, which that screen needs to be
                // non-empty before it loads any cities.
                intent.putExtra("data",skipCountry.fileName);
                intent.putExtra("cName",isChinese?skipCountry.name:skipCountry.nameEn);
                intent.putExtra("shortName",skipCountry.shortName);
                // This activity is not finished here; it waits for the city screen's broadcast.
                startActivity(intent);
            }
        });
        dataBinding.searchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)){
                    // Restores the full countryList once the search box is emptied.
                    addAdapter(countryList);
                    dataBinding.delete.setVisibility(View.GONE);
                    dataBinding.show.setVisibility(View.VISIBLE);
                }else {
                    dataBinding.delete.setVisibility(View.VISIBLE);
                    dataBinding.show.setVisibility(View.GONE);
                    // Matches come back on matchMutable, observed below, rather than from this
                    // call.
                    weatherCountryModel.getMatchCountry(countryList,charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        weatherCountryModel.matchMutable.observe(this, new Observer<List<WeatherCountry>>() {
            @Override
            public void onChanged(List<WeatherCountry> weatherCountries) {
                addAdapter(weatherCountries);
            }
        });
        dataBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a backspace: it deletes the character before the caret or the selected
                // range, and does nothing when the caret or selection starts at 0. For example,
                // "Chile" with the caret at 2 becomes "Cile".
                if (TextUtils.isEmpty(dataBinding.searchCountry.getText().toString())) {
                    dataBinding.searchCountry.setText("");
                    dataBinding.delete.setVisibility(View.GONE);
                }else {
                    int start = dataBinding.searchCountry.getSelectionStart();
                    int end = dataBinding.searchCountry.getSelectionEnd();
                    if (start > 0) {
                        if (start == end){
                            dataBinding.searchCountry.getText().delete(start-1,start);
                        }else {
                            dataBinding.searchCountry.getText().delete(start,end);
                        }
                    }
                }
            }
        });
        weatherCountryModel.getCountry();
    }
    @Override
    protected void initViewObservable() {

    }
    /**
     * Country chosen by the last list tap; confirm refuses to continue while it is null.
     */
    WeatherCountry skipCountry;
    /**
     * Last non-empty country list from the model, used as the source for searching and for
     * restoring the list after a search is cleared.
     */
    List<WeatherCountry> countryList;
    /**
     * Recreates the layout manager and adapter on each call. skipCountry is kept across rebuilds,
     * so a choice made before filtering still counts.
     */
    void addAdapter(List<WeatherCountry> worldCups){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataBinding.countryList.setLayoutManager(linearLayoutManager);
        weatherCountryAdapter = new WeatherCountryAdapter(worldCups, new AdapterItemClickListener<WeatherCountry>() {
            @Override
            public void itemClick(int position, WeatherCountry item) {
                //选中
                skipCountry = item;
            }
        },this);
        dataBinding.countryList.setAdapter(weatherCountryAdapter);
    }

    @Override
    protected void setTitle() {
        dataBinding.tooBar.setNavigationIcon(R.mipmap.exit_page);
        dataBinding.titleTxt.setText(getString(R.string.select_country));
        setSupportActionBar(dataBinding.tooBar);
        getSupportActionBar().setTitle(null);
        dataBinding.show.setText(getString(R.string.select_country));
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_weather_country;
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if still registered and then clears the field, pairing with the guarded
        // registration in initData.
        if (exitBroadcast != null) {
            unregisterReceiver(exitBroadcast);
            exitBroadcast = null;
        }
        super.onDestroy();
    }

    //接受city 页面转递的消息
    class ExitBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action case-insensitively and finishes only on the city-selected
            // action; a null or empty action is ignored.
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)){
                if (action.equalsIgnoreCase("com.east.apex.select.city")){
                    finish();
                }
            }
        }
    }
}
