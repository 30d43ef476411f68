/*
 * Runs the zodiac dial install for two watch models through the shared steps in installs. Each run
 * connects the model through DialSetActivity1Test with the ConnectedWatch rule and opens the
 * gallery. It finds the Custom row, taps its single entry, picks style 2 on the screen that opens
 * and installs. It then waits for the Completed label and checks that the watch now holds a user
 * watch face id.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;
import com.veldenix.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gallery's Zodiac entry opens the M02 screen or the M51/M52 one, where the zodiac dial of
 * this year, in the second style, is made and installed on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class ZodiacDialSetActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    /** The backend lists the Zodiac entry in a Custom style row of its own, before the app's photo entry. */
    private void installs(String model, long modelId, int rows, Class<? extends Activity> screenType) throws Exception {
        WatchDevice watch = DialSetActivity1Test.connect(link, model, modelId);
        DialSetActivity1 gallery = DialSetActivity1Test.openGallery();
        // The Custom row is second to last of the gallery's rows: index 3 of 5 on the M02, index 0
        // of 2 on the M51.
        View custom = DialSetActivity1Test.row(gallery, rows, rows - 2);
        assertEquals(gallery.getString(R.string.Custom), ((TextView) custom.findViewById(R.id.style_name)).getText().toString());
        RecyclerView zodiac = custom.findViewById(R.id.item_list);
        // The entry list fills after the row is shown, so this waits for exactly one entry.
        ConnectedWatch.await("the Zodiac entry", () -> zodiac.getChildCount() == 1);
        ConnectedWatch.tap(zodiac.getChildAt(0));
        // Fails unless the entry started a screen of the expected class.
        Activity screen = ConnectedWatch.next(screenType);
        screen.findViewById(R.id.style_2).performClick();
        ConnectedWatch.tap(screen.findViewById(R.id.install));
        TextView state = screen.findViewById(R.id.install_button);
        // The install button's text turns to Completed when done; contentEquals compares it
        // whatever CharSequence type the view returns.
        ConnectedWatch.await("the dial installed", () -> screen.getString(R.string.Completed).contentEquals(state.getText()));
        // A non-empty user_wf_id shows the watch took a user dial.
        assertFalse(((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getUser_wf_id().isEmpty());
    }

    @Test
    public void installsOnAnM02() throws Exception {
        installs("APEX M02", 1, 5, ZodiacDialSetActivity.class);
    }

    @Test
    public void installsOnAnM51() throws Exception {
        installs("APEX M51", 2, 2, M51ZodiacDialSetActivity.class);
    }
}
