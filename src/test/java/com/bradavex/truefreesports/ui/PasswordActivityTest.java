/*
 * Drives the password-reset screen against the backend that BackendRule provides. After signing
 * in, a test asks for a check code, reads the code the backend writes to checkcodes.log under its
 * store, and types it together with a new password. askForCode must run before code(), because the
 * log only exists once the request has gone through. The success test follows the started intent
 * into the login screen and checks its filled fields, while the refusal test waits for the error
 * toast and expects no next screen.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A check code sent to the account sets a new password; the old token is dropped and the login
 * page opens filled in with the account and the new password. A wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns the page with the code already requested and the new password "xyz789" typed, so
     * each test only has to fill in the check code. The wait on the log file is needed because the
     * request is answered asynchronously, and reading the log earlier would fail.
     */
    private PasswordActivity askForCode() throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        PasswordActivity page = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra("account", "ann@example.com")).setup().get();
        AccountSupport.tap(page.findViewById(R.id.request_check));
        File log = new File(backend.store(), "checkcodes.log");
        await("the check code", log::exists);
        ((EditText) page.findViewById(R.id.register_password)).setText("xyz789");
        return page;
    }

    /**
     * Takes the newest line of the log, so a code requested earlier in the same store is never
     * picked. The greedy pattern drops everything up to the last ": ", so a line ending in ":
     * 482913" gives "482913".
     */
    private String code() throws Exception {
        List<String> lines = Files.readAllLines(new File(backend.store(), "checkcodes.log").toPath());
        return lines.get(lines.size() - 1).replaceAll(".*: ", "");
    }

    @Test
    public void codeSetsNewPasswordAndLoginPageOpensFilledIn() throws Exception {
        PasswordActivity page = askForCode();
        ((EditText) page.findViewById(R.id.check_code)).setText(code());
        AccountSupport.tap(page.findViewById(R.id.start_register));
        // The login page is started only after the backend answers, so the test polls with peek
        // before taking the intent. getNextStartedActivity then removes the intent from the queue.
        await("the login page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(UIDataProvider.getToken()));
        // Logging in directly against the backend with the hashed new password shows that the
        // server itself now accepts the new password, not just the app.
        assertEquals("000000", AccountSupport.post("/watch/client/login/login", new JSONObject()
                .put("account", "ann@example.com").put("password", AccountSupport.hash("xyz789")).toString(), null).getString("status"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("ann@example.com", ((EditText) login.findViewById(R.id.input_account)).getText().toString());
        assertEquals("xyz789", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        PasswordActivity page = askForCode();
        ((EditText) page.findViewById(R.id.check_code)).setText("000000".equals(code()) ? "111111" : "000000");
        AccountSupport.tap(page.findViewById(R.id.start_register));
        String wrong = page.getString(R.string.http_code_100005);
        await("the refusal", () -> wrong.equals(AccountSupport.lastToast()));
        // A refused code must not start any screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
