/*
 * Walks the weather flow by hand. The area row must open SelectLocationDialog, which is then
 * dismissed. The city list screen is then started directly with the extras that dialog would pass.
 * Picking the only city and tapping next ends the list screen, and the weather for that city then
 * reaches the watch connected through BoundWatch. close ends that link after each test.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The weather of a city picked by hand (area row, city list) is fetched from the weather
 * service and sent to the watch.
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
        // The dialog is dismissed unused; the country choice comes instead from the intent below.
        ShadowDialog.getLatestDialog().dismiss();

        // The city list of the country the dialog picked (as SelectLocationDialog opens it).
        WeatherCityActivity cities = Robolectric.buildActivity(WeatherCityActivity.class, new Intent()
                .putExtra("data", "gb.json").putExtra("cName", "United Kingdom").putExtra("shortName", "gb")).setup().get();
        RecyclerView list = cities.findViewById(R.id.country_list);
        // The list fills after the screen is set up, so the looper runs until exactly one city row
        // is there.
        BoundWatch.idleUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        cities.findViewById(R.id.next).performClick();
        // Finishing shows the pick was accepted.
        assertTrue(cities.isFinishing());

        // The watch may first hold weather without days, so both the type and s_day are awaited.
        BoundWatch.idleUntil(() -> watch.get(EADataInfoType.weather) instanceof EABleWeather
                && ((EABleWeather) watch.get(EADataInfoType.weather)).getS_day() != null);
        EABleWeather weather = (EABleWeather) watch.get(EADataInfoType.weather);
        EABleDay today = weather.getS_day().get(0);
        // Place, current temperature and today's low and high are joined into one string, so a
        // failure shows all four at once.
        assertEquals("London 8 4..9", weather.getPlace() + " " + weather.getCurrent_temperature() + " "
                + today.getMin_temperature() + ".." + today.getMax_temperature());
    }
}
