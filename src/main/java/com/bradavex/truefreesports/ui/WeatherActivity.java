/*
 * Drives a weather screen that finds the user's location, turns it into a city code, loads weather
 * for that code and hands it to the connected watch, while letting the user choose the temperature
 * unit. Control runs as a chain of observers: location gives locationPosition, then
 * getHuaFengCityCode fills cityCode, then getCacheWeather either packages cached data or falls
 * back to a 7-day fetch, then current weather, then setWeather. Device replies come back on the
 * LiveEventBus keys "query_weather" and "sync_weather". cityCode, locationPosition, person and the
 * unit label text are shared across the callbacks, and the label must hold the right unit before
 * weather is packaged.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.CaCheWeather;
import com.bradavex.truefreesports.dailog.SelectLocationDialog;
import com.bradavex.truefreesports.dailog.TemperatureDialog;
import com.bradavex.truefreesports.dailog.WeatherHintDialog;
import com.bradavex.truefreesports.databinding.ActivityWeatherBinding;
import com.bradavex.truefreesports.model_view.WeatherModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.CreateE03Param;
import com.bradavex.truefreesports.utils.LocationUtils;
import com.bradavex.truefreesports.utils.SystemRunningUtils;
import com.hjq.http.EasyHttp;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.veldenix.been.HuaFengCityCodeInfo;

import java.util.List;

public class WeatherActivity extends BaseActivity<ActivityWeatherBinding> {
    /**
     * Scoped to this activity; its LiveData fields are the steps of the lookup chain observed in
     * initData.
     */
    WeatherModel weatherModel;
    /**
     * Stays null until the city-code observer sets it; once set, submit skips the location lookup
     * and goes straight to the cache.
     */
    String cityCode;
    /**
     * Null until personMutable emits; the unit observers and the unit dialog read and save through
     * it.
     */
    Person person;
    /**
     * Watch name read once from shared preferences; isE03Watch on it picks between asking the
     * device for the unit or reading it from the stored person.
     */
    String wName;
    SelectLocationDialog selectLocationDialog;
    /**
     * A "latitude,longitude" string, built from a location result or taken from the select-city
     * broadcast, and used as the input for the city-code lookup.
     */
    private String locationPosition;
    /**
     * Registered in initData and unregistered in onDestroy, so it lives only as long as this
     * activity.
     */
    private BluetoothStateRecv bluetoothStateRecv;
    /**
     * Holds only the latest hint dialog so showHintInfo can close it before opening a new one.
     */
    WeatherHintDialog weatherHintDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_weather;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before the observers are set up, because the personMutable observer branches on it.
        wName = SharedUtils.getString("watch_name", this);
        weatherModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(this.getApplication())).
                get(WeatherModel.class);
        // A single receiver handles both the watch-disconnect action and the city picked in the
        // selection dialog.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("com.east.apex.select.city");
        bluetoothStateRecv = new WeatherActivity.BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, intentFilter);
        Drawable nav_up = getDrawable(R.mipmap.location_icon);
        // setCompoundDrawables draws nothing useful without bounds, so the icon is given an
        // explicit 16dp square first.
        nav_up.setBounds(0, 0, (int) SizeTransform.dp2px(16f, this), (int) SizeTransform.dp2px(16f, this));
        dataBinding.area.setCompoundDrawables(nav_up, null, null, null);
        // The device's answer to queryWeather carries the unit in mess: "0" means Celsius, saved
        // as uTEMPERATURE 1, and any other non-empty value means Fahrenheit, saved as 2. A failed
        // result or an empty mess leaves the label as it is, but the waiting dialog is still
        // closed.
        LiveEventBus
                .get("query_weather", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        waitingDialog.dismiss();
                        if (uiOrderInfo != null) {
                            if (uiOrderInfo.resultCode == 0) {
                                if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                                    if (uiOrderInfo.mess.equalsIgnoreCase("0")) {
                                        dataBinding.temperatureUnit.
                                                setText(R.string.degrees_centigrade);
                                        person.uTEMPERATURE = 1;
                                    } else {
                                        dataBinding.temperatureUnit
                                                .setText(R.string.fahrenheit);
                                        person.uTEMPERATURE = 2;
                                    }
                                    // The unit is persisted only when mess was non-empty, so
                                    // nothing is saved for a reply that carries no unit.
                                    if (person != null) {
                                        UIDataProvider.saveUserInfo(person);
                                    }
                                }
                            }
                        }
                    }
                });

        // Reports the outcome of sending weather to the watch: resultCode 0 gives a success toast,
        // and a null reply or any other code counts as a failure.
        LiveEventBus
                .get("sync_weather", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        waitingDialog.dismiss();
                        if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                            showToast(getString(R.string.Sync_success));
                        } else {
                            showToast(getString(R.string.Sync_failed));
                        }
                    }
                });

        // A null cache for cityCode starts a 7-day fetch. Otherwise the cached data is packaged
        // with unit code 1 when the label reads Celsius and 2 otherwise, so the label has to be
        // set before this runs.
        weatherModel.cacheMutable.observe(this, new Observer<CaCheWeather>() {
            @Override
            public void onChanged(CaCheWeather caCheWeather) {
                if (caCheWeather == null) {
                    weatherModel.get7DayWeather(cityCode);
                } else {
                    dataBinding.address.setText(caCheWeather.getCityName());
                    // The placeholder city view is hidden only when the cached name is non-empty;
                    // an empty name is still written to the address but leaves the placeholder
                    // showing.
                    if (!TextUtils.isEmpty(caCheWeather.getCityName()) && !"".equalsIgnoreCase(caCheWeather.getCityName())) {
                        dataBinding.address.setText(caCheWeather.getCityName());
                        dataBinding.cityName.setVisibility(View.GONE);
                    }
                    weatherModel.
                            packageData(
                                    caCheWeather,
                                    new BlueToothInfoUtils().isE03Watch(wName),
                                    dataBinding.temperatureUnit.getText().toString().equals(getString(R.string.degrees_centigrade)) ? 1 : 2
                            );
                }
            }
        });

        // Follows the same convention as the other model results: null means a generic failure, an
        // Integer is used as a string resource id for the message, and any other object is weather
        // passed on. On the success path the waiting dialog stays open until the sync_weather
        // observer closes it.
        weatherModel.currentMutable.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o == null) {
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    showHintInfo(getString(R.string.Get_weather_fail));
                } else {
                    if (o instanceof Integer) {
                        if (waitingDialog != null) {
                            waitingDialog.dismiss();
                        }
                        showHintInfo(getString((int) o));
                    } else {
                        weatherModel.setWeather(o);
                    }

                }
            }
        });
        // The daily list is needed to request current weather. That request also takes the
        // displayed address, the unit code derived from the label (1 for Celsius, else 2) and the
        // E03 flag, which is read again from preferences here.
        weatherModel.dailyWeatherMutable.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o == null) {
                    //查询天气失败
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    showHintInfo(getString(R.string.Get_weather_fail));
                } else {
                    if (o instanceof Integer) {
                        if (waitingDialog != null) {
                            waitingDialog.dismiss();
                        }
                        showHintInfo(getString((int) o));
                    } else {
                        //根据当前查的信息，获取实况天气
                        weatherModel.getCurrentWeather(
                                cityCode,
                                (List) o,
                                dataBinding.address.getText().toString(),
                                dataBinding.temperatureUnit.getText().toString().equals(getString(R.string.degrees_centigrade)) ? 1 : 2,
                                new BlueToothInfoUtils().isE03Watch(
                                        SharedUtils.getString("watch_name",
                                                WeatherActivity.this)
                                ));
                    }
                }
            }
        });

        // Resolves locationPosition to a city code. Objects that are neither Integer nor CityInfo
        // fall through with no message and leave the waiting dialog open.
        weatherModel.huaFengCityCodeMutable.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o == null) {
                    //查询天气失败
                    waitingDialog.dismiss();
                    showHintInfo(getString(R.string.Get_weather_fail));
                } else {
                    if (o instanceof Integer) {
                        waitingDialog.dismiss();
                        showHintInfo(getString((int) o));
                    } else {
                        if (o instanceof HuaFengCityCodeInfo.CityInfo) {
                            Log.e(TAG, "获取到城市码");
                            // Storing the code lets later submits go straight to getCacheWeather
                            // without another lookup.
                            cityCode = ((HuaFengCityCodeInfo.CityInfo) o).getCityCode();
                            String cityName = ((HuaFengCityCodeInfo.CityInfo) o).getCityName();
                            if (!TextUtils.isEmpty(cityName) && !"".equalsIgnoreCase(cityName)) {
                                dataBinding.address.setText(cityName);
                                dataBinding.cityName.setVisibility(View.GONE);
                            }
                            // An empty code counts as a failed lookup, so the chain stops here
                            // with a hint.
                            if (!TextUtils.isEmpty(cityCode) && !"".equalsIgnoreCase(cityCode)) {
                                //获取缓存数据
                                Log.e(TAG, "开始获取缓存数据");
                                weatherModel.getCacheWeather(cityCode);
                            } else {
                                waitingDialog.dismiss();
                                showHintInfo(getString(R.string.Get_weather_fail));
                            }
                        }
                    }
                }
            }
        });

        // The unit row is enabled from the connection state read once at start; it is not updated
        // if the watch disconnects later.
        if (!UIDataProvider.getConnectState()) {
            dataBinding.rlTemperatureUnit.setEnabled(false);
        } else {
            dataBinding.rlTemperatureUnit.setEnabled(true);
        }
        // Submit needs a connected watch. Without a city code it needs a location to look one up;
        // with a code it reloads from the cache. Both paths check the network before showing the
        // waiting dialog.
        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIDataProvider.getConnectState()) {
                    showHintInfo(getString(R.string.DisconnectedAgain));
                    return;
                }
                if (TextUtils.isEmpty(cityCode)) {
                    if (TextUtils.isEmpty(locationPosition)) {
                        showHintInfo(getString(R.string.Location_fail));
                    } else {
                        NetUtils netUtils = new NetUtils();
                        if (netUtils.isActiveNet()) {
                            waitingDialog.show();
                            weatherModel.getHuaFengCityCode(locationPosition);
                        } else {
                            showHintInfo(getString(R.string.Network_unreachable));
                        }
                    }
                } else {
                    NetUtils netUtils = new NetUtils();
                    if (netUtils.isActiveNet()) {
                        waitingDialog.show();
                        weatherModel.getCacheWeather(cityCode);
                    } else {
                        showHintInfo(getString(R.string.Network_unreachable));
                    }
                }
            }
        });
        // For watches that are not E03, the unit is asked from the device, and the answer arrives
        // on "query_weather". For E03 watches it is read from the stored person: uTEMPERATURE at
        // or below 1 (including 0) means Celsius and 2 means Fahrenheit. Any other value, such as
        // 3, falls back to uUnit, where a value at or below 0 gives Celsius saved as 1 and
        // anything else gives Fahrenheit saved as 2.
        weatherModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (person != null) {
                    // Kept in the field because the unit dialog, the query_weather observer and
                    // showSelectCity all read it later.
                    WeatherActivity.this.person = person;
                    if (!new BlueToothInfoUtils().isE03Watch(wName)) {
                        waitingDialog.show();
                        //查询
                        weatherModel.queryWeather();
                    } else {
                        int temUnit = person.uTEMPERATURE;
                        if (temUnit <= 1) {
                            dataBinding.temperatureUnit.
                                    setText(R.string.degrees_centigrade);
                        } else if (temUnit == 2) {
                            dataBinding.temperatureUnit
                                    .setText(R.string.fahrenheit);
                        } else {
                            if (WeatherActivity.this.person.uUnit <= 0) {
                                dataBinding.temperatureUnit.
                                        setText(R.string.degrees_centigrade);
                                WeatherActivity.this.person.uTEMPERATURE = 1;
                                UIDataProvider.saveUserInfo(WeatherActivity.this.person);
                            } else {
                                dataBinding.temperatureUnit
                                        .setText(R.string.fahrenheit);
                                WeatherActivity.this.person.uTEMPERATURE = 2;
                                UIDataProvider.saveUserInfo(WeatherActivity.this.person);
                            }
                        }
                    }
                }
            }
        });
        // Called after every observer is registered, so the person result is not emitted before
        // anything listens for it.
        weatherModel.queryPerson();
        // Location is never started here; it starts only from onRequestPermissionsResult once all
        // three permissions are granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        }, AppCommon.REQUEST_PERMISSION);
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        dataBinding.titleTxt.setText(getString(R.string.WeatherSetting));
        // The toolbar's back arrow closes the screen.
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The area row picks a city by hand (SelectLocationDialog, then the country and city lists).
        dataBinding.area.setOnClickListener(view -> showSelectCity());
        // The dialog opens on the current label, and any choice updates the label. The unit is
        // saved and pushed to the watch only when the person's stored device name is an E03 watch,
        // which is checked with uDeviceName rather than wName. The full parameter set from
        // CreateE03Param is sent only while connected, and its result is only logged.
        dataBinding.rlTemperatureUnit.setOnClickListener(view -> {
            TemperatureDialog temperatureDialog = new TemperatureDialog(WeatherActivity.this);
            temperatureDialog.setSelectListener(s -> {
                dataBinding.temperatureUnit.setText(s);
                BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                if (person != null && blueToothInfoUtils.isE03Watch(person.uDeviceName)) {
                    // The choice is matched by its display string, so anything other than the
                    // Celsius text is stored as Fahrenheit (2).
                    if (s.equals(getString(R.string.degrees_centigrade))) {
                        person.uTEMPERATURE = 1;
                        UIDataProvider.saveUserInfo(person);
                    } else {
                        if (person != null) {
                            person.uTEMPERATURE = 2;
                            UIDataProvider.saveUserInfo(person);
                        }
                    }
                    if (UIDataProvider.getConnectState()) {
                        CreateE03Param createE03Param = new CreateE03Param();
                        E03Manager.getE03Manager().setE03Param(createE03Param.getE03Param(WeatherActivity.this), new GeneralCallback() {
                            @Override
                            public void mutualFail(int code, String msg) {
                                Log.e(TAG, "设置天气单位失败");
                            }

                            @Override
                            public void success() {
                                Log.e(TAG, "设置天气单位成功");
                            }

                            @Override
                            public void sendSuccess() {

                            }
                        });
                    }
                }
            });
            temperatureDialog.showDialog(dataBinding.temperatureUnit.getText().toString());
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppCommon.REQUEST_PERMISSION) {
            boolean isSuc = true;
            // The loop stops at the first denial, so a denied READ_PHONE_STATE also blocks
            // location. When the system would no longer show a rationale, the user is pointed to
            // the settings instead.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        String title = getString(R.string.Please_turn_on_location_permission);
                        String content = getString(R.string.Setting_Privacy_Location);
                        showHintInfo(title + "\n" + content);
                    }
                    isSuc = false;
                    break;
                }
            }
            if (isSuc) {
                // The zh_CN locale uses the Gao provider; every other locale tries Google first,
                // which falls back to Gao on any failure.
                if (SystemRunningUtils.isZh_rCN()) {
                    LocationUtils.getInstance().startGaoLocation(new LocationResult(), WeatherActivity.this);
                } else {
                    LocationUtils.getInstance().startGoogleLocation(new GoogleLocationResult(), WeatherActivity.this);
                }
            }
        }
    }

    /**
     * Callback for the Gao provider. Error code 0 is success, 1 is a missing permission, and
     * anything else is a failure. UI work goes through mHandler, and every branch does nothing
     * once onDestroy has set it to null.
     */
    class LocationResult implements LocationResultListener {

        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult locationResult) {
            if (locationResult != null) {
                if (locationResult.getErrorCode() == 0) {
                    //定位成功的回调
                    locationPosition = locationResult.getLatitude() + "," + locationResult.getLongitude();
                    if (mHandler != null) {
                        Message message = new Message();
                        // Message 45 reveals the submit button and shows the located city name.
                        message.what = 45;
                        message.obj = locationResult.getCityName();
                        mHandler.sendMessage(message);
                    }
                } else if (locationResult.getErrorCode() == 1) {
                    //失败回调
                    //没有定位权限
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showHintInfo(getString(R.string.Location_permission));
                            }
                        });
                    }
                } else {
                    //失败回调
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showHintInfo(getString(R.string.Location_fail));
                            }
                        });
                    }
                }
            } else {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showHintInfo(getString(R.string.Location_fail));
                        }
                    });
                }
            }
        }
    }

    /**
     * Callback for the Google provider. It handles success the same way as the Gao callback, but a
     * permission error, any other error or a null result does not show a hint; it retries with the
     * Gao provider instead.
     */
    class GoogleLocationResult implements LocationResultListener {

        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult locationResult) {
            if (locationResult != null) {
                if (locationResult.getErrorCode() == 0) {
                    //定位成功的回调
                    locationPosition = locationResult.getLatitude() + "," + locationResult.getLongitude();
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = 45;
                        message.obj = locationResult.getCityName();
                        mHandler.sendMessage(message);
                    }
                } else if (locationResult.getErrorCode() == 1) {
                    //失败回调
                    //没有定位权限
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LocationUtils.getInstance().startGaoLocation(new WeatherActivity.
                                        LocationResult(), WeatherActivity.this);
                            }
                        });
                    }
                } else {
                    //失败回调
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LocationUtils.getInstance().startGaoLocation(new WeatherActivity.
                                        LocationResult(), WeatherActivity.this);
                            }
                        });
                    }
                }
            } else {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LocationUtils.getInstance().startGaoLocation(new WeatherActivity.
                                    LocationResult(), WeatherActivity.this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Creates a new dialog on each call, seeded with the person's country code, or null before the
     * person loads. The chosen city comes back through the "com.east.apex.select.city" broadcast.
     */
    void showSelectCity() {
        selectLocationDialog = new SelectLocationDialog(
                WeatherActivity.this,
                person == null ? null : person.uCountryCode
        );
        if (!selectLocationDialog.isShowing()) {
            selectLocationDialog.show();
        }
    }


    /**
     * Nulling mHandler after clearing its queue makes any late location callback skip its UI work.
     * EasyHttp.cancel drops requests tagged "WeatherModel" before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (selectLocationDialog != null) {
            selectLocationDialog.destroyDialog();
            selectLocationDialog = null;
        }
        locationPosition = null;
        if (bluetoothStateRecv != null) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EasyHttp.cancel("WeatherModel");
        super.onDestroy();
    }

    /**
     * Runs on the activity's own receiver registration, so it touches the binding and dialogs
     * directly.
     */
    class BluetoothStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    // The disconnect action closes a pending wait and tells the user, whatever
                    // step the chain was on.
                    if (waitingDialog.isShowing()) {
                        waitingDialog.dismiss();
                    }
                    showHintInfo(getString(R.string.DisconnectedAgain));
                } else if (intent.getAction().equalsIgnoreCase("com.east.apex.select.city")) {
                    // The "data" extra is used as-is as the lookup input, in the same
                    // "latitude,longitude" form as a located position. Message 70 then starts the
                    // city-code lookup, which replaces cityCode.
                    locationPosition = intent.getStringExtra("data");
                    String cityName = intent.getStringExtra("cName");
                    dataBinding.address.setText(cityName);
                    dataBinding.cityName.setVisibility(View.GONE);
                    Log.e(TAG, "获取到的城市经纬度信息:" + locationPosition);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(70);
                    }
                }

            }
        }
    }

    /**
     * Closes any previous hint first, so at most one hint dialog from this method is shown at a
     * time.
     */
    void showHintInfo(String info) {
        if (weatherHintDialog != null) {
            weatherHintDialog.dismiss();
        }
        weatherHintDialog = new WeatherHintDialog();
        weatherHintDialog.setTxt(info);
        weatherHintDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that creates the
     * activity. Messages 45 and 70 are sent within this class; 1, 44 and 49 map to a weather
     * failure, sending weather while connected, and starting Gao location.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //查询天气失败
                waitingDialog.dismiss();
                showHintInfo(getString(R.string.Get_weather_fail));
            } else if (msg.what == 44) {
                //设置天气相关数据
                if (UIDataProvider.getConnectState()) {
                    //本地设备处于连接状态
                    weatherModel.setWeather(msg.obj);
                } else {
                    waitingDialog.dismiss();
                    showHintInfo(getString(R.string.DisconnectedAgain));
                }
            } else if (msg.what == 45) {
                //获取到地理位置名称成功
                dataBinding.submit.setVisibility(View.VISIBLE);
                String cName = (String) msg.obj;
                if (!TextUtils.isEmpty(cName) && !"".equalsIgnoreCase(cName)) {
                    dataBinding.cityName.setVisibility(View.GONE);
                    dataBinding.address.setText(cName);
                }
            } else if (msg.what == 49) {
                //定位
                LocationUtils.getInstance().startGaoLocation(new WeatherActivity.
                        LocationResult(), WeatherActivity.this);
            } else if (msg.what == 70) {
                //获取华枫城市编码
                if (TextUtils.isEmpty(locationPosition)) {
                    return;
                }

                if (waitingDialog != null) {
                    waitingDialog.show();
                }
                weatherModel.getHuaFengCityCode(locationPosition);
            }
        }
    };
}
