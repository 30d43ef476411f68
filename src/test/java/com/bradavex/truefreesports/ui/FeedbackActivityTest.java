package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.bradavex.truefreesports.R;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * J62: a photo picked from the album is cropped and uploaded into the first slot, and the feedback
 * text reaches the server with the photo's address.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void feedbackWithAPhotoReachesTheServer() throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);

        AccountSupport.tap(activity.findViewById(R.id.firstImage));
        AccountSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.album));
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The crop screen answers with its output file filled.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Files.copy(photo.toPath(), new File(com.yalantis.ucrop.UCrop.getOutput(crop).getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
        await("the photo upload", () -> activity.findViewById(R.id.secondImage).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.input_text)).setText("Strap came loose");
        AccountSupport.tap(activity.findViewById(R.id.send_email));
        await("the feedback reply", () -> activity.getString(R.string.FeedSuccess).equals(AccountSupport.lastToast()));

        File[] kept = new File(backend.store(), "feedback").listFiles();
        assertEquals(1, kept.length);
        JSONObject feedback = new JSONObject(new String(Files.readAllBytes(kept[0].toPath()), "UTF-8"));
        assertTrue(feedback.getString("content").startsWith("Strap came loose\r\nfrom ANDROID"));
        assertTrue(feedback.getString("images").contains("/watch/common/file/"));
    }
}
