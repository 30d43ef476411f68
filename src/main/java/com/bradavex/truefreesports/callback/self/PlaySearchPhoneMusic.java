/*
 * Plays a looping alarm sound through the phone's speaker at full media volume when a connected
 * watch asks to find the phone, and reports the outcome back to the watch.
 * startPlaySearchPhoneMusic builds the shared static MediaPlayer through initPlayer when needed,
 * forces output to the speaker, requests transient audio focus, raises the volume, starts playback
 * and then sends the reply. stopSearchPhone stops and releases the player, sets the audio mode
 * back to normal, gives up focus and sends the stop reply. Because stop sets the player to null,
 * the next start builds a fresh one. The reply goes through E03Manager for E03 watches and through
 * EABleManager for other devices, and each path only sends while AppCommon.isBindSuccess is set.
 */
package com.bradavex.truefreesports.callback.self;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BlueToothInfoUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.model.EABlePhoneSeek;
import com.bradavex.taihe_bluetooth.model.enumeration.PhoneOps;
import com.bradavex.taihe_bluetooth.model.enumeration.PhoneOpsStatus;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.Locale;

public class PlaySearchPhoneMusic {

    final String TAG = this.getClass().getSimpleName();

    /**
     * Holds the one shared instance, created on first use by getInstance.
     */
    private static PlaySearchPhoneMusic playSearchPhoneMusic;

    /**
     * Static, so one player is shared by all callers; null means it has not been built yet or
     * stopSearchPhone has released it.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Kept so stopSearchPhone can abandon the same listener object that start registered; each
     * start that reaches the focus request replaces it.
     */
    AudioFocus audioFocus;

    private PlaySearchPhoneMusic() {
    }

    /**
     * Returns the shared instance, building it on the first call inside a lock held on the class,
     * so concurrent first callers end up with one object.
     */
    public static PlaySearchPhoneMusic getInstance() {
        if (playSearchPhoneMusic == null) {
            synchronized (PlaySearchPhoneMusic.class) {
                if (playSearchPhoneMusic == null) {
                    playSearchPhoneMusic = new PlaySearchPhoneMusic();
                }
            }
        }
        return playSearchPhoneMusic;
    }

    /**
     * 创建播放器
     * @param context 上下文
     */
    private void initPlayer(Context context) {
        Log.e(TAG, "创建播放器");

        // An existing player is kept and not rebuilt, so repeated calls cannot leak a second
        // player.
        if (mediaPlayer != null){
            return;
        }

        //默认情况下，取的是系统的铃声
        Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // MediaPlayer.create returns null when it cannot prepare the source, for example when no
        // default ringtone is set, and that null triggers the built-in fallback below.
        mediaPlayer = MediaPlayer.create(context, defaultUri);

        if (mediaPlayer == null) {
            // Chooses the built-in sound by device language: "zh" in any case gives R.raw.here,
            // anything else, such as "en", gives R.raw.hereen.
            String language = Locale.getDefault().getLanguage();
            int id = R.raw.here;
            if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("zh")) {
                id = R.raw.here;
            } else {
                id = R.raw.hereen;
            }
            //音乐获取失败，使用内置音乐
            mediaPlayer = MediaPlayer.create(context, id);
            Log.e(TAG, "重新创建播放器,并设置音频源");
        }

        // Looping keeps the sound going until stopSearchPhone stops it.
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);         //指定音频类型
        //指定变量保持CPU的运行，确保手机锁屏的状态下能后台播放
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * 开启播放寻找手机音乐
     */
    public void startPlaySearchPhoneMusic(Context context) {
        // The player is static and outlives the caller, so it is built with the application
        // context.
        if (mediaPlayer == null) {
            initPlayer(context.getApplicationContext());
        }
        // Even the built-in resource can fail to create a player; in that case nothing plays and
        // no reply is sent to the watch.
        if (mediaPlayer == null) {
            return;
        }
        // A start while the sound is already playing does nothing, so there is no second focus
        // request and no second reply.
        if (!mediaPlayer.isPlaying()) {
            try {
                AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // Communication mode with speakerphone on sends the sound out of the phone's
                    // loudspeaker; stopSearchPhone switches both back.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.setRouting(AudioManager.MODE_IN_COMMUNICATION, AudioManager.ROUTE_SPEAKER, AudioManager.ROUTE_ALL);

                    audioFocus = new AudioFocus();
                    audioManager.requestAudioFocus(audioFocus, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);


                    // Despite its name, this holds the stream's maximum, and that value is what
                    // setStreamVolume applies below.
                    int currentVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//系统最大音量
                    Log.e(TAG, "最大音量:" + currentVolume);

                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            100, 0);

                    //媒体音量调到最大
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVolume,
                            AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }

                // Playback starts only after routing, focus and volume are set.
                mediaPlayer.start();
                Log.e(TAG, "开始播放音乐");

                Person userInfo = UIDataProvider.getUserInfo();

                if (userInfo != null) {
                    BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
                    if (infoUtils.isE03Watch(userInfo.uDeviceName)) {
                        e03SearchPhoneResponse(true);
                    } else {
                        responseSearchPhone(true, 0);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The listener ignores every focus change, so playback carries on even if another app takes
     * focus.
     */
    class AudioFocus implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    }

    /**
     * 回复寻找手机
     * @param option 0 开始寻找，1 停止寻找
     */
    private void responseSearchPhone(boolean isSuccess,int option) {
        // Status comes from isSuccess and the operation from option; any option other than 0 or 1
        // leaves the operation unset.
        EABlePhoneSeek eaBlePhoneSeek = new EABlePhoneSeek();
        if (!isSuccess) {
            eaBlePhoneSeek.setE_ops_status(PhoneOpsStatus.fail);
        } else {
            eaBlePhoneSeek.setE_ops_status(PhoneOpsStatus.success);
        }
        if (option == 0) {
            eaBlePhoneSeek.setE_ops(PhoneOps.search_phone);
        } else if (option == 1) {
            eaBlePhoneSeek.setE_ops(PhoneOps.stop_search_phone);
        }
        if (AppCommon.isBindSuccess) {
            EABleManager.getInstance().mobileOperationResponse(eaBlePhoneSeek);
        }
    }

    /**
     * e03寻找手机回复
     * @param isSuccess true 开始寻找 false 停止寻找
     */
    private void e03SearchPhoneResponse(boolean isSuccess) {
        // The flag is sent as the ring state: start passes true and stop passes false; the
        // callback ignores all results.
        if (AppCommon.isBindSuccess) {
            E03Manager.getE03Manager().findPhoneWithRing(isSuccess, new GeneralCallback() {
                @Override
                public void success() {

                }

                @Override
                public void mutualFail(int i, String s) {

                }

                @Override
                public void sendSuccess() {

                }
            });
        }
    }

    /**
     * 停止寻找手机音乐
     */
    public void stopSearchPhone(Context context) {
        if (mediaPlayer != null) {
            try {
                // stop sits in its own try because it throws IllegalStateException when the player
                // is in a state that cannot stop, and release must still run.
                mediaPlayer.stop();
            }catch (Exception e){}
            mediaPlayer.release();
            // Clearing the field makes the next start build a new player rather than reuse a
            // released one.
            mediaPlayer = null;
        }

        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            // Focus is abandoned only if a start has reached the focus request and created a
            // listener.
            if (audioFocus != null) {
                audioManager.abandonAudioFocus(audioFocus);
            }
        }

        Person userInfo = UIDataProvider.getUserInfo();
        if (userInfo != null) {
            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (infoUtils.isE03Watch(userInfo.uDeviceName)) {
                e03SearchPhoneResponse(false);
            } else {
                // Non-E03 devices always get a success status with option 1, the stop operation.
                responseSearchPhone(true, 1);
            }
        }
    }
}
