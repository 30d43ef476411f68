/*
 * Seeds a simulated watch with three shown pages, connects it through BoundWatch, and opens
 * MenuSetActivity to read the list the adapter builds from the watch. The test moves one row by
 * calling the adapter's onItemMove directly, submits, and polls the watch's menu until the write
 * arrives. BoundWatch.close in the @After ends the connection, so the next test starts unbound.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleHomePage;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.MenuType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.MenuSetAdapter;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu page lists the watch's shown pages above the "hidden" divider; a page dragged
 * below it is hidden on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuSetActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    private static EABleHomePage menu(WatchDevice watch) {
        return (EABleHomePage) watch.get(EADataInfoType.menu);
    }

    @Test
    public void pageDraggedBelowTheDividerIsHiddenOnTheWatch() {
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        // The page list is wrapped in an ArrayList because List.of gives an immutable list.
        menu(watch).setTypeList(new ArrayList<>(List.of(MenuType.page_heart_rate, MenuType.page_weather, MenuType.page_sleep)));
        BoundWatch.connect(watch);
        MenuSetActivity activity = Robolectric.buildActivity(MenuSetActivity.class).setup().get();
        RecyclerView pages = activity.findViewById(R.id.show_menu_list);
        // More than four children means the three pages, the divider and at least one row below it
        // are laid out. The first four adapter rows are then the shown pages followed by the
        // divider.
        BoundWatch.idleUntil(() -> pages.getAdapter() != null && pages.getChildCount() > 4);
        MenuSetAdapter adapter = (MenuSetAdapter) pages.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) shown.add(adapter.getData(i).getMenuTitle());
        assertEquals(List.of(activity.getString(R.string.HeartRate), activity.getString(R.string.Weather),
                activity.getString(R.string.Sleep), activity.getString(R.string.Hided)), shown);

        // The drag moves Sleep one place down, past the divider.
        adapter.onItemMove(pages.findViewHolderForAdapterPosition(2), pages.findViewHolderForAdapterPosition(3));
        activity.findViewById(R.id.submit_button).performClick();
        // The test polls on the list size until the write with Sleep removed has arrived, and only
        // then asserts the exact order.
        BoundWatch.idleUntil(() -> menu(watch).getTypeList().size() == 2);
        assertEquals(List.of(MenuType.page_heart_rate, MenuType.page_weather), menu(watch).getTypeList());
        // The activity is expected to finish itself after the submit, and the test waits for that.
        BoundWatch.idleUntil(activity::isFinishing);
    }
}
