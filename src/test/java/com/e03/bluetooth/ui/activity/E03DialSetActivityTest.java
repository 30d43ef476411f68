package com.e03.bluetooth.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.ConnectedWatch;
import com.common.lib.green_db.user.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J36: the E03 dial screen asks the watch for its installed dials through the vendor SDK; as the
 * SDK stand-in reaches no E03 watch, the installed tab says there is nothing to show.
 */
@RunWith(RobolectricTestRunner.class)
public class E03DialSetActivityTest {

    @Test
    public void installedTabSaysNoDataWhenTheWatchCannotAnswer() {
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uDeviceName = "APEX E03";
        person.uDeviceAddress = ConnectedWatch.ADDRESS;
        UIDataProvider.saveUserInfo(person);
        E03DialSetActivity screen = Robolectric.buildActivity(E03DialSetActivity.class).setup().get();
        screen.findViewById(R.id.my_dial).performClick();
        ConnectedWatch.await("the answer", () -> ConnectedWatch.lastToast() != null);
        assertEquals(screen.getString(R.string.NoData), ConnectedWatch.lastToast());
    }
}
