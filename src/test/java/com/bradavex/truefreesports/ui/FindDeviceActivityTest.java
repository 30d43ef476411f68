/*
 * Builds the find-device screen and clicks its button twice, checking the button label, the tips
 * text and the tips icon after each click. The starting tips text is read from the screen rather
 * than from a string resource, so the second click only has to bring back whatever was shown
 * first. The icon has no drawable at the start and after stopping, and has one while searching.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.bradavex.truefreesports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The find-device screen starts the search with its button and stops it with the same button,
 * back to the screen it started as.
 */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceActivityTest {

    @Test
    public void startsAndStopsTheSearch() {
        FindDeviceActivity activity = Robolectric.buildActivity(FindDeviceActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.find_device);
        TextView tips = activity.findViewById(R.id.operating_tips);
        ImageView icon = activity.findViewById(R.id.tips_icon);
        assertEquals(activity.getString(R.string.Start_search), button.getText().toString());
        String startTips = tips.getText().toString();
        assertNull(icon.getDrawable());

        // performClick runs the click listener at once, so the labels can be checked on the next
        // line without waiting.
        button.performClick();
        assertEquals(activity.getString(R.string.ShutDown), button.getText().toString());
        assertEquals(activity.getString(R.string.Device_ring_hint), tips.getText().toString());
        assertNotNull(icon.getDrawable());

        button.performClick();
        assertEquals(activity.getString(R.string.Start_search), button.getText().toString());
        assertEquals(startTips, tips.getText().toString());
        assertNull(icon.getDrawable());
    }
}
