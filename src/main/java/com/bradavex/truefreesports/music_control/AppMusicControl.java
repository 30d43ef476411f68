/*
 * Static helpers that choose and drive the phone's music player for the watch. The chosen package
 * is kept in shared preferences under one key, and isExistMusicApp compares incoming packages
 * against it. getPrefMusicPlayer finds an app able to open audio, openMusicApplication brings a
 * player up, and sendMusicControlBroadcastFortest then sends it media key presses. The public
 * static fields are a single process-wide copy of the last known track, artist, state, duration
 * and position, with no locking around them.
 */
package com.bradavex.truefreesports.music_control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.common.lib.WatchApplication;
import com.common.lib.utils.SharedUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The music player the watch controls and the music state last read from it: track, artist,
 * play state (PlaybackState codes), duration and position (ms). The player is the package saved
 * under "music_package_name"; known music players are read through their media session rather
 * than their notifications.
 */
public class AppMusicControl {
    public static String MusicName;
    public static String artistName;
    public static int playState;
    public static long durationTime;
    public static long playProgress;

    /**
     * Shared preferences key: saveMusicPkg writes the player package under it and
     * getCurrentRunningPlayer reads it back.
     */
    private static final String MUSIC_PACKAGE = "music_package_name";
    /**
     * Music players whose notifications carry no usable track: their state is read from the
     * media session.
     */
    private static final List<String> SESSION_PLAYERS = Arrays.asList(
            "com.spotify.music", "com.google.android.apps.youtube.music", "com.google.android.music",
            "com.apple.android.music", "com.amazon.mp3", "deezer.android.app", "com.soundcloud.android",
            "com.pandora.android", "com.netease.cloudmusic", "com.tencent.qqmusic", "com.tencent.ibg.joox",
            "com.kugou.android", "cn.kuwo.player", "com.miui.player", "com.sec.android.app.music");

    /**
     * True only for exact package names in SESSION_PLAYERS. Null or an unlisted name gives false.
     */
    public static boolean isNoSupportRemoteController(String packageName) {
        return SESSION_PLAYERS.contains(packageName);
    }

    /**
     * True for the player the watch controls, whose notifications are not forwarded.
     */
    public static boolean isExistMusicApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Without an application context there is no saved package to compare against, so the
        // answer is false.
        Context context = WatchApplication.getmContext();
        return context != null && packageName.equals(getCurrentRunningPlayer(context));
    }

    /**
     * The saved player package, or "" when none is saved.
     */
    public static String getCurrentRunningPlayer(Context context) {
        String packageName = SharedUtils.getString(MUSIC_PACKAGE, context);
        // Maps a missing entry to "" so callers can compare or test it without a null check.
        return packageName == null ? "" : packageName;
    }

    public static void saveMusicPkg(String packageName, Context context) {
        SharedUtils.cacheString(MUSIC_PACKAGE, packageName, context);
    }

    /**
     * The player that opens audio files, that of the given package when it can, else the phone's
     * default one; null when there is none.
     */
    public static ResolveInfo getPrefMusicPlayer(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only the file scheme and the audio MIME type matter when resolving. The path is never
        // opened.
        intent.setDataAndType(Uri.parse("file:///sdcard/music.mp3"), "audio/*");
        PackageManager packageManager = context.getPackageManager();
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            // Flags 0 here means any activity of that package that handles the intent counts, not
            // only default-category ones.
            ResolveInfo info = packageManager.resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                return info;
            }
            // Clearing the package before the fallback widens the search to every app on the
            // phone.
            intent.setPackage(null);
        }
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, as an
        // implicit launch would.
        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null ? info : null;
    }

    /**
     * Starts the player, so that it takes the media keys that follow.
     */
    public static void openMusicApplication(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Null when the package has no launcher activity or is not installed, and then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // Needed because the context may be the application rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Sends a media key press (down and up) straight to the player's media button receiver.
     */
    public static void sendMusicControlBroadcastFortest(Context context, int keyCode, String packageName) {
        // Both events use one timestamp as down time and event time, so the receiver sees a single
        // quick press.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(time, time, action, keyCode, 0));
            // With a package set, the broadcast goes only to that app. With none, it goes to every
            // receiver of ACTION_MEDIA_BUTTON.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            context.sendBroadcast(intent);
        }
    }
}
