package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J33: from the Device tab to the dial gallery, the backend's online dials are listed by style and
 * one is downloaded and installed on the watch; a built-in dial of the installed tab is made the
 * watch's dial.
 */
@RunWith(RobolectricTestRunner.class)
public class DialSetActivity1Test {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    private WatchDevice watch;

    /** Opens the gallery from the Device tab of an M02 watch, whose model id pairing stored. */
    private DialSetActivity1 openGallery() {
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uDeviceId = 1;
        UIDataProvider.saveUserInfo(person);
        watch = link.connect("APEX M02");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        ConnectedWatch.await("the Device tab", () -> main.findViewById(R.id.more) != null);
        ConnectedWatch.tap(main.findViewById(R.id.more));
        return ConnectedWatch.next(DialSetActivity1.class);
    }

    @Test
    public void installsAnOnlineDialOnTheWatch() {
        DialSetActivity1 gallery = openGallery();
        RecyclerView styles = gallery.findViewById(R.id.all_dial_list);
        ConnectedWatch.await("the styles", () -> styles.getChildCount() == 3);
        assertEquals(gallery.getString(R.string.DialStyleName_1), ((TextView) styles.getChildAt(0).findViewById(R.id.style_name)).getText().toString());
        assertEquals(gallery.getString(R.string.DialStyleName_9), ((TextView) styles.getChildAt(1).findViewById(R.id.style_name)).getText().toString());
        assertEquals(gallery.getString(R.string.Custom), ((TextView) styles.getChildAt(2).findViewById(R.id.style_name)).getText().toString());
        RecyclerView recommended = styles.getChildAt(0).findViewById(R.id.item_list);
        assertEquals(2, recommended.getChildCount());

        ConnectedWatch.tap(recommended.getChildAt(0).findViewById(R.id.image_dial));
        LocalOrNetDialInstall install = ConnectedWatch.next(LocalOrNetDialInstall.class);
        TextView button = install.findViewById(R.id.install_button);
        ConnectedWatch.tap(button);
        ConnectedWatch.await("the dial installed", () -> install.getString(R.string.Completed).contentEquals(button.getText()));
        assertFalse(((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getUser_wf_id().isEmpty());
    }

    @Test
    public void setsAnInstalledDialAsTheWatchDial() {
        DialSetActivity1 gallery = openGallery();
        gallery.findViewById(R.id.my_dial).performClick();
        ConnectedWatch.await("the installed tab", () -> gallery.getSupportFragmentManager().findFragmentByTag("systemDialFragment") != null
                && gallery.getSupportFragmentManager().findFragmentByTag("systemDialFragment").getView() != null);
        RecyclerView installed = gallery.getSupportFragmentManager().findFragmentByTag("systemDialFragment").getView()
                .findViewById(R.id.all_dial_list);
        ConnectedWatch.await("the built-in dials", () -> installed.getChildCount() == 3);

        ConnectedWatch.tap(installed.getChildAt(2));
        LocalOrNetDialInstall install = ConnectedWatch.next(LocalOrNetDialInstall.class);
        TextView button = install.findViewById(R.id.system_dial);
        ConnectedWatch.await("the set button", button::isEnabled);
        assertEquals(install.getString(R.string.SetDial), button.getText().toString());
        ConnectedWatch.tap(button);
        ConnectedWatch.await("the dial set", () -> install.getString(R.string.Completed).contentEquals(button.getText()));
        assertEquals(3, ((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getId());
    }
}
