/*
 * Tests the Me tab of MainActivity against the BackendRule server, with accounts created through
 * AccountSupport. The first test logs out and then calls the backend with the old token to show it
 * no longer works. The second records steps for two users and switches tabs away and back, which
 * makes the tab fetch the rank again. opened drains Robolectric's queue of started intents, so
 * each call uses up what it looks at.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.utils.SharedUtils;
import com.veldenix.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Me tab shows the signed-in user; logging out ends the token on the server, wipes the
 * phone's account and opens the login page. It shows the user's rank and steps from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void logOutEndsTheTokenAndOpensLogin() throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        // The token is read before logout because logging out clears the stored copy, and it is
        // needed afterwards to call the backend.
        String token = UIDataProvider.getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSupport.tap(main.findViewById(R.id.mySelf));
        await("the Me tab", () -> main.findViewById(R.id.nick_name) != null);
        assertEquals("Ann", ((TextView) main.findViewById(R.id.nick_name)).getText().toString());
        // The user_id view is expected to show the account the user signed in with.
        assertEquals("ann@example.com", ((TextView) main.findViewById(R.id.user_id)).getText().toString());

        AccountSupport.tap(main.findViewById(R.id.exitLogin));
        await("the login page", () -> opened(LoginActivity.class));
        // A request with the token from before the logout must get status 100401 from the backend.
        assertEquals("100401", AccountSupport.post("/watch/client/user/get", "{}", token).getString("status"));
        assertTrue(TextUtils.isEmpty(SharedUtils.getString("user_name", main)));
        assertTrue(TextUtils.isEmpty(UIDataProvider.getUserId()));
    }

    @Test
    public void showsTheBackendsRankAndStepsAndFetchesThemWhenShownAgain() throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        // walk records steps for the token's user; the 5000 here is the figure the Me tab is
        // expected to show.
        RankingListActivityTest.walk(UIDataProvider.getToken(), 5000, 250000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSupport.tap(main.findViewById(R.id.mySelf));
        // The steps view shows the number, a newline, then a label, so startsWith matches the
        // figure alone.
        await("the steps", () -> main.findViewById(R.id.steps) != null && text(main, R.id.steps).startsWith("5000\n"));
        AccountSupport.tap(main.findViewById(R.id.join));
        // With only one user walking, that user ranks first.
        assertEquals("1\n" + main.getString(R.string.Rankings), text(main, R.id.ranking));

        // A second user with 9000 steps is added after the tab has already shown rank 1.
        RankingListActivityTest.walk(AccountSupport.register("bob@example.com", "abc123", "Bob"), 9000, 600000);
        AccountSupport.tap(main.findViewById(R.id.homePage));
        AccountSupport.tap(main.findViewById(R.id.mySelf));
        // Leaving for the Home tab and coming back makes the Me tab fetch again. Rank 2 appears
        // once the 9000 steps of the second user outrank the first user's 5000.
        await("the new rank", () -> text(main, R.id.ranking).startsWith("2\n"));
        assertEquals("5000\n" + main.getString(R.string.Steps), text(main, R.id.steps));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Whether the screen was started, looking through what was started since the last look. */
    private static boolean opened(Class<?> screen) {
        Intent next;
        // Each getNextStartedActivity call removes the intent it returns, so the loop empties the
        // queue. A later call only sees screens started after this one.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
