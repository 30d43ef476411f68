/*
 * Drives the registration screen against a test backend. fillIn types the account, password and
 * repeat, then taps register. Each test then checks one of two outcomes: the profile page is
 * opened and the backend holds the new account, or a toast refuses the form and nothing is opened.
 * The region label must show text before typing starts, because the first test compares it with
 * the countryCode the backend stores. The taken-account test first creates the clashing account
 * itself through AccountSupport.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Registering signs the new account in at once and opens the first-run profile; a taken
 * account and passwords that differ or are too weak are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds a fully set-up screen, fills the three fields and taps register. It returns the
     * screen so callers can read its toasts, started activities and labels. It does not wait for
     * any answer from the backend.
     */
    private static RegisterActivity fillIn(String account, String password, String again) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView region = register.findViewById(R.id.select_address);
        // The region label is filled after setup rather than during it. Waiting for it keeps the
        // countryCode comparison in the first test meaningful.
        await("the region", () -> region.getText().length() > 0);
        ((EditText) register.findViewById(R.id.register_account)).setText(account);
        ((EditText) register.findViewById(R.id.register_password)).setText(password);
        ((EditText) register.findViewById(R.id.duplicate_password)).setText(again);
        AccountSupport.tap(register.findViewById(R.id.start_register));
        return register;
    }

    @Test
    public void registersSignsInAndOpensTheProfile() throws Exception {
        RegisterActivity register = fillIn("ann@example.com", "abc123", "abc123");
        // Registration and sign-in finish after the tap rather than inside it, so the test polls
        // for a recorded activity start. peek leaves that start in place for
        // getNextStartedActivity on the next line.
        await("the profile page", () -> Shadows.shadowOf(register).peekNextStartedActivity() != null);
        Intent profile = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(PersonalSettingActivity.class.getName(), profile.getComponent().getClassName());
        // The user id saved by the automatic sign-in must be the same one handed to the profile
        // page.
        String userId = UIDataProvider.getUserId();
        assertEquals(userId, profile.getStringExtra("userId"));

        // Reading the account back with the stored token shows that the token works and that the
        // backend kept the typed account and the shown region.
        JSONObject user = AccountSupport.post("/watch/client/user/get", "{}", UIDataProvider.getToken()).getJSONObject("data");
        assertEquals(userId, user.getString("id"));
        assertEquals("ann@example.com", user.getString("account"));
        assertEquals(((TextView) register.findViewById(R.id.select_address)).getText().toString(), user.getString("countryCode"));
    }

    @Test
    public void takenAccountIsRefused() throws Exception {
        AccountSupport.register("ann@example.com", "abc123", "Ann");
        RegisterActivity register = fillIn("ann@example.com", "abc123", "abc123");
        // The expected refusal text comes from the app's own string resource, so the comparison
        // does not depend on the locale.
        String taken = register.getString(R.string.http_code_100004);
        // The toast only appears after the backend has answered, hence the wait.
        await("the refusal", () -> taken.equals(AccountSupport.lastToast()));
        assertNull(Shadows.shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void differingOrWeakPasswordsAreRefusedBeforeSending() throws Exception {
        RegisterActivity register = fillIn("ann@example.com", "abc123", "abc124");
        // Asserted at once, without a wait: the mismatch is caught on the tap itself.
        assertEquals(register.getString(R.string.confirm_password), AccountSupport.lastToast());
        // The passwords match this time, but six letters with no digit draw the password tips
        // instead.
        register = fillIn("ann@example.com", "abcdef", "abcdef");
        assertEquals(register.getString(R.string.PasswordTips), AccountSupport.lastToast());
        // A sign-in for the same account must come back with status 100002. The test relies on
        // this backend answer to show that neither refused form reached it.
        assertEquals("100002", AccountSupport.post("/watch/client/login/login",
                "{\"account\":\"ann@example.com\",\"password\":\"x\"}", null).getString("status"));
    }
}
