/*
 * Checks both ways the find-watch page can end: the user cancels it, or the watch reports that it
 * stopped ringing. In each test, opening the page must first leave the watch holding a
 * search_watch device operation, read through ops, before the ending is triggered. A cancel must
 * also leave stop_search_watch on the watch.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertTrue;

import com.bradavex.taihe_bluetooth.model.EABleDev;
import com.bradavex.taihe_bluetooth.model.enumeration.DevOps;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The find-watch page rings the watch while it is open.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWatchActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    /**
     * Reads the operation of the last device_ops value the watch received, so it is only called
     * after connect and after the page has sent something.
     */
    private static DevOps ops(WatchDevice watch) {
        return ((EABleDev) watch.get(EADataInfoType.device_ops)).getE_ops();
    }

    @Test
    public void ringsTheWatchUntilCancelled() {
        WatchDevice watch = BoundWatch.connect();
        SearchWatchActivity activity = Robolectric.buildActivity(SearchWatchActivity.class).setup().get();
        BoundWatch.idleUntil(() -> ops(watch) == DevOps.search_watch);

        // Cancelling must both send the stop to the watch and finish the page.
        activity.findViewById(R.id.cancel).performClick();
        BoundWatch.idleUntil(() -> ops(watch) == DevOps.stop_search_watch);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void watchStoppingTheRingClosesThePage() {
        WatchDevice watch = BoundWatch.connect();
        SearchWatchActivity activity = Robolectric.buildActivity(SearchWatchActivity.class).setup().get();
        BoundWatch.idleUntil(() -> ops(watch) == DevOps.search_watch);

        // The watch's own stop report, with no payload, must close the page without any tap.
        watch.report("stopSearchWatch", null);
        BoundWatch.idleUntil(activity::isFinishing);
    }
}
