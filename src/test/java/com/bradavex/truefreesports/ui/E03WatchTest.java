package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.E03Link;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.user.Person;
import com.yc.pedometer.sdk.E03Watch;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * J10 on the E03 family: an "APEX E03" watch picked from the scan list binds through the YC SDK
 * stand-in and stays connected.
 */
@RunWith(RobolectricTestRunner.class)
public class E03WatchTest {

    @Rule
    public ConnectedWatch connected = new ConnectedWatch();

    /** Frames only as the test moves the clock (the bind page's dots would run it on). */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void pairsTheE03WatchPickedFromTheScanList() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        E03Watch watch = new E03Watch("APEX E03", ConnectedWatch.ADDRESS);
        E03Link.attach(watch);
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uId = ConnectedWatch.USER;
        UIDataProvider.saveUserInfo(person);

        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        RecyclerView list = scan.findViewById(R.id.device_list);
        ConnectedWatch.await("the scan list", () -> list.getChildCount() > 0);
        assertEquals("APEX E03", ((TextView) list.getChildAt(0).findViewById(R.id.device_type)).getText().toString());
        list.getChildAt(0).findViewById(R.id.device_connect).performClick();

        BindHintActivity bind = ConnectedWatch.next(BindHintActivity.class);
        TextView state = bind.findViewById(R.id.state_text);
        ConnectedWatch.await("the binding", () -> "Binding succeeded".contentEquals(state.getText()));
        ConnectedWatch.await("the stored watch", () -> ConnectedWatch.ADDRESS.equals(UIDataProvider.getUserInfo().uDeviceAddress));
        assertEquals("APEX E03", UIDataProvider.getUserInfo().uDeviceName);
        assertTrue(watch.isLinked());
        assertTrue(SPUtil.getInstance(app).getBleConnectStatus());
        assertTrue(UIDataProvider.getConnectState());
    }
}
