/*
 * Lets the user pick a city within one country for the weather feature and reports the choice to
 * the rest of the app. The country data arrives as the "data" extra and goes to WeatherCityModel
 * along with the cached city id. The model's cityMutable result fills the list and may preselect
 * an entry. Typing in the search box asks the model for matches, which come back on matchMutable
 * and replace the list, and clearing the box restores the full list. Confirming caches the country
 * short name and city id, broadcasts the city's coordinates and display name, and closes the
 * screen.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.WeatherCityAdapter;
import com.bradavex.truefreesports.api.AdapterItemClickListener;
import com.bradavex.truefreesports.been.WeatherCity;
import com.bradavex.truefreesports.databinding.ActivityWeatherCountryBinding;
import com.bradavex.truefreesports.model_view.WeatherCityModel;
import com.bradavex.truefreesports.utils.ButtonUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherCityActivity extends BaseActivity<ActivityWeatherCountryBinding> {
    /**
     * Raw "data" extra for the chosen country; the search, confirm and delete wiring below is only
     * set up when it is non-empty.
     */
    String countryInfo;
    WeatherCityAdapter weatherCityAdapter;
    WeatherCityModel weatherCityModel;
    /**
     * City the confirm button will report. It is set by a tap in the list or by the preselected
     * position; while it is null, confirm only shows a toast.
     */
    WeatherCity skipWeather;
    /**
     * Full unfiltered city list from the last cityMutable result, kept so search can filter it and
     * an emptied search box can restore it.
     */
    List<WeatherCity> cityList;
    /**
     * Country display name shown in the header row; tapping that row opens the country picker
     * again.
     */
    String cName;
    /**
     * Country short code, cached as "weather_country" on confirm when non-empty.
     */
    String sName;
    @Override
    protected void initData(Bundle savedInstanceState) {
        countryInfo = getIntent().getStringExtra("data");
        cName = getIntent().getStringExtra("cName");
        sName = getIntent().getStringExtra("shortName");
        if (!TextUtils.isEmpty(cName)){
            dataBinding.selectedRegions.setVisibility(View.VISIBLE);
            dataBinding.countryName.setText(cName);
            dataBinding.countryName.setVisibility(View.VISIBLE);

        }
        if (!TextUtils.isEmpty(countryInfo)){
            Log.e(TAG, "传递过来的数据:" + countryInfo);
            weatherCityModel = new ViewModelProvider(this).get(WeatherCityModel.class);
            weatherCityModel.cityMutable.observe(this, new Observer<Map<Integer, List<WeatherCity>>>() {
                @Override
                public void onChanged(Map<Integer, List<WeatherCity>> integerListMap) {
                    if (integerListMap!=null && !integerListMap.isEmpty()){
                        // Only the first key is read, and it is used as an index into its own list
                        // to pick the entry to preselect and scroll to. For a map {3: list}, item
                        // 3 becomes the selection; a key of 0 leaves nothing selected.
                        Integer cityPosition = integerListMap.keySet().iterator().next();
                        cityList = integerListMap.get(cityPosition);
                        Log.e(TAG, "获取到城市数据");
                        addAdapter(integerListMap.get(cityPosition));
                        if (cityPosition > 0) {
                            skipWeather = cityList.get(cityPosition);
                            dataBinding.countryList.scrollToPosition(cityPosition);
                        }else {
                            skipWeather = null;
                        }
                    }
                }
            });
            dataBinding.next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores a second tap that arrives too soon after the first, so one confirm
                    // does not send two broadcasts.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (skipWeather == null) {
                        ToastUtils.showToast(getString(R.string.SelectRegion));
                        return;
                    }
                    Log.e(TAG,"选择的城市纬度:"+skipWeather.lat+",经度:"+skipWeather.lon);
                    // The country code is cached only when present, so an intent without
                    // "shortName" leaves the earlier cached value in place.
                    if (!TextUtils.isEmpty(sName) && !"".equalsIgnoreCase(sName))
                        SharedUtils.cacheString("weather_country",sName, WeatherCityActivity.this);
                    SharedUtils.cacheString("weather_city",skipWeather.id, WeatherCityActivity.this);
                    // Receivers get the coordinates as one "lat,lon" string, so lat 39.9 and lon
                    // 116.4 give "39.9,116.4", plus the name in the device language.
                    // WeatherCountryActivity listens for this action and closes itself.
                    Intent intent = new Intent("com.east.apex.select.city");
                    intent.putExtra("data",skipWeather.lat+","+skipWeather.lon);
                    intent.putExtra("cName",isChinese()?skipWeather.cityZh:skipWeather.cityEn);
                    sendBroadcast(intent);
                    finish();
                }
            });
            dataBinding.searchCountry.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // An empty box rebuilds the list from cityList and brings back the header rows
                    // that filtering hides.
                    if (TextUtils.isEmpty(charSequence)){
                        addAdapter(cityList);
                        dataBinding.delete.setVisibility(View.GONE);
                        dataBinding.show.setVisibility(View.VISIBLE);
                        dataBinding.countryName.setVisibility(View.VISIBLE);
                        dataBinding.selectedRegions.setVisibility(View.VISIBLE);
                    }else {
                        dataBinding.delete.setVisibility(View.VISIBLE);
                        dataBinding.show.setVisibility(View.GONE);
                        dataBinding.countryName.setVisibility(View.GONE);
                        dataBinding.selectedRegions.setVisibility(View.GONE);

                        // The filtered list is not returned here; it arrives through the
                        // matchMutable observer below.
                        weatherCityModel.getMatchCity(cityList,charSequence.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            weatherCityModel.matchMutable.observe(this, new Observer<List<WeatherCity>>() {
                @Override
                public void onChanged(List<WeatherCity> weatherCities) {
                    addAdapter(weatherCities);
                }
            });
            dataBinding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts as a backspace: with a caret it removes the character before it, with a
                    // selection it removes the selected range, and when either starts at 0 it does
                    // nothing. For "Paris" with the caret at 5 the text becomes "Pari"; with 1 to
                    // 3 selected it becomes "Pis".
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
            // The city id cached by an earlier confirm goes along with the country data; the
            // result arrives on cityMutable above.
            weatherCityModel.getCity(countryInfo, SharedUtils.getString("weather_city", WeatherCityActivity.this));
        }
        dataBinding.countryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WeatherCityActivity.this,WeatherCountryActivity.class);
                startActivity(intent);
            }
        });
    }
    private boolean isChinese() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only the language code is checked, so every "zh" locale picks cityZh and all others pick
        // cityEn.
        if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("zh")) {
            return true;
        }
        return false;
    }
    @Override
    protected void initViewObservable() {

    }
    /**
     * Builds a fresh layout manager and adapter on every call instead of updating the old one.
     * Taps write into skipWeather, which is not reset here, so a selection survives filtering.
     */
    void addAdapter(List<WeatherCity> worldCups){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataBinding.countryList.setLayoutManager(linearLayoutManager);
        weatherCityAdapter = new WeatherCityAdapter(worldCups, new AdapterItemClickListener<WeatherCity>() {
            @Override
            public void itemClick(int position, WeatherCity item) {
                //选中
                skipWeather = item;
            }
        },this);
        dataBinding.countryList.setAdapter(weatherCityAdapter);
    }

    @Override
    protected void setTitle() {
        dataBinding.tooBar.setNavigationIcon(R.mipmap.exit_page);
        dataBinding.titleTxt.setText(getString(R.string.select_city));
        setSupportActionBar(dataBinding.tooBar);
        getSupportActionBar().setTitle(null);
        dataBinding.show.setText(getString(R.string.select_country_area));
        dataBinding.next.setText(getText(R.string.Sure));
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        // A new intent replaces the country extras and reloads the cities through the model
        // created in initData; when "data" is empty the list keeps its previous content.
        countryInfo = intent.getStringExtra("data");
        cName = intent.getStringExtra("cName");
        sName = intent.getStringExtra("shortName");
        if (!TextUtils.isEmpty(cName)){
            dataBinding.selectedRegions.setVisibility(View.VISIBLE);
            dataBinding.countryName.setText(cName);
            dataBinding.countryName.setVisibility(View.VISIBLE);

        }
        if (!TextUtils.isEmpty(countryInfo)){
            weatherCityModel.getCity(countryInfo, SharedUtils.getString("weather_city", WeatherCityActivity.this));
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_weather_country;
    }
}
