/*
 * Covers the dial gallery for an M02 watch whose model id 1 is saved on the signed-in person
 * before the link is made. Each test enters the gallery through the Device tab. From there it taps
 * an online dial in a style row, follows a style's more link to its own page, or opens the
 * installed tab. Every path ends on a LocalOrNetDialInstall page whose button text must reach the
 * completed string, and then the watch's stored face is checked. Only m02Gallery sets the watch
 * field that installOpenedDial and the last test read.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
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
 * From the Device tab to the dial gallery, the backend's online dials are listed by style and
 * one is downloaded and installed on the watch, from the gallery and from a style's own page; a
 * built-in dial of the installed tab is made the watch's dial.
 */
@RunWith(RobolectricTestRunner.class)
public class DialSetActivity1Test {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    /**
     * Set by m02Gallery and read by installOpenedDial and the asserts, so it is null in any test
     * that skips m02Gallery.
     */
    private WatchDevice watch;

    /** Opens the gallery from the Device tab of an M02 watch, whose model id pairing stored. */
    private DialSetActivity1 m02Gallery() throws Exception {
        watch = connect(link, "APEX M02", 1);
        return openGallery();
    }

    /** Signs in with the watch of that model, its model id stored as pairing stores it. */
    static WatchDevice connect(ConnectedWatch link, String model, long modelId) throws Exception {
        Person person = AccountSupport.signIn("dials@example.com", "abc123", "Ann");
        // The model id goes on the person before the save and the connect, so the app finds it as
        // pairing would have left it.
        person.uDeviceId = modelId;
        UIDataProvider.saveUserInfo(person);
        return link.connect(model);
    }

    /** Opens the gallery from the Device tab of the connected watch. */
    static DialSetActivity1 openGallery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        // The Device tab's views are not there at once after the click, so the more button is
        // awaited instead of read directly.
        ConnectedWatch.await("the Device tab", () -> main.findViewById(R.id.more) != null);
        ConnectedWatch.tap(main.findViewById(R.id.more));
        return ConnectedWatch.next(DialSetActivity1.class);
    }

    /** The gallery row of that style, scrolled into view, once the backend's list is in. */
    static View row(DialSetActivity1 gallery, int rows, int position) {
        RecyclerView styles = gallery.findViewById(R.id.all_dial_list);
        // Waiting for the full count first means any position within it can be scrolled to; for
        // example, rows 5 allows positions 0 to 4.
        ConnectedWatch.await("the styles", () -> styles.getAdapter().getItemCount() == rows);
        styles.scrollToPosition(position);
        // RecyclerView binds only rows near the visible area, so after the scroll the holder is
        // awaited before its itemView is returned.
        ConnectedWatch.await("row " + position, () -> styles.findViewHolderForAdapterPosition(position) != null);
        return styles.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.style_name)).getText().toString();
    }

    @Test
    public void installsAnOnlineDialOnTheWatch() throws Exception {
        DialSetActivity1 gallery = m02Gallery();
        View first = row(gallery, 5, 0);
        assertEquals(gallery.getString(R.string.DialStyleName_1), name(first));
        assertEquals(gallery.getString(R.string.DialStyleName_9), name(row(gallery, 5, 1)));
        assertEquals(gallery.getString(R.string.Custom), name(row(gallery, 5, 4)));
        RecyclerView recommended = row(gallery, 5, 0).findViewById(R.id.item_list);
        // Two dials are expected in row 0's own list, and the first of them is tapped below to
        // open its install page.
        assertEquals(2, recommended.getChildCount());
        assertEquals(View.GONE, first.findViewById(R.id.style_more).getVisibility());

        ConnectedWatch.tap(recommended.getChildAt(0).findViewById(R.id.image_dial));
        installOpenedDial();
    }

    /** A style of ten dials or more has the "more" link, to its own page of all its dials. */
    @Test
    public void moreListsAllDialsOfTheStyleAndInstallsOne() throws Exception {
        DialSetActivity1 gallery = m02Gallery();
        // Position 2 is the style expected to carry the more link, with ten dials on its own page.
        View colors = row(gallery, 5, 2);
        assertEquals(gallery.getString(R.string.DialStyleName_5), name(colors));
        assertEquals(View.VISIBLE, colors.findViewById(R.id.style_more).getVisibility());
        ConnectedWatch.tap(colors.findViewById(R.id.style_more));
        StyleDialActivity page = ConnectedWatch.next(StyleDialActivity.class);
        assertEquals(gallery.getString(R.string.DialStyleName_5), ((TextView) page.findViewById(R.id.style_name)).getText().toString());
        RecyclerView dials = page.findViewById(R.id.style_list);
        // Both the adapter count and a bound child are awaited, since a count of 10 alone does not
        // mean a row exists yet to tap.
        ConnectedWatch.await("the style's dials", () -> dials.getAdapter().getItemCount() == 10 && dials.getChildCount() > 0);

        ConnectedWatch.tap(dials.getChildAt(0));
        installOpenedDial();
    }

    @Test
    public void setsAnInstalledDialAsTheWatchDial() throws Exception {
        DialSetActivity1 gallery = m02Gallery();
        gallery.findViewById(R.id.my_dial).performClick();
        // The fragment's view is created some time after the tab click, so both the fragment under
        // that tag and its view are awaited before the list is read.
        ConnectedWatch.await("the installed tab", () -> gallery.getSupportFragmentManager().findFragmentByTag("systemDialFragment") != null
                && gallery.getSupportFragmentManager().findFragmentByTag("systemDialFragment").getView() != null);
        RecyclerView installed = gallery.getSupportFragmentManager().findFragmentByTag("systemDialFragment").getView()
                .findViewById(R.id.all_dial_list);
        ConnectedWatch.await("the built-in dials", () -> installed.getChildCount() == 3);

        // The third built-in row is tapped, and the watch face id read back at the end is expected
        // to be 3.
        ConnectedWatch.tap(installed.getChildAt(2));
        LocalOrNetDialInstall install = ConnectedWatch.next(LocalOrNetDialInstall.class);
        TextView button = install.findViewById(R.id.system_dial);
        // Both the enabled state and the set label are awaited before the tap, because the same
        // button later shows the completed text.
        ConnectedWatch.await("the set button", () -> button.isEnabled() && install.getString(R.string.SetDial).contentEquals(button.getText()));
        ConnectedWatch.tap(button);
        ConnectedWatch.await("the dial set", () -> install.getString(R.string.Completed).contentEquals(button.getText()));
        assertEquals(3, ((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getId());
    }

    /** Installs the dial whose install page the app opened last, and checks the watch has it. */
    private void installOpenedDial() {
        LocalOrNetDialInstall install = ConnectedWatch.next(LocalOrNetDialInstall.class);
        TextView button = install.findViewById(R.id.install_button);
        ConnectedWatch.tap(button);
        ConnectedWatch.await("the dial installed", () -> install.getString(R.string.Completed).contentEquals(button.getText()));
        // Success is judged on the simulated watch, not on the page: its face must carry a
        // non-empty user dial id.
        assertFalse(((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getUser_wf_id().isEmpty());
    }
}
