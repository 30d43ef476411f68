/*
 * Follows a find-phone request from the simulated watch to the find-phone page and back. The
 * watch's report must start SearchPhoneActivity, and the test builds that page from the captured
 * intent. It checks that a media player is playing with the speakerphone on. It then closes the
 * page and checks that the player has reached END, the speaker is off and the watch holds a
 * stop-search request. A create listener records every MediaPlayer, and the last one made is taken
 * as the page's ringer.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bradavex.taihe_bluetooth.model.EABlePhoneSeek;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.PhoneOps;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's find-phone report opens the find-phone page, which rings on the loudspeaker
 * until the user closes it; the watch then learns that the search has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPhoneActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    @Test
    public void watchsSearchRingsThePhoneUntilClosed() {
        // The phone's sounds can be played (the host knows no media otherwise).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the app creates is recorded, so the one made while building the page can be
        // picked out afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        WatchDevice watch = BoundWatch.connect();
        Application app = RuntimeEnvironment.getApplication();

        watch.findPhone();
        Intent[] opened = new Intent[1];
        // Other activities may start before the find-phone page. The loop drains started intents
        // until one targets SearchPhoneActivity, keeping it in a one-element array because the
        // lambda cannot assign a local variable.
        BoundWatch.idleUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(SearchPhoneActivity.class.getName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        ActivityController<SearchPhoneActivity> page = Robolectric.buildActivity(SearchPhoneActivity.class, opened[0]).setup();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // No ringtone is set here, so the bundled sound plays.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertTrue(audio.isSpeakerphoneOn());

        // The tap only has to finish the page. The lifecycle is then driven to destroy, and the
        // player and speaker checks run after that.
        page.get().findViewById(R.id.close_find).performClick();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(audio.isSpeakerphoneOn());
        // The stop reaches the watch after the page has closed. The test polls until the held
        // phone_seek value is an EABlePhoneSeek whose operation is stop_search_phone.
        BoundWatch.idleUntil(() -> {
            Object seek = watch.get(EADataInfoType.phone_seek);
            return seek instanceof EABlePhoneSeek && ((EABlePhoneSeek) seek).getE_ops() == PhoneOps.stop_search_phone;
        });
    }
}
