/*
 * Fetches city codes and weather forecasts over HTTP, turns the forecast into daily records, and
 * converts those records into the two watch payload types that setWeather sends to the device.
 * Network and cache results arrive asynchronously through public MutableLiveData fields via
 * postValue, and one field can carry data, an integer status or string resource id, a parsed
 * exception value, or null, so observers must check the type they receive. The expected chain is
 * get7DayWeather producing a list of CacheDailyWeather, then getCurrentWeather taking that list,
 * filling in the first day, storing the bundle as JSON through UIDataProvider and handing it to
 * packageData. getCacheWeather reads that stored JSON back and accepts it only for the same city
 * code within two minutes. packageData posts a SevenDayWeatherInfo or an EABleWeather on
 * currentMutable, and setWeather accepts exactly those two types.
 */
package com.bradavex.truefreesports.model_view;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.NetUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.taihe_bluetooth.model.EABleDay;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.enumeration.DayFormat;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.CaCheWeather;
import com.bradavex.truefreesports.been.CacheDailyWeather;
import com.bradavex.truefreesports.been.WeatherSerialize;
import com.bradavex.truefreesports.been.WeatherSerializeData;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.WeatherUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.CityCodeInfo;
import com.veldenix.been.CurrentWeatherTemp;
import com.veldenix.been.HuaFengCityCodeInfo;
import com.veldenix.been.HuaFengCurrentTemp;
import com.veldenix.been.HuaFengDailyTemp;
import com.veldenix.been.HuaFengDailyWeather;
import com.veldenix.been.HuaFengDay;
import com.veldenix.been.HuaFengLocalSource;
import com.veldenix.been.HuaFengNight;
import com.veldenix.been.HuaFengSun;
import com.veldenix.been.HuaFengWeather;
import com.veldenix.been.HuaFengWind;
import com.veldenix.request_api.GetCityCodeRequest;
import com.veldenix.request_api.GetHuaFengNewCityCodeRequest;
import com.yc.pedometer.info.SevenDayWeatherInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An AndroidViewModel, so it holds the Application context and lives through configuration changes
 * of its owner. Its LiveData fields are how the HTTP and cache methods report back, because the
 * OkHttp and EasyHttp callbacks can run off the main thread. onCleared interrupts the worker
 * threads it keeps.
 */
public class WeatherModel extends AndroidViewModel {
    /**
     * Resolves to the runtime class's simple name, so a subclass would log under its own name; it
     * is used as the log tag in getCurrentWeather.
     */
    final String TAG = this.getClass().getSimpleName();

    public MutableLiveData<EABleWeather> mutableLiveData = new MutableLiveData<>();
    // 获取城市代码
    public MutableLiveData<Object> codeMutable = new MutableLiveData<>();

    public MutableLiveData<String> nameMutable = new MutableLiveData<>();

    /**
     * Receives true when the SevenDayWeatherInfo sync in setWeather reports success and false on
     * mutualFail; the EABleWeather branch of setWeather never posts here.
     */
    public MutableLiveData<Boolean> setMutable = new MutableLiveData<>();

    /**
     * Receives whatever UIDataProvider.getUserInfo returns on the queryPerson worker thread, null
     * included, without any filtering.
     */
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();


    /**
     * Shared by both getHuaFengCityCode overloads, so an observer cannot tell which call produced
     * a value. It can receive the response data, an integer status when the server status is not
     * 0, the value of HttpStatusParse.parseHttpException on failure, or null.
     */
    public MutableLiveData<Object> huaFengCityCodeMutable = new MutableLiveData<>();

    /**
     * Receives a CaCheWeather only when getCacheWeather finds a fresh entry for the requested
     * city; every miss, stale entry or parse error posts null.
     */
    public MutableLiveData<CaCheWeather> cacheMutable = new MutableLiveData<>();

    /**
     * Receives the converted List of CacheDailyWeather on success, the Integer id
     * R.string.http_network_error when offline, an integer server status, a parseHttpException
     * value, or null; the id and the status are both Integers, so observers must tell them apart
     * by value.
     */
    public MutableLiveData<Object> dailyWeatherMutable = new MutableLiveData<>();

    /**
     * Receives the SevenDayWeatherInfo or EABleWeather built by packageData, or, from
     * getCurrentWeather, the offline string resource id, a server status, a parseHttpException
     * value, or null.
     */
    public MutableLiveData<Object> currentMutable = new MutableLiveData<>();

    private Thread mThread;

    /**
     * Holds the latest queryPerson worker so that the next queryPerson call or onCleared can
     * interrupt it.
     */
    private Thread pThread;

    /**
     * Only forwards the request through UiSendDeviceOrder; no LiveData field of this model is
     * updated by this call.
     */
    public void queryWeather() {
        UiSendDeviceOrder.queryWeather();
    }



    /**
     * Looks up a city code by name through the EasyHttp GetCityCodeRequest and reports to
     * codeMutable: the response data when the parsed status is 0, the status integer otherwise,
     * and null for an empty body, unparsable JSON or any request failure.
     */
    public void getCityCode(String city) {
        GetCityCodeRequest requestApi = new GetCityCodeRequest();
        requestApi.setLocation(city);
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(requestApi)
                .tag("WeatherModel")
                .request(new OnHttpListener<String>() {
                    // The listener is typed String, so the raw body arrives here and is parsed by
                    // hand with Gson rather than by the library.
                    @Override
                    public void onSucceed(String result) {
                        try {
                            // An empty body is treated like a failed lookup; returning here keeps
                            // the parse below from running on it.
                            if (TextUtils.isEmpty(result)) {
                                if (null != codeMutable) {
                                    codeMutable.postValue(null);
                                }
                                return;
                            }
                            Gson gson = new Gson();
                            // The Guava TypeToken only supplies a java.lang.reflect.Type for Gson;
                            // for a non-generic class this is equivalent to passing
                            // CityCodeInfo.class.
                            CityCodeInfo info = gson.fromJson(result, new TypeToken<CityCodeInfo>() {
                            }.getType());
                            if (null != info) {
                                // HttpStatusParse maps the server's status field to an int and
                                // only 0 counts as success; for example a mapped status of 3 is
                                // posted as the Integer 3 so the observer can react to it instead
                                // of to data.
                                int status = HttpStatusParse.getInstance().parseHttpStatus(info.getStatus());
                                if (status == 0) {
                                    if (null != codeMutable) {
                                        // getData is posted even when it is null, so null on
                                        // codeMutable can mean either no data or a failure.
                                        codeMutable.postValue(info.getData());
                                    }
                                } else {
                                    if (null != codeMutable) {
                                        codeMutable.postValue(status);
                                    }
                                }
                            } else {
                                if (null != codeMutable) {
                                    codeMutable.postValue(null);
                                }
                            }
                        } catch (Exception e) {
                            if (null != codeMutable) {
                                codeMutable.postValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != codeMutable) {
                            codeMutable.postValue(null);
                        }
                    }
                });
    }


    /**
     * Looks up a HuaFeng city code by location text. The request is only built with EasyHttp and
     * is then run directly on the OkHttp client from EasyConfig, so the okhttp3 callbacks below
     * run on OkHttp worker threads and results must go through postValue. The location text is
     * appended to the query as given.
     */
    public void getHuaFengCityCode(String location) {
        Request request = EasyHttp.get(ApplicationLifecycle.getInstance())
                .createRequestBuilder("https://203.0.113.1:8080/watch/weather/getCityCodeV2?location=" + location, null)
                //标记这个请求
                .tag("WeatherModel")
                .build();
        // enqueue returns at once; the outcome arrives later in onFailure or onResponse.
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.d("onFailure " + e.getLocalizedMessage());
                if (null != huaFengCityCodeMutable) {
                    huaFengCityCodeMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                LogUtils.d("WeatherModel");
                // A non-2xx response skips straight to the fallback at the end of onResponse and
                // posts null.
                if (response.isSuccessful()) {
                    try {
                        // ResponseBody.string reads and consumes the whole body, so it can be read
                        // only once per response.
                        String result = response.body().string();
                        if (TextUtils.isEmpty(result)) {
                            if (null != huaFengCityCodeMutable) {
                                huaFengCityCodeMutable.postValue(null);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        HuaFengCityCodeInfo info = gson.fromJson(result, HuaFengCityCodeInfo.class);
                        if (null != info) {
                            int status = HttpStatusParse.getInstance().parseHttpStatus(info.getStatus());
                            if (status == 0) {
                                // A status of 0 with null data posts null, so null is shared by
                                // "no match" and errors, while nonzero statuses arrive as
                                // integers.
                                if (null != info.getData()) {
                                    if (null != huaFengCityCodeMutable) {
                                        huaFengCityCodeMutable.postValue(info.getData());
                                    }
                                } else {
                                    if (null != huaFengCityCodeMutable) {
                                        huaFengCityCodeMutable.postValue(null);
                                    }
                                }
                            } else {
                                if (null != huaFengCityCodeMutable) {
                                    huaFengCityCodeMutable.postValue(status);
                                }
                            }
                        } else {
                            if (null != huaFengCityCodeMutable) {
                                huaFengCityCodeMutable.postValue(null);
                            }
                        }
                        // Returning here prevents the fallback post at the end of the method from
                        // overwriting the value just posted.
                        return;
                    } catch (Exception e) {

                    }
                }
                // Reached for non-successful HTTP codes and for any exception thrown while reading
                // or parsing the body, since the catch above is empty and falls through.
                if (null != huaFengCityCodeMutable) {
                    huaFengCityCodeMutable.postValue(null);
                }
            }
        });
    }

    /**
     * Looks up a HuaFeng city code from a coordinate pair through the EasyHttp
     * GetHuaFengNewCityCodeRequest; both strings are passed to the request as given, and results
     * go to the same huaFengCityCodeMutable as the location overload.
     */
    public void getHuaFengCityCode(String latitude, String longtitude) {
        GetHuaFengNewCityCodeRequest newCityCodeRequest = new GetHuaFengNewCityCodeRequest();
        newCityCodeRequest.setLatitude(latitude);
        newCityCodeRequest.setLongitude(longtitude);
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(newCityCodeRequest)
                .tag("WeatherModel")
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            // Either check alone treats an empty body as a failed lookup and posts
                            // null before any parsing.
                            if (TextUtils.isEmpty(result) || "".equalsIgnoreCase(result)) {
                                if (null != huaFengCityCodeMutable) {
                                    huaFengCityCodeMutable.postValue(null);
                                }
                                return;
                            }
                            Gson gson = new Gson();
                            HuaFengCityCodeInfo info = gson.fromJson(result, new TypeToken<HuaFengCityCodeInfo>() {
                            }.getType());
                            if (null != info) {
                                // As in the other lookups, 0 means success and any other mapped
                                // status is posted as an Integer.
                                int statusCode = HttpStatusParse.getInstance().parseHttpStatus(info.getStatus());
                                if (statusCode == 0) {
                                    if (null != info.getData()) {
                                        if (null != huaFengCityCodeMutable) {
                                            huaFengCityCodeMutable.postValue(info.getData());
                                        }
                                    } else {
                                        if (null != huaFengCityCodeMutable) {
                                            huaFengCityCodeMutable.postValue(null);
                                        }
                                    }
                                } else {
                                    if (null != huaFengCityCodeMutable) {
                                        huaFengCityCodeMutable.postValue(statusCode);
                                    }
                                }
                            } else {
                                if (null != huaFengCityCodeMutable) {
                                    huaFengCityCodeMutable.postValue(null);
                                }
                            }
                        } catch (Exception e) {
                            if (null != huaFengCityCodeMutable) {
                                huaFengCityCodeMutable.postValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != huaFengCityCodeMutable) {
                            huaFengCityCodeMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
                        }
                    }
                });
    }


    /**
     * Checks the weather JSON stored by getCurrentWeather and posts it to cacheMutable only when
     * it is fresh and for the same city code; it runs synchronously on the calling thread but
     * still reports through postValue.
     */
    public void getCacheWeather(String cityCode) {
        // This is the JSON string that getCurrentWeather writes with UIDataProvider.setWeather
        // after a successful fetch.
        String weatherStr = UIDataProvider.getWeather();
        if (TextUtils.isEmpty(weatherStr) || "".equalsIgnoreCase(weatherStr)) {
            if (null != cacheMutable) {
                cacheMutable.postValue(null);
            }
            return;
        }
        try {
            Gson gson = new Gson();
            CaCheWeather weather = gson.fromJson(weatherStr, new TypeToken<CaCheWeather>() {
            }.getType());
            // An entry without daily weather is a miss, since packageData needs the daily list to
            // build either payload.
            if (null != weather && null != weather.getDailyWeathers() && !weather.getDailyWeathers().isEmpty()) {
                // The window is 2 * 60 * 1000 = 120000 ms. Math.abs makes a cache time ahead of
                // the device clock count the same as one behind it. Example: an entry cached 90000
                // ms ago passes, one cached 150000 ms ago posts null.
                int minute = 2;
                if (Math.abs(Calendar.getInstance().getTimeInMillis() - weather.getCacheTime()) < minute * 60 * 1000) {
                    // Both codes must be non-empty, so calling with an empty cityCode always
                    // misses, even when the cached entry would otherwise match.
                    if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(weather.getCityCode())) {
                        // The comparison ignores case, so codes differing only in letter case
                        // still hit the cache.
                        if (cityCode.equalsIgnoreCase(weather.getCityCode())) {
                            if (null != cacheMutable) {
                                cacheMutable.postValue(weather);
                            }
                        } else {
                            if (null != cacheMutable) {
                                cacheMutable.postValue(null);
                            }
                        }
                    } else {
                        if (null != cacheMutable) {
                            cacheMutable.postValue(null);
                        }
                    }
                } else {
                    if (null != cacheMutable) {
                        cacheMutable.postValue(null);
                    }
                }
            } else {
                if (null != cacheMutable) {
                    cacheMutable.postValue(null);
                }
            }
        } catch (Exception e) {
            if (null != cacheMutable) {
                cacheMutable.postValue(null);
            }
        }
    }

    /**
     * Fetches the daily forecast for a city code and converts it into at most seven
     * CacheDailyWeather records sorted by date, posted to dailyWeatherMutable; the list is meant
     * to be passed on to getCurrentWeather.
     */
    public void get7DayWeather(String cityId) {
        // Offline, the Integer resource id R.string.http_network_error is posted and no request is
        // made.
        if (!new NetUtils().isActiveNet()) {
            if (null != dailyWeatherMutable) {
                dailyWeatherMutable.postValue(R.string.http_network_error);
            }
            return;
        }
        // The tag SyncWeather is the same one used by getCurrentWeather.
        Request request = EasyHttp.get(ApplicationLifecycle.getInstance())
                .createRequestBuilder("https://203.0.113.1:8080/watch/weather/10day?cityCode=" + cityId, null)
                //标记这个请求
                .tag("SyncWeather")
                .build();
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (null != dailyWeatherMutable) {
                    dailyWeatherMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        if (TextUtils.isEmpty(result) || "".equalsIgnoreCase(result)) {
                            if (null != dailyWeatherMutable) {
                                dailyWeatherMutable.postValue(null);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        // If Gson yields null here, for example for a body of the JSON literal
                        // null, the if below has no else branch and no value is posted at all.
                        HuaFengWeather weather = gson.fromJson(result, HuaFengWeather.class);
                        if (null != weather) {
                            int status = HttpStatusParse.getInstance().parseHttpStatus(weather.getStatus());
                            if (status == 0) {
                                // Only responses whose status parses to 0 are written through
                                // saveLog, and the raw text is saved before any conversion.
                                EABleFileUtils.getEaBleFileUtils().saveLog(result);
                                HuaFengWeather.Weather weatherInfo = weather.getData();
                                if (null != weatherInfo) {
                                    List<HuaFengDailyWeather> dailyWeathers = weatherInfo.getDailyForecasts();
                                    if (null != dailyWeathers && !dailyWeathers.isEmpty()) {
                                        // Sorts in place by epochDate, earliest first, so index 0
                                        // is the nearest day; getCurrentWeather relies on this
                                        // when it fills in the first entry with current
                                        // conditions.
                                        Collections.sort(dailyWeathers, new Comparator<HuaFengDailyWeather>() {
                                            @Override
                                            public int compare(HuaFengDailyWeather a, HuaFengDailyWeather b) {
                                                return (int) (a.getEpochDate() - b.getEpochDate());
                                            }
                                        });
                                        // Caps the list at seven days, the most the
                                        // SevenDayWeatherInfo payload in packageData has slots
                                        // for; ten entries give total 7, five entries give total
                                        // 5.
                                        int total = dailyWeathers.size();
                                        if (dailyWeathers.size() > 7) {
                                            total = 7;
                                        }
                                        List<CacheDailyWeather> cacheDailyWeathers = new ArrayList<>();
                                        for (int i = 0; i < total; i++) {
                                            CacheDailyWeather cacheDailyWeather = new CacheDailyWeather();
                                            HuaFengDailyWeather dailyWeather = dailyWeathers.get(i);
                                            // epochDate is in seconds, so it is scaled to
                                            // milliseconds and then cut back to midnight in the
                                            // device's default time zone. Example: a forecast
                                            // epoch at 07:30 local time becomes a stamp at 00:00
                                            // of that same local day.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis((dailyWeather.getEpochDate()) * 1000);
                                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                                            calendar.set(Calendar.MINUTE, 0);
                                            calendar.set(Calendar.SECOND, 0);
                                            calendar.set(Calendar.MILLISECOND, 0);
                                            cacheDailyWeather.setStampTime(calendar.getTimeInMillis());
                                            // When the temperature block or either bound is
                                            // missing, the record keeps whatever CacheDailyWeather
                                            // holds by default for that field.
                                            HuaFengDailyTemp dailyTemp = dailyWeather.getTemperature();
                                            if (null != dailyTemp) {
                                                HuaFengDailyTemp.TempInfo maxTemp = dailyTemp.getMaximum();
                                                if (null != maxTemp) {
                                                    cacheDailyWeather.setMaxTemp(maxTemp.getValue());
                                                }
                                                HuaFengDailyTemp.TempInfo minTemp = dailyTemp.getMinimum();
                                                if (null != minTemp) {
                                                    cacheDailyWeather.setMinTemp(minTemp.getValue());
                                                }
                                            }
                                            // The sun times come in epoch seconds; packageData
                                            // later divides them back to seconds for EABleDay and
                                            // formats them as HHmm for the SevenDayWeatherInfo
                                            // path.
                                            HuaFengSun sun = dailyWeather.getSun();
                                            if (null != sun) {
                                                long sunRise = sun.getEpochRise();
                                                long sunSet = sun.getEpochSet();
                                                //保存毫秒单位
                                                cacheDailyWeather.setSunRise(sunRise * 1000);
                                                cacheDailyWeather.setSunSet(sunSet * 1000);
                                            }
                                            // Minimum and maximum are taken over the day and night
                                            // wind levels together; Float.MAX_VALUE is a sentinel
                                            // meaning that no level has been seen yet.
                                            float maxWindLevel = 0;
                                            float minWindLevel = Float.MAX_VALUE;
                                            HuaFengDay huaFengDay = dailyWeather.getDay();
                                            if (null != huaFengDay) {
                                                //获取云量
                                                cacheDailyWeather.setCloudiness(huaFengDay.getCloudCover());
                                                // Exactly one of the two day icon fields is set per
                                                // day; packageData checks the Chinese code first and
                                                // falls back to the plain icon when it is empty.
                                                HuaFengLocalSource localSource = huaFengDay.getLocalSource();
                                                if (null != localSource) {
                                                    cacheDailyWeather.setChineseDayIcon(localSource.getWeatherCode());
                                                } else {
                                                    cacheDailyWeather.setDayIcon(huaFengDay.getIcon());
                                                }
                                                HuaFengWind wind = huaFengDay.getWind();
                                                if (null != wind) {
                                                    HuaFengWind.Speed speed = wind.getSpeed();
                                                    if (null != speed) {
                                                        // WeatherUtils.getWindLevel converts the raw speed
                                                        // value into a level, and both the running maximum
                                                        // and minimum are updated from it.
                                                        float level = WeatherUtils.getWindLevel(speed.getValue());
                                                        if (maxWindLevel < level) {
                                                            maxWindLevel = level;
                                                        }
                                                        if (minWindLevel > level) {
                                                            minWindLevel = level;
                                                        }
                                                    }
                                                }
                                            }
                                            HuaFengNight huaFengNight = dailyWeather.getNight();
                                            if (null != huaFengNight) {
                                                // Night icons follow the same either-or rule as the
                                                // day ones, and packageData reads them only on its
                                                // EABleWeather path.
                                                HuaFengLocalSource localSource = huaFengNight.getLocalSource();
                                                if (null != localSource) {
                                                    cacheDailyWeather.setChineseNightIcon(localSource.getWeatherCode());
                                                } else {
                                                    cacheDailyWeather.setNightIcon(huaFengNight.getIcon());
                                                }
                                                HuaFengWind wind = huaFengNight.getWind();
                                                if (null != wind) {
                                                    HuaFengWind.Speed speed = wind.getSpeed();
                                                    if (null != speed) {
                                                        float level = WeatherUtils.getWindLevel(speed.getValue());
                                                        if (maxWindLevel < level) {
                                                            maxWindLevel = level;
                                                        }
                                                        if (minWindLevel > level) {
                                                            minWindLevel = level;
                                                        }
                                                    }
                                                }
                                            }
                                            // Example: a day level of 3 and a night level of 5
                                            // give max 5 and min 3. With no speed data at all the
                                            // maximum stays 0 and the sentinel minimum is replaced
                                            // by 0.
                                            cacheDailyWeather.setMaxWindLevel(maxWindLevel);
                                            cacheDailyWeather.setMinWindLevel(minWindLevel == Float.MAX_VALUE ? 0 : minWindLevel);
                                            cacheDailyWeathers.add(cacheDailyWeather);
                                        }
                                        if (null != dailyWeatherMutable) {
                                            dailyWeatherMutable.postValue(cacheDailyWeathers);
                                        }
                                    } else {
                                        // A forecast without daily entries posts null rather than
                                        // an empty list.
                                        if (null != dailyWeatherMutable) {
                                            dailyWeatherMutable.postValue(null);
                                        }
                                    }
                                } else {
                                    if (null != dailyWeatherMutable) {
                                        dailyWeatherMutable.postValue(null);
                                    }
                                }
                            } else {
                                // A nonzero mapped status is posted as an Integer, while the raw
                                // response is not logged.
                                if (null != dailyWeatherMutable) {
                                    dailyWeatherMutable.postValue(status);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Body reading, JSON and conversion errors are all passed through
                        // parseHttpException, even though they are not network errors.
                        if (null != dailyWeatherMutable) {
                            dailyWeatherMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
                        }
                    }
                } else {
                    // Non-2xx HTTP responses post null without reading the body.
                    if (null != dailyWeatherMutable) {
                        dailyWeatherMutable.postValue(null);
                    }
                }
            }
        });
    }

    /**
     * Fetches current conditions for cityCode and merges them into the daily list from
     * get7DayWeather. format is passed to packageData as its unit, where 2 converts to Fahrenheit,
     * and isE03 selects the payload type; on success the result reaches currentMutable only
     * through packageData.
     */
    public void getCurrentWeather(String cityCode, List<CacheDailyWeather> cacheDailyWeathers, String cityName, int format, boolean isE03) {
        Log.e(TAG, "当前城市名:" + cityName);
        // Offline, the Integer resource id R.string.http_network_error is posted and no request is
        // made, just as in get7DayWeather.
        if (!new NetUtils().isActiveNet()) {
            if (null != currentMutable) {
                currentMutable.postValue(R.string.http_network_error);
            }
            return;
        }
        Request request = EasyHttp.get(ApplicationLifecycle.getInstance())
                .createRequestBuilder("https://203.0.113.1:8080/watch/weather/nowV2?cityCode=" + cityCode, null)
                //标记这个请求
                .tag("SyncWeather")
                .build();
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (null != currentMutable) {
                    currentMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        if (TextUtils.isEmpty(result) || "".equalsIgnoreCase(result)) {
                            if (null != currentMutable) {
                                currentMutable.postValue(null);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        // Parsed with the class directly; a null parse result, as in
                        // get7DayWeather, leaves currentMutable without a new value.
                        HuaFengCurrentTemp temp = gson.fromJson(result, HuaFengCurrentTemp.class);
                        if (null != temp) {
                            int status = HttpStatusParse.getInstance().parseHttpStatus(temp.getStatus());
                            if (status == 0) {
                                // Only responses whose status parses to 0 are saved through
                                // saveLog, and the raw text is saved before it is merged.
                                EABleFileUtils.getEaBleFileUtils().saveLog(result);
                                HuaFengCurrentTemp.Info info = temp.getData();
                                // The bundle is assembled before info is checked; cacheTime is set
                                // to now, which starts the two-minute window that getCacheWeather
                                // checks.
                                CaCheWeather weather = new CaCheWeather();
                                weather.setCityName(cityName);
                                weather.setCityCode(cityCode);
                                weather.setCacheTime(Calendar.getInstance().getTimeInMillis());
                                weather.setDailyWeathers(cacheDailyWeathers);
                                // Without a data block, null is posted and nothing is stored in
                                // UIDataProvider or packaged.
                                if (null != info) {
                                    CurrentWeatherTemp currentWeatherTemp = info.getTemperature();
                                    if (null != currentWeatherTemp) {
                                        // The current temperature is read from the metric value
                                        // and is used as Celsius by packageData, which converts it
                                        // only when the unit is 2.
                                        CurrentWeatherTemp.CurrentTemp currentTemp = currentWeatherTemp.getMetric();
                                        if (null != currentTemp) {
                                            weather.setCurrentTemp(currentTemp.getValue());
                                        }
                                    }
                                    // The current conditions overwrite the first, earliest daily
                                    // record. A null or empty cacheDailyWeathers makes get(0)
                                    // throw, which is caught below and posted through
                                    // parseHttpException.
                                    HuaFengLocalSource localSource = info.getLocalSource();
                                    if (null != localSource) {
                                        cacheDailyWeathers.get(0).setChineseDayIcon(localSource.getWeatherCode());
                                    } else {
                                        cacheDailyWeathers.get(0).setDayIcon(info.getWeatherIcon());
                                    }
                                    // WeatherUtils.getUvLevel turns the raw UV index into the
                                    // level later mapped by WeatherUtils.getUv in packageData;
                                    // only this first day gets a UV value from this method.
                                    cacheDailyWeathers.get(0).setUvIntensity(WeatherUtils.getUvLevel(info.getUVIndex()));
                                    cacheDailyWeathers.get(0).setAirHumidity(info.getRelativeHumidity());
                                    // Serialization happens after the first-day edits so that the
                                    // stored JSON includes them; getCacheWeather later reads this
                                    // string back.
                                    String jsonString = gson.toJson(weather);
                                    UIDataProvider.setWeather(jsonString);
                                    // packageData posts to currentMutable on this OkHttp worker
                                    // thread, which is why every path there uses postValue.
                                    packageData(weather, isE03, format);
                                } else {
                                    if (null != currentMutable) {
                                        currentMutable.postValue(null);
                                    }
                                }
                            } else {
                                if (null != currentMutable) {
                                    // A nonzero mapped status is posted as an Integer and nothing
                                    // is stored.
                                    currentMutable.postValue(status);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (null != currentMutable) {
                            currentMutable.postValue(HttpStatusParse.getInstance().parseHttpException(e));
                        }
                    }
                } else {
                    if (null != currentMutable) {
                        currentMutable.postValue(null);
                    }
                }
            }
        });
    }


    /**
     * Sends a payload built by packageData to the device, choosing the channel by runtime type. An
     * EABleWeather is sent as JSON through UiSendDeviceOrder.syncWeather without any LiveData
     * result, a SevenDayWeatherInfo goes through E03Manager with the result posted to setMutable,
     * and any other object, null included, is ignored.
     */
    public void setWeather(Object data) {
        if (data instanceof EABleWeather) {
            WeatherSerialize weatherSerialize = new WeatherSerialize();
            EABleWeather weather = (EABleWeather) data;
            // The format enum is stored as its integer value so the serialized form holds plain
            // numbers.
            weatherSerialize.setE_format(weather.getE_format().getValue());
            weatherSerialize.setPlace(weather.getPlace());
            weatherSerialize.setCurrent_temperature(weather.getCurrent_temperature());
            List<EABleDay> eaBleDays = weather.getS_day();
            List<WeatherSerializeData> serializeData = new ArrayList<>();
            // getS_day is used without a null check; each day is copied field by field into a
            // WeatherSerializeData.
            for (int i = 0; i < eaBleDays.size(); i++) {
                WeatherSerializeData eas = new WeatherSerializeData();
                eas.setAir_grade(eaBleDays.get(i).getAir_grade());
                eas.setAir_humidity(eaBleDays.get(i).getAir_humidity());
                eas.setCloudiness(eaBleDays.get(i).getCloudiness());
                // Each nullable enum is replaced by -1 when absent, so every serialized day
                // carries a number for air, day type, moon, rays and night type.
                if (null != eaBleDays.get(i).getE_air()) {
                    eas.setE_air(eaBleDays.get(i).getE_air().getValue());
                } else {
                    eas.setE_air(-1);
                }
                if (null != eaBleDays.get(i).getE_day_type()) {
                    eas.setE_day_type(eaBleDays.get(i).getE_day_type().getValue());
                } else {
                    eas.setE_day_type(-1);
                }
                if (null != eaBleDays.get(i).getE_moon()) {
                    eas.setE_moon(eaBleDays.get(i).getE_moon().getValue());
                } else {
                    eas.setE_moon(-1);
                }
                if (null != eaBleDays.get(i).getE_rays()) {
                    eas.setE_rays(eaBleDays.get(i).getE_rays().getValue());
                } else {
                    eas.setE_rays(-1);
                }
                if (null != eaBleDays.get(i).getE_night_type()) {
                    eas.setE_night_type(eaBleDays.get(i).getE_night_type().getValue());
                } else {
                    eas.setE_night_type(-1);
                }
                eas.setMax_temperature(eaBleDays.get(i).getMax_temperature());
                eas.setMax_wind_power(eaBleDays.get(i).getMax_wind_power());
                eas.setMin_temperature(eaBleDays.get(i).getMin_temperature());
                eas.setMin_wind_power(eaBleDays.get(i).getMin_wind_power());
                eas.setSunrise_timestamp(eaBleDays.get(i).getSunrise_timestamp());
                eas.setSunset_timestamp(eaBleDays.get(i).getSunset_timestamp());
                serializeData.add(eas);
            }

            weatherSerialize.setS_day(serializeData);
            // The whole payload is sent as one Gson JSON string, using the field names of
            // WeatherSerialize and WeatherSerializeData.
            UiSendDeviceOrder.syncWeather(new Gson().toJson(weatherSerialize));
        } else if (data instanceof SevenDayWeatherInfo) {
            SevenDayWeatherInfo weatherInfo = (SevenDayWeatherInfo) data;
            // The outcome is reported only through the callback; this method itself returns at
            // once.
            E03Manager.getE03Manager().syncWeather(weatherInfo, new GeneralCallback() {
                @Override
                public void sendSuccess() {
                    //发送数据成功
                }

                @Override
                public void success() {
                    // success posts true to setMutable.
                    if (null != setMutable) {
                        setMutable.postValue(true);
                    }
                }

                @Override
                public void mutualFail(int code, String msg) {
                    // The code and message are not passed on; observers only see false.
                    if (null != setMutable) {
                        setMutable.postValue(false);
                    }
                }
            });
        }
    }


    /**
     * 当前的单位
     *
     * @param weather
     * @param isE03
     * @param unit    当前的单位
     */
    public void packageData(CaCheWeather weather, boolean isE03, int unit) {
        // Builds the payload from a CaCheWeather, Celsius inside: unit 2 converts every
        // temperature to Fahrenheit, any other value keeps Celsius. With isE03 set, up to seven
        // days fill a SevenDayWeatherInfo, otherwise every day becomes an EABleDay in an
        // EABleWeather. Both are posted on currentMutable, and a null or empty daily list posts
        // null.
        if (isE03) {
            SevenDayWeatherInfo sevenDayWeatherInfo = new SevenDayWeatherInfo();
            sevenDayWeatherInfo.setCityName(weather.getCityName());
            List<CacheDailyWeather> cacheDailyWeathers = weather.getDailyWeathers();
            if (null != cacheDailyWeathers && !cacheDailyWeathers.isEmpty()) {
                // The payload has fixed setters for indices 0 to 6; entries beyond index 6 are
                // skipped by the else-if chain.
                for (int i = 0; i < cacheDailyWeathers.size(); i++) {
                    Calendar calendar = Calendar.getInstance();
                    // The date text is yyyyMMdd with zero padding; Calendar.MONTH counts from 0,
                    // hence the + 1. Example: month index 2 and day 5 give "03" and "05" after the
                    // year.
                    calendar.setTimeInMillis(cacheDailyWeathers.get(i).getStampTime());
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String date = year + "" + (month < 10 ? "0" + month : month + "") + "" + (day < 10 ? "0" + day : day + "");
                    calendar.clear();
                    // The sunrise text is the forecast day's date plus HHmm in the default time
                    // zone; hour 6 and minute 7 give the date followed by "0607". The date comes
                    // from stampTime, not from the sunrise instant itself.
                    calendar.setTimeInMillis(cacheDailyWeathers.get(i).getSunRise());
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    String rise = date + (hour < 10 ? "0" + hour : hour + "") + (minute < 10 ? "0" + minute : minute + "");
                    calendar.clear();
                    // Sunset is formatted the same way, so both texts are twelve characters long
                    // for a four-digit year.
                    calendar.setTimeInMillis(cacheDailyWeathers.get(i).getSunSet());
                    int hour2 = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute2 = calendar.get(Calendar.MINUTE);
                    String set = date + (hour2 < 10 ? "0" + hour2 : hour2 + "") + (minute2 < 10 ? "0" + minute2 : minute2 + "");

                    if (i == 0) {
                        sevenDayWeatherInfo.setTodayDate(date);
                        sevenDayWeatherInfo.setTodaySunrise(rise);
                        sevenDayWeatherInfo.setTodaySunset(set);
                        // Fahrenheit is the Celsius value times 1.8, rounded, plus 32. Example:
                        // 20.5 gives 36.9, rounded to 37, plus 32 gives 69.
                        if (2 == unit) {
                            sevenDayWeatherInfo.setTodayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                            sevenDayWeatherInfo.setTodayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                        } else {
                            // Celsius is only rounded with Math.round; 20.5 becomes 21 because
                            // halves round up.
                            sevenDayWeatherInfo.setTodayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp()));
                            sevenDayWeatherInfo.setTodayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp()));
                        }
                        // An empty Chinese code selects the plain-icon mapping; the mapped int is
                        // turned into a String with + "" because the payload's weather code
                        // setters take text.
                        if (TextUtils.isEmpty(cacheDailyWeathers.get(i).getChineseDayIcon())) {
                            sevenDayWeatherInfo.setTodayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFeng(cacheDailyWeathers.get(i).getDayIcon()) + "");
                        } else {
                            sevenDayWeatherInfo.setTodayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFengChinese(cacheDailyWeathers.get(i).getChineseDayIcon()) + "");
                        }
                    } else if (i == 1) {
                        sevenDayWeatherInfo.setSecondDayDate(date);
                        sevenDayWeatherInfo.setSecondDaySunrise(rise);
                        sevenDayWeatherInfo.setSecondDaySunset(set);
                        if (2 == unit) {
                            sevenDayWeatherInfo.setSecondDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                            sevenDayWeatherInfo.setSecondDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                        } else {
                            sevenDayWeatherInfo.setSecondDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp()));
                            sevenDayWeatherInfo.setSecondDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp()));
                        }
                        if (TextUtils.isEmpty(cacheDailyWeathers.get(i).getChineseDayIcon())) {
                            sevenDayWeatherInfo.setSecondDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFeng(cacheDailyWeathers.get(i).getDayIcon()) + "");
                        } else {
                            sevenDayWeatherInfo.setSecondDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFengChinese(cacheDailyWeathers.get(i).getChineseDayIcon()) + "");
                        }
                    } else if (i == 2) {
                        sevenDayWeatherInfo.setThirdDayDate(date);
                        sevenDayWeatherInfo.setThirdDaySunrise(rise);
                        sevenDayWeatherInfo.setThirdDaySunset(set);
                        if (2 == unit) {
                            sevenDayWeatherInfo.setThirdDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                            sevenDayWeatherInfo.setThirdDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                        } else {
                            sevenDayWeatherInfo.setThirdDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp()));
                            sevenDayWeatherInfo.setThirdDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp()));
                        }
                        if (TextUtils.isEmpty(cacheDailyWeathers.get(i).getChineseDayIcon())) {
                            sevenDayWeatherInfo.setThirdDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFeng(cacheDailyWeathers.get(i).getDayIcon()) + "");
                        } else {
                            sevenDayWeatherInfo.setThirdDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFengChinese(cacheDailyWeathers.get(i).getChineseDayIcon()) + "");
                        }
                    } else if (i == 3) {
                        sevenDayWeatherInfo.setFourthDayDate(date);
                        sevenDayWeatherInfo.setFourthDaySunrise(rise);
                        sevenDayWeatherInfo.setFourthDaySunset(set);
                        if (2 == unit) {
                            sevenDayWeatherInfo.setFourthDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                            sevenDayWeatherInfo.setFourthDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                        } else {
                            sevenDayWeatherInfo.setFourthDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp()));
                            sevenDayWeatherInfo.setFourthDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp()));
                        }
                        if (TextUtils.isEmpty(cacheDailyWeathers.get(i).getChineseDayIcon())) {
                            sevenDayWeatherInfo.setFourthDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFeng(cacheDailyWeathers.get(i).getDayIcon()) + "");
                        } else {
                            sevenDayWeatherInfo.setFourthDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFengChinese(cacheDailyWeathers.get(i).getChineseDayIcon()) + "");
                        }
                    } else if (i == 4) {
                        sevenDayWeatherInfo.setFifthDayDate(date);
                        sevenDayWeatherInfo.setFifthDaySunrise(rise);
                        sevenDayWeatherInfo.setFifthDaySunset(set);
                        if (2 == unit) {
                            sevenDayWeatherInfo.setFifthDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                            sevenDayWeatherInfo.setFifthDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                        } else {
                            sevenDayWeatherInfo.setFifthDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp()));
                            sevenDayWeatherInfo.setFifthDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp()));
                        }
                        if (TextUtils.isEmpty(cacheDailyWeathers.get(i).getChineseDayIcon())) {
                            sevenDayWeatherInfo.setFifthDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFeng(cacheDailyWeathers.get(i).getDayIcon()) + "");
                        } else {
                            sevenDayWeatherInfo.setFifthDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFengChinese(cacheDailyWeathers.get(i).getChineseDayIcon()) + "");
                        }
                    } else if (i == 5) {
                        sevenDayWeatherInfo.setSixDayDate(date);
                        sevenDayWeatherInfo.setSixDaySunrise(rise);
                        sevenDayWeatherInfo.setSixDaySunset(set);
                        if (2 == unit) {
                            sevenDayWeatherInfo.setSixthDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                            sevenDayWeatherInfo.setSixthDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                        } else {
                            sevenDayWeatherInfo.setSixthDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp()));
                            sevenDayWeatherInfo.setSixthDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp()));
                        }
                        if (TextUtils.isEmpty(cacheDailyWeathers.get(i).getChineseDayIcon())) {
                            sevenDayWeatherInfo.setSixthDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFeng(cacheDailyWeathers.get(i).getDayIcon()) + "");
                        } else {
                            sevenDayWeatherInfo.setSixthDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFengChinese(cacheDailyWeathers.get(i).getChineseDayIcon()) + "");
                        }
                    } else if (i == 6) {
                        sevenDayWeatherInfo.setSeventhDayDate(date);
                        sevenDayWeatherInfo.setSeventhDaySunrise(rise);
                        sevenDayWeatherInfo.setSeventhDaySunset(set);
                        if (2 == unit) {
                            sevenDayWeatherInfo.setSeventhDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                            sevenDayWeatherInfo.setSeventhDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                        } else {
                            sevenDayWeatherInfo.setSeventhDayTmpMin(Math.round(cacheDailyWeathers.get(i).getMinTemp()));
                            sevenDayWeatherInfo.setSeventhDayTmpMax(Math.round(cacheDailyWeathers.get(i).getMaxTemp()));
                        }
                        if (TextUtils.isEmpty(cacheDailyWeathers.get(i).getChineseDayIcon())) {
                            sevenDayWeatherInfo.setSeventhDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFeng(cacheDailyWeathers.get(i).getDayIcon()) + "");
                        } else {
                            sevenDayWeatherInfo.setSeventhDayWeatherCode(WeatherUtils.getE03WeatherTypeFromHuaFengChinese(cacheDailyWeathers.get(i).getChineseDayIcon()) + "");
                        }
                    }
                }
                // Posted even when fewer than seven days were present; the unused day slots are
                // not set.
                if (null != currentMutable) {
                    currentMutable.postValue(sevenDayWeatherInfo);
                }
            } else {
                if (null != currentMutable) {
                    currentMutable.postValue(null);
                }
            }
        } else {
            // Unlike the E03 path, this one also sends the current temperature and converts it
            // with the same unit rule.
            EABleWeather weather1 = new EABleWeather();
            if (2 == unit) {
                weather1.setCurrent_temperature(Math.round(weather.getCurrentTemp() * 1.8f) + 32);
            } else {
                weather1.setCurrent_temperature(Math.round(weather.getCurrentTemp()));
            }
            weather1.setPlace(weather.getCityName());
            // The format flag is centigrade only when unit is 1 and fahrenheit for any other
            // value.
            weather1.setE_format(1 == unit ? DayFormat.centigrade : DayFormat.fahrenheit);
            List<CacheDailyWeather> dailyWeathers = weather.getDailyWeathers();
            if (null != dailyWeathers && !dailyWeathers.isEmpty()) {
                List<EABleDay> eaBleDays = new ArrayList<>();
                // There is no cap here; every daily record becomes an EABleDay, and get7DayWeather
                // already limits the list to seven.
                for (int i = 0; i < dailyWeathers.size(); i++) {
                    EABleDay eaBleDay = new EABleDay();
                    // The int casts truncate; a cloudiness of 42.9 becomes 42.
                    eaBleDay.setCloudiness((int) (dailyWeathers.get(i).getCloudiness()));
                    eaBleDay.setAir_grade((dailyWeathers.get(i).getAirGrade()));
                    eaBleDay.setAir_humidity((int) (dailyWeathers.get(i).getAirHumidity()));
                    if (2 == unit) {
                        eaBleDay.setMin_temperature(Math.round(dailyWeathers.get(i).getMinTemp() * 1.8f) + 32);
                        eaBleDay.setMax_temperature(Math.round(dailyWeathers.get(i).getMaxTemp() * 1.8f) + 32);
                    } else {
                        eaBleDay.setMin_temperature(Math.round(dailyWeathers.get(i).getMinTemp()));
                        eaBleDay.setMax_temperature(Math.round(dailyWeathers.get(i).getMaxTemp()));
                    }
                    // Wind levels are truncated toward zero as well; 3.7 becomes 3.
                    eaBleDay.setMax_wind_power((int) dailyWeathers.get(i).getMaxWindLevel());
                    eaBleDay.setMin_wind_power((int) dailyWeathers.get(i).getMinWindLevel());
                    // Sun times are stored in milliseconds in CacheDailyWeather and divided back
                    // to epoch seconds here.
                    eaBleDay.setSunrise_timestamp(dailyWeathers.get(i).getSunRise() / 1000);
                    eaBleDay.setSunset_timestamp(dailyWeathers.get(i).getSunSet() / 1000);
                    // Night and day types are chosen the same way, the Chinese code when present,
                    // otherwise the plain icon, and both pass through WeatherUtils.getWeatherType
                    // to become the enum.
                    if (TextUtils.isEmpty(dailyWeathers.get(i).getChineseNightIcon())) {
                        eaBleDay.setE_night_type(WeatherUtils.getWeatherType(WeatherUtils.getWeatherTypeFromHuaFeng(dailyWeathers.get(i).getNightIcon())));
                    } else {
                        eaBleDay.setE_night_type(WeatherUtils.getWeatherType(WeatherUtils.getWeatherTypeFormHuaFengChinese(dailyWeathers.get(i).getChineseNightIcon())));
                    }
                    if (TextUtils.isEmpty(dailyWeathers.get(i).getChineseDayIcon())) {
                        eaBleDay.setE_day_type(WeatherUtils.getWeatherType(WeatherUtils.getWeatherTypeFromHuaFeng(dailyWeathers.get(i).getDayIcon())));
                    } else {
                        eaBleDay.setE_day_type(WeatherUtils.getWeatherType(WeatherUtils.getWeatherTypeFormHuaFengChinese(dailyWeathers.get(i).getChineseDayIcon())));
                    }
                    // Only the first day receives an uvIntensity in getCurrentWeather; the others
                    // pass whatever CacheDailyWeather holds by default.
                    eaBleDay.setE_rays(WeatherUtils.getUv(dailyWeathers.get(i).getUvIntensity()));
                    eaBleDays.add(eaBleDay);
                }
                weather1.setS_day(eaBleDays);
                if (null != currentMutable) {
                    currentMutable.postValue(weather1);
                }
            } else {
                if (null != currentMutable) {
                    currentMutable.postValue(null);
                }
            }
        }
    }

    /**
     * Loads the user profile on a new thread and posts it to personMutable, so the caller is never
     * blocked by the UIDataProvider read.
     */
    public void queryPerson() {
        // Thread.interrupt only sets the interrupt flag; run below never checks it, so an earlier
        // worker that has already started can still post its value.
        if (null != pThread) {
            pThread.interrupt();
            pThread = null;
        }
        pThread = new Thread() {
            @Override
            public void run() {
                // A Thread subclass built without a Runnable does nothing in super.run, so the
                // work is only the two lines after it.
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if (null != personMutable) {
                    personMutable.postValue(person);
                }
            }
        };
        pThread.start();
    }


    /**
     * Interrupts both thread fields and drops the references before the ViewModel is discarded;
     * the same interrupt limit applies as in queryPerson.
     */
    @Override
    protected void onCleared() {
        if (null != mThread) {
            mThread.interrupt();
            mThread = null;
        }
        if (null != pThread) {
            pThread.interrupt();
            pThread = null;
        }
        super.onCleared();
    }

    /**
     * AndroidViewModel needs the Application, so instances are made through a ViewModelProvider
     * that can pass one in.
     */
    public WeatherModel(@NonNull Application application) {
        super(application);
    }
}
