/*
 * Robolectric tests of the steps screen. Activity records go to WatchBigDataCallback as the watch
 * would send them, StepActivity is built, and HealthScreens polls the day and week fragments until
 * their totals show. The bar helper reads one bar from a fragment's chart, indexed by hour on the
 * day tab and by weekday on the week tab. Other tests check the empty state when there are no
 * records, that a recreate leaves the week tab alone in view, and, with HeldQuery, that the week
 * picked last is the one shown.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.fragment.StepFragment;
import com.bradavex.truefreesports.fragment.WeekStepFragment;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The steps the watch sent today are shown by hour on the day tab and as the day's bar on
 * the week tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {

    /**
     * Returns the Y of the entry at index x in the chart's first data set; on the day tab x is the
     * hour, and on the week tab it is the weekday.
     */
    private static float bar(View fragment, int x) {
        BarData data = ((BarChart) fragment.findViewById(R.id.column_icon)).getData();
        return data.getDataSetByIndex(0).getEntryForIndex(x).getY();
    }

    @Test
    public void todaysStepsShowByHourAndInTheWeek() throws Exception {
        UIDataProviderTest.logIn();
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // 100 steps at eight and 250 an hour later give hour bars 8 and 9 and a day total of 350.
        new WatchBigDataCallback().getSportData(Arrays.asList(UIDataProviderTest.activity(eight, 100),
                UIDataProviderTest.activity(eight + 3600, 250)), 2);

        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        HealthScreens.await("the day's total", () -> "350".equals(
                HealthScreens.text(HealthScreens.fragment(activity, StepFragment.class), R.id.step_total)));
        View day = HealthScreens.fragment(activity, StepFragment.class).getView();
        assertEquals(100f, bar(day, 8), 0f);
        assertEquals(250f, bar(day, 9), 0f);
        // An hour with no record still has a bar, at 0.
        assertEquals(0f, bar(day, 10), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());

        activity.findViewById(R.id.week).performClick();
        HealthScreens.await("the week", () -> HealthScreens.fragment(activity, WeekStepFragment.class) != null
                && "350".equals(HealthScreens.text(HealthScreens.fragment(activity, WeekStepFragment.class), R.id.step_total)));
        // DAY_OF_WEEK starts at 1 for Sunday, so subtracting one gives a bar index from 0 to 6.
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(350f, bar(HealthScreens.fragment(activity, WeekStepFragment.class).getView(), weekday), 0f);
    }

    @Test
    public void withoutStepsTheEmptyViewShowsAndThePickerIsHidden() throws Exception {
        UIDataProviderTest.logIn();

        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        // With no records, the empty view appears once the load finishes, so the test waits for it
        // before checking the other views.
        HealthScreens.await("the empty view", () -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.data_layout).getVisibility());
        // The title menu holding the picker is hidden along with the data layout.
        assertEquals(View.GONE, activity.findViewById(R.id.title_menu).getVisibility());
    }

    @Test
    public void turnedOnTheWeekTabTheScreenShowsTheWeekAlone() throws Exception {
        UIDataProviderTest.logIn();
        ActivityController<StepActivity> screen = Robolectric.buildActivity(StepActivity.class).setup();
        screen.get().findViewById(R.id.week).performClick();
        ShadowLooper.idleMainLooper();

        screen.recreate();
        ShadowLooper.idleMainLooper();
        List<String> tabs = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            // Only fragments placed in frame_layout count as tabs; any other fragment is left out
            // of both lists.
            if (fragment.getId() == R.id.frame_layout) {
                tabs.add(fragment.getClass().getSimpleName());
                if (fragment.isVisible()) {
                    shown.add(fragment.getClass().getSimpleName());
                }
            }
        }
        // Two tab fragments after the recreate means the saved ones were reused, and only the week
        // one may be visible.
        assertEquals(2, tabs.size());
        assertEquals(Arrays.asList("WeekStepFragment"), shown);
    }

    @Test
    public void aWeekPickedLastIsNotOverwrittenByAnEarlierPickAnsweringLate() throws Exception {
        UIDataProviderTest.logIn();
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // 500 steps a week earlier and 350 today put different totals in this week and the one
        // before.
        new WatchBigDataCallback().getSportData(Arrays.asList(UIDataProviderTest.activity(eight - 7 * 24 * 3600, 500),
                UIDataProviderTest.activity(eight, 350)), 2);
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        activity.findViewById(R.id.week).performClick();
        HealthScreens.await("this week", () -> "350".equals(
                HealthScreens.text(HealthScreens.fragment(activity, WeekStepFragment.class), R.id.step_total)));
        WeekStepFragment week = HealthScreens.fragment(activity, WeekStepFragment.class);

        // This week is picked first and the week before last, so the total left shown must be 500.
        HeldQuery.pickTwice(DataContentProvider.DAILY,
                () -> week.getWeekData(UIDataProviderTest.today()),
                () -> week.getWeekData(UIDataProviderTest.today() - 7 * 24 * 3600 * 1000L),
                "the week before", "500", () -> HealthScreens.text(week, R.id.step_total));
    }
}
