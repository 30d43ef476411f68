/*
 * Weather flows one way through this class: getCacheWeather or toCacheWeather (with toCacheDay per
 * day) produce a CaCheWeather. packageHuaFengWatchData or the CaCheWeather packageE03Data then
 * turn it into the watch's form. Every temperature passes through temperature(), so setUnit must
 * be called before packing for °F to take effect. The E03 WeatherInfo overload also sends the
 * result, and its outcome reaches e03Callback only until destroySyncWeather clears it. Instance
 * state (unit, e03Callback) is not guarded, so one instance belongs to one caller.
 */
package com.bradavex.truefreesports.utils;

import android.text.TextUtils;
import android.util.Log;

import com.bradavex.taihe_bluetooth.model.EABleDay;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.enumeration.DayFormat;
import com.bradavex.truefreesports.been.CaCheWeather;
import com.bradavex.truefreesports.been.CacheDailyWeather;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.veldenix.been.CurrentWeatherTemp;
import com.veldenix.been.HuaFengCurrentTemp;
import com.veldenix.been.HuaFengDailyTemp;
import com.veldenix.been.HuaFengDailyWeather;
import com.veldenix.been.HuaFengLocalSource;
import com.veldenix.been.HuaFengWind;
import com.veldenix.been.WeatherInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The service side of the weather sync: reads the weather cached under "back_weather" and packs
 * it for the watch, as an {@link EABleWeather} for the own watches or a {@link SevenDayWeatherInfo}
 * for the E03 watches (which this class also sends). The cache holds either a {@link CaCheWeather}
 * (after the forecast and current requests) or a full {@link WeatherInfo} reply; both are read.
 * Temperatures are kept in °C; {@link #setUnit(int)} 2 sends them in °F, 1 (default) in °C.
 */
public class SyncWeather {
    private final String TAG = getClass().getSimpleName();
    /** A cached weather older than this is fetched again. */
    private static final long VALID_TIME = 60 * 60 * 1000L;
    /** Tag of the weather requests of the service (HandlerManger, WeatherModel). */
    private static final String REQUEST_TAG = "SyncWeather";
    /**
     * Not final because destroySyncWeather clears it; the send callbacks read the field when the
     * watch answers, so answers after destroy are dropped.
     */
    private GeneralCallback e03Callback;
    /**
     * temperature() checks only for 2, so any other value, not just 1, gives °C.
     */
    private int unit = 1;

    /**
     * @param e03Callback told how the E03 sync of {@link #packageE03Data} ended; may be null
     */
    public SyncWeather(GeneralCallback e03Callback) {
        this.e03Callback = e03Callback;
    }

    /** 1 °C, 2 °F. */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    /** Cancels the weather requests still running and forgets the E03 callback. */
    public void destroySyncWeather() {
        // Only requests started with this tag are cancelled; an E03 weather send already under way
        // goes on, but its outcome is no longer passed on.
        EasyHttp.cancel(REQUEST_TAG);
        e03Callback = null;
    }

    /**
     * The cached weather, or null when there is none, it cannot be read, has no days or is older
     * than an hour.
     *
     * @param cityName the place shown on the watch when the cache does not name one (may be null)
     * @param json     the cached JSON ("back_weather")
     */
    public CaCheWeather getCacheWeather(String cityName, String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            // Text that is not JSON, or JSON that is not an object, throws here and ends in the
            // catch with null.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            Gson gson = new Gson();
            CaCheWeather weather;
            // A top-level "dailyWeathers" key means the cache already holds a CaCheWeather;
            // anything else is read as a WeatherInfo reply and converted.
            if (object.has("dailyWeathers")) {
                weather = gson.fromJson(object, CaCheWeather.class);
                // The cache's own city name wins; the given name is used only when it is empty.
                if (TextUtils.isEmpty(weather.getCityName())) weather.setCityName(cityName);
            } else {
                WeatherInfo info = gson.fromJson(object, WeatherInfo.class);
                weather = toCacheWeather(info, cityName);
            }
            if (weather == null || weather.getDailyWeathers() == null || weather.getDailyWeathers().isEmpty()) {
                return null;
            }
            // VALID_TIME is 3,600,000 ms. A cache read 61 minutes after its time is rejected, and
            // abs also rejects a cache time more than an hour ahead of the phone's clock.
            if (Math.abs(System.currentTimeMillis() - weather.getCacheTime()) > VALID_TIME) {
                return null;
            }
            return weather;
        } catch (Exception e) {
            Log.e(TAG, "缓存天气解析失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * A full weather reply as cached weather: at most seven days from today on, with day 0 taking
     * the current temperature, icon, UV and humidity. Null when the reply holds no days.
     */
    public CaCheWeather toCacheWeather(WeatherInfo info, String cityName) {
        if (info == null || info.getData() == null) return null;
        List<HuaFengDailyWeather> forecasts = info.getData().getDailyForecasts();
        if (forecasts == null || forecasts.isEmpty()) return null;
        // The copy is sorted by epoch date, oldest first, so index 0 is the earliest day, which
        // the code below treats as today; the reply's own list is left in its order.
        List<HuaFengDailyWeather> sorted = new ArrayList<>(forecasts);
        Collections.sort(sorted, (a, b) -> Long.compare(a.getEpochDate(), b.getEpochDate()));
        List<CacheDailyWeather> days = new ArrayList<>();
        // A reply with ten days keeps only the seven earliest.
        for (int i = 0; i < sorted.size() && i < 7; i++) {
            days.add(toCacheDay(sorted.get(i)));
        }
        CaCheWeather weather = new CaCheWeather();
        weather.setCityName(cityName);
        weather.setCityCode(info.getCityCode());
        // A request time of 0 or less counts as unknown, and the current time is stamped instead,
        // which makes the data count as fresh for the next hour.
        weather.setCacheTime(info.getRequestTime() > 0 ? info.getRequestTime() : System.currentTimeMillis());
        weather.setDailyWeathers(days);
        HuaFengCurrentTemp.Info current = info.getData().getCurrent();
        // The current reading overrides day 0's forecast icon, UV and humidity. A local-source
        // code set here, or one already set from the forecast, is still preferred over the plain
        // day icon when packing.
        if (current != null) {
            CurrentWeatherTemp temp = current.getTemperature();
            if (temp != null && temp.getMetric() != null) {
                weather.setCurrentTemp(temp.getMetric().getValue());
            }
            CacheDailyWeather today = days.get(0);
            HuaFengLocalSource localSource = current.getLocalSource();
            if (localSource != null) {
                today.setChineseDayIcon(localSource.getWeatherCode());
            } else {
                today.setDayIcon(current.getWeatherIcon());
            }
            today.setUvIntensity(WeatherUtils.getUvLevel(current.getUVIndex()));
            today.setAirHumidity(current.getRelativeHumidity());
        } else {
            CacheDailyWeather today = days.get(0);
            // Without a current reading, the current temperature is the middle of day 0's range:
            // 31 and 20 give 25.5, because dividing by 2f keeps the fraction.
            weather.setCurrentTemp((today.getMaxTemp() + today.getMinTemp()) / 2f);
        }
        return weather;
    }

    private static CacheDailyWeather toCacheDay(HuaFengDailyWeather daily) {
        CacheDailyWeather day = new CacheDailyWeather();
        Calendar calendar = Calendar.getInstance();
        // The epoch date is in seconds, so it is multiplied by 1000 for milliseconds and then cut
        // back to local midnight, so the stamp is the start of that day in the phone's time zone.
        calendar.setTimeInMillis(daily.getEpochDate() * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        day.setStampTime(calendar.getTimeInMillis());
        HuaFengDailyTemp temp = daily.getTemperature();
        if (temp != null) {
            if (temp.getMaximum() != null) day.setMaxTemp(temp.getMaximum().getValue());
            if (temp.getMinimum() != null) day.setMinTemp(temp.getMinimum().getValue());
        }
        if (daily.getSun() != null) {
            // Sun times are also seconds turned into milliseconds; the own-watch packer divides
            // them back by 1000.
            day.setSunRise(daily.getSun().getEpochRise() * 1000);
            day.setSunSet(daily.getSun().getEpochSet() * 1000);
        }
        // -1 marks a part of the day with no wind figure, the same mark windLevel gives for a
        // missing speed.
        float maxWind = -1;
        float minWind = -1;
        if (daily.getDay() != null) {
            day.setCloudiness(daily.getDay().getCloudCover());
            HuaFengLocalSource localSource = daily.getDay().getLocalSource();
            if (localSource != null) {
                day.setChineseDayIcon(localSource.getWeatherCode());
            } else {
                day.setDayIcon(daily.getDay().getIcon());
            }
            float level = windLevel(daily.getDay().getWind());
            if (level >= 0) {
                maxWind = level;
                minWind = level;
            }
        }
        if (daily.getNight() != null) {
            HuaFengLocalSource localSource = daily.getNight().getLocalSource();
            if (localSource != null) {
                day.setChineseNightIcon(localSource.getWeatherCode());
            } else {
                day.setNightIcon(daily.getNight().getIcon());
            }
            float level = windLevel(daily.getNight().getWind());
            if (level >= 0) {
                maxWind = Math.max(maxWind, level);
                // For example, day 3 and night 5 give max 5 and min 3; only a night of 4 gives 4
                // for both; with neither, both stay -1.
                minWind = minWind < 0 ? level : Math.min(minWind, level);
            }
        }
        // A missing wind figure is sent as level 0, never as -1.
        day.setMaxWindLevel(Math.max(maxWind, 0));
        day.setMinWindLevel(Math.max(minWind, 0));
        return day;
    }

    private static float windLevel(HuaFengWind wind) {
        if (wind == null || wind.getSpeed() == null) return -1;
        return WeatherUtils.getWindLevel(wind.getSpeed().getValue());
    }

    private int temperature(float celsius) {
        // Rounded before adding 32: 25 °C with unit 2 gives 45 + 32 = 77, and -3.4 °C gives -6 +
        // 32 = 26. With °C, Math.round sends -2.5 to -2 and 2.5 to 3.
        return unit == 2 ? Math.round(celsius * 1.8f) + 32 : Math.round(celsius);
    }

    /** The weather for the own watches; null when there are no days. */
    public EABleWeather packageHuaFengWatchData(CaCheWeather weather) {
        if (weather == null || weather.getDailyWeathers() == null || weather.getDailyWeathers().isEmpty()) {
            return null;
        }
        EABleWeather result = new EABleWeather();
        result.setCurrent_temperature(temperature(weather.getCurrentTemp()));
        // A missing city is sent as an empty place, never as null.
        result.setPlace(weather.getCityName() == null ? "" : weather.getCityName());
        result.setE_format(unit == 2 ? DayFormat.fahrenheit : DayFormat.centigrade);
        List<EABleDay> days = new ArrayList<>();
        for (CacheDailyWeather daily : weather.getDailyWeathers()) {
            EABleDay day = new EABleDay();
            // Float figures are truncated by the int casts, so cloudiness 45.9 is sent as 45,
            // while temperatures are rounded.
            day.setCloudiness((int) daily.getCloudiness());
            day.setAir_grade(daily.getAirGrade());
            day.setAir_humidity((int) daily.getAirHumidity());
            day.setMin_temperature(temperature(daily.getMinTemp()));
            day.setMax_temperature(temperature(daily.getMaxTemp()));
            day.setMax_wind_power((int) daily.getMaxWindLevel());
            day.setMin_wind_power((int) daily.getMinWindLevel());
            day.setSunrise_timestamp(daily.getSunRise() / 1000);
            day.setSunset_timestamp(daily.getSunSet() / 1000);
            // A local-source code, when present, wins over the icon; either one is first mapped to
            // WeatherUtils's own weather type and then to the watch's day type.
            day.setE_day_type(WeatherUtils.getWeatherType(TextUtils.isEmpty(daily.getChineseDayIcon())
                    ? WeatherUtils.getWeatherTypeFromHuaFeng(daily.getDayIcon())
                    : WeatherUtils.getWeatherTypeFormHuaFengChinese(daily.getChineseDayIcon())));
            day.setE_night_type(WeatherUtils.getWeatherType(TextUtils.isEmpty(daily.getChineseNightIcon())
                    ? WeatherUtils.getWeatherTypeFromHuaFeng(daily.getNightIcon())
                    : WeatherUtils.getWeatherTypeFormHuaFengChinese(daily.getChineseNightIcon())));
            day.setE_rays(WeatherUtils.getUv(daily.getUvIntensity()));
            days.add(day);
        }
        result.setS_day(days);
        return result;
    }

    /** A full weather reply for the own watches; null when it holds no days. */
    public EABleWeather packageWatchData(WeatherInfo info) {
        // Passing no city name makes the place go out as an empty string.
        return packageHuaFengWatchData(toCacheWeather(info, null));
    }

    /**
     * Packs a full weather reply for the E03 watches and sends it to the watch; the outcome goes to
     * the constructor's callback. Null (and nothing sent) when the reply holds no days.
     */
    public SevenDayWeatherInfo packageE03Data(WeatherInfo info) {
        // Delegates to the CaCheWeather overload, picked by the argument's type, which does the
        // seven-day packing; null skips the send.
        SevenDayWeatherInfo weatherInfo = packageE03Data(toCacheWeather(info, null));
        if (weatherInfo != null) {
            // The packed info is returned at once, before the watch answers, and the outcome
            // arrives later through e03Callback.
            E03Manager.getE03Manager().syncWeather(weatherInfo, new GeneralCallback() {
                @Override
                public void sendSuccess() {
                    if (e03Callback != null) e03Callback.sendSuccess();
                }

                @Override
                public void success() {
                    Log.e(TAG, "E03天气同步成功");
                    if (e03Callback != null) e03Callback.success();
                }

                @Override
                public void mutualFail(int code, String msg) {
                    Log.e(TAG, "E03天气同步失败:" + msg);
                    if (e03Callback != null) e03Callback.mutualFail(code, msg);
                }
            });
        }
        return weatherInfo;
    }

    /** Seven days of weather as the E03 watch takes it (dates yyyyMMdd, sun times yyyyMMddHHmm). */
    public SevenDayWeatherInfo packageE03Data(CaCheWeather weather) {
        if (weather == null || weather.getDailyWeathers() == null || weather.getDailyWeathers().isEmpty()) {
            return null;
        }
        SevenDayWeatherInfo info = new SevenDayWeatherInfo();
        // Passed as it is, so it can be null here, unlike the own-watch place.
        info.setCityName(weather.getCityName());
        List<CacheDailyWeather> days = weather.getDailyWeathers();
        // Days after the seventh are ignored, and fewer than seven days leave the later days'
        // fields unset.
        for (int i = 0; i < days.size() && i < 7; i++) {
            CacheDailyWeather daily = days.get(i);
            // The date is a four-digit year and two-digit month and day with no separators; sun
            // times add the 24-hour hour and the minute.
            String date = format(daily.getStampTime(), "%1$tY%1$tm%1$td");
            String rise = format(daily.getSunRise(), "%1$tY%1$tm%1$td%1$tH%1$tM");
            String set = format(daily.getSunSet(), "%1$tY%1$tm%1$td%1$tH%1$tM");
            int min = temperature(daily.getMinTemp());
            int max = temperature(daily.getMaxTemp());
            // Only the day icon is sent, as a decimal string, and night icons do not reach the E03
            // watch.
            String code = String.valueOf(TextUtils.isEmpty(daily.getChineseDayIcon())
                    ? WeatherUtils.getE03WeatherTypeFromHuaFeng(daily.getDayIcon())
                    : WeatherUtils.getE03WeatherTypeFromHuaFengChinese(daily.getChineseDayIcon()));
            // The loop stops at seven, so default is reached by index 6 alone.
            switch (i) {
                case 0:
                    info.setTodayDate(date);
                    info.setTodaySunrise(rise);
                    info.setTodaySunset(set);
                    info.setTodayTmpMin(min);
                    info.setTodayTmpMax(max);
                    info.setTodayWeatherCode(code);
                    break;
                case 1:
                    info.setSecondDayDate(date);
                    info.setSecondDaySunrise(rise);
                    info.setSecondDaySunset(set);
                    info.setSecondDayTmpMin(min);
                    info.setSecondDayTmpMax(max);
                    info.setSecondDayWeatherCode(code);
                    break;
                case 2:
                    info.setThirdDayDate(date);
                    info.setThirdDaySunrise(rise);
                    info.setThirdDaySunset(set);
                    info.setThirdDayTmpMin(min);
                    info.setThirdDayTmpMax(max);
                    info.setThirdDayWeatherCode(code);
                    break;
                case 3:
                    info.setFourthDayDate(date);
                    info.setFourthDaySunrise(rise);
                    info.setFourthDaySunset(set);
                    info.setFourthDayTmpMin(min);
                    info.setFourthDayTmpMax(max);
                    info.setFourthDayWeatherCode(code);
                    break;
                case 4:
                    info.setFifthDayDate(date);
                    info.setFifthDaySunrise(rise);
                    info.setFifthDaySunset(set);
                    info.setFifthDayTmpMin(min);
                    info.setFifthDayTmpMax(max);
                    info.setFifthDayWeatherCode(code);
                    break;
                case 5:
                    info.setSixDayDate(date);
                    info.setSixDaySunrise(rise);
                    info.setSixDaySunset(set);
                    info.setSixthDayTmpMin(min);
                    info.setSixthDayTmpMax(max);
                    info.setSixthDayWeatherCode(code);
                    break;
                default:
                    info.setSeventhDayDate(date);
                    info.setSeventhDaySunrise(rise);
                    info.setSeventhDaySunset(set);
                    info.setSeventhDayTmpMin(min);
                    info.setSeventhDayTmpMax(max);
                    info.setSeventhDayWeatherCode(code);
            }
        }
        return info;
    }

    private static String format(long millis, String pattern) {
        // The Calendar uses the phone's time zone, and Locale.US keeps the digits in ASCII
        // whatever the phone's language is.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return String.format(java.util.Locale.US, pattern, calendar);
    }
}
