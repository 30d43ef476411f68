/*
 * Puts two users' step records on the BackendRule server and opens the ranking page as the second
 * user. walk posts a day's record, while page and text find a tab's fragment view and read its
 * fields. The step tab is read first, and tapping distance_ranking brings in the distance tab;
 * both tabs fill in asynchronously, so each is awaited before its asserts.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.fragment.DistanceRankingFragment;
import com.bradavex.truefreesports.fragment.StepRankingFragment;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.veldenix.BackendRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

/**
 * The world ranking lists today's steps and distances of every user, best first, and pins the
 * signed-in user's own row (name, value, medal for the first three).
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Posts a single record timed now, so it counts for today. Timestamp, steps and distance are
     * sent as strings inside an array holding one day.
     */
    static void walk(String token, int steps, int centimetres) throws Exception {
        JSONObject day = new JSONObject().put("snNo", "SN01").put("timestampArr", "" + Instant.now().getEpochSecond())
                .put("stepArr", "" + steps).put("distanceArr", "" + centimetres);
        AccountSupport.post("/watch/client/dataStep/add", new JSONArray().put(day).toString(), token);
    }

    @Test
    public void listsTodaysStepsAndDistancesWithOwnRowPinned() throws Exception {
        // Bob, with 9000 steps and 600000 cm, outranks Ann, with 5000 steps and 250000 cm, so
        // Ann's pinned row holds second place.
        walk(AccountSupport.register("bob@example.com", "abc123", "Bob"), 9000, 600000);
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        walk(UIDataProvider.getToken(), 5000, 250000);

        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        View steps = page(activity, StepRankingFragment.class);
        await("the step ranking", () -> !text(steps, R.id.user_data).isEmpty());
        assertEquals(2, ((RecyclerView) steps.findViewById(R.id.ranking_list)).getAdapter().getItemCount());
        assertEquals("Ann", text(steps, R.id.user_name));
        assertEquals("5000", text(steps, R.id.user_data));
        // Ann is second, inside the first three, so her row shows a medal.
        assertEquals(View.VISIBLE, steps.findViewById(R.id.ranking_icon).getVisibility());

        activity.findViewById(R.id.distance_ranking).performClick();
        View distances = page(activity, DistanceRankingFragment.class);
        await("the distance ranking", () -> !text(distances, R.id.user_data).isEmpty());
        // 250000 cm is 2.5 km.
        assertEquals("2.5" + activity.getString(R.string.Kilometer), text(distances, R.id.user_data));
    }

    /**
     * Fails the test when no fragment of the given type is attached. requireView also throws if
     * the fragment has no view yet.
     */
    private static View page(RankingListActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
