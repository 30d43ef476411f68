/*
 * Each test connects a simulated E03 watch, drives one app screen as a user would, and waits until
 * the watch holds a value under the key for that kind of data. The stored value is then compared
 * in full. Keys are E03Watch constants, sometimes with a slot suffix such as ALARM plus ":1" or
 * GOAL plus ":4". Values come back as lists, so each assert picks from, or builds, the list the
 * watch got.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.sdk.E03Watch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * What the app sends to the E03 watch from its screens: contacts, weather, alarms,
 * goals, units and the phone's language.
 */
@RunWith(RobolectricTestRunner.class)
public class E03SendsTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ConnectedWatch connected = new ConnectedWatch();

    @Test
    public void pickedContactsGoToTheWatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The phone's contacts hold one entry, which the picker result further down points at as
        // contact 1.
        PhoneContacts.install(new String[]{"Ann Lee", "138 0000 0001"});
        E03Watch watch = connected.connectE03("APEX E03");
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.contact_list);
        ConnectedWatch.tap(activity.findViewById(R.id.title_menu));
        // The menu tap starts a pick for a result, and the test answers it with a result pointing
        // at contact 1, as the phone's picker would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhoneContacts.contact(1)));
        // The adapter can be null until the picked contact is loaded, so it is checked before its
        // count.
        ConnectedWatch.await("the listed contact", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        ConnectedWatch.tap(activity.findViewById(R.id.submit));
        ConnectedWatch.await("the watch's book", () -> watch.get(E03Watch.CONTACTS) != null);
        @SuppressWarnings("unchecked")
        List<ContactsInfo> book = (List<ContactsInfo>) watch.get(E03Watch.CONTACTS).get(0);
        assertEquals(1, book.size());
        // Name and phone are joined with a space so that one compare covers both fields.
        assertEquals("Ann Lee 138 0000 0001", book.get(0).getName() + " " + book.get(0).getPhone());
    }

    @Test
    public void pickedCitysWeatherGoesToTheWatch() {
        E03Watch watch = connected.connectE03("APEX E03");
        // The weather screen exists first, as it would sit beneath the city list that the area
        // dialog opens from it.
        Robolectric.buildActivity(WeatherActivity.class).setup();
        // The city list of the country the area dialog picked (as SelectLocationDialog opens it).
        WeatherCityActivity cities = Robolectric.buildActivity(WeatherCityActivity.class, new Intent()
                .putExtra("data", "gb.json").putExtra("cName", "United Kingdom").putExtra("shortName", "gb")).setup().get();
        RecyclerView list = cities.findViewById(R.id.country_list);
        // The gb data is expected to list exactly one city, the London checked below.
        ConnectedWatch.await("the city list", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        cities.findViewById(R.id.next).performClick();

        // The city name is part of the wait, so weather already held for some other place does not
        // end it.
        ConnectedWatch.await("the weather", () -> watch.get(E03Watch.WEATHER) != null
                && "London".equals(((SevenDayWeatherInfo) watch.get(E03Watch.WEATHER).get(0)).getCityName()));
        SevenDayWeatherInfo weather = (SevenDayWeatherInfo) watch.get(E03Watch.WEATHER).get(0);
        // Day 0's low and high are joined as low..high, so 4 and 9 read "4..9".
        assertEquals("4..9", weather.getTmpMin(0) + ".." + weather.getTmpMax(0));
    }

    @Test
    public void addedAlarmGoesToTheWatchsFirstSlot() {
        E03Watch watch = connected.connectE03("APEX E03");
        AddAlarmActivity add = Robolectric.buildActivity(AddAlarmActivity.class).setup().get();
        // The method choices stay hidden for the E03, and the alarm is saved at the preset time
        // shown on the screen.
        assertEquals(View.GONE, add.findViewById(R.id.method_layout).getVisibility());
        String time = ((TextView) add.findViewById(R.id.alarm_time)).getText().toString();
        ConnectedWatch.tap(add.findViewById(R.id.submit));
        // A new alarm is expected in the watch's first slot, keyed as ALARM plus ":1".
        ConnectedWatch.await("the alarm on the watch", () -> watch.get(E03Watch.ALARM + ":1") != null);
        List<Object> alarm = watch.get(E03Watch.ALARM + ":1");
        // Hour and minute come back as numbers and are padded to two digits to match the shown
        // text; for example, 7 and 5 give "07:05".
        assertEquals(time, String.format(Locale.ROOT, "%02d:%02d", alarm.get(0), alarm.get(1)));
        assertEquals(true, alarm.get(3));
        // Finishing is awaited last, after the watch already holds the slot.
        ConnectedWatch.await("the alarm added", add::isFinishing);
    }

    @Test
    public void pickedStepGoalGoesToTheWatch() throws Exception {
        Person person = AccountSupport.signIn("goals@example.org", "secret1", "Ann");
        // A saved goal of 8000 is the starting point that raiseStepGoalFrom8000 expects;
        // afterwards the watch's GOAL:4 entry reads 9000 and 0.
        person.uGoalSteps = 8000;
        UIDataProvider.saveUserInfo(person);
        E03Watch watch = connected.connectE03("APEX E03");
        SetGoalActivityTest.raiseStepGoalFrom8000();
        ConnectedWatch.await("the goal on the watch", () -> watch.get(E03Watch.GOAL + ":4") != null);
        assertEquals(Arrays.asList(9000, 0), watch.get(E03Watch.GOAL + ":4"));
    }

    @Test
    public void britishUnitsGoToTheWatch() throws Exception {
        AccountSupport.signIn("units@example.org", "secret1", "Ann");
        E03Watch watch = connected.connectE03("APEX E03");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ConnectedWatch.tap(page.findViewById(R.id.user_unit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One wheel turn moves the choice off the default, and the watch then holds the units as
        // the list 2, 1.
        ConnectedWatch.turnWheel(dialog.findViewById(R.id.select_year));
        ConnectedWatch.tap(dialog.findViewById(R.id.submit));
        ConnectedWatch.await("the units on the watch", () -> watch.get(E03Watch.UNIT) != null);
        assertEquals(Arrays.asList(2, 1), watch.get(E03Watch.UNIT));
    }

    @Test
    public void phonesNewLanguageGoesToTheWatch() {
        E03Watch watch = connected.connectE03("APEX E03");
        Locale before = Locale.getDefault();
        try {
            // Italy is set as the default locale and a configuration change is delivered to the
            // application, which must pass the new language on; the watch is expected to hold 8
            // for it.
            Locale.setDefault(Locale.ITALY);
            RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
            ConnectedWatch.await("the language on the watch", () -> watch.get(E03Watch.LANGUAGE) != null);
            assertEquals(Arrays.asList(8), watch.get(E03Watch.LANGUAGE));
        } finally {
            // The earlier default is restored even when an assert fails, since the default Locale
            // is shared by every test in the JVM.
            Locale.setDefault(before);
        }
    }
}
