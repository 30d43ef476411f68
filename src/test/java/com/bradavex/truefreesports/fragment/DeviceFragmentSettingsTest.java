package com.bradavex.truefreesports.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.ConnectedWatch;
import com.bradavex.truefreesports.ui.DisturbActivity;
import com.bradavex.truefreesports.ui.HeartRateActivity;
import com.bradavex.truefreesports.ui.MainActivity;
import com.bradavex.truefreesports.ui.NotifySwitchActivity;
import com.bradavex.truefreesports.ui.RemindActivity;
import com.bradavex.truefreesports.ui.SedentaryActivity;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Device tab's watch settings: the watch model's three built-in dials from the backend,
 * one made the watch's dial by a tap (a second tap only says it is the current one); and the rows
 * that open the notification, alert, sedentary, do-not-disturb and heart-rate settings screens
 * for the connected watch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentSettingsTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void switchesToABuiltInDial() {
        // Pairing stored the backend's id of the watch model.
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        // Device id 1 is the model whose three built-in dials the backend returns for this user.
        person.uDeviceId = 1;
        UIDataProvider.saveUserInfo(person);
        WatchDevice watch = link.connect("APEX M02");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        // The mountain dial counts as loaded only once its image is a bitmap, that is, once its
        // picture has actually arrived from the backend.
        ConnectedWatch.await("the built-in dials", () -> main.findViewById(R.id.mountain) != null
                && ((ImageView) main.findViewById(R.id.mountain)).getDrawable() instanceof BitmapDrawable);

        main.findViewById(R.id.classic).performClick();
        // Tapping the classic dial must set dial id 2 on the watch.
        ConnectedWatch.await("the dial set", () -> ((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getId() == 2);
        // Waits until the classic button is enabled again before tapping a second time.
        ConnectedWatch.await("the answer", () -> main.findViewById(R.id.classic).isEnabled());
        main.findViewById(R.id.classic).performClick();
        // The repeated tap only shows the current-dial toast, and the watch's dial remains 2.
        assertEquals(main.getString(R.string.PresentHint), ConnectedWatch.lastToast());
        assertEquals(2, ((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getId());
    }

    @Test
    public void rowsOpenTheSettingsScreens() {
        link.connect("APEX G01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        ConnectedWatch.await("the Device tab", () -> main.findViewById(R.id.heart_layout) != null);
        // The rows and screens arrays are parallel: row i must open screen i, so an entry added to
        // one array needs its partner at the same index.
        int[] rows = {R.id.heart_layout, R.id.notify_reminder, R.id.disturb_layout, R.id.sedentary_layout, R.id.alarm_setting};
        Class<?>[] screens = {HeartRateActivity.class, NotifySwitchActivity.class, DisturbActivity.class,
                SedentaryActivity.class, RemindActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ConnectedWatch.tap(main.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each row is checked against
            // the activity that its own tap started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
