/*
 * Drives the share screen end to end. A watch connected through the rule syncs one workout, and
 * the screen is opened on that workout's time window. Its two share targets are then clicked in
 * turn. Each result is read from a toast, the app's pictures folder or the list adapter, and is
 * waited for with HealthScreens.await because the screen fills in after its own background work.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProviderTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The share page of a workout recorded on the watch and synced saves its picture on the
 * phone; sharing to Facebook reports that the share service is not available.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivity1Test {
    @Rule
    public ConnectedWatch watch = new ConnectedWatch();

    @Test
    public void savingKeepsThePictureAndFacebookIsUnavailable() throws Exception {
        UIDataProviderTest.logIn();
        long start = HealthScreens.syncWorkout(watch.connect("APEX M51"));
        // The window ends 1800000 ms (30 minutes) after the start that syncWorkout returned, so
        // the screen queries exactly the synced workout; "3000" is the step figure that workout
        // must show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity1.class)
                .putExtra("Sport_type", 2).putExtra("Sport_start", start).putExtra("Sport_end", start + 1800000L);
        ShareActivity1 share = Robolectric.buildActivity(ShareActivity1.class, intent).setup().get();
        HealthScreens.await("the workout's steps", () -> "3000".equals(HealthScreens.text(share.getWindow().getDecorView(), R.id.step_date)));
        RecyclerView targets = share.findViewById(R.id.share_list);
        assertEquals(2, targets.getAdapter().getItemCount());

        // Row 1 saves the picture. The count of one below expects the pictures folder to hold only
        // this save.
        HealthScreens.row(targets, 1).itemView.performClick();
        HealthScreens.await("the saved note", () -> "Saved".equals(HealthScreens.lastToast()));
        File[] pictures = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);

        // Row 0 is clicked only after the save. The failing share is therefore checked on a screen
        // that has already rendered its picture.
        HealthScreens.row(targets, 0).itemView.performClick();
        HealthScreens.await("the share failure", () -> HealthScreens.lastToast().contains("not available"));
    }
}
