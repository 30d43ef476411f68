package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bradavex.taihe_bluetooth.model.EABleDay;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.SelectLocationDialog;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.veldenix.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J53: the weather of a city picked by hand is fetched from the weather service and sent to the
 * watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void close() {
        BoundWatch.close();
    }

    @Test
    public void pickedCitysWeatherGoesToTheWatch() {
        WatchDevice watch = BoundWatch.connect();
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        activity.findViewById(R.id.area).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectLocationDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // The city list reports the picked city (WeatherCityActivity's broadcast).
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.east.apex.select.city")
                .putExtra("data", "39.9,116.4").putExtra("cName", "Beijing"));
        BoundWatch.idleUntil(() -> watch.get(EADataInfoType.weather) instanceof EABleWeather
                && ((EABleWeather) watch.get(EADataInfoType.weather)).getS_day() != null);
        EABleWeather weather = (EABleWeather) watch.get(EADataInfoType.weather);
        EABleDay today = weather.getS_day().get(0);
        assertEquals("Beijing 4 -5..5", weather.getPlace() + " " + weather.getCurrent_temperature() + " "
                + today.getMin_temperature() + ".." + today.getMax_temperature());
    }
}
