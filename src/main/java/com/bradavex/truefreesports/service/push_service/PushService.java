/*
 * Forwards posted status-bar notifications and the phone's current music playback to a paired
 * watch over Bluetooth. onNotificationPosted filters each notification and pulls a sender label
 * and body text from its extras. It then chooses one of two watch SDKs by running isE03Watch on
 * the device name of the cached account. Track data arrives from three places: RemoteController
 * callbacks, a read of the active media sessions, or a query broadcast. Every path writes the
 * static fields of AppMusicControl and goes through sendMusicChangeMsg, which debounces on
 * mHandler before musicRunnable sends the data. The static mPushService holds the live instance
 * from onCreate until onDestroy.
 */
package com.bradavex.truefreesports.service.push_service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.callback.SupportAppPushCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03PushInfo;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.model.EABleMusicRespond;
import com.bradavex.taihe_bluetooth.model.EABleSocialContact;
import com.bradavex.taihe_bluetooth.model.enumeration.MusicStatus;
import com.bradavex.truefreesports.music_control.AppMusicControl;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.List;

/**
 * Runs as a notification listener, so the system hands every posted notification to
 * onNotificationPosted. This class is also the listener component passed to getActiveSessions, and
 * it receives the RemoteController updates.
 */
public class PushService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Created once by registerRemoteController, handed to AudioManager, and released in onDestroy.
     */
    private RemoteController remoteController;
    MediaSessionManager mediaSessionManager;
    private AudioManager audioManager;
    /**
     * Counts successful non-E03 pushes since the service was created; it is used only in log
     * output.
     */
    private int count;
    /**
     * Created in onCreate, which runs on the service's main thread, so delayed runnables also run
     * there. It is set to null in onDestroy, after which neither sendMusicChangeMsg nor the query
     * receiver can post work.
     */
    private Handler mHandler;
    private QueryMusicInfo queryMusicInfo;
    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy, so it is
     * null whenever the service is not alive.
     */
    public static PushService mPushService;

    /**
     * App list and "other apps" flag reported by the E03 watch. They stay null and false until the
     * getE03SupportApp callback fires, and onNotificationPosted passes them to
     * MessageUtils.getPushInfo.
     */
    private String[] supportApp;
    private boolean isSupportOther;

    @Override
    public void onCreate() {
        super.onCreate();
        mPushService = this;
        mHandler = new Handler();
        // Both registrations happen before any account check, so music callbacks and query
        // broadcasts are handled even when no watch is bound.
        registerRemoteController();
        registerQueryBroadcast();
        // The supported-app list is requested up front only when all of these hold: an account id
        // is cached, its Person row names a device, the bind flag is set, and that device is an
        // E03 watch. Otherwise the list is fetched on the first E03 notification.
        String userId = BackSharedUtils.getCacheString("back_user_id");
        Log.e(TAG, "push 获取到的用户ID:" + userId);
        if (!TextUtils.isEmpty(userId)) {
            Person person = GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
            if (person != null && !TextUtils.isEmpty(person.uDeviceName) && BackCommon.isBindSuccess) {
                boolean isE03Watch = new BlueToothInfoUtils().isE03Watch(person.uDeviceName);
                if (isE03Watch) {
                    getE03SupportApp();
                }
            }
        }
    }

    /**
     * The null check keeps repeated calls from registering a second receiver; onDestroy
     * unregisters it and sets the field back to null.
     */
    private void registerQueryBroadcast() {
        if (queryMusicInfo == null) {
            queryMusicInfo = new QueryMusicInfo();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.east.apex.query.music.info");
            registerReceiver(queryMusicInfo , intentFilter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * Builds the RemoteController with this service as its update listener and registers it with
     * AudioManager. Any exception during registration leaves registered false, so the
     * configuration below is skipped.
     */
    private void registerRemoteController() {
        if (remoteController == null) {
            remoteController = new RemoteController(this, this);
            boolean registered = false;
            try {
                AudioManager localAudioManager = (AudioManager) this
                        .getSystemService(AUDIO_SERVICE);
                registered = localAudioManager
                        .registerRemoteController(remoteController);
                Log.d("RemoteController", "RemoteController");
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (SecurityException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (registered) {
                // Requests 20 by 20 pixel artwork and no position synchronization. An
                // IllegalArgumentException from these settings is only printed, and the controller
                // stays registered.
                try {
                    // 请求改变位置和专辑封面 的配置
                    remoteController.setArtworkConfiguration(20, 20);
                    remoteController
                            .setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_NONE);
                    Log.d("RemoteController", "registered");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // A null notification, an empty package name, this app's own package, or one fixed maps
        // package all end processing before any other filter runs.
        if(sbn == null){
            return;
        }
        // Every step below runs inside one try block whose catch discards the exception, so any
        // failure in parsing or sending silently drops this notification.
        try {
            String packageName = sbn.getPackageName();
                Log.e(TAG,"包名:" + packageName);
                if (TextUtils.isEmpty(packageName)) {
                    Log.e(TAG, "包名不存在的应用不推送");
                    return;
                }
                //自身通知不推送
                if (packageName.equalsIgnoreCase(getPackageName()) || packageName.equalsIgnoreCase("com.google.android.apps.maps")) {
                    Log.e(TAG, "自身通知不推送");
                    return;
                }
                Notification notification = sbn.getNotification();
                // For one dialer package, a notification posted more than 15 seconds (15*1000 ms)
                // before now is dropped. For example, one posted 20000 ms ago gives 20000 > 15000
                // and returns.
                if (packageName.equals("com.samsung.android.dialer")) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - sbn.getPostTime() > 15*1000) {
                        return;
                    }
                }

                // Notifications from one messaging package that carry fewer than two action
                // buttons are dropped. A notification with no actions array at all passes this
                // check.
                if (notification != null && notification.actions != null) {
                    if (notification.actions.length < 2) {
                        if (packageName.equals("com.whatsapp")) {
                            Log.e(TAG,"whatsApp自己音视频,忽略");
                            return;
                        }
                    }
                }
                //小米/红米短信通知过滤
                if(notification != null && (packageName.toLowerCase().contains("mms") || packageName.toLowerCase().contains("sms") || packageName.toLowerCase().contains("messaging"))){
                    String brand = android.os.Build.BRAND;
                    brand = brand.toLowerCase();
                    if(brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi")){
                        Log.e(TAG,"category的值:" + notification.category);
                        //category为空,表示是无用的通知
                        if(TextUtils.isEmpty(notification.category)){
                            Log.e(TAG,"小米短信无效的信息,忽略");
                            return;
                        }
                    }
                }

                //不支持远端控制,音乐名字获取
                boolean noSupportRemoteController = AppMusicControl.isNoSupportRemoteController(packageName);
                if (noSupportRemoteController) {
                    musicNameWithMediaSessionManager();
                    Log.e(TAG, "不支持远端控制");
                    return;
                }
                //音乐播放软件
                boolean existMusicApp = AppMusicControl.isExistMusicApp(packageName);
                if (existMusicApp) {
                    if (notification != null) {
                        Log.d(TAG, "onClientMetadataUpdate=" + notification.tickerText);
                        CharSequence tickerText = notification.tickerText;
                    }
                    return;
                }

                // Despite its name, phone ends up holding the body text that is sent as content.
                // name holds the sender or title label sent alongside it.
                String title = "";
                String text = "";
                String textLines = "";
                String subText = "";
                String summaryText = "";
                boolean isSendMsg = false;

                if (notification != null) {
                    String tickerText = "";
                    // notification.extras is read below without a null check. A null Bundle throws
                    // into the outer catch, and the notification is dropped.
                    if (notification.tickerText != null) {
                        tickerText = notification.tickerText.toString();
                    }
                    Object object = notification.extras.get("android.title");
                    if (object != null) {
                        title = object.toString();
                    }
                    object = notification.extras.get("android.text");
                    if (object != null) {
                        text = object.toString();
                    }
                    // textLines, subText and summaryText are only logged; they never feed name or
                    // content.
                    object = notification.extras.get("android.textLines");
                    if (object != null) {
                        textLines = object.toString();
                    }
                    object = notification.extras.get("android.subText");
                    if (object != null) {
                        subText = object.toString();
                    }
                    object = notification.extras.get("android.summaryText");
                    if (object != null) {
                        summaryText = object.toString();
                    }

                    String name = "";
                    String phone = "";
                    String[] split;
                    // The cascade fills name and content from the first rule that matches, since
                    // each later rule requires isSendMsg to still be false. Order: title plus
                    // text, text split at colons, ticker split at colons, title plus ticker, title
                    // alone, text alone, ticker alone.
                    if (text.length() > 0 && title.length() > 0) {
                        name = title.trim();
                        phone = text.trim();
                        isSendMsg = true;
                    }

                    // Example: an empty title with text "Team: see you" splits into "Team" and "
                    // see you", giving name "Team" and content "see you". When there are more
                    // colons, only the first two pieces are kept.
                    if (isSendMsg == false && text.length() > 0 && text.contains(":")) {
                        split = text.split(":");
                        if (split != null) {
                            // String.split never returns null, so only the length matters here. A
                            // single piece, as from "Team:", becomes the name and leaves content
                            // empty.
                            if (split.length >= 2) {
                                name = split[0].trim();
                                phone = split[1].trim();
                            } else {
                                name = split[0].trim();
                            }
                            isSendMsg = true;
                        }
                    }

                    if (isSendMsg == false && tickerText.length() > 0 && tickerText.contains(":")) {
                        split = tickerText.split(":");
                        if (split != null) {
                            if (split.length >= 2) {
                                name = split[0].trim();
                                phone = split[1].trim();
                            } else {
                                name = split[0].trim();
                            }
                            isSendMsg = true;
                        }
                    }

                    if (isSendMsg == false && title.length() > 0 && tickerText.length() > 0) {
                        name = title.trim();
                        phone = tickerText.trim();
                        isSendMsg = true;
                    }

                    if (isSendMsg == false && title.length() > 0) {
                        name = title.trim();
                        phone = "";
                        isSendMsg = true;
                    }

                    if (isSendMsg == false && text.length() > 0) {
                        phone = text.trim();
                        name = "";
                        isSendMsg = true;
                    }

                    if (isSendMsg == false && tickerText.length() > 0) {
                        phone = tickerText.trim();
                        name = "";
                        isSendMsg = true;
                    }

                    // If both fields end up empty, nothing happens and the notification is
                    // ignored.
                    if (isSendMsg) {
                        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                        } else {
                            // For one messaging package, an untagged notification whose category
                            // is "msg" is dropped before sending.
                            if (packageName.equals("com.whatsapp")) {
                                String tag = sbn.getTag();
                                if(tag == null){
                                    if(!TextUtils.isEmpty(notification.category)){
                                        if("msg".equals(notification.category)){
                                            return;
                                        }
                                    }
                                }
                            }
                            Log.e(TAG,"推送信息,包名:" + packageName + ",标题:" + name + "" +
                                    ",内容:" + phone + ",行文本:" + textLines + ",副标题:" + subText + ",其他文本:" + summaryText);

                            // The compact time string from getTimeString is used only on the
                            // non-E03 path.
                            String timeString = getTimeString(sbn.getNotification().when);
                            // The account is read again from the cache and database on every
                            // notification, so a change of bound device applies without restarting
                            // the service.
                            String userId = BackSharedUtils.getCacheString("back_user_id");
                            if(!TextUtils.isEmpty(userId)){
                                Person person = GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
                                if(person == null){
                                    return;
                                }
                                if(TextUtils.isEmpty(person.uDeviceName)){
                                    return;
                                }
                                boolean isE03Watch = new BlueToothInfoUtils().isE03Watch(person.uDeviceName);
                                if(isE03Watch){
                                    // The E03 path checks the bind flag before building anything.
                                    // The other path checks it only after MessageUtils has
                                    // produced a message.
                                    if(!BackCommon.isBindSuccess){
                                        return;
                                    }
                                    MessageUtils messageUtils = new MessageUtils();
                                    // getE03SupportApp only starts a query whose callback later
                                    // sets supportApp. This notification is therefore built with
                                    // whatever value is held right now, which may still be null.
                                    if(supportApp == null){
                                        getE03SupportApp();
                                    }
                                    // A null result from getPushInfo means nothing is sent for
                                    // this notification.
                                    E03PushInfo e03PushInfo = messageUtils.getPushInfo(name, phone, packageName,supportApp,isSupportOther, this);
                                    if(e03PushInfo != null){
                                        // Success and failure are only logged; there is no retry.
                                        E03Manager.getE03Manager().pushInfo(e03PushInfo.getPushContent(),e03PushInfo.getPushExtra(),e03PushInfo.getPushFlag(),new GeneralCallback() {
                                            @Override
                                            public void success() {
                                                Log.e(TAG,"E03APP信息推送成功");
                                            }

                                            @Override
                                            public void mutualFail(int failCode, String errorMsg) {
                                                Log.e(TAG,"E03APP信息推送失败");
                                            }

                                            @Override
                                            public void sendSuccess() {
                                            }
                                        });
                                    }
                                }else {
                                    MessageUtils messageUtils = new MessageUtils();
                                    // A null message is treated as filtered, and only that is
                                    // logged.
                                    EABleSocialContact socialMessage = messageUtils.getSocialMessage(packageName, name, phone, this, timeString);
                                    if (socialMessage != null) {
                                        if (BackCommon.isBindSuccess) {
                                            EABleManager.getInstance().setAndroidAncs(socialMessage, new Channel8801Callback() {
                                                @Override
                                                public void responseData(Boolean data, int failCode) {
                                                    // Only a true response increments count, which feeds
                                                    // the success log line.
                                                    if (data) {
                                                        count++;
                                                        Log.e(TAG, "消息推送成功:" + count);
                                                        Log.e(TAG, "----------------------------------------------------------------------");
                                                    }
                                                }

                                                @Override
                                                public void mutualFail(int failCode, String errorMsg) {
                                                    // Failure code 17 is logged as an OTA in progress;
                                                    // every other failure code is ignored.
                                                    if (failCode == 17) {
                                                        Log.e(TAG, "正在执行OTA");
                                                    }
                                                }

                                                @Override
                                                public void sendSuccess() {
                                                }
                                            });
                                        } else {
                                            Log.e(TAG,"蓝牙断连,不能推送消息");
                                        }
                                    } else {
                                        Log.e(TAG, "过滤不推送");
                                    }
                                }
                            }
                        }
                    }
                }
        }catch (Exception obj){

        }
    }
    /**
     * Asks the E03 SDK which apps the watch accepts. The callback stores the list and the "other
     * apps" flag on this instance for later notifications. Failures leave the previous values
     * unchanged.
     */
    private void getE03SupportApp() {
        E03Manager.getE03Manager().querySupportAppInfo(this, new SupportAppPushCallback() {
            @Override
            public void mutualFail(int failCode, String errorMsg) {
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void supportApp(String[] pushApp, boolean isSupportOther) {
                supportApp = pushApp;
                PushService.this.isSupportOther = isSupportOther;
            }
        });
    }
    /**
     * Formats epoch milliseconds in the device's default time zone: year, two-digit month and day,
     * "T", then two-digit hour, minute and second. Calendar.MONTH is zero-based, hence the +1. For
     * month 3, day 5 and 9:07:03, the part after the year is "0305T090703".
     */
    private String getTimeString(long when) {
        StringBuilder stringBuilder = new StringBuilder();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(when);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        // The year is appended as-is, without padding.
        stringBuilder.append(instance.get(Calendar.YEAR));

        if (month < 10) {
            stringBuilder.append("0" + month);
        } else {
            stringBuilder.append(month + "");
        }

        if (day < 10) {
            stringBuilder.append("0" + day);
        } else {
            stringBuilder.append(day + "");
        }

        stringBuilder.append("T");

        if (hour < 10) {
            stringBuilder.append("0" + hour);
        } else {
            stringBuilder.append(hour + "");
        }

        if (minute < 10) {
            stringBuilder.append("0" + minute);
        } else {
            stringBuilder.append(minute + "");
        }

        if (second < 10) {
            stringBuilder.append("0" + second);
        } else {
            stringBuilder.append(second + "");
        }

        return stringBuilder.toString();
    }

    /**
     * Stores the track data in AppMusicControl's static fields, then debounces. Removing any
     * pending musicRunnable and reposting it 500 ms later means a burst of updates yields one send
     * with the last values written. A title equal to one fixed placeholder string is ignored and
     * leaves the stored fields unchanged.
     */
    public void sendMusicChangeMsg(String musicName,String artistName,int playState,long durationTime,long playProgress) {
        if ("网易云音乐正在播放".equals(musicName)) {
            return;
        }
        AppMusicControl.MusicName = musicName;
        AppMusicControl.artistName = artistName;
        AppMusicControl.playState = playState;
        AppMusicControl.durationTime = durationTime;
        AppMusicControl.playProgress = playProgress;
        // After onDestroy mHandler is null, so the fields are still updated but nothing is sent.
        if(mHandler != null){
            mHandler.removeCallbacks(musicRunnable);
            mHandler.postDelayed(musicRunnable,500);
        }
    }
    @SuppressLint("WrongConstant")
    public void musicNameWithMediaSessionManager() {

        try {
            // This service is passed as the listener component so getActiveSessions can return
            // other apps' sessions. Without notification access that call throws, and the outer
            // catch ends the method quietly.
            ComponentName componentName = new ComponentName(this, PushService.class);
            mediaSessionManager = (MediaSessionManager) this
                    .getSystemService("media_session");
            // The added listener has an empty body and is added again on every call, so session
            // changes trigger nothing by themselves. A failure here is logged, and the read
            // continues.
            try {
                // 对多个MediaController进行监听
                mediaSessionManager.addOnActiveSessionsChangedListener(listener, componentName);
            } catch (Exception e) {
                Log.e(TAG, "musicNameWithMediaSessionManager 出错：" + e);
            }

            List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);

            try {
                long progress = 0;
                int playBackState = 0;
                // Only a controller whose package equals the player AppMusicControl reports as
                // currently running is used. If no player is reported, every controller is skipped
                // and nothing is sent.
                String creatPackageName = AppMusicControl.getCurrentRunningPlayer(this);
                for (MediaController cont : controllers) {
                    MediaMetadata mdt = cont.getMetadata();
                    String innerPackageName = cont.getPackageName();//音乐软件名
                    Log.e(TAG,"meta:" + mdt + ",音乐软件名:" + innerPackageName);

                    if (TextUtils.isEmpty(creatPackageName) || TextUtils.isEmpty(innerPackageName)) {
                        continue;
                    }
                    if (mdt == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(creatPackageName)) {
                        continue;
                    }
                    if (creatPackageName.equalsIgnoreCase(innerPackageName) == false) {
                        continue;
                    }
                    String title = mdt.getString(MediaMetadata.METADATA_KEY_TITLE);// 歌名
                    AppMusicControl.MusicName = title;
                    String artistName = mdt.getString(MediaMetadata.METADATA_KEY_ARTIST);// 作者
                    AppMusicControl.artistName = artistName;
                    // Duration is in milliseconds; getSendMusicObject converts it to seconds
                    // later.
                    long durationTime = mdt.getLong(MediaMetadata.METADATA_KEY_DURATION);// 总时长

                    PlaybackState playbackState = cont.getPlaybackState();
                    // With no playback state, progress stays 0 and AppMusicControl.playState keeps
                    // its previous value, which is the value that gets sent.
                    if (playbackState != null) {
                        int state = playbackState.getState();//获得播放状态
                        playBackState = state;
                        progress = playbackState.getPosition();// 播放位置
                        AppMusicControl.playState = state;

                    }
                    Log.e(TAG, "onCreate listener: controllers size = " + controllers.size()+ "播放状态:" + playBackState + ",音乐名:" + title + ",作者名:" + artistName);
                    sendMusicChangeMsg(title, artistName, AppMusicControl.playState,durationTime,progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error err) {
                err.printStackTrace();
            }
        } catch (Exception e2) {

        }
    }

    /**
     * Answers the query broadcast by reading the media sessions again 500 ms later on mHandler.
     * Once mHandler is null after onDestroy, nothing is scheduled.
     */
    class QueryMusicInfo extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("com.east.apex.query.music.info")) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            musicNameWithMediaSessionManager();
                        }
                    },500);
                }
            }

        }
    }
    /**
     * Sends the debounced track state to whichever watch type the account's device names. Non-E03
     * watches get a full EABleMusicRespond, while E03 watches get only a play status. Both paths
     * need the bind flag, and nothing is sent when the cached account, its Person row or its
     * device name is missing.
     */
    private Runnable musicRunnable = new Runnable() {
        @Override
        public void run() {
            String userId = BackSharedUtils.getCacheString("back_user_id");
            if (!TextUtils.isEmpty(userId)) {
                Person person = GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
                if (person != null && !TextUtils.isEmpty(person.uDeviceName)) {
                    boolean isE03Watch = new BlueToothInfoUtils().isE03Watch(person.uDeviceName);
                    if (!isE03Watch) {
                        //其他手表
                        EABleMusicRespond sendMusicObject = getSendMusicObject(AppMusicControl.MusicName, AppMusicControl.artistName, AppMusicControl.playState, AppMusicControl.durationTime, AppMusicControl.playProgress);
                        if (sendMusicObject != null) {
                            if (BackCommon.isBindSuccess) {
                                EABleManager.getInstance().musicQueryResponse(sendMusicObject);
                            }
                        }
                    } else {
                        //E03手表
                        if (BackCommon.isBindSuccess) {
                            // E03 status mapping: states 0, 1 and 2 map to 2, and states 3 to 6
                            // and 8 to 11 map to 1. Any other value, such as 7, leaves 0.
                            int musicStatus = 0;
                            if (AppMusicControl.playState == 0 || AppMusicControl.playState == 1 || AppMusicControl.playState == 2) {//停止播放
                                musicStatus = 2;
                            } else if (AppMusicControl.playState == 3 || AppMusicControl.playState == 4 || AppMusicControl.playState == 5 || AppMusicControl.playState == 6 || AppMusicControl.playState == 9 || AppMusicControl.playState == 10 || AppMusicControl.playState == 11 || AppMusicControl.playState == 8) {//正在播放
                                musicStatus = 1;
                            }

                            // The callback ignores every outcome, so a failed transfer is neither
                            // reported nor retried.
                            E03Manager.getE03Manager().transformMusicPlayInfo2Watch(musicStatus, new GeneralCallback() {
                                @Override
                                public void success() {
                                }

                                @Override
                                public void mutualFail(int failCode, String errorMsg) {
                                }

                                @Override
                                public void sendSuccess() {
                                }
                            });
                        }
                    }
                }
            }
        }
    };
    /**
     * Empty listener, registered in musicNameWithMediaSessionManager; onDestroy removes it and
     * then sets the field to null.
     */
    MediaSessionManager.OnActiveSessionsChangedListener listener = new MediaSessionManager.OnActiveSessionsChangedListener() {
        @Override
        public void onActiveSessionsChanged(List<MediaController> list) {
        }
    };

    /**
     * Builds the non-E03 music response. A title or artist longer than 128 UTF-8 bytes is cut to
     * its first 128 bytes and decoded again; a 150-byte title keeps bytes 0 to 127. An empty or
     * null name leaves its field unset.
     */
    private EABleMusicRespond getSendMusicObject(String musicName,String artistName,int playState,long durationTime,long playProgress) {
        EABleMusicRespond respond = new EABleMusicRespond();
        if (!TextUtils.isEmpty(musicName)) {
            byte[] nameBytes = musicName.getBytes(Charset.forName("utf-8"));
            if(nameBytes.length > 128){
                byte[] mBytes = new byte[128];
                System.arraycopy(nameBytes, 0, mBytes, 0, mBytes.length);
                String title = new String(mBytes,0,mBytes.length, Charset.forName("UTF-8"));
                respond.setContent(title);
            }else {
                respond.setContent(musicName);
            }
        }
        if (!TextUtils.isEmpty(artistName)) {
            byte[] nameBytes = artistName.getBytes(Charset.forName("utf-8"));
            if(nameBytes.length > 128){
                byte[] mBytes = new byte[128];
                System.arraycopy(nameBytes, 0, mBytes, 0, mBytes.length);
                String title = new String(mBytes,0,mBytes.length, Charset.forName("UTF-8"));
                respond.setArtist(title);
            }else {
                respond.setArtist(artistName);
            }
        }

        // Milliseconds become whole seconds, and negative values become 0; for example, 245500 ms
        // gives 245.
        int duration = 0;
        if(durationTime >= 0){
            duration = (int) (durationTime/1000);
        }
        respond.setDuration(duration);

        int elapsedTime = 0;
        if(playProgress >= 0){
            elapsedTime = (int) (playProgress/1000);
        }
        respond.setElapsedtime(elapsedTime);//歌曲播放进度

        // Play state 0 maps to not_play, 1 or 2 to stop_play, and 3 to 6 or 8 to 11 to playing.
        // Any other value, such as 7, leaves the status unset.
        if (playState == 0) {
            respond.setE_status(MusicStatus.not_play);
        } else if (playState == 1 || playState == 2) {
            respond.setE_status(MusicStatus.stop_play);
        } else if (playState == 3 || playState == 4 || playState == 5 || playState == 6 || playState == 9 || playState == 10 || playState == 11 || playState == 8) {
            respond.setE_status(MusicStatus.playing);
        }

        // Volume is sent as a truncated percentage of the music stream's maximum; for example, 7
        // of 15 gives 46.67 and is sent as 46.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        double volume = currentVolume * 1.0 / maxVolume * 100;
        respond.setVolume((int) volume);
        return respond;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the incoming
        // intent is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The handler is cleared first so no pending musicRunnable or query refresh runs during or
        // after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (queryMusicInfo != null) {
            unregisterReceiver(queryMusicInfo);
            queryMusicInfo = null;
        }
        // The RemoteController is unregistered with AudioManager before audioManager is cleared;
        // AudioManager is fetched again if it was never obtained.
        if (remoteController != null) {
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager != null) {
                audioManager.unregisterRemoteController(remoteController);
            }
            remoteController = null;
        }
        audioManager = null;
        if (mediaSessionManager != null) {
            if (listener != null) {
                mediaSessionManager.removeOnActiveSessionsChangedListener(listener);
            }
            listener = null;
        }
        stopForeground(true);
        mediaSessionManager = null;
        // Clearing the static handle here means other code that reads mPushService sees null once
        // teardown has run.
        mPushService = null;
        super.onDestroy();
    }

    /**
     * 远程控制客户端播放状态变化的回调。
     *
     * @param state 播放的状态.
     */
    @Override
    public void onClientPlaybackStateUpdate(int state) {
        // A RemoteController play-state change stores the new state and resends the stored track
        // through the debounce.
        AppMusicControl.playState = state;
        sendMusicChangeMsg(AppMusicControl.MusicName, AppMusicControl.artistName, AppMusicControl.playState, AppMusicControl.durationTime, AppMusicControl.playProgress);
    }


    /**
     * 播放状态发生变化时由事件回馈。
     *
     * @param state           播放状态。
     * @param stateChangeTime 播放状态改变的时间。
     * @param currentPosMs    播放位置，毫秒。
     * @param speed           播放歌曲的播放速度。
     */
    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTime,
                                            long currentPosMs, float speed) {
        // In this variant, the position from the callback replaces the stored progress.
        AppMusicControl.playState = state;
        sendMusicChangeMsg(AppMusicControl.MusicName, AppMusicControl.artistName, AppMusicControl.playState, AppMusicControl.durationTime, currentPosMs);
    }

    /**
     * 远程控制客户端支持的传输控制标志变化的回调。
     *
     * @param transportControlInfo 传输控制标志。
     */
    @Override
    public void onClientTransportControlUpdate(int transportControlInfo) {
        Log.e(TAG, "transportControlFlags" + transportControlInfo);

        // Transport flags are only logged; the send that follows resets progress to 0.
        sendMusicChangeMsg(AppMusicControl.MusicName, AppMusicControl.artistName, AppMusicControl.playState, AppMusicControl.durationTime, 0);
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {


        // A missing artist or title becomes an empty string and a missing duration becomes 0.
        // These overwrite the stored values, and progress is sent as 0.
        String artistName = metadataEditor.getString(
                MediaMetadataRetriever.METADATA_KEY_ARTIST, ""); // 作者
        String MusicName = metadataEditor.getString(
                MediaMetadataRetriever.METADATA_KEY_TITLE, ""); // 歌名
        long CurDuration = metadataEditor.getLong(
                MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
        AppMusicControl.artistName = artistName;
        AppMusicControl.MusicName = MusicName;
        Log.e(TAG, "当前音乐播放器更新:" + artistName + ",--" + MusicName + "---" + CurDuration);

        sendMusicChangeMsg(MusicName, artistName, AppMusicControl.playState, CurDuration, 0);
    }

    @Override
    public void onClientChange(boolean clearing) {
    }

    class PhoneParam {
        String pNum;
        long phoneTime;
    }
}
