package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J35: the zodiac dial of this year, in the second style, is made and installed on the watch, on
 * the M02 screen and on the M51/M52 one.
 */
@RunWith(RobolectricTestRunner.class)
public class ZodiacDialSetActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    private void installs(String model, Class<? extends Activity> screenType) {
        WatchDevice watch = link.connect(model);
        Activity screen = Robolectric.buildActivity(screenType).setup().get();
        screen.findViewById(R.id.style_2).performClick();
        ConnectedWatch.tap(screen.findViewById(R.id.install));
        TextView state = screen.findViewById(R.id.install_button);
        ConnectedWatch.await("the dial installed", () -> screen.getString(R.string.Completed).contentEquals(state.getText()));
        assertFalse(((EABleWatchFace) watch.get(EADataInfoType.watch_face)).getUser_wf_id().isEmpty());
    }

    @Test
    public void installsOnAnM02() {
        installs("APEX M02", ZodiacDialSetActivity.class);
    }

    @Test
    public void installsOnAnM51() {
        installs("APEX M51", M51ZodiacDialSetActivity.class);
    }
}
