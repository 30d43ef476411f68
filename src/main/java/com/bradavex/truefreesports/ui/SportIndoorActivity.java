/*
 * Runs an indoor workout screen: a 3-2-1-go countdown, optionally spoken once a text-to-speech
 * check passes, then a session whose state moves between stop, start and pause. Buttons, device
 * control events on LiveEventBus and Bluetooth broadcasts drive that state. Live figures come from
 * device "sport_data" messages through setSportData, or, when no device was connected in initData,
 * from the phone's step counter. updateData and refreshAdapter share the counters and the
 * mSportDetails rows, redraw the list and the header, compute goal percent and speak milestones.
 * Ending the session asks the device to sync and finishes with result 2000 plus the sport type.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.motion_hr.MotionHrData;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.AppLaunchSport;
import com.bradavex.taihe_bluetooth.model.EABleMotionData;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSportStatus;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.SportAdapter;
import com.bradavex.truefreesports.been.ShowSportData;
import com.bradavex.truefreesports.been.SportDetails;
import com.bradavex.truefreesports.been.SportGoal;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.custom_view.CircleProgressBar;
import com.bradavex.truefreesports.dailog.GoogleVoiceSetDialog;
import com.bradavex.truefreesports.dailog.SportTipsDialog;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.service.location_service.ForegroundLocationService;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.SportUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements the speech init listener so that onInit can choose the voice language and then start
 * the countdown.
 */
public class SportIndoorActivity extends BaseActivity1 implements TextToSpeech.OnInitListener {
    @BindView(R.id.llGuide)
    LinearLayout llGuide;
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    @BindView(R.id.ivIndoorSetting)
    ImageView ivSetting;
    @BindView(R.id.tvGoalPercent)
    TextView tvGoalPercent;
    @BindView(R.id.tvGoalName)
    TextView tvGoalName;
    @BindView(R.id.goalProgressBar)
    ProgressBar goalProgressBar;
    @BindView(R.id.llGoal)
    LinearLayout llGoal;
    @BindView(R.id.stopProgressBar)
    CircleProgressBar stopProgressBar;
    @BindView(R.id.lockProgressBar)
    CircleProgressBar lockProgressBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.sportRecyclerView)
    RecyclerView sportRecyclerView;
    @BindView(R.id.ivSportStop)
    ImageView ivSportStop;
    @BindView(R.id.rlStart)
    RelativeLayout rlStart;
    @BindView(R.id.rlPause)
    RelativeLayout rlPause;
    @BindView(R.id.rlLock)
    RelativeLayout rlLock;
    @BindView(R.id.ivSportLock)
    ImageView ivSportLock;

    /**
     * Defaults to true, and is overwritten from mSportSetting in onCreate, in onStart and after a
     * return from the settings screen; while true, the countdown waits for the speech check.
     */
    private boolean mVoiceBroadcast = true;
    /**
     * Read only in onStart, where it decides whether a full wake lock is created; onResume
     * acquires that lock and onPause releases it.
     */
    private boolean mScreenAlwaysOn;

    /**
     * Comes from the "SportType" extra with default 1. Its value modulo 1000 picks the display
     * config, and 2000 plus it is the finish result code.
     */
    private int mSportType;// 运动类型

    /**
     * Holds one of the three constants below. closeSport returns at once on STATUS_STOP, so this
     * state also stops the save and finish from running twice.
     */
    private int mMotionStatus;//运动状态
    /**
     * The device command codes differ from these: setSportStatus sends 0 to end, 2 to pause and 3
     * to start, so only stop and pause share their numbers with the constants.
     */
    private final int STATUS_STOP = 0;
    private final int STATUS_START = 1;
    private final int STATUS_PAUSE = 2;

    /**
     * Filled in initData from the birthday and used only in the base-calorie formulas.
     */
    private int mAge;

    private SportSetting mSportSetting;
    private SportGoal mSportGoal;
    private SportAdapter mSportAdapter;
    private List<SportDetails> mSportDetails;//adapter显示List
    private List<MotionHrData> mHeartList;//心率数据集合
    private List<StepFreqData> mFreqDataList;//步频数据集合
    private List<ShowSportData> mShowSportData;//配置显示数据
    private long mStartTime;//开始时间

    /**
     * Elapsed seconds, taken from the device timestamp while started; isNoData needs 60 of them,
     * and goal percent and every spoken time are built from it.
     */
    private int mDuration;//运动时间
    /**
     * Stored in thousandths of the displayed unit: every display and speech divides by 1000 and
     * adds the kilocalorie label, so 125400 shows as 125.
     */
    private int mCalorie;//卡路里
    /**
     * Metres; shown in km as value/1000, or in miles as value/1000*0.621.
     */
    private int mTotalDistance;//总距离m
    private int mPace;//配速
    private int mHeartRate;//心率
    private int mSteps;
    private int mStrideFrequency;// 步频
    /**
     * Wall-clock time of the last step-sensor callback; the next callback divides its step delta
     * by the time since this one.
     */
    private long lastStepTime;

    private GoogleVoiceSetDialog mVoiceSetDialog;
    private SportTipsDialog mTipsDialog;

    /**
     * Set only when no device was connected in initData, from weight, height, age and the uSex
     * branch; it is a whole-day figure that updateData scales down.
     */
    private int baseAllCalories;//未连接时一天基础代谢的卡路里
    /**
     * baseAllCalories times the elapsed share of a day; it is added to the device calories
     * whenever no device was connected at start.
     */
    private int baseCalories;//本次运动操作的卡路里(基础代谢)
    /**
     * Each flag goes true once its 50% or 90% message has been chosen, so every milestone is
     * spoken at most once per session.
     */
    private boolean duration50, duration90, distance50, distance90, calorie50, calorie90;

    private TextToSpeech mTts;
    /**
     * Request code for the platform speech-data check; onActivityResult creates the engine on
     * success.
     */
    private final int DATA_CHECK_CODE = 101; // 数据检测请求码
    /**
     * Request code for the settings screen; a result of 103 reloads the settings and checks speech
     * again.
     */
    private final int DATA_VOICE_CODE = 102; // 语音设置请求码
    /**
     * Set true when returning from settings so that onInit and the failed-check path skip
     * restarting the countdown; both reset it to false afterward.
     */
    private boolean isActivityResult = false;
    private boolean gpsWeak = false;

    /**
     * Captured once in initData. It picks the data source (step sensor when false) and whether
     * base calories are added. It is separate from isDeviceConnect, which follows live broadcasts.
     */
    private boolean mConnectState;

    /**
     * Reused for sample timestamps, with milliseconds zeroed so each sample lands on a whole
     * second.
     */
    private Calendar mCalendar;

    private Person mUserInfo;
    private MultiDataCache mMultiDataCache;
    /**
     * True only when no goal was passed in; only then does updateData speak per-kilometre or
     * per-mile progress.
     */
    private boolean isNoGoal;
    /**
     * The next whole kilometre (or mile) to announce; speakPerKm moves it up by one after each
     * announcement.
     */
    private int kilometre = 1;
    private Vibrator mVibrator;

    private SensorManager mSensorManager;
    /**
     * Refreshed in onWindowFocusChanged. The broadcast receiver acts only when an action changes
     * this flag, so repeated broadcasts do not pop the dialog again.
     */
    private boolean isDeviceConnect;// 连接状态
    private boolean isTimeRunning = false;// 计时状态
    /**
     * The step counter reports a running total rather than steps for this session, so the first
     * callback only records historyStep as a baseline.
     */
    private boolean isOneStep = true;//是否第一次步数传感器回调
    private int historyStep;// 开始时设备传感器的总步数
    /**
     * Counts countdown ticks 1 to 4, which choose the 3, 2, 1 and go images and speech.
     */
    private int guideSportIndex;// 开始计时前的倒计时图片序号
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private float mMets;//计算卡路里系数

    /**
     * Loads the user and sport settings. With voice off it starts the countdown at once; with
     * voice on the countdown starts later, from onActivityResult or onInit, after the speech
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs the same null-checked setup, so whichever of the two runs first fills
        // these fields and the other leaves them alone.
        if (mUserInfo == null) {
            initUserInfo();
        }
        if (mHeartList == null) {
            mHeartList = new ArrayList<>();
        }
        if (mFreqDataList == null) {
            mFreqDataList = new ArrayList<>();
        }
        if (mSportSetting != null) {
            mVoiceBroadcast = mSportSetting.isVoiceBroadcast();
            LogUtils.d(TAG, mVoiceBroadcast + "");
            mScreenAlwaysOn = mSportSetting.isScreenAlwaysOn();
        }
        // cancel before start makes this a restart of the full 4.1 s countdown, never a second
        // overlapping one.
        if (!mVoiceBroadcast) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        } else {
            checkTTS();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Keeps the broadcast handlers comparing against the current connection, so the first
        // disconnect after focus returns is still seen as a change.
        isDeviceConnect = UIDataProvider.getConnectState();
    }

    /**
     * Runs only with voice enabled and no engine yet. It launches the platform check activity,
     * whose answer arrives in onActivityResult under DATA_CHECK_CODE. If no activity handles the
     * check, the voice setup dialog is shown instead.
     */
    private void checkTTS() {
        // 如果语音被开启 ，初始化语音
        if (mVoiceBroadcast && mTts == null) {
            try {
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(checkIntent, DATA_CHECK_CODE);
            } catch (ActivityNotFoundException e) {
                LogUtils.d(TAG, "Oops! The function is not available in your device." + e.fillInStackTrace());
                showVoiceSetDialog();
            }
        }
    }

    /**
     * The dialog is created once and reused, and the isShowing test stops a second show call while
     * it is already visible.
     */
    private void showVoiceSetDialog() {
        if (mVoiceSetDialog == null)
            mVoiceSetDialog = new GoogleVoiceSetDialog(SportIndoorActivity.this);
        if (!mVoiceSetDialog.isShowing())
            mVoiceSetDialog.show();
    }

    /**
     * 0：设备断开连接  1：运动数据不足
     */
    private void showDeviceTips(int connect) {
        // Only the disconnect case is spoken, and only once an engine exists; QUEUE_FLUSH cuts off
        // any speech in progress.
        if (connect == 0&&mTts!=null) {
            mTts.speak(getString(R.string.device_disconnected), TextToSpeech.QUEUE_FLUSH, null, "");
        }
        // The session is paused locally only; no command goes to the device from here.
        startVibrator();
        mMotionStatus = STATUS_PAUSE;

        // While the lock overlay is visible the rows stay hidden; unlocking later shows the pause
        // row, because the status is now PAUSE.
        if (rlLock.getVisibility() == View.GONE) {
            rlStart.setVisibility(View.GONE);
            rlPause.setVisibility(View.VISIBLE);
        }
        stopTimer();
        // The dialog and its listener are built once. Finish maps to setSportStatus(0), stop;
        // resume maps to setSportStatus(3), the start command.
        if (mTipsDialog == null) {
            mTipsDialog = new SportTipsDialog(SportIndoorActivity.this);
            mTipsDialog.setTipsListener(new SportTipsDialog.TipsListener() {
                @Override
                public void finish() {
                    setSportStatus(0);
                }

                @Override
                public void resume() {
                    setSportStatus(3);
                }
            });
        }
        if (!mTipsDialog.isShowing()) {
            // The disconnect dialog has no buttons and cannot be cancelled, so it stays until a
            // connect broadcast calls dismissTipsDialog. The not-enough-data dialog offers finish
            // or resume and can be dismissed.
            if (connect == 0) {
                mTipsDialog.setContext(getString(R.string.app_disconnected_device));
                mTipsDialog.setButtonVisible(false);
                mTipsDialog.setCancelable(false);
            } else {
                mTipsDialog.setContext(getString(R.string.not_enough_data));
                mTipsDialog.setButtonVisible(true);
                mTipsDialog.setCancelable(true);
            }
            mTipsDialog.show();
        }
    }

    private void dismissTipsDialog() {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
        }
    }

    /**
     * Reads the user record and parses its JSON sport settings with Gson; an empty settings string
     * leaves any earlier mSportSetting in place.
     */
    private void initUserInfo() {
        mUserInfo = UIDataProvider.getUserInfo();
        if (mUserInfo != null) {
            String sportSetting = mUserInfo.getSportSetting();
            if (!TextUtils.isEmpty(sportSetting)) {
                mSportSetting = new Gson().fromJson(sportSetting, SportSetting.class);
            }
        }
    }

    /**
     * Sets up the screen. It works out age and base calories, reads the intent extras into the
     * display rows and the goal bar, and wires the two press-and-hold buttons. It then subscribes
     * to the four LiveEventBus channels that carry command results, data and device-side control.
     */
    @Override
    protected void initData() {
        ImmersionBar.with(this).transparentStatusBar().init();
        ivSetting.setVisibility(View.VISIBLE);
        // The adapter must exist before initShowData, further down, hands it the rows.
        mSportAdapter = new SportAdapter(this);
        sportRecyclerView.setAdapter(mSportAdapter);
        if (mUserInfo == null) {
            initUserInfo();
        }
        // Fixed for the whole session: false here means the step sensor supplies the data and base
        // calories are added.
        mConnectState = UIDataProvider.getConnectState();
        // Age is the year difference, less 1 until the current month is past the birth month; the
        // day is ignored. A birth month of 5 gives -1 up to month 5 and +0 from month 6 on. Birthdays
        // with fewer than three parts leave mAge at 0.
        String[] split = mUserInfo.uBirthday.split("-");
        if (split.length >= 3) {
            int formYear = Integer.parseInt(split[0]);
            int formMonth = Integer.parseInt(split[1]);
            Calendar calendar = Calendar.getInstance();
            int mNowYear = calendar.get(Calendar.YEAR);
            int mNowMonth = calendar.get(Calendar.MONTH) + 1;
            int mMonth = 0;
            if (mNowMonth > formMonth)
                mMonth = 1;
            mAge = mNowYear - formYear + mMonth - 1;
        }
        // Example for the uSex <= 0 branch with uWeight 70, uHigh 175 and age 30: 70/1000*13700 =
        // 959, plus 66 gives 1025, plus 875 gives 1900, minus 204 gives 1696.
        if (!mConnectState) {
            if (mUserInfo.uSex <= 0) {
                baseAllCalories = (int) (mUserInfo.uWeight / 1000f * 13700d + 66d + mUserInfo.uHigh * 5f - mAge * 6.8);
            } else
                baseAllCalories = (int) (mUserInfo.uWeight / 1000f * 9600d + 655d + mUserInfo.uHigh * 1.8 - mAge * 4.7);
        }
        // The sport type has to be read before initShowData, because every display flag indexes
        // the config by it.
        if (getIntent() != null) {
            String goal = getIntent().getStringExtra("SportGoal");
            String title = getIntent().getStringExtra("title");
            mSportType = getIntent().getIntExtra("SportType", 1);
            initShowData();
            if (mMultiDataCache == null) {
                mMultiDataCache = new MultiDataCache();
            }
            if (mSportType == 1)
                mMets = 3.5f;
            else if (mSportType == 2)
                mMets = 8f;

            if (!TextUtils.isEmpty(title))
                tvTitle.setText(title);
            // Gson returns null for a null string, so a missing "SportGoal" extra lands in the
            // no-goal branch.
            mSportGoal = new Gson().fromJson(goal, SportGoal.class);
            if (mSportGoal != null && !mSportGoal.isNoGoal()) {
                isNoGoal = false;
                llGoal.setVisibility(View.VISIBLE);
                goalProgressBar.setMax(100);
                goalProgressBar.setProgress(0);
                tvGoalPercent.setText("0%");
                // Only one goal kind is labelled, checked in the order calorie, distance,
                // duration. A distance goal is kept in km; for the imperial unit it is shown as
                // rounded miles, so 5 km gives round(3.105) = 3.
                if (mSportGoal.getCalorieGoal() != 0) {
                    tvGoalName.setText(getString(R.string.Calorie) + ": " + mSportGoal.getCalorieGoal());
                } else if (mSportGoal.getDistanceGoal() != 0) {
                    if (mUserInfo.uUnit <= 0) {
                        tvGoalName.setText(getString(R.string.Distance) + ": " + mSportGoal.getDistanceGoal() + getString(R.string.Kilometer));
                    } else
                        tvGoalName.setText(getString(R.string.Distance) + ": " + Math.round(mSportGoal.getDistanceGoal() * 0.621f) + getString(R.string.Mile));
                } else if (mSportGoal.getDurationGoal() != 0) {
                    tvGoalName.setText(getString(R.string.Time) + ": " + DataUtils.timeConversion(mSportGoal.getDurationGoal()));
                } else {
                    // A goal object whose three values are all zero hides the bar, yet isNoGoal
                    // stays false, so per-kilometre announcements stay off as well.
                    llGoal.setVisibility(View.INVISIBLE);
                }
            } else {
                llGoal.setVisibility(View.INVISIBLE);
                isNoGoal = true;
            }
        }
        // Registers the Bluetooth state receiver once; onDestroy unregisters it.
        initDeviceStatus();
        if (mHeartList == null) {
            mHeartList = new ArrayList<>();
        }
        llGuide.setVisibility(View.VISIBLE);
        // Stop and unlock are both press-and-hold. Touch down starts the circular bar with 1500 as
        // its maximum, lifting the finger calls finish, and the bar's listener carries out the
        // action.
        stopProgressBar.setMaxStepNum(1500);
        lockProgressBar.setMaxStepNum(1500);
        ivGuide.setImageResource(R.mipmap.guide_sport_3);// 设置开始计时前图片显示为3
        ivSportLock.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lockProgressBar.update(1500, 1500, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                lockProgressBar.finish();
            } else {
                // Returning false for moves and other actions leaves those events unconsumed.
                return false;
            }
            return true;
        });
        // Unlocking shows the start or the pause row to match the status, then vibrates; in
        // STATUS_STOP only the vibration happens.
        lockProgressBar.setListener(() -> {
            if (mMotionStatus == STATUS_START) {
                rlStart.setVisibility(View.VISIBLE);
                rlPause.setVisibility(View.GONE);
                rlLock.setVisibility(View.GONE);
            } else if (mMotionStatus == STATUS_PAUSE) {
                rlStart.setVisibility(View.GONE);
                rlPause.setVisibility(View.VISIBLE);
                rlLock.setVisibility(View.GONE);
            }
            startVibrator();
        });
        ivSportStop.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                stopProgressBar.update(1500, 1500, true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                stopProgressBar.finish();
            } else {
                return false;
            }
            return true;
        });
        stopProgressBar.setListener(() -> {
            // A stop pressed before 100 m (distance sports) or 60 s (others) shows the dismissable
            // tips dialog instead of ending.
            if (isNoData()) {
                showDeviceTips(1);
                return;
            }
            LogUtils.d(TAG, "结束按钮回调");
            // No stop is sent when already stopped, so holding the button again does not issue a
            // second end command.
            if (mMotionStatus != 0) {
                LogUtils.d(TAG, "发起结束命令");
                setSportStatus(0);
            }
        });
        //运动控制命令结果回调
        LiveEventBus.get("start_sport", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            // Result codes 0 and 3 count as accepted; among those, only a reply whose status is 0
            // (end) closes the session. Any other code closes only when a stop was already asked
            // for locally.
            if (uiOrderInfo.resultCode == 0 || uiOrderInfo.resultCode == 3) {
                if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                    AppLaunchSport appLaunchSport = new Gson().fromJson(uiOrderInfo.mess, AppLaunchSport.class);
                    if (appLaunchSport != null && appLaunchSport.getStatus() == 0) {
                        // setSportStatus(0) marks STATUS_STOP before the reply comes, and
                        // closeSport ignores STATUS_STOP, so moving to PAUSE first is what lets
                        // closeSport speak, save and finish.
                        if (mMotionStatus == STATUS_STOP) {
                            mMotionStatus = STATUS_PAUSE;
                        }
                        closeSport();
                    }

                }
            } else {
                // A rejected command reply still ends the session when the user had already asked
                // to stop.
                if (mMotionStatus == STATUS_STOP) {
                    mMotionStatus = STATUS_PAUSE;
                    closeSport();
                }
            }
        });
        //状态下发结果回调
        LiveEventBus.get("set_motion", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                LogUtils.d(TAG, "APP每秒发送数据回调  " + uiOrderInfo.resultCode);
                // A successful reply to the per-second send shows the start row again only when
                // both the lock and start rows are hidden and the session is started.
                if (uiOrderInfo.resultCode == 0) {
                    if (rlLock.getVisibility() == View.GONE && rlStart.getVisibility() == View.GONE) {
                        if (mMotionStatus == STATUS_START) {
                            rlStart.setVisibility(View.VISIBLE);
                            rlPause.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        //设备运动数据回调
        LiveEventBus.get("sport_data", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            // Empty messages are dropped before parsing, so setSportData only ever sees a parsed
            // object.
            if (uiOrderInfo == null || TextUtils.isEmpty(uiOrderInfo.mess)) {
                return;
            }
            EABleMotionData eaBleMotionData = new Gson().fromJson(uiOrderInfo.mess, EABleMotionData.class);
            if (eaBleMotionData != null) {
                setSportData(eaBleMotionData);
            }
            LogUtils.i(TAG, new Gson().toJson(eaBleMotionData));
        });
        //设备端运动控制回调
        LiveEventBus.get("app_sport_status", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            if (uiOrderInfo == null || TextUtils.isEmpty(uiOrderInfo.mess)) {
                return;
            }
            EABleSportStatus eaBleSportStatus = new Gson().fromJson(uiOrderInfo.mess, EABleSportStatus.class);
            if (eaBleSportStatus != null) {
                LogUtils.i(TAG, new Gson().toJson(eaBleSportStatus));
                // Device-side control: 0 stops through setSportStatus, which also sends the end
                // command back when connected; 1 or 3 starts; 2 pauses; any other value is
                // ignored.
                if (eaBleSportStatus.getValue() == 0) {
                    setSportStatus(STATUS_STOP);
                } else if (eaBleSportStatus.getValue() == 1 || eaBleSportStatus.getValue() == 3) {
                    startSport();
                } else if (eaBleSportStatus.getValue() == 2) {
                    pauseSport();
                }
            }
        });
    }

    /**
     * Builds the display rows as type codes 1 to 6 in a fixed order, each gated by the config for
     * this sport type. The calorie row (3) needs both the calorie and distance flags. It needs the
     * adapter and mUserInfo to exist already.
     */
    private void initShowData() {
        mSportDetails = new ArrayList<>();
        mShowSportData = SportUtils.getInstance().getShowSportData(this, mSportType);
        if (isDuration()) {
            mSportDetails.add(new SportDetails(1, 0));
        }
        if (isAvgStepPace()) {
            mSportDetails.add(new SportDetails(2, 0));
        }
        if (isCalorie() && isDistance()) {
            mSportDetails.add(new SportDetails(3, 0));
        }
        if (isAvgHr()) {
            mSportDetails.add(new SportDetails(4, 0));
        }
        if (isStep()) {
            mSportDetails.add(new SportDetails(5, 0));
        }
        if (isAvgStepFreq()) {
            mSportDetails.add(new SportDetails(6, 0));
        }
        mSportAdapter.setSportData(mSportDetails, mUserInfo.uUnit);
        // Fills the new rows with the current values, which are all zero at the start of a
        // session.
        refreshAdapter(mHeartRate);
    }

    /**
     * Distance sports need at least 100 m and the others at least 60 s before a stop is accepted;
     * for example 80 m or 45 s both count as too little.
     */
    private boolean isNoData() {
        if (isDistance()) {
            return mTotalDistance < 100;
        } else {
            return mDuration < 60;
        }
    }

    /**
     * The listener turns the cumulative step counter into session steps and cadence, then
     * refreshes the list.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (isOneStep) {
                isOneStep = false;
                historyStep = (int) event.values[0];
            } else {
                int lastStepNum = mSteps;
                // The baseline is subtracted: a sensor total of 10230 against a historyStep of
                // 10000 gives 230 session steps.
                mSteps = (int) event.values[0] - historyStep;// 当前步数去掉初始传感器的步数
                long currentTimeMillis = System.currentTimeMillis();
                long stepTime = currentTimeMillis - lastStepTime;
                // Guards against dividing by zero when two callbacks share a millisecond. Example:
                // 30 new steps over 15000 ms is 0.25 min, which gives 120 steps per minute.
                if (stepTime != 0) {//每次步频
                    int curStrideFrequency = (int) ((mSteps - lastStepNum) / (stepTime / 1000d / 60d));
                    // A zero reading is still stored in the frequency list but does not replace
                    // the displayed cadence.
                    if (curStrideFrequency != 0)
                        mStrideFrequency = curStrideFrequency;
                    mCalendar = Calendar.getInstance();
                    mCalendar.set(Calendar.MILLISECOND, 0);
                    mFreqDataList.add(new StepFreqData(mCalendar.getTimeInMillis(), curStrideFrequency));
                    LogUtils.d(TAG, " 当前步频（步/分钟：" + curStrideFrequency);
                }
            }
            // 步数行只添加一次
            boolean hasStepDetails = false;
            for (SportDetails sportDetails : mSportDetails) {
                if (sportDetails.getType() == 5) {
                    hasStepDetails = true;
                    break;
                }
            }
            // The type scan above keeps this from adding a second step row.
            if (isStep() && !hasStepDetails) {
                mSportDetails.add(new SportDetails(5, 0));
            }
            refreshAdapter(mHeartRate);
            // Taken after the refresh so that the next callback measures its interval from this
            // one.
            lastStepTime = System.currentTimeMillis();
            LogUtils.d(TAG, "历史步数：" + historyStep + " 当前运动步数：" + mSteps);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Registers only when no device was connected in initData; otherwise steps come from the
     * device's sport_data messages.
     */
    private void startStepService() {
        if (!mConnectState) {
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor countSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);// 获取步数传感器
            mSensorManager.registerListener(mSensorEventListener, countSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The manager is set to null after unregistering, so repeated stop calls do nothing and the
     * next start fetches the service again.
     */
    private void stopStepService() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
        }
    }

    private ReceiveInitBroadcast receiveInitBroadcast;

    /**
     * Built only when no receiver exists, so calling it again does not register a second receiver.
     */
    private void initDeviceStatus() {
        if (receiveInitBroadcast == null) {
            IntentFilter filter = new IntentFilter("com.east.apex.bluetooth.home.init.complete");
            filter.addAction("com.east.apex.bluetooth.state.disconnect");
            filter.addAction("com.east.apex.bluetooth.refuse.pair");
            filter.addAction("com.east.apex.bluetooth.init.complete");
            filter.addAction("com.east.apex.bluetooth.state.no.device");
            filter.addAction("com.east.apex.bluetooth.state.unopened");
            filter.addAction("com.east.apex.bluetooth.bind.success");
            filter.addAction("com.east.apex.bind.end");
            receiveInitBroadcast = new ReceiveInitBroadcast();
            registerReceiver(receiveInitBroadcast, filter);
        }
    }

    /**
     * Duration and updateData, which drives goals and speech, advance only while started. The
     * other totals are always copied, so a paused screen still shows the device's latest figures.
     * Heart readings outside 1 to 253 show as 0 and are not stored.
     */
    private void setSportData(EABleMotionData eaBleMotionData) {
        if (mMotionStatus == STATUS_START) {
            mDuration = (int) (eaBleMotionData.getTimestamp());//总时长s
            updateData();
        }
        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.MILLISECOND, 0);
        mCalorie = eaBleMotionData.getCalorie();
        mTotalDistance = eaBleMotionData.getDistance();
        mPace = eaBleMotionData.getPace();  //配速
        mSteps = eaBleMotionData.getSteps();
        mStrideFrequency = eaBleMotionData.getStride_frequency();
        // Cadence samples are recorded only once the device reports steps.
        if (mSteps > 0)
            mFreqDataList.add(new StepFreqData(mCalendar.getTimeInMillis(), eaBleMotionData.getStride_frequency()));
        // The raw reading is passed so that an invalid value shows a 0 heart row, while mHeartRate
        // keeps its last valid value.
        refreshAdapter(eaBleMotionData.getHr());
        if (eaBleMotionData.getHr() <= 0 || eaBleMotionData.getHr() >= 254) {
            return;
        }
        mHeartRate = eaBleMotionData.getHr();
        MotionHrData motionHrData = new MotionHrData(mCalendar.getTimeInMillis(), mHeartRate);//当前心率
        mHeartList.add(motionHrData);

        //心率分布
        if (mUserInfo != null) {
            String[] split = mUserInfo.uBirthday.split("-");
            if (split.length >= 3) {
                int formYear = Integer.parseInt(split[0]);
                int formMonth = Integer.parseInt(split[1]);
                Calendar calendar = Calendar.getInstance();
                int mMonth = 0;
                if (calendar.get(Calendar.MONTH) + 1 > formMonth)
                    mMonth = 1;
                int age = calendar.get(Calendar.YEAR) - formYear + mMonth - 1;
                // The maximum is fixed at 205 when uSex <= 0 and 220 minus age otherwise. Zones
                // are tenths of it in integer maths; with a maximum of 190 the limits are 95, 114,
                // 133, 152 and 171, so 140 counts as heartAerobic.
                int someMaxHr;//最大心率
                if (mUserInfo.uSex <= 0) {
                    someMaxHr = 205;
                } else {
                    someMaxHr = 220 - age;
                }
                if (mHeartRate < someMaxHr * 5 / 10)
                    heartNormal++;
                else if (mHeartRate >= someMaxHr * 5 / 10 && mHeartRate < someMaxHr * 6 / 10)
                    heartWarmUp++;
                else if (mHeartRate >= someMaxHr * 6 / 10 && mHeartRate < someMaxHr * 7 / 10)
                    heartFat++;
                else if (mHeartRate >= someMaxHr * 7 / 10 && mHeartRate < someMaxHr * 8 / 10)
                    heartAerobic++;
                else if (mHeartRate >= someMaxHr * 8 / 10 && mHeartRate < someMaxHr * 9 / 10)
                    heartAnaerobic++;
                else
                    heartLimit++;
            }
        }
    }

    /**
     * The header shows distance when the config enables it, otherwise calories when enabled,
     * otherwise it is left alone; then every row is updated by its type code.
     */
    private void refreshAdapter(int heartRate) {
        if (isDistance()) {
            String showDistance;
            String endText;
            if (mUserInfo.uUnit <= 0) {
                // Truncated, not rounded, to two decimals: 1234 m becomes 1.234, then 123, then
                // 1.23 km. String.format follows the default locale, so a decimal comma is turned
                // back into a point.
                String smallDistance = String.format("%.2f", (int) ((mTotalDistance / 1000d) * 100) / 100d);
                showDistance = smallDistance.replaceAll(",", ".") + getString(R.string.Kilometer);
                endText = getString(R.string.Kilometer);
            } else {
                // Miles truncate the same way: 1234 m times 0.621 is 0.766, which shows as 0.76.
                String smallDistance = String.format("%.2f", (int) (((mTotalDistance / 1000d * 0.621f)) * 100) / 100d);
                showDistance = smallDistance.replaceAll(",", ".") + getString(R.string.Mile);
                endText = getString(R.string.Mile);
            }
            SpannableString ss = new SpannableString(showDistance);
            // The unit label is appended last, so the span from its index to the end styles only
            // the unit, in grey at 14 dp.
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), showDistance.indexOf(endText), showDistance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(14, true), showDistance.indexOf(endText), showDistance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDistance.setText(ss);
        } else if (isCalorie()) {
            int showCalorie;
            if (!mConnectState) {
                // Base calories are added only when no device was connected at start, the same
                // rule as the calorie row and the spoken figures.
                showCalorie = baseCalories + mCalorie;
            } else
                showCalorie = mCalorie;
            String showDistance = showCalorie / 1000 + getString(R.string.Kilocalorie);
            String endText = getString(R.string.Kilocalorie);
            SpannableString ss = new SpannableString(showDistance);
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), showDistance.indexOf(endText), showDistance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(14, true), showDistance.indexOf(endText), showDistance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDistance.setText(ss);
        }
        if (mSportDetails == null || mSportDetails.size() == 0) {
            return;
        }

        for (SportDetails sportDetails : mSportDetails) {
            if (sportDetails.getType() == 1) {
                sportDetails.setNum(mDuration);
            }
            if (sportDetails.getType() == 2) {
                sportDetails.setNum(mPace);
            }
            if (sportDetails.getType() == 3) {
                if (!mConnectState) {
                    sportDetails.setNum(baseCalories + mCalorie);
                } else
                    sportDetails.setNum(mCalorie);
            }
            if (sportDetails.getType() == 4) {
                // The argument only decides between showing zero and showing a value; the value
                // shown is mHeartRate.
                if (heartRate <= 0 || heartRate >= 254) {
                    sportDetails.setNum(0);
                } else
                    sportDetails.setNum(mHeartRate);
            }
            if (sportDetails.getType() == 5) {
                sportDetails.setNum(mSteps);
            }
            if (sportDetails.getType() == 6) {
                sportDetails.setNum(mStrideFrequency);
            }
        }
        mSportAdapter.notifyDataSetChanged();
    }

    /**
     * Without a user it finishes at once and sets no result. Otherwise it shows the waiting
     * dialog, asks a connected device to sync, and after 1500 ms on this thread sets result 2000
     * plus the type (2001 for type 1) and finishes.
     */
    private void saveMotionData() {
        if (mUserInfo == null) {
            finish();
            return;
        }
        if (waitingDialog != null)
            waitingDialog.show();
        if (UIDataProvider.getConnectState())
            UiSendDeviceOrder.syncData();
        new Handler().postDelayed(() -> {
            setResult(2000 + mSportType);
            finish();
        }, 1500);
    }

    /**
     * The early return makes repeated calls harmless: only the first one speaks, saves and
     * finishes.
     */
    private void closeSport() {
        if (mMotionStatus == STATUS_STOP) {
            return;
        }
        mMotionStatus = STATUS_STOP;
        stopTimer();
        if (mVoiceBroadcast && mTts != null)
            mTts.speak(getString(R.string.sport_is_finish), TextToSpeech.QUEUE_FLUSH, null, "");

        saveMotionData();
    }

    /**
     * Marks the timer as running and starts the step sensor; elapsed time itself comes from the
     * device timestamps in setSportData.
     */
    private void startTimer(int mode) {
        isTimeRunning = true;
        startStepService();
    }

    private void stopTimer() {
        isTimeRunning = false;
        stopStepService();
    }

    private ForegroundLocationService mForegroundLocationService;

    /**
     * Resumes location updates if the service is set, and shows the start row only when the lock
     * overlay is hidden and the row is not already visible.
     */
    private void startSport() {
        if (mForegroundLocationService != null) {
            mForegroundLocationService.startLocationListener();
        }
        mMotionStatus = STATUS_START;
        if (rlLock.getVisibility() == View.GONE) {
            if (rlStart.getVisibility() == View.GONE) {
                rlStart.setVisibility(View.VISIBLE);
                rlPause.setVisibility(View.GONE);
            }
        }
        startTimer(0);
    }

    /**
     * Pauses locally: swaps the rows unless locked, stops the step sensor, speaks the pause notice
     * if voice is on, and stops location updates.
     */
    private void pauseSport() {
        mMotionStatus = STATUS_PAUSE;
        if (rlLock.getVisibility() == View.GONE) {
            rlStart.setVisibility(View.GONE);
            rlPause.setVisibility(View.VISIBLE);
        }
        stopTimer();
        if (mVoiceBroadcast && mTts != null) {
            mTts.speak(getString(R.string.motion_suspended), TextToSpeech.QUEUE_FLUSH, null, "");
        }
        if (mForegroundLocationService != null) {
            mForegroundLocationService.stopLocationListener();
        }
    }

    /**
     * When connected, sends the status as a JSON command with interval 1, the sport type and
     * checkSport -1. Locally, 2 pauses and 3 starts. 0 only shows the waiting dialog and marks
     * STOP; the save and finish happen in the start_sport observer.
     */
    private void setSportStatus(int status) {
        if (UIDataProvider.getConnectState()) {
            AppLaunchSport appLaunchSport = new AppLaunchSport();
            appLaunchSport.setCheckSport(-1);
            appLaunchSport.setStatus(status);//0结束，2暂停，3开始
            appLaunchSport.setInterval(1);
            appLaunchSport.setE_sport_type(mSportType);
            UiSendDeviceOrder.startSport(new Gson().toJson(appLaunchSport));
        }
        if (status == STATUS_PAUSE) {
            pauseSport();
        } else if (status == STATUS_STOP) {
            if (waitingDialog != null)
                waitingDialog.show();
            mMotionStatus = STATUS_STOP;
        } else if (status == 3) {
            startSport();
        }
    }

    //语音播报和界面更新逻辑
    private void updateData() {
        // Example: a base of 1696 over 1800 s is 1696*1800/86400 = 35.33, stored as 35.
        if (!mConnectState) {
            baseCalories = (int) (baseAllCalories * (mDuration / 86400d));
            LogUtils.d(TAG, "卡路里：" + baseCalories + " " + mCalorie);
        }
        for (SportDetails sportDetails : mSportDetails) {
            if (sportDetails.getType() == 1) {
                sportDetails.setNum(mDuration);
            }
        }
        refreshAdapter(mHeartRate);
        // Goal and speech checks run only on even seconds of device time, so every other update
        // skips them.
        if (mDuration % 2 == 0) {
            if (mSportGoal != null && !mSportGoal.isNoGoal()) {
                String voiceTips = "";
                int percent = 0;
                // Distance goals are in km for either unit setting and converted to metres; a 5
                // km goal with 2500 m done gives 50.
                if (mSportGoal.getDistanceGoal() != 0) {
                    percent = (int) (mTotalDistance / (mSportGoal.getDistanceGoal() * 1000d) * 100);
                    if (percent >= 100) {
                        voiceTips = String.format(getString(R.string.goal_distance),
                                getDistanceText(mSportGoal.getDistanceGoal() * 1000),
                                DataUtils.getHour(mDuration),
                                DataUtils.getMinutes(mDuration), DataUtils.getSeconds(mDuration),
                                (mCalorie + baseCalories) / 1000);
                    }
                    // Later checks overwrite voiceTips, so when both 50% and 90% pass on one tick
                    // the 90% message wins. Across the goal kinds, the last one configured also
                    // sets percent.
                    if (percent >= 50 && !distance50) {
                        distance50 = true;
                        voiceTips = String.format(getString(R.string.goal_distance_50),
                                getDistanceText(mTotalDistance),
                                DataUtils.getSecondsForMinutes(mDuration),
                                mCalorie / 1000);
                    }
                    if (percent >= 90 && !distance90) {
                        distance90 = true;
                        voiceTips = String.format(getString(R.string.goal_distance_90),
                                getDistanceText(mTotalDistance),
                                DataUtils.getSecondsForMinutes(mDuration),
                                (mCalorie + baseCalories) / 1000);
                    }
                }

                if (mSportGoal.getDurationGoal() != 0) {
                    // Example: a 1800 s goal at 900 s gives 50.
                    percent = (int) ((mDuration / (double) mSportGoal.getDurationGoal()) * 100);
                    if (percent >= 100) {
                        if (isDistance()) {
                            voiceTips = String.format(getString(R.string.goal_duration), DataUtils.getHour(mDuration),
                                    DataUtils.getMinutes(mDuration), DataUtils.getSeconds(mDuration),
                                    getDistanceText(mTotalDistance));
                        } else
                            voiceTips = String.format(getString(R.string.goal_duration2), DataUtils.getHour(mDuration),
                                    DataUtils.getMinutes(mDuration), DataUtils.getSeconds(mDuration));
                    }
                    if (percent >= 50 && !duration50) {
                        duration50 = true;
                        if (isDistance())
                            voiceTips = String.format(getString(R.string.goal_duration_50), getDistanceText(mTotalDistance),
                                    DataUtils.getSecondsForMinutes(mDuration));
                        else
                            voiceTips = String.format(getString(R.string.goal_duration_50_2),
                                    DataUtils.getSecondsForMinutes(mDuration));
                    }
                    if (percent >= 90 && !duration90) {
                        duration90 = true;
                        if (isDistance())
                            voiceTips = String.format(getString(R.string.goal_duration_90), getDistanceText(mTotalDistance),
                                    DataUtils.getSecondsForMinutes(mDuration));
                        else
                            voiceTips = String.format(getString(R.string.goal_duration_90_2),
                                    DataUtils.getSecondsForMinutes(mDuration));
                    }
                }

                if (mSportGoal.getCalorieGoal() != 0) {
                    // The goal is in display kilocalories and is scaled by 1000 to match the
                    // stored units: a goal of 300 with 150000 stored gives 50.
                    percent = (int) ((mCalorie + baseCalories) / (mSportGoal.getCalorieGoal() * 1000d) * 100);
                    if (percent >= 100) {
                        if (isDistance()) {
                            voiceTips = String.format(getString(R.string.goal_calorie), (mCalorie + baseCalories) / 1000, getDistanceText(mTotalDistance));
                        } else
                            voiceTips = String.format(getString(R.string.goal_calorie2), (mCalorie + baseCalories) / 1000);
                    }
                    if (percent >= 50 && !calorie50) {
                        calorie50 = true;
                        if (isDistance()) {
                            voiceTips = String.format(getString(R.string.goal_calorie_50), getDistanceText(mTotalDistance), (mCalorie + baseCalories) / 1000);
                        } else
                            voiceTips = String.format(getString(R.string.goal_calorie_50_2), (mCalorie + baseCalories) / 1000);
                    }
                    if (percent >= 90 && !calorie90) {
                        calorie90 = true;
                        if (isDistance()) {
                            voiceTips = String.format(getString(R.string.goal_calorie_90), getDistanceText(mTotalDistance),
                                    (mCalorie + baseCalories) / 1000);
                        } else
                            voiceTips = String.format(getString(R.string.goal_calorie_90_2), (mCalorie + baseCalories) / 1000);
                    }
                }
                // The clamp keeps the bar between 0 and 100; a raw 130 shows as 100 and falls into
                // the completion branch below.
                if (percent > 100) {
                    percent = 100;
                } else if (percent < 0) {
                    percent = 0;
                }
                tvGoalPercent.setText(percent + "%");
                goalProgressBar.setProgress(percent);
                // Below 100 only the newest milestone message is spoken, and only once an engine
                // exists.
                if (!TextUtils.isEmpty(voiceTips) && percent < 100 && mTts != null) {
                    mTts.speak(voiceTips, TextToSpeech.QUEUE_FLUSH, null, "");
                }
                // At 100 the completion message is spoken, the phone vibrates and mSportGoal is
                // cleared, so the goal checks stop; since isNoGoal is false, per-kilometre speech
                // stays off too.
                if (percent == 100) {
                    if (mTts != null && !TextUtils.isEmpty(voiceTips))
                        mTts.speak(voiceTips, TextToSpeech.QUEUE_FLUSH, null, "");
                    startVibrator();
                    mSportGoal = null;
                }
            } else if (isNoGoal) {
                if (mUserInfo.uUnit <= 0) {
                    // Speaks when the distance reaches the next whole kilometre; the mile branch
                    // below does the same with the 0.621 factor.
                    if ((mTotalDistance / 1000d) >= kilometre) {
                        speakPerKm();
                    }
                } else {
                    if ((mTotalDistance / 1000d * 0.621f) >= kilometre) {
                        speakPerKm();
                    }
                }
            }
        }
        // Puts the start row back after the countdown or a device update, unless the screen is
        // locked.
        if (rlLock.getVisibility() == View.GONE) {
            if (rlStart.getVisibility() == View.GONE) {
                rlStart.setVisibility(View.VISIBLE);
                rlPause.setVisibility(View.GONE);
            }
        }
        // The value equals STATUS_START; after the countdown, this is where the session becomes
        // started, which lets setSportData begin advancing the duration.
        mMotionStatus = 1;
    }

    /**
     * kilometre moves up only when an engine exists, so without speech the same threshold is tried
     * again every even second. The distance is truncated to a whole number: 2350 m is spoken as 2
     * km.
     */
    private void speakPerKm() {
        if (mTts != null) {
            kilometre++;
            String distance;
            if (mUserInfo.uUnit <= 0) {
                distance = (int) (mTotalDistance / 1000d) + " " + getString(R.string.Kilometer);
            } else {
                distance = (int) (mTotalDistance / 1000d * 0.621f) + " " + getString(R.string.Mile);
            }
            String voiceTips = String.format(getString(R.string.distance_1km), distance,
                    DataUtils.getHour(mDuration),
                    DataUtils.getMinutes(mDuration), DataUtils.getSeconds(mDuration),
                    (mCalorie + baseCalories) / 1000);
            mTts.speak(voiceTips, TextToSpeech.QUEUE_FLUSH, null, "");
        }
    }

    //获取到的是m
    private String getDistanceText(float distance) {
        // The value is rounded to two decimals by format, the locale comma is normalised, and it
        // is parsed back to a float, which drops trailing zeros: 2500 m becomes "2.50", then 2.5
        // km.
        if (mUserInfo.uUnit <= 0) {
            float parseFloat = Float.parseFloat(String.format("%.2f", (distance / 1000d)).replaceAll(",", "."));
            return parseFloat + " " + getString(R.string.Kilometer);
        } else {
            float parseFloat = Float.parseFloat(String.format("%.2f", (distance / 1000d * 0.621f)).replaceAll(",", "."));
            return parseFloat + " " + getString(R.string.Mile);
        }
    }

    /**
     * Example: 3725 s gives 1 hour and 2 minutes; under 60 s the text is empty, and whole hours
     * leave out the minutes.
     */
    private String getGoalTime() {
        String timeTips = "";
        if (mDuration >= 3600) {//3600 一小时
            int hour = mDuration / 3600;
            int min = (mDuration % 3600) / 60;
            timeTips = hour + getString(R.string.hour) + (min > 0 ? min + getString(R.string.Minute) : "");
        } else {
            int min = mDuration / 60;
            timeTips = (min > 0 ? min + getString(R.string.Minute) : "");
        }
        return timeTips;
    }

    /**
     * Settings are re-read on every start, so changes made on the settings screen apply. A full
     * wake lock is created when screen-always-on is set; otherwise any existing lock is released
     * and dropped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initUserInfo();
        if (mSportSetting != null) {
            mVoiceBroadcast = mSportSetting.isVoiceBroadcast();
            LogUtils.d(TAG, mVoiceBroadcast + "");
            mScreenAlwaysOn = mSportSetting.isScreenAlwaysOn();
        }
        if (mScreenAlwaysOn) {
            if (mWakeLock == null) {
                if (mPowerManager == null) {
                    mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
                }
                if (mPowerManager != null) {
                    // Only created here; onResume acquires it and onPause releases it.
                    mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
                }
            }
        } else if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Wake locks are reference counted by default, so pairing this acquire with the release in
        // onPause keeps the count balanced.
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        // The screen closes only when both fine and coarse location are denied; either one alone
        // is enough to stay.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(getString(R.string.Location_permission));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the speech check result. On failure the install screen is offered, or the voice
        // dialog if no installer exists, and the countdown starts without voice unless the check
        // followed a return from settings.
        if (requestCode == DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // If data is correct, then create a TTS object
                mTts = new TextToSpeech(this, this);
            } else {
                try {
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.d(TAG, "Oops! The function is not available in your device." + e.fillInStackTrace());
                    LogUtils.d(TAG, "TTS语音不可使用");
                    showVoiceSetDialog();
                }
                if (!isActivityResult) {
                    mCountDownTimer.cancel();
                    mCountDownTimer.start();
                }
                isActivityResult = false;
            }
        } else if (requestCode == DATA_VOICE_CODE) {
            // 103 is the settings screen's result; the settings are reloaded and speech is checked
            // again. isActivityResult stops that check from restarting the countdown.
            if (resultCode == 103) {
                isActivityResult = true;
                initUserInfo();
                if (mSportSetting != null) {
                    mVoiceBroadcast = mSportSetting.isVoiceBroadcast();
                    checkTTS();
                }
            }
        }
    }

    /**
     * The pattern waits 100 ms and then vibrates for 200 ms; -1 means no repeat, and cancel first
     * cuts off any earlier pattern.
     */
    private void startVibrator() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        mVibrator.cancel();
        mVibrator.vibrate(new long[]{100, 200}, -1);
    }

    /**
     * Maps the device language to Chinese, French or Japanese and falls back to English. If that
     * language is missing or unsupported, the engine is shut down and set to null, so every later
     * speak call is skipped. Unless returning from settings, the countdown starts 100 ms later.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            String lang = Locale.getDefault().getLanguage();
            int result = -1;
            if (!TextUtils.isEmpty(lang)) {
                if (lang.equalsIgnoreCase("zh"))
                    result = mTts.setLanguage(Locale.CHINESE);
                else if (lang.equalsIgnoreCase("fr"))
                    result = mTts.setLanguage(Locale.FRENCH);
                else if (lang.equalsIgnoreCase("ja"))
                    result = mTts.setLanguage(Locale.JAPANESE);
                else
                    result = mTts.setLanguage(Locale.ENGLISH);
            } else {
                result = mTts.setLanguage(Locale.ENGLISH);
            }
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                LogUtils.e("TTS", "Language not supported");
                mTts.stop();
                mTts.shutdown();
                mTts = null;
            }
        } else {
            ToastUtils.showToast(getString(R.string.no_tts));
        }
        if (!isActivityResult) {
            new Handler().postDelayed(() -> {
                LogUtils.e(TAG, "mTts == null " + (mTts == null));
                mCountDownTimer.cancel();
                mCountDownTimer.start();
            }, 100);
        }
        isActivityResult = false;
    }

    /**
     * With 4100 ms in 1000 ms steps the ticks fall at about 0, 1, 2 and 3 s, giving indices 1 to
     * 4, and onFinish follows at about 4.1 s.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(4100, 1000) {
        @Override
        public void onTick(long l) {
            // The tick can arrive after the views are gone, so a missing view skips the tick
            // without moving the index.
            if (ivGuide == null)
                return;
            guideSportIndex++;// 开始计时前的倒计时状态
            if (guideSportIndex == 1) {
                ivGuide.setImageResource(R.mipmap.guide_sport_3);
                if (mVoiceBroadcast && mTts != null) {
                    LogUtils.e(TAG, "speak 3");
                    mTts.speak(getString(R.string.tts_3), TextToSpeech.QUEUE_FLUSH, null, "");
                }
            } else if (guideSportIndex == 2) {
                ivGuide.setImageResource(R.mipmap.guide_sport_2);
                if (mVoiceBroadcast && mTts != null) {
                    LogUtils.e(TAG, "speak 2");
                    mTts.speak(getString(R.string.tts_2), TextToSpeech.QUEUE_FLUSH, null, "");
                }
            } else if (guideSportIndex == 3) {
                ivGuide.setImageResource(R.mipmap.guide_sport_1);
                if (mVoiceBroadcast && mTts != null) {
                    LogUtils.e(TAG, "speak 1");
                    mTts.speak(getString(R.string.tts_1), TextToSpeech.QUEUE_FLUSH, null, "");
                }
            } else if (guideSportIndex == 4) {
                ivGuide.setImageResource(R.mipmap.guide_sport_go);
                if (mMultiDataCache == null) {
                    mMultiDataCache = new MultiDataCache();
                }
                if (mVoiceBroadcast && mTts != null)
                    mTts.speak(getString(R.string.tts_go), TextToSpeech.QUEUE_FLUSH, null, "");
            }
        }

        @Override
        public void onFinish() {
            // Hides the countdown, records the start time to the second, starts the step sensor,
            // and calls updateData, which marks the session started.
            if (llGuide != null) {
                llGuide.setVisibility(View.GONE);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MILLISECOND, 0);
            mStartTime = calendar.getTimeInMillis();
            startTimer(1000);
            updateData();
        }
    };
    /**
     * Heart-rate zone counts, one added for each valid device reading in setSportData.
     */
    private int heartNormal, heartWarmUp, heartFat, heartAerobic, heartAnaerobic, heartLimit;

    @Override
    public int initContentView() {
        return R.layout.activity_sport_indoor;
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * Types 1 to 1999 and types above 5000 use the type modulo 1000 as a 1-based index into the
     * display config: 5003 reads element 2. Types from 2000 to 5000, types of zero or below, and
     * indexes past the list all give false.
     */
    private boolean isDuration() {
        if (mSportType < 2000 && mSportType > 0 || mSportType > 5000) {
            int index = mSportType % 1000;
            if (mShowSportData != null && index <= mShowSportData.size()) {
                return mShowSportData.get(index - 1).isDuration();
            }
            return false;
        }
        return false;
    }

    /**
     * Same type-to-index rule as isDuration; it gates the pace row.
     */
    private boolean isAvgStepPace() {
        if (mSportType < 2000 && mSportType > 0 || mSportType > 5000) {
            int index = mSportType % 1000;
            if (mShowSportData != null && index <= mShowSportData.size()) {
                return mShowSportData.get(index - 1).isAvgStepPace();
            }
            return false;
        }
        return false;
    }

    /**
     * Same rule; it gates the calorie header and, together with isDistance, the calorie row.
     */
    private boolean isCalorie() {
        if (mSportType < 2000 && mSportType > 0 || mSportType > 5000) {
            int index = mSportType % 1000;
            if (mShowSportData != null && index <= mShowSportData.size()) {
                return mShowSportData.get(index - 1).isCalorie();
            }
            return false;
        }
        return false;
    }

    /**
     * Same rule; it gates the heart-rate row.
     */
    private boolean isAvgHr() {
        if (mSportType < 2000 && mSportType > 0 || mSportType > 5000) {
            int index = mSportType % 1000;
            if (mShowSportData != null && index <= mShowSportData.size()) {
                return mShowSportData.get(index - 1).isAvgHr();
            }
            return false;
        }
        return false;
    }

    /**
     * Same rule; it gates the step row, both in initShowData and when the sensor callback adds it.
     */
    private boolean isStep() {
        if (mSportType < 2000 && mSportType > 0 || mSportType > 5000) {
            int index = mSportType % 1000;
            if (mShowSportData != null && index <= mShowSportData.size()) {
                return mShowSportData.get(index - 1).isStep();
            }
            return false;
        }
        return false;
    }

    /**
     * Same rule. This flag has the widest reach: it picks the header, the 100 m versus 60 s stop
     * threshold and which spoken templates include distance.
     */
    private boolean isDistance() {
        if (mSportType < 2000 && mSportType > 0 || mSportType > 5000) {
            int index = mSportType % 1000;
            if (mShowSportData != null && index <= mShowSportData.size()) {
                return mShowSportData.get(index - 1).isDistance();
            }
            return false;
        }
        return false;
    }

    /**
     * Same rule; it gates the cadence row.
     */
    private boolean isAvgStepFreq() {
        if (mSportType < 2000 && mSportType > 0 || mSportType > 5000) {
            int index = mSportType % 1000;
            if (mShowSportData != null && index <= mShowSportData.size()) {
                return mShowSportData.get(index - 1).isAvgStepFreq();
            }
            return false;
        }
        return false;
    }

    /**
     * Stops the sensor, unregisters the receiver, shuts down speech, cancels the countdown and the
     * vibration, and releases the wake lock before the base class is torn down.
     */
    @Override
    protected void onDestroy() {
        LogUtils.d(TAG, "SportOutdoorActivity  onDestroy");
        stopStepService();
        stopTimer();
        if (receiveInitBroadcast != null) {
            unregisterReceiver(receiveInitBroadcast);
            receiveInitBroadcast = null;
        }
        if (mTts != null) {
            if (mTts.isSpeaking()) {
                mTts.stop();
            }
            mTts.shutdown();
        }
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (mWakeLock != null) {
            if (mWakeLock.isHeld())
                mWakeLock.release();
            mWakeLock = null;
        }
        super.onDestroy();
    }

    /**
     * Settings open only when the screen is unlocked. Lock hides both control rows behind the
     * overlay, and pause and start send commands 2 and 3.
     */
    @OnClick({R.id.ivIndoorSetting, R.id.ivSportPause, R.id.ivSportStart, R.id.ivWhiteLock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivIndoorSetting:
                if (rlLock.getVisibility() == View.GONE) {
                    Intent intent = new Intent(this, SportSettingActivity.class);
                    intent.putExtra("title", tvTitle.getText().toString());
                    intent.putExtra("isGps", false);
                    intent.putExtra("mapSelect", false);
                    startActivityForResult(intent, DATA_VOICE_CODE);
                }
                break;
            case R.id.ivWhiteLock:
                rlStart.setVisibility(View.GONE);
                rlPause.setVisibility(View.GONE);
                rlLock.setVisibility(View.VISIBLE);
                break;
            case R.id.ivSportPause:
                setSportStatus(2);
                break;
            case R.id.ivSportStart:
                setSportStatus(3);
                break;
        }
    }

    /**
     * Back does nothing, so the screen can be left only through the stop flow, a finish or a
     * missing location permission.
     */
    @Override
    public void onBackPressed() {
    }

    private void setTotalDistance() {
    }

    /**
     * Disconnect-type actions (disconnect, refused pair, no device, Bluetooth off) act only if the
     * device was connected: they zero the heart row and pause behind the blocking dialog. The
     * three connect-type actions act only if it was disconnected, and dismiss that dialog.
     */
    class ReceiveInitBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    Log.e(TAG, "手表断开连接");
                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        // Passing 0 makes refreshAdapter show the heart row as zero while the
                        // device is gone.
                        refreshAdapter(0);
                        showDeviceTips(0);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.refuse.pair")) {
                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        refreshAdapter(0);
                        showDeviceTips(0);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.init.complete")) {
                    Log.e(TAG, "手表已全部启动完成");
                    if (!isDeviceConnect) {
                        isDeviceConnect = true;
                        dismissTipsDialog();
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.no.device")) {
                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        refreshAdapter(0);
                        showDeviceTips(0);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.unopened")) {
                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        refreshAdapter(0);
                        showDeviceTips(0);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success")) {
                    Log.e(TAG, "获取到绑定成功广播");
                    if (!isDeviceConnect) {
                        isDeviceConnect = true;
                        dismissTipsDialog();
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bind.end")) {
                    Log.e(TAG, "绑定结束");
                    if (!isDeviceConnect) {
                        isDeviceConnect = true;
                        dismissTipsDialog();
                    }
                }
            }
        }
    }
}
