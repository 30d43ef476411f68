/*
 * Tests E03DialSetActivity's two tabs against a simulated E03 watch from ConnectedWatch and the
 * backend from BackendRule. The installed tab is opened by clicking my_dial and read from the list
 * in E03SystemDialFragment. In the gallery, all_dial_list holds one row per dial style, and each
 * row has its own inner item_list. Online dials are installed through LocalOrNetDialInstall and
 * photos through E03CustomDialActivity; each install ends with the watch holding a third dial
 * after its two existing ones.
 */
package com.e03.bluetooth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.ConnectedWatch;
import com.bradavex.truefreesports.ui.LocalOrNetDialInstall;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;
import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.sdk.E03Watch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The E03 dial screen lists the dials the watch holds with their previews; an online dial of
 * its model and a photo made into a custom dial from its custom entry are installed on the watch; with no watch to answer,
 * the installed tab says there is nothing to show.
 */
@RunWith(RobolectricTestRunner.class)
public class E03DialSetActivityTest {
    @Rule
    public final ConnectedWatch connected = new ConnectedWatch();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Opens the installed tab and waits until its fragment exists and has a view, since both
     * appear only after the click is handled; returns that view's dial list.
     */
    private static RecyclerView installedList(E03DialSetActivity screen) {
        screen.findViewById(R.id.my_dial).performClick();
        ConnectedWatch.await("the installed tab", () -> screen.getSupportFragmentManager().findFragmentByTag("E03SystemDialFragment") != null
                && screen.getSupportFragmentManager().findFragmentByTag("E03SystemDialFragment").getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag("E03SystemDialFragment").getView().findViewById(R.id.all_dial_list);
    }

    @Test
    public void installedTabSaysNoDataWhenTheWatchCannotAnswer() {
        // The user's device name and address are saved but no watch is connected, so the request
        // for installed dials gets no reply.
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uDeviceName = "APEX E03";
        person.uDeviceAddress = ConnectedWatch.ADDRESS;
        UIDataProvider.saveUserInfo(person);
        // setup() takes the activity through create, start and resume, so its views exist.
        E03DialSetActivity screen = Robolectric.buildActivity(E03DialSetActivity.class).setup().get();
        screen.findViewById(R.id.my_dial).performClick();
        // Waits for any toast, then requires it to be the NoData text.
        ConnectedWatch.await("the answer", () -> ConnectedWatch.lastToast() != null);
        assertEquals(screen.getString(R.string.NoData), ConnectedWatch.lastToast());
    }

    @Test
    public void installedTabShowsTheWatchsDialsWithTheirPreviews() {
        E03Watch watch = connected.connectE03("APEX E03");
        E03DialSetActivity screen = Robolectric.buildActivity(E03DialSetActivity.class).setup().get();
        RecyclerView installed = installedList(screen);
        // The simulated watch holds two dials, so the list is ready once it shows two rows.
        ConnectedWatch.await("the installed dials", () -> installed.getChildCount() == 2);
        List<UIFile> dials = watch.getDials();
        for (int i = 0; i < 2; i++) {
            ImageView preview = installed.getChildAt(i).findViewById(R.id.image_dial);
            // Each row's preview must be the very bitmap the watch reports for the dial at the
            // same index, so the list keeps the watch's order.
            assertEquals(dials.get(i).getPreview(), ((BitmapDrawable) preview.getDrawable()).getBitmap());
        }
    }

    @Test
    public void onlineDialOfTheWatchsModelIsInstalledOnTheWatch() {
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uDeviceId = 4; // the E03 model in the backend's list, as pairing stores it
        UIDataProvider.saveUserInfo(person);
        E03Watch watch = connected.connectE03("APEX E03");
        E03DialSetActivity gallery = Robolectric.buildActivity(E03DialSetActivity.class).setup().get();
        RecyclerView styles = gallery.findViewById(R.id.all_dial_list);
        // Two style rows appear: first the online dials for the saved model, then the custom
        // entry.
        ConnectedWatch.await("the online dials and the custom entry", () -> styles.getChildCount() == 2);
        // The inner list of row 0 holds the recommended online dials; the first one is tapped.
        RecyclerView recommended = styles.getChildAt(0).findViewById(R.id.item_list);
        ConnectedWatch.tap(recommended.getChildAt(0));
        // next returns the activity the tap started.
        LocalOrNetDialInstall install = ConnectedWatch.next(LocalOrNetDialInstall.class);
        TextView button = install.findViewById(R.id.install_button);
        ConnectedWatch.tap(button);
        // The install is finished when the button's text equals the Completed string.
        ConnectedWatch.await("the dial installed", () -> install.getString(R.string.Completed).contentEquals(button.getText()));
        assertEquals(3, watch.getDials().size());
        // The new dial is appended after the watch's two, at index 2, under the name id_dial-401.
        assertEquals("id_dial-401", watch.getDials().get(2).getName());
    }

    @Test
    public void photoMadeIntoACustomDialIsInstalledOnTheWatch() throws Exception {
        E03Watch watch = connected.connectE03("APEX E03");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        E03DialSetActivity gallery = Robolectric.buildActivity(E03DialSetActivity.class).setup().get();
        RecyclerView styles = gallery.findViewById(R.id.all_dial_list);
        // With no model saved for the user, only the custom entry row appears.
        ConnectedWatch.await("the custom entry", () -> styles.getChildCount() == 1);
        RecyclerView custom = styles.getChildAt(0).findViewById(R.id.item_list);
        ConnectedWatch.tap(custom.getChildAt(0));
        E03CustomDialActivity screen = ConnectedWatch.next(E03CustomDialActivity.class);

        // The crop gives a picture of the watch's screen size (240 x 284).
        ConnectedWatch.pickPhoto(screen, folder.newFile("photo.png"), 240, 284);
        ImageView preview = screen.findViewById(R.id.current_image);
        // The preview appears once the picked photo has been handled.
        ConnectedWatch.await("the dial's preview", () -> preview.getDrawable() != null);

        ConnectedWatch.tap(screen.findViewById(R.id.install));
        TextView progress = screen.findViewById(R.id.progress_text);
        // progress_text reads Completed when the transfer ends.
        ConnectedWatch.await("the dial installed", () -> screen.getString(R.string.Completed).contentEquals(progress.getText()));
        assertEquals(3, watch.getDials().size());
        Bitmap installed = watch.getDials().get(2).getPreview();
        // The installed preview keeps the 240-pixel width of the crop.
        assertEquals(240, installed.getWidth());
        assertEquals(Color.BLUE, installed.getPixel(10, 10));
    }
}
