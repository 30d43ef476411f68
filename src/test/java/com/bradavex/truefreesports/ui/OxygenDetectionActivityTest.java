/*
 * Checks OxygenDetectionActivity against a simulated watch bound through BoundWatch, reusing the
 * open and tap helpers of PressureDetectionActivityTest. The first test flips the monitoring
 * switch and polls the watch's sleep_blood record. The second starts with monitoring on, the
 * feature flag cleared, and the state passed in the BleCombination extra. It then picks a new
 * interval in the dialog and checks that the switch is still on. The @After closes the binding
 * after each test.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SpO2 page shows the watch's automatic (sleep) SpO2 monitoring and switches it.
 */
@RunWith(RobolectricTestRunner.class)
public class OxygenDetectionActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    @Test
    public void switchTurnsTheWatchsMonitoringOn() {
        WatchDevice watch = BoundWatch.connect();
        OxygenDetectionActivity activity = PressureDetectionActivityTest.open(OxygenDetectionActivity.class);
        CompoundButton monitoring = activity.findViewById(R.id.press_switch);
        // The default simulated watch starts with monitoring off, so the switch opens unchecked.
        assertFalse(monitoring.isChecked());

        PressureDetectionActivityTest.tap(monitoring);
        BoundWatch.idleUntil(() -> ((EABleSleepBloodSwitch) watch.get(EADataInfoType.sleep_blood)).getSw() == 1);
        // Switching monitoring on also writes an interval of 30 to the watch.
        assertEquals(30, ((EABleSleepBloodSwitch) watch.get(EADataInfoType.sleep_blood)).getInterval());
        // The interval row is polled for until it becomes visible now that monitoring is on.
        BoundWatch.idleUntil(() -> activity.findViewById(R.id.ll_time).getVisibility() == View.VISIBLE);
    }

    /** On a watch without the sleep SpO2 setting, a new interval keeps the monitoring on that the page opened with. */
    @Test
    public void newIntervalKeepsTheMonitoringOn() {
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        ((EABleFeatures) watch.get(EADataInfoType.features)).setSleep_blood_oxygen_monitor_setting(0);
        EABleSleepBloodSwitch monitoring = (EABleSleepBloodSwitch) watch.get(EADataInfoType.sleep_blood);
        // The watch holds monitoring on before connecting, which matches the sleep_blood_oxygen_sw
        // of 1 passed to the page below.
        monitoring.setSw(1);
        BoundWatch.connect(watch);
        OxygenDetectionActivity activity = Robolectric.buildActivity(OxygenDetectionActivity.class,
                new Intent().putExtra("BleCombination", "{\"sleep_blood_oxygen_sw\":1}")).setup().get();

        activity.findViewById(R.id.tv_minutes).performClick();
        // Picking index 1 in the select_year wheel chooses the entry the poll below expects to
        // arrive on the watch as an interval of 60.
        HealthScreens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.select_year), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        BoundWatch.idleUntil(() -> ((EABleSleepBloodSwitch) watch.get(EADataInfoType.sleep_blood)).getInterval() == 60);
        // The switch is read only after the interval has arrived, so it checks the same write.
        assertEquals(1, ((EABleSleepBloodSwitch) watch.get(EADataInfoType.sleep_blood)).getSw());
    }
}
