/*
 * Checks the Bluetooth service's side of a pairing with a simulated watch: reconnection after a
 * drop, and the settings it writes to the watch. pairedBefore attaches the watch to the Bluetooth
 * stack through WatchLink, stores a user with the watch's name and address, and waits until the
 * service reports a connection. Every test starts from that state. The tests then read what the
 * service wrote from the watch's own records. The default Locale is captured once and restored
 * after each test, because Locale.setDefault changes it for the whole JVM.
 */
package com.bradavex.truefreesports.service.blue_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.res.Configuration;
import android.os.Looper;

import com.bradavex.taihe_bluetooth.model.EABleDevUnit;
import com.bradavex.taihe_bluetooth.model.EABleDeviceLanguage;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.LanguageType;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonSex;
import com.bradavex.taihe_bluetooth.model.enumeration.UnitFormat;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.bradavex.watchsim.WatchLink;
import com.common.lib.green_db.user.Person;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * The service and the paired watch: it connects the watch when it starts and again 5 s after the
 * link drops, and brings the watch in step with the phone after binding and when the phone's
 * language changes.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchServiceTest {
    /**
     * Read when the class loads, before any test changes the default.
     */
    private static final Locale PHONE_LOCALE = Locale.getDefault();
    private WatchDevice watch;

    @After
    public void close() {
        BoundWatch.close();
        Locale.setDefault(PHONE_LOCALE);
    }

    /**
     * A user who paired the watch before; stored before the service starts on the first idle.
     */
    private BluetoothDevice pairedBefore(Person person) {
        Application app = RuntimeEnvironment.getApplication();
        // The scan and connect permissions are granted up front, so they are already in place when
        // the service starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        // attach returns the Bluetooth device whose shadow the drop test uses to cut the link.
        BluetoothDevice device = WatchLink.attach(watch);
        UIDataProvider.setUserId(BoundWatch.USER);
        person.uId = BoundWatch.USER;
        person.uDeviceName = watch.getName();
        person.uDeviceAddress = watch.getAddress();
        UIDataProvider.saveUserInfo(person);
        // The wait ends once UIDataProvider reports a connection; every test begins from this
        // connected state.
        BoundWatch.idleUntil(UIDataProvider::getConnectState);
        return device;
    }

    @Test
    public void connectsThePairedWatchAtStartAndAgainAfterADrop() {
        BluetoothDevice device = pairedBefore(new Person());

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // Four seconds is short of the 5 s reconnect delay, so the state must still be false here;
        // the wait that follows lets the delay pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(UIDataProvider.getConnectState());
        BoundWatch.idleUntil(UIDataProvider::getConnectState);
        assertTrue(UIDataProvider.getConnectState());
    }

    @Test
    public void boundWatchGetsThePhonesLanguageUnitsAndProfile() {
        // The locale is set before the service starts, so the first language sent to the watch is
        // French.
        Locale.setDefault(Locale.FRANCE);
        Person person = new Person();
        person.uHigh = 182f;
        person.uWeight = 80500f;
        // uSex 1 arrives on the watch as PersonSex.female, and uUnit 1 as UnitFormat.british, as
        // the assertions below check.
        person.uSex = 1;
        person.uUnit = 1;
        // Thirty years old since last month.
        Calendar birthday = Calendar.getInstance();
        // Going back 30 years and one more month puts the birthday a month in the past, so the age
        // is 30 whatever today's date is; a birthday still ahead this year would give 29.
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.MONTH, -1);
        person.uBirthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday.getTime());
        pairedBefore(person);

        // Height is the only field waited on; once it reads 182, the rest of the profile is
        // checked at once.
        BoundWatch.idleUntil(() -> ((EABlePersonInfo) watch.get(EADataInfoType.person_info)).getHeight() == 182);
        EABlePersonInfo profile = (EABlePersonInfo) watch.get(EADataInfoType.person_info);
        assertEquals(80500, profile.getWeight());
        assertEquals(PersonSex.female, profile.getE_sex_info());
        assertEquals(30, profile.getAge());
        assertEquals(LanguageType.francais, ((EABleDeviceLanguage) watch.get(EADataInfoType.language)).getE_type());
        // Units are waited on separately, since they may reach the watch after the profile.
        BoundWatch.idleUntil(() -> ((EABleDevUnit) watch.get(EADataInfoType.unit)).getE_format() == UnitFormat.british);
    }

    @Test
    public void phonesNewLanguageReachesTheBoundWatch() {
        pairedBefore(new Person());
        // The first language the watch gets here is English; waiting for it keeps that first send
        // from being mistaken for the later change.
        BoundWatch.idleUntil(() -> ((EABleDeviceLanguage) watch.get(EADataInfoType.language)).getE_type() == LanguageType.english);

        Locale.setDefault(Locale.ITALY);
        // The application is told of a configuration change after the locale changes, as the
        // system would do, and the test expects this to resend the language.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        BoundWatch.idleUntil(() -> ((EABleDeviceLanguage) watch.get(EADataInfoType.language)).getE_type() == LanguageType.italiano);
    }
}
