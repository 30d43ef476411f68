/*
 * Signs in, then drives FeedbackActivity against the server run by BackendRule. The first image
 * slot takes a 40 by 40 picture through ConnectedWatch.pickFromAlbum, and the second slot becoming
 * visible marks the upload as finished. Sending then waits for the success toast. Finally the
 * server's stored feedback files are read back as JSON to check the text and the image address.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import java.io.File;
import java.nio.file.Files;

/**
 * A photo picked from the album is cropped and uploaded into the first slot, and the feedback
 * text reaches the server with the photo's address.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void feedbackWithAPhotoReachesTheServer() throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        // Camera and image-read permissions are granted before the screen is built, so picking a
        // picture runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        AccountSupport.tap(activity.findViewById(R.id.firstImage));
        // The picture file sits in the activity's cache directory and is handed to the album pick
        // as if chosen there.
        ConnectedWatch.pickFromAlbum(activity, new File(activity.getCacheDir(), "photo.png"), 40, 40);
        await("the photo upload", () -> activity.findViewById(R.id.secondImage).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.input_text)).setText("Strap came loose");
        AccountSupport.tap(activity.findViewById(R.id.send_email));
        await("the feedback reply", () -> activity.getString(R.string.FeedSuccess).equals(AccountSupport.lastToast()));

        // A single file under the store's feedback folder means exactly one submission reached the
        // server.
        File[] kept = new File(backend.store(), "feedback").listFiles();
        assertEquals(1, kept.length);
        JSONObject feedback = new JSONObject(new String(Files.readAllBytes(kept[0].toPath()), "UTF-8"));
        // The content holds the typed text followed by CRLF and further lines starting "from
        // ANDROID", so only its start is compared.
        assertTrue(feedback.getString("content").startsWith("Strap came loose\r\nfrom ANDROID"));
        assertTrue(feedback.getString("images").contains("/watch/common/file/"));
    }
}
