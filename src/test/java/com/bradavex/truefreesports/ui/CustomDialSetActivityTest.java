/*
 * Drives the custom dial flow against a WatchDevice that link.connect gives, opening screens
 * through openWithAPhoto: the gallery, its one custom entry, the custom dial screen and a 360 by
 * 360 photo picked there. Each test then taps install; one waits until the progress text reads the
 * Completed string and checks that the watch holds a user dial id, the other gives the watch a 240
 * by 240 screen first and reads five ints straight out of the file named by dialString. Every
 * controller opened goes into screens, so closeScreens can take each one down after the test.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * From the gallery's custom entry, a photo picked and cropped becomes a dial that is made and
 * installed on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDialSetActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();
    /**
     * Gives each test a fresh folder for the picked photo's file, removed again when the test
     * ends.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /** Screens left open would answer the next test's watch replies too, so each test closes its own. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks each screen back through its lifecycle in reverse of setup, so destroy runs on a
        // stopped activity.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    @Test
    public void makesADialOfAPhotoAndInstallsIt() throws Exception {
        WatchDevice watch = link.connect("APEX G01");
        CustomDialSetActivity screen = openWithAPhoto();

        ConnectedWatch.tap(screen.findViewById(R.id.install));
        TextView progress = screen.findViewById(R.id.progress_text);
        // getText gives a CharSequence, so contentEquals compares its characters whatever its
        // type, where String.equals would need another String.
        ConnectedWatch.await("the dial installed", () -> screen.getString(R.string.Completed).contentEquals(progress.getText()));
        // A non-empty user dial id on the watch shows that the install reached it, not only that
        // the screen says so.
        assertFalse(((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getUser_wf_id().isEmpty());
    }

    @Test
    public void placesTheTextOfARound240WatchsDialAsItsPreview() throws Exception {
        WatchDevice watch = link.connect("APEX G01");
        // The watch info is changed in place before any screen opens, so the dial is made for a
        // 240 by 240 screen instead of the device's own size.
        EABleWatchInfo info = (EABleWatchInfo) watch.get(EADataInfoType.watch_info);
        info.setLcd_full_w(240);
        info.setLcd_full_h(240);
        CustomDialSetActivity screen = openWithAPhoto();

        ConnectedWatch.tap(screen.findViewById(R.id.install));
        // Only the dial's making is awaited here, not its install, since the test reads the file
        // and not the watch.
        ConnectedWatch.await("the dial made", () -> screen.dialString != null);
        // The text dial's values follow the header: startX, startY, wx, wy and dateX, as the preview
        // of a round 240 screen places them.
        int[] places = new int[5];
        try (DataInputStream in = new DataInputStream(new FileInputStream(screen.dialString))) {
            // Skips the 8-byte header start and six 4-byte ints, 32 bytes in all, to reach the
            // first of the five values.
            in.skipBytes(8 + 4 * 6);
            // DataInputStream reads each int as four big-endian bytes, in file order.
            for (int i = 0; i < places.length; i++) places[i] = in.readInt();
        }
        assertArrayEquals(new int[]{58, 30, 80, 84, 133}, places);
    }

    /** Opens the custom dial screen from the gallery's custom entry and picks a photo there. */
    private CustomDialSetActivity openWithAPhoto() throws Exception {
        // Both permissions are granted up front so that picking a photo is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        ActivityController<DialSetActivity1> gallery = Robolectric.buildActivity(DialSetActivity1.class).setup();
        screens.add(gallery);
        RecyclerView styles = gallery.get().findViewById(R.id.all_dial_list);
        // The list must settle on exactly one child, the custom row, before that row is read.
        ConnectedWatch.await("the custom entry", () -> styles.getChildCount() == 1);
        RecyclerView custom = styles.getChildAt(0).findViewById(R.id.item_list);
        // The custom entry is the first item of the nested list inside that row.
        ConnectedWatch.tap(custom.getChildAt(0));
        ActivityController<CustomDialSetActivity> controller = ConnectedWatch.open(CustomDialSetActivity.class);
        screens.add(controller);
        CustomDialSetActivity screen = controller.get();
        // The photo is written into a new temporary file, 360 by 360, so the crop has a square
        // picture to work on.
        ConnectedWatch.pickPhoto(screen, folder.newFile("photo.png"), 360, 360);
        return screen;
    }
}
