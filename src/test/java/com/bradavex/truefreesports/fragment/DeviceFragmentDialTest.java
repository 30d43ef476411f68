package com.bradavex.truefreesports.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.ConnectedWatch;
import com.bradavex.truefreesports.ui.MainActivity;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J32: the Device tab shows the watch model's three built-in dials from the backend; tapping one
 * makes it the watch's dial, and tapping it again only says it is the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentDialTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void switchesToABuiltInDial() {
        // Pairing stored the backend's id of the watch model.
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uDeviceId = 1;
        UIDataProvider.saveUserInfo(person);
        WatchDevice watch = link.connect("APEX M02");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        ConnectedWatch.await("the built-in dials", () -> main.findViewById(R.id.mountain) != null
                && ((ImageView) main.findViewById(R.id.mountain)).getDrawable() instanceof BitmapDrawable);

        main.findViewById(R.id.classic).performClick();
        ConnectedWatch.await("the dial set", () -> ((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getId() == 2);
        ConnectedWatch.await("the answer", () -> main.findViewById(R.id.classic).isEnabled());
        main.findViewById(R.id.classic).performClick();
        assertEquals(main.getString(R.string.PresentHint), ConnectedWatch.lastToast());
        assertEquals(2, ((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getId());
    }
}
