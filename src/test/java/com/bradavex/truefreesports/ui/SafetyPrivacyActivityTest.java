/*
 * Checks that setting the ranking switch stores its state in SharedUtils at once and that a newly
 * built screen reads it back. It then checks that the change-password button opens
 * PasswordActivity, passing the user name cached in SharedUtils as the account extra.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import com.bradavex.truefreesports.R;
import com.common.lib.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The join-ranking switch is kept on the phone and shown again; "change password" opens the
 * password page for the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyPrivacyActivityTest {

    @Test
    public void keepsTheRankingChoiceAndOpensPasswordChange() throws Exception {
        SafetyPrivacyActivity page = Robolectric.buildActivity(SafetyPrivacyActivity.class).setup().get();
        SharedUtils.cacheString("user_name", "ann@example.com", page);
        ((CompoundButton) page.findViewById(R.id.join_ranking)).setChecked(true);
        // Setting the switch in code, without a click, is enough to store the choice.
        assertTrue(SharedUtils.getBoolean("join_rank", page));
        // A second, freshly built screen must show the stored choice, so the state comes from
        // storage and not from the first screen.
        SafetyPrivacyActivity again = Robolectric.buildActivity(SafetyPrivacyActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.join_ranking)).isChecked());

        AccountSupport.tap(again.findViewById(R.id.change_password));
        // The start is read from this activity's own shadow, not from the application's.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann@example.com", next.getStringExtra("account"));
    }
}
