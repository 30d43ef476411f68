/*
 * Opens the stress-monitoring page with the simulated watch connected and follows a switch tap
 * through to the watch's stress_monitor setting and back to the page. open waits until the page
 * has read the watch, and tap presses the switch because the page ignores unpressed changes; both
 * are package-level so other page tests can use them. The watch is closed after each test, and one
 * test closes it early so the order fails.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stress page shows the watch's automatic stress monitoring and switches it.
 */
@RunWith(RobolectricTestRunner.class)
public class PressureDetectionActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    /**
     * Opens the page as the Device tab does, with the watch's switches, once the watch's interval shows.
     */
    static <T extends android.app.Activity> T open(Class<T> page) {
        T activity = Robolectric.buildActivity(page, new Intent().putExtra("BleCombination", "{}")).setup().get();
        TextView minutes = activity.findViewById(R.id.tv_minutes);
        // The interval text reads "30min" only after the watch's setting has arrived, so no test
        // taps before the page knows the watch's state.
        BoundWatch.idleUntil(() -> minutes.getText().toString().equals("30min"));
        return activity;
    }

    /**
     * A finger's tap: the page acts only on a pressed switch.
     */
    static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    private static EABleAutoStressDetection stress(WatchDevice watch) {
        return (EABleAutoStressDetection) watch.get(EADataInfoType.stress_monitor);
    }

    @Test
    public void switchTurnsTheWatchsMonitoringOn() {
        WatchDevice watch = BoundWatch.connect();
        PressureDetectionActivity activity = open(PressureDetectionActivity.class);
        CompoundButton monitoring = activity.findViewById(R.id.press_switch);
        // The watch starts with monitoring off.
        assertFalse(monitoring.isChecked());

        tap(monitoring);
        BoundWatch.idleUntil(() -> stress(watch).getSw() == 1);
        // Switching monitoring on also sends the 30-minute interval.
        assertEquals(30, stress(watch).getIntervalTime());
        BoundWatch.idleUntil(() -> activity.findViewById(R.id.ll_time).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusedOrderPutsTheSwitchBack() {
        BoundWatch.connect();
        PressureDetectionActivity activity = open(PressureDetectionActivity.class);
        // Closing the watch after the page has loaded makes the order fail, and the page must then
        // uncheck the switch again.
        BoundWatch.close();
        CompoundButton monitoring = activity.findViewById(R.id.press_switch);

        tap(monitoring);
        BoundWatch.idleUntil(() -> !monitoring.isChecked());
    }

    @Test
    public void watchWithoutTheMonitorSettingGetsTheSwitchesOfItsCombination() {
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        ((EABleFeatures) watch.get(EADataInfoType.features)).setStress_monitor_setting(0);
        BoundWatch.connect(watch);
        PressureDetectionActivity activity = Robolectric.buildActivity(PressureDetectionActivity.class,
                new Intent().putExtra("BleCombination", "{}")).setup().get();

        tap(activity.findViewById(R.id.press_switch));
        BoundWatch.idleUntil(() -> stress(watch).getSw() == 1);
        assertEquals(30, stress(watch).getIntervalTime());
    }
}
