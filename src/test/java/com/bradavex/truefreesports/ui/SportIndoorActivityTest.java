/*
 * Reuses SportOutdoorActivityTest's helpers to set up the profile, bind the watch and host the
 * Sport tab for sport type 9. The indoor run screen is then opened from the intent that the tab
 * started. After the voice data check is answered with a failure, the test scans the figure list
 * for the Step row until the watch's count is above zero. Finally it has the watch end the sport
 * and expects the screen to finish with result code 2009.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A treadmill run started on the Sport page runs on the watch, shows the watch's steps, and
 * closes with its result when the watch ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class SportIndoorActivityTest {

    /**
     * Held in a field so close() can destroy the host activity even when the test fails part way.
     */
    private ActivityController<AppCompatActivity> main;

    @After
    public void close() {
        if (main != null) {
            main.destroy();
        }
        BoundWatch.close();
    }

    @Test
    public void treadmillRunShowsTheWatchsStepsUntilTheWatchEndsIt() throws Exception {
        WatchDevice watch = SportOutdoorActivityTest.profileAndWatch();
        main = SportOutdoorActivityTest.sportTab(9);
        main.get().findViewById(R.id.ivGo).performClick();

        SportIndoorActivity run = Robolectric.buildActivity(SportIndoorActivity.class,
                SportOutdoorActivityTest.started(SportIndoorActivity.class)).setup().get();
        Intent voiceCheck = shadowOf(run).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, voiceCheck.getAction());
        // Answering CHECK_VOICE_DATA_FAIL lets the screen go on without voice; the five-second
        // idle then runs what it posts.
        shadowOf(run).receiveResult(voiceCheck, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        RecyclerView figures = run.findViewById(R.id.sportRecyclerView);
        HealthScreens.await("the watch's steps", () -> {
            // Rows are matched by their title on every poll, so the Step row may sit at any
            // position. The poll returns false until that row exists and holds a count above zero.
            for (int row = 0; row < figures.getAdapter().getItemCount(); row++) {
                RecyclerView.ViewHolder holder = HealthScreens.row(figures, row);
                if (run.getString(R.string.Step).equals(HealthScreens.text(holder.itemView, R.id.tvTitle))) {
                    return Integer.parseInt(HealthScreens.text(holder.itemView, R.id.tvContent)) > 0;
                }
            }
            return false;
        });

        // The end comes from the watch side; the screen must finish on it and set 2009 as its
        // result.
        watch.report("endAppSport", null);
        HealthScreens.await("the run closed", run::isFinishing);
        assertEquals(2009, shadowOf(run).getResultCode());
    }
}
