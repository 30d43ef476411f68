package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CompoundButton;

import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J47: the SpO2 page shows the watch's automatic (sleep) SpO2 monitoring and switches it.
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
        assertFalse(monitoring.isChecked());

        PressureDetectionActivityTest.tap(monitoring);
        BoundWatch.idleUntil(() -> ((EABleSleepBloodSwitch) watch.get(EADataInfoType.sleep_blood)).getSw() == 1);
        assertEquals(30, ((EABleSleepBloodSwitch) watch.get(EADataInfoType.sleep_blood)).getInterval());
        BoundWatch.idleUntil(() -> activity.findViewById(R.id.ll_time).getVisibility() == View.VISIBLE);
    }
}
