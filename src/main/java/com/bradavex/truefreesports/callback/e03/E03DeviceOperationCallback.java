/*
 * Carries out commands arriving from an E03 watch on the phone. Volume keys change the system
 * music volume and report the new level back to the watch. Play/pause, next and previous first run
 * queryPlayer to record which player to control. They then either broadcast a media key to two
 * specific packages or open the player and drive its MediaController session. When sessions are
 * unavailable they fall back to VolumeChangeObserver, and after a delay they ask PushService to
 * push track info to the watch. Other commands wake and unlock the phone for a find-phone screen,
 * hang up a call, broadcast a camera trigger, or finish a data sync in the background.
 */
package com.bradavex.truefreesports.callback.e03;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.common.lib.green_db.SyncService;
import com.common.lib.green_db.temp.SyncTemp2Local;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.listener.E03OperationListener;
import com.bradavex.truefreesports.music_control.AppMusicControl;
import com.bradavex.truefreesports.music_control.VolumeChangeObserver;
import com.bradavex.truefreesports.service.push_service.PushService;
import com.bradavex.truefreesports.ui.SearchPhoneActivity;
import com.bradavex.truefreesports.utils.CallUtils;
import com.bradavex.truefreesports.utils.SystemRunningUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * E03设备操作
 */

public class E03DeviceOperationCallback implements E03OperationListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Used for every system service lookup, broadcast and activity start in this class.
     */
    private Context mContex;
    public E03DeviceOperationCallback(Context mContex) {
        this.mContex = mContex;
    }

    @Override
    public void volumeUp() {
        // The volume is adjusted first and read back afterwards, so the level reported to the
        // watch already includes this step.
        VolumeChangeObserver observer = new VolumeChangeObserver(mContex);
        observer.adjustVolume(AudioManager.ADJUST_RAISE);
        int currentVolume = observer.getCurrentMusicVolume();
        // getVolumeNum converts the raw stream volume into the value sent to the watch. The second
        // argument to sendAudioCommand is 0 for up and 1 for down.
        int musicVolume = observer.getVolumeNum(currentVolume);
        sendAudioCommand(musicVolume,0);
    }

    @Override
    public void volumeDown() {
        VolumeChangeObserver observer = new VolumeChangeObserver(mContex);
        observer.adjustVolume(AudioManager.ADJUST_LOWER);
        int currentVolume = observer.getCurrentMusicVolume();
        int musicVolume = observer.getVolumeNum(currentVolume);
        sendAudioCommand(musicVolume,1);
    }

    @Override
    public void playOrStop() {
        Log.e(TAG,"收到手表要求播放或者停止播放");
        // queryPlayer runs first so the player package, or the default player, is stored before
        // AppMusicControl is asked which package to control.
        queryPlayer();
        String packageName = AppMusicControl.getCurrentRunningPlayer(mContex);
        // For these two packages the media key is delivered as a broadcast instead of going
        // through a MediaController session.
        if(packageName.equals("com.tencent.qqmusic") || packageName.equals("com.tencent.ibg.joox")) {
            AppMusicControl.sendMusicControlBroadcastFortest(mContex,KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,packageName);
        }else {
            //启动正在播放的APP
            AppMusicControl.openMusicApplication(mContex,packageName);
            playOrPause(packageName);
        }
        // Runs once after 2000 ms, giving the player time to apply the command before PushService
        // reads the track info. If the service instance is not running, nothing is sent.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG,"推送服务存在的时候,传送音乐信息");
                if(PushService.mPushService != null) {
                    PushService.mPushService.musicNameWithMediaSessionManager();
                }
            }
        };
        // A new Timer is created for each command.
        Timer timer = new Timer();
        timer.schedule(task,2000);

    }

    @Override
    public void nextSong() {
        queryPlayer();
        String packageName = AppMusicControl.getCurrentRunningPlayer(mContex);
        if(packageName.equals("com.tencent.qqmusic") || packageName.equals("com.tencent.ibg.joox")) {
            AppMusicControl.sendMusicControlBroadcastFortest(mContex,KeyEvent.KEYCODE_MEDIA_NEXT,packageName);
        }else {
            //启动正在播放的APP
            AppMusicControl.openMusicApplication(mContex,packageName);
            playNext(packageName);
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG,"推送服务存在的时候,传送音乐信息");
                if(PushService.mPushService != null) {
                    PushService.mPushService.musicNameWithMediaSessionManager();
                }
            }
        };
        Timer timer = new Timer();
        timer.schedule(task,2000);
    }

    @Override
    public void lastSong() {
        queryPlayer();
        String packageName = AppMusicControl.getCurrentRunningPlayer(mContex);

        if(packageName.equals("com.tencent.qqmusic") || packageName.equals("com.tencent.ibg.joox")) {
            AppMusicControl.sendMusicControlBroadcastFortest(mContex,KeyEvent.KEYCODE_MEDIA_PREVIOUS,packageName);
        }else {
            //启动正在播放的APP
            AppMusicControl.openMusicApplication(mContex,packageName);
            playPrevious(packageName);
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG,"推送服务存在的时候,传送音乐信息");
                if(PushService.mPushService != null) {
                    PushService.mPushService.musicNameWithMediaSessionManager();
                }
            }
        };
        Timer timer = new Timer();
        // Previous-track uses a 1000 ms delay, while play/pause and next use 2000 ms.
        timer.schedule(task,1000);
    }

    @Override
    public void searchPhone() {
        Log.e(TAG,"收到查找手机请求");
        //1:唤醒并且解锁屏幕
        wakeUpAndUnlock(mContex);

        //2:开启手机的查找界面
        Log.e(TAG,"开始查找手机");
        Intent intent = new Intent(mContex, SearchPhoneActivity.class);
        // NEW_TASK is required because the activity is started from a non-activity context.
        // EXCLUDE_FROM_RECENTS keeps the search screen out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mContex.startActivity(intent);
    }

    @Override
    public void refuseCall() {
        Log.e(TAG,"挂断电话");
        try {
            // Any exception from hangUp is caught and printed, so a failed hang-up does not
            // propagate into the Bluetooth listener.
            new CallUtils().hangUp(mContex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takePhoto() {
        Log.e(TAG,"E03开始拍照");
        // Only a broadcast is sent here. Whichever receiver handles this action takes the photo.
        Intent intent = new Intent("com.east.apex.start.take.photo");
        mContex.sendBroadcast(intent);
    }

    @Override
    public void syncDataComplete() {
        Log.e(TAG,"收到数据传输完成信息");
        //1:唤醒并且解锁屏幕
        wakeUpAndUnlock(mContex);

        // Database and network work run on a separate thread instead of the caller's thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String userID = BackSharedUtils.getCacheString("back_user_id");
                //0:将临时保存的数据放入数据库
                SyncTemp2Local syncTemp2Local = new SyncTemp2Local();
                // Temporary records are moved into the local database before the completion
                // broadcast, so listeners that reload data see the new records.
                syncTemp2Local.queryTempMultiData(userID);
                //2:发送同步完成信息
                if(mContex != null) {
                    Intent syncCompleteIntent = new Intent("com.east.apex.data.complete");
                    mContex.sendBroadcast(syncCompleteIntent);
                }
                //3:同步数据到服务器
                if(userID.contains("tourist_id")) {
                    return;
                }
                if(!new NetUtils().isActiveNet()) {
                    return;
                }
                SyncService.getInstance().syncData(userID,BackSharedUtils.getCacheString("back_token"));

            }
        }.start();

    }

    //唤醒并且解锁屏幕
    public static void wakeUpAndUnlock(Context context){
        // Disables the keyguard through a KeyguardLock. If the screen is not interactive, it then
        // acquires and at once releases a wake lock flagged ACQUIRE_CAUSES_WAKEUP, which turns the
        // screen on when acquired. Exceptions from the power-manager part are swallowed.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        //屏幕锁定
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
        keyguardLock.disableKeyguard();  //解锁

        try {
            //获取电源管理器对象
            PowerManager pm=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
            @SuppressLint("InvalidWakeLockTag") final PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"bright");
            if (!pm.isInteractive()){
                wl.acquire(); //点亮屏幕
                wl.release(); //任务结束后释放
            }
        }catch (Exception e) {
        }
    }

    /**
     * 发送音量指令
     */
    private void sendAudioCommand(int totalNum,int directions) {
        // totalNum is the converted volume level. directions tells the watch which key was
        // pressed.
        E03Manager.getE03Manager().transformAudioInfo2Watch(totalNum, directions, new GeneralCallback() {
            @Override
            public void mutualFail(int i, String s) {
                Log.e(TAG, "同步音量到手表失败");
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void success() {
                Log.e(TAG, "同步音量到手表成功");
            }

        });
    }
    /**
     * 播放或者停止播放
     */
    private void playOrPause(String packageName) {
        // When a package is known and SystemRunningUtils.isEnable is true, toggles that package's
        // session: a playing session is paused, and any other state, including a null state, gets
        // play. If sessions exist but none belong to the package, nothing happens. In the other
        // cases VolumeChangeObserver.playOrPauseMusic is used instead.
        if(!TextUtils.isEmpty(packageName)) {
            if (SystemRunningUtils.isEnable(mContex)) {
                MediaSessionManager mediaSessionManager = (MediaSessionManager) mContex.getSystemService(Context.MEDIA_SESSION_SERVICE);
                ComponentName componentName = new ComponentName(mContex, PushService.class);
                // Android only returns active sessions when the given component is an enabled
                // notification listener. That is why PushService's component is passed here.
                List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
                Log.e(TAG, "onCreate listener: controllers size = " + controllers.size());

                if (controllers != null && !controllers.isEmpty()) {
                    for (MediaController mediaController : controllers){
                        Log.e(TAG, "MediaController = " + mediaController.getPackageName());
                        if(mediaController.getPackageName().equals(packageName)) {
                            if(mediaController.getPlaybackState() != null) {
                                int state = mediaController.getPlaybackState().getState();
                                Log.e(TAG,"播放状态"+state);
                                if (state == PlaybackState.STATE_PLAYING) {
                                    mediaController.getTransportControls().pause();
                                } else {
                                    mediaController.getTransportControls().play();
                                }
                            }else {
                                mediaController.getTransportControls().play();
                            }
                            // Stops after the first matching session, so only one controller is
                            // toggled.
                            break;
                        }
                    }

                }else {
                    VolumeChangeObserver volumeChangeObserver = new VolumeChangeObserver(mContex);
                    volumeChangeObserver.playOrPauseMusic();
                }
            }else {
                VolumeChangeObserver volumeChangeObserver = new VolumeChangeObserver(mContex);
                volumeChangeObserver.playOrPauseMusic();
            }
        }else {
            VolumeChangeObserver volumeChangeObserver = new VolumeChangeObserver(mContex);
            volumeChangeObserver.playOrPauseMusic();
        }
    }

    /**
     * 播放下一首歌曲
     */
    private void playNext(String packageName) {
        // Same routing as playOrPause, except every session of the package is sent skipToNext,
        // with no break after a match.
        if(!TextUtils.isEmpty(packageName)) {
            if (SystemRunningUtils.isEnable(mContex)) {
                MediaSessionManager mediaSessionManager = (MediaSessionManager) mContex.getSystemService(Context.MEDIA_SESSION_SERVICE);
                ComponentName componentName = new ComponentName(mContex, PushService.class);
                List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
                Log.e(TAG, "onCreate listener: controllers size = " + controllers.size());

                if (controllers != null && !controllers.isEmpty()) {
                    for (MediaController mediaController : controllers) {
                        Log.e(TAG,"MediaController:"+mediaController.getPackageName());
                        if(mediaController.getPackageName().equals(packageName)) {
                            mediaController.getTransportControls().skipToNext();
                        }
                    }
                }else {
                    VolumeChangeObserver observer = new VolumeChangeObserver(mContex);
                    observer.nextMusic(mContex);
                }
            }else {
                VolumeChangeObserver observer = new VolumeChangeObserver(mContex);
                observer.nextMusic(mContex);

            }
        }else {
            VolumeChangeObserver observer = new VolumeChangeObserver(mContex);
            observer.nextMusic(mContex);
        }
    }

    /**
     * 播放上一首
     */
    private void playPrevious(String packageName) {
        // Mirrors playNext, using skipToPrevious and the observer's previousMusic fallback.
        if(!TextUtils.isEmpty(packageName)) {
            if (SystemRunningUtils.isEnable(mContex)) {
                MediaSessionManager mediaSessionManager = (MediaSessionManager) mContex.getSystemService(Context.MEDIA_SESSION_SERVICE);
                ComponentName componentName = new ComponentName(mContex, PushService.class);
                List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
                Log.e(TAG, "onCreate listener: controllers size = " + controllers.size());

                if (controllers != null && !controllers.isEmpty()) {
                    for (MediaController mediaController : controllers){
                        Log.e(TAG, "MediaController = " + mediaController.getPackageName());
                        if(mediaController.getPackageName().equals(packageName)) {
                            mediaController.getTransportControls().skipToPrevious();
                        }
                    }
                }else {
                    VolumeChangeObserver volumeChangeObserver = new VolumeChangeObserver(mContex);
                    volumeChangeObserver.previousMusic(mContex);
                }
            }else {
                VolumeChangeObserver volumeChangeObserver = new VolumeChangeObserver(mContex);
                volumeChangeObserver.previousMusic(mContex);
            }
        }else {
            VolumeChangeObserver volumeChangeObserver = new VolumeChangeObserver(mContex);
            volumeChangeObserver.previousMusic(mContex);
        }
    }
    /**
     * 查询当前应该控制哪个音乐播放软件
     */
    private void queryPlayer() {
        // If SystemRunningUtils.isEnable is true and an active session exists, its package is
        // cached as "music_package_name". If there is no session, or isEnable is false, playState
        // is set to 1 and the preferred player is resolved and saved instead.
        if (SystemRunningUtils.isEnable(mContex)) {
            //1:查询当前正在播放的音乐软件
            String packageName = getCurrentRunningPlayer();
            if(TextUtils.isEmpty(packageName)) {
                //no media controller exist, play/resume global music player
                Log.e(TAG,"当前正在播放的音乐软件不存在");
                AppMusicControl.playState = 1;
                getDefaultMusicPlayer(packageName);
            }else {

                SharedUtils.cacheString("music_package_name",packageName,mContex);
                Log.e(TAG,"查询音乐!!!!!!");
            }
        }else {
            AppMusicControl.playState = 1;
            getDefaultMusicPlayer(null);
        }
    }

    /**
     * Returns the package of the first active session, or null when there are no active sessions.
     */
    private String getCurrentRunningPlayer() {
        MediaSessionManager mediaSessionManager = (MediaSessionManager) mContex.getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(mContex, PushService.class);
        List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
        Log.e(TAG, "onCreate listener: controllers size!!! = " + controllers.size());

        if (controllers != null && !controllers.isEmpty()) {
            MediaController mediaController = controllers.get(0);    //default to get recent music player
            return mediaController.getPackageName();
        }
        return null;
    }

    private void getDefaultMusicPlayer(String packageName) {
        // Asks AppMusicControl for the preferred music player. When none resolves, nothing is
        // saved and the stored package stays as it was.
        ResolveInfo pref = AppMusicControl.getPrefMusicPlayer(mContex.getApplicationContext(), packageName);
        if (pref == null)
            return;
        String packageName2 = pref.activityInfo.packageName;
        AppMusicControl.saveMusicPkg(packageName2, mContex);
    }

}
