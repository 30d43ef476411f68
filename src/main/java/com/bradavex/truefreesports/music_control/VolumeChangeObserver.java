/*
 * Wraps the system AudioManager, fetched once in the constructor. Every method checks it for null
 * and then does nothing or returns a neutral value. Media keys go through
 * AudioManager.dispatchMediaKeyEvent rather than a broadcast, so the system chooses which player
 * receives them. Volume is read and changed on the music stream only.
 */
package com.bradavex.truefreesports.music_control;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * The phone's music volume and media keys, as the watch drives them: the current music volume,
 * the same as a percentage of the maximum (the watch's scale), volume up and down, and play or
 * pause, next and previous track sent as media key presses.
 */
public class VolumeChangeObserver {
    private final AudioManager audioManager;

    public VolumeChangeObserver(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The music stream's volume, or -1 when there is no audio service.
     */
    public int getCurrentMusicVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    /**
     * The volume as a percentage of the music stream's maximum (0 to 100).
     */
    public int getVolumeNum(int volume) {
        int max = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
        // A missing service gives max 0, and a volume of -1 from getCurrentMusicVolume is
        // negative. Both give 0, which also avoids dividing by zero.
        if (max <= 0 || volume < 0) {
            return 0;
        }
        // Example: with a maximum of 15, volume 7 gives round(700 / 15) = round(46.67) = 47, and
        // volume 15 gives 100.
        return Math.round(volume * 100f / max);
    }

    /**
     * One step up or down (AudioManager.ADJUST_RAISE or ADJUST_LOWER).
     */
    public void adjustVolume(int direction) {
        if (audioManager != null) {
            // Flags 0 shows no system volume panel. Each call moves the stream by one of its own
            // steps.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        }
    }

    public void playOrPauseMusic() {
        pressKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void nextMusic(Context context) {
        pressKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void previousMusic(Context context) {
        pressKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    private void pressKey(int keyCode) {
        if (audioManager == null) {
            return;
        }
        long time = SystemClock.uptimeMillis();
        // The down and up events share one timestamp, so the pair reads as one press of the key.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
