/*
 * Tests the watch-to-phone controls handled by Watch8802Callback against a simulated bound watch.
 * Two Robolectric shadows stand in for the phone's audio and telecom services: one records media
 * keys on release, the other records call answers and hang-ups. The watch's music and volume keys
 * must reach the phone as media key events and stream volume changes. A volume-change broadcast
 * must send the new music volume back to the watch. Call keys must answer and then end the ringing
 * call, in that order.
 */
package com.bradavex.truefreesports.callback.self;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import com.bradavex.taihe_bluetooth.model.EABleMusicRespond;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watch's player keys and volume keys drive the phone's music, the watch learns the
 * phone's music volume, and the watch answers or rejects the ringing call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Watch8802CallbackTest.KeyAudio.class, Watch8802CallbackTest.Calls.class})
public class Watch8802CallbackTest {
    // Static because Robolectric creates the shadow instances itself; the test reads these lists,
    // and close() empties them after every test.
    public static final List<Integer> keys = new CopyOnWriteArrayList<>();
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /** The phone's audio service, which hands media keys to the playing app. */
    @Implements(AudioManager.class)
    public static class KeyAudio extends ShadowAudioManager {
        @Implementation
        protected void dispatchMediaKeyEvent(KeyEvent event) {
            // Only the key's release is recorded, so each press counts once even when both its
            // down and up events are dispatched.
            if (event.getAction() == KeyEvent.ACTION_UP) keys.add(event.getKeyCode());
        }
    }

    /** The phone's telecom service, with a ringing call. */
    @Implements(TelecomManager.class)
    public static class Calls extends ShadowTelecomManager {
        @Implementation
        @Override
        protected void acceptRingingCall() {
            calls.add("answered");
        }

        @Implementation
        @Override
        public boolean endCall() {
            calls.add("ended");
            return true;
        }
    }

    // Closes the bound watch and empties the lists, so neither the connection nor the recorded
    // events leak into the next test.
    @After
    public void close() {
        BoundWatch.close();
        keys.clear();
        calls.clear();
    }

    @Test
    public void watchKeysDriveThePhonesMusicAndItsVolume() {
        WatchDevice watch = BoundWatch.connect();
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts the music stream at 5, so one volume-up key is expected to leave it at 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        watch.musicKey(Watch8802Callback.MUSIC_PLAY_PAUSE);
        watch.musicKey(Watch8802Callback.MUSIC_NEXT);
        watch.musicKey(Watch8802Callback.MUSIC_PREVIOUS);
        // Waits until all three keys have arrived, then checks that their order is kept.
        BoundWatch.idleUntil(() -> keys.size() == 3);
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);

        watch.musicKey(Watch8802Callback.MUSIC_VOLUME_UP);
        BoundWatch.idleUntil(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6);
        // The system tells every app of the new volume; the watch is then sent it, on its 0-100 scale.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        // Scales the new volume to 0-100 against the stream's maximum and rounds; with a maximum
        // of 15, 6 × 100 / 15 gives 40.
        int expected = Math.round(6 * 100f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The watch records the music response the phone sends it, and the test waits until its
        // volume equals the scaled value.
        BoundWatch.idleUntil(() -> watch.get(EADataInfoType.music) instanceof EABleMusicRespond
                && ((EABleMusicRespond) watch.get(EADataInfoType.music)).getVolume() == expected);
    }

    @Test
    public void watchAnswersAndRejectsTheRingingCall() {
        WatchDevice watch = BoundWatch.connect();

        watch.answerCall();
        // Waits for the answer before rejecting, so the recorded order reflects the order of the
        // watch's keys.
        BoundWatch.idleUntil(() -> calls.size() == 1);
        watch.rejectCall();
        BoundWatch.idleUntil(() -> calls.size() == 2);
        assertEquals(List.of("answered", "ended"), calls);
    }
}
