/*
 * Walks a signed-in user through the three first-run profile screens in order, building each
 * screen from the intent the previous one started. The nick page uploads the avatar while a dialog
 * shows, the gender page leads to the unit page, and the unit page sends the profile and starts
 * AddWatchActivity. The result is then read back from the BackendRule server, from the stored
 * avatar file and from UIDataProvider's Person, and all three must agree.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The first-run profile (nick and an album photo cropped into the avatar > sex and birthday >
 * units, height and weight) reaches the server with the default goals and is kept locally, then
 * the pairing page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void profileStepsReachServerThenPairingOpens() throws Exception {
        Person signedIn = AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        Activity nickPage = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent().putExtra("userId", signedIn.uId)).setup().get();
        ((EditText) nickPage.findViewById(R.id.nick)).setText("Annie");
        // Granted in advance, so no permission request stands between the avatar tap and the album
        // pick.
        shadowOf(nickPage.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AccountSupport.tap(nickPage.findViewById(R.id.person_icon));
        // The picture is 300 by 200. The crop square can be no larger than the shorter side, so
        // the avatar checked below comes out 200 by 200.
        ConnectedWatch.pickFromAlbum(nickPage, new File(nickPage.getCacheDir(), "photo.png"), 300, 200);
        // Runs the work the pick posted to the main thread, which starts the upload and shows its
        // dialog before the await checks that dialog.
        ShadowLooper.idleMainLooper();
        await("the avatar upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        AccountSupport.tap(nickPage.findViewById(R.id.next_button));
        Intent toGender = shadowOf(nickPage).getNextStartedActivity();

        Activity genderPage = Robolectric.buildActivity(GenderActivity.class, toGender).setup().get();
        RadioGroup sex = genderPage.findViewById(R.id.sex_layout);
        ((RadioButton) sex.getChildAt(1)).setChecked(true);
        AccountSupport.tap(genderPage.findViewById(R.id.next_button));
        Intent toUnit = shadowOf(genderPage).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), toUnit.getComponent().getClassName());

        Activity unitPage = Robolectric.buildActivity(UnitActivity.class, toUnit).setup().get();
        // The unit page's fields are found by type, not by id. The depth-first walk keeps layout
        // order, so the first EditText is the height and the second is the weight, and the last
        // plain Button found is taken as next.
        List<View> views = new ArrayList<>();
        all(unitPage.getWindow().getDecorView(), views);
        List<EditText> edits = new ArrayList<>();
        Button next = null;
        for (View view : views) {
            if (view instanceof EditText) edits.add((EditText) view);
            if (view instanceof Button && !(view instanceof RadioButton)) next = (Button) view;
        }
        edits.get(0).setText("165");
        edits.get(1).setText("55");
        AccountSupport.tap(next);
        await("the pairing page", () -> shadowOf(unitPage).peekNextStartedActivity() != null);
        assertEquals(AddWatchActivity.class.getName(), shadowOf(unitPage).getNextStartedActivity().getComponent().getClassName());

        JSONObject user = AccountSupport.post("/watch/client/user/get", "{}", UIDataProvider.getToken()).getJSONObject("data");
        assertEquals("Annie", user.getString("nickName"));
        // the crop screen's square, at most 200 px, is the avatar
        String avatarName = user.getString("avatar").replaceAll(".*/", "");
        Bitmap avatar = BitmapFactory.decodeFile(new File(backend.store(), "files/" + avatarName).getPath());
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
        assertEquals(0, user.getInt("gender"));
        // The birthday is never changed in this test, so this is the date the screens send by
        // default.
        assertEquals("1996-08-27", user.getString("birthday"));
        assertEquals(165, user.getInt("height"));
        // The 55 typed on the unit page reaches the server multiplied by 1000.
        assertEquals(55000, user.getInt("weight"));
        JSONObject goals = AccountSupport.post("/watch/client/userConfig/get", "{}", UIDataProvider.getToken()).getJSONObject("data");
        // No goal is set anywhere in the test, so this step target is the default sent along with
        // the profile.
        assertEquals(7000, goals.getInt("targetStep"));

        Person kept = UIDataProvider.getUserInfo();
        assertEquals("Annie", kept.uNick);
        assertEquals(1, kept.uSex);
        assertEquals(165f, kept.uHigh, 0f);
        assertEquals(7000, kept.uGoalSteps);
        // The earlier pages finish only after the profile has gone through, so the test polls
        // rather than checking once.
        await("the profile pages to close", () -> nickPage.isFinishing() && genderPage.isFinishing());
    }

    /**
     * Collects the view and all its descendants, each parent before its children and children in
     * index order.
     */
    private static void all(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
