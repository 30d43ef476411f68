/*
 * Runs LoginActivity against the backend that BackendRule provides, with accounts made through
 * AccountSupport.register. typeAndLogIn builds the screen, fills both fields and taps login; since
 * the answer comes later, the tests then wait with AccountSupport.await for the next started
 * activity or the last toast. Stored state is read back through UIDataProvider: the token, the
 * user id and the saved Person. The tourist test waits for nothing, because it sends nothing, and
 * checks the userId extra of the started screen against the stored user id.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Signing in with account and password stores the server's token and the user read back,
 * not the typed password, then opens the pairing page; a wrong password says so and stays. The tourist button makes a
 * local tourist account (nothing sent) and a later tourist visit takes the same account up again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static LoginActivity typeAndLogIn(String account, String password) throws Exception {
        // setup takes the screen through create, start and resume, so its views are ready to be
        // filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_account)).setText(account);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        AccountSupport.tap(login.findViewById(R.id.button_login));
        return login;
    }

    @Test
    public void signsInStoresTokenAndUserThenOpensPairing() throws Exception {
        AccountSupport.register("ann@example.com", "abc123", "Ann");
        LoginActivity login = typeAndLogIn("ann@example.com", "abc123");
        ShadowActivity screen = shadowOf(login);
        // peek leaves the intent queued, so the assertion below can still take it with
        // getNextStartedActivity.
        await("the next screen", () -> screen.peekNextStartedActivity() != null);

        assertEquals(AddWatchActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        // The login screen finishes itself, so going back does not return to it.
        assertTrue(login.isFinishing());
        // The token's value differs on each run, so only its length, 32 characters, is checked.
        assertEquals(32, UIDataProvider.getToken().length());
        Person person = UIDataProvider.getUserInfo();
        assertEquals("Ann", person.uNick);
        // The user id stored on its own and the one in the saved Person must agree.
        assertEquals(UIDataProvider.getUserId(), person.uId);
        assertEquals("Norway", person.uCountryCode);
        // Every value of the watch_shared preferences is searched, so the typed password is found
        // under whatever key it might be kept.
        assertFalse(login.getSharedPreferences("watch_shared", Activity.MODE_PRIVATE).getAll().containsValue("abc123"));
    }

    /** RegisterActivity keeps a password typed as "abc 123" without its space; signing in with it typed the same way works. */
    @Test
    public void passwordTypedWithASpaceSignsIn() throws Exception {
        AccountSupport.register("ann@example.com", "abc123", "Ann");
        LoginActivity login = typeAndLogIn("ann@example.com", "abc 123");
        await("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(AddWatchActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsToldAndNothingIsStored() throws Exception {
        AccountSupport.register("ann@example.com", "abc123", "Ann");
        LoginActivity login = typeAndLogIn("ann@example.com", "abc124");
        // The refusal is expected as the text of that string resource, shown as a toast.
        String wrong = login.getString(R.string.http_code_100003);
        await("the refusal", () -> wrong.equals(AccountSupport.lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Either null or an empty string counts as no token stored.
        assertTrue(UIDataProvider.getToken() == null || UIDataProvider.getToken().isEmpty());
    }

    @Test
    public void touristAccountIsLocalAndTakenUpAgain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountSupport.tap(login.findViewById(R.id.button_tourist));
        // Read at once without waiting, since the tourist button starts the profile screen without
        // a request.
        Intent profile = shadowOf(login).getNextStartedActivity();
        assertEquals(PersonalSettingActivity.class.getName(), profile.getComponent().getClassName());
        String touristId = profile.getStringExtra("userId");
        // The id is also the failure message, so a failed run shows which id was made.
        assertTrue(touristId, touristId.contains("tourist_id"));
        assertEquals(touristId, UIDataProvider.getUserId());

        // A profile saved under the tourist id, with the current user id cleared, is the state the
        // second tourist tap must find.
        Person person = new Person();
        person.uId = touristId;
        person.uNick = "Visitor_0001";
        UIDataProvider.saveUserInfo(person);
        UIDataProvider.setUserId("");
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountSupport.tap(again.findViewById(R.id.button_tourist));
        // With a profile already saved, the second tap goes to the pairing page instead of the
        // profile screen.
        assertEquals(AddWatchActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(touristId, UIDataProvider.getUserId());
    }
}
