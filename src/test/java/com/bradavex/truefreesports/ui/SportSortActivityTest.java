/*
 * Drives the sport sorting list and then checks two things. First, the pinned sports are stored as
 * JSON under "fixed_sport" with the new pick last, and the screen's top list and result code
 * match. Second, a newly hosted SportFragment builds its tabs from those stored pins, so the tab
 * count and order must follow them.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.FixedSportBean;
import com.bradavex.truefreesports.fragment.SportFragment;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.common.lib.utils.SharedUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A sport picked from the list is pinned after the three fixed ones, kept, and gets its own
 * tab on the Sport page; re-picking a pinned sport changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SportSortActivityTest {

    @Test
    public void pickedSportIsPinnedAndGetsATab() throws Exception {
        UIDataProviderTest.logIn();
        SportSortActivity sort = Robolectric.buildActivity(SportSortActivity.class).setup().get();
        RecyclerView list = sort.findViewById(R.id.bottomRecyclerView);
        // Row 0's item is clicked before the pick. Row 9's more button then pins sport type 9,
        // which pinned[3] confirms below.
        HealthScreens.row(list, 0).itemView.findViewById(R.id.llItem).performClick();
        HealthScreens.row(list, 9).itemView.findViewById(R.id.ivMore).performClick();
        // Re-picking Outdoor run, pinned already, leaves the pinned list as it is.
        HealthScreens.row(list, 2).itemView.findViewById(R.id.ivMore).performClick();

        // The test expects result code 102 once the pick has been made.
        assertEquals(102, shadowOf(sort).getResultCode());
        FixedSportBean[] pinned = new Gson().fromJson(SharedUtils.getString("fixed_sport", sort), FixedSportBean[].class);
        // The three fixed entries plus the new one make four; the duplicate pick made no fifth
        // entry.
        assertEquals(4, pinned.length);
        assertEquals(9, pinned[3].getType());
        assertEquals(4, ((RecyclerView) sort.findViewById(R.id.topRecyclerView)).getAdapter().getItemCount());

        ActivityController<AppCompatActivity> main = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A fresh SportFragment reads the stored pins: the tab for Sport_name_1 must come first
        // and the tab for Sport_name_9 fourth.
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.get().findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(sort.getString(R.string.Sport_name_1), tabs.getTabAt(0).getText().toString());
        assertEquals(sort.getString(R.string.Sport_name_9), tabs.getTabAt(3).getText().toString());
        // Destroyed here so the fragment's host does not outlive the test.
        main.destroy();
    }
}
