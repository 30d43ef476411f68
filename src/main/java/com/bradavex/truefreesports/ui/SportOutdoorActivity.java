/*
 * Runs one outdoor workout screen: a countdown, then a session in which a bound foreground
 * location service delivers fixes, GPS signal strength and timer ticks, and this activity turns
 * them into distance, pace, calories, goal progress and a route drawn on either an AMap or a
 * Google map. With no watch connected, steps come from the phone's step-counter sensor and
 * calories from a share of the daily BMR plus a MET formula. With a watch connected, LiveEventBus
 * messages supply calories, steps and heart rate, and the activity sends its own totals back on
 * each tick. Buttons, watch commands, disconnect broadcasts and the tips dialog all move
 * mMotionStatus between stop, start and pause, and they share the same counters and lists. Timing
 * begins only when the countdown finishes. Stopping saves the collected data through
 * UiSendDeviceOrder and closes the screen 1.5 s later, or just closes when the session is under 60
 * s or 100 m.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.motion_hr.MotionHrData;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.AppLaunchSport;
import com.bradavex.taihe_bluetooth.model.EABleMotionData;
import com.bradavex.taihe_bluetooth.model.EABleMotionParam;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSportStatus;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportGoal;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.custom_view.CircleProgressBar;
import com.bradavex.truefreesports.dailog.GoogleVoiceSetDialog;
import com.bradavex.truefreesports.dailog.SportTipsDialog;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.service.location_service.ForegroundLocationService;
import com.bradavex.truefreesports.ui.view.SlideBottomLayout;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.DensityUtil;
import com.bradavex.truefreesports.utils.GpsUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnInitListener so that the TextToSpeech engine created in onActivityResult reports
 * back to onInit, which is also where the countdown is started when voice is on.
 */
public class SportOutdoorActivity extends BaseActivity1 implements TextToSpeech.OnInitListener {
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private ForegroundLocationService mForegroundLocationService;
    /**
     * Zoom used when the location button recentres either map; the first-fix camera move in the
     * drawing methods uses a literal 16.
     */
    private final float mZoom = 16;// 地图缩放级别

    private Person mUserInfo;
    private SportTipsDialog mTipsDialog;

    private SportSetting mSportSetting;

    private boolean mVoiceBroadcast = true;//语音播报
    private boolean mScreenAlwaysOn;//屏幕常亮
    private int mMapType;//0.高德地图  1.谷歌地图

    /**
     * mMotionStatus only ever holds one of these three values. Status 3 is passed to
     * setSportStatus to mean start or resume, but it is sent only to the watch and never stored
     * here.
     */
    private final int STATUS_STOP = 0;
    private final int STATUS_START = 1;
    private final int STATUS_PAUSE = 2;

    private int mSportType;
    /**
     * Set only for sport types 1 and 2 in initData and recomputed from speed each tick for type 6;
     * any other type keeps 0, so the activity part of the phone-side calorie formula stays 0.
     */
    private float mMets;//计算卡路里的参数（MET值）

    private int mMotionStatus;//运动状态
    private long mStartTime;//运动开始时间，毫秒值

    /**
     * Grows by one per service tick, and only while status is START. Pace, calories and goal
     * checks read it, and even values gate the distance and goal refresh.
     */
    private int mDuration;//运动秒数
    /**
     * Counts fixes rejected for zero movement; updateData subtracts it from mDuration so that
     * standing still adds no activity calories.
     */
    private int mImmobilityDuration;//位置未变化的次数
    /**
     * Sum of the accepted segment lengths between consecutive stored fixes; the first fix adds
     * nothing.
     */
    private float mTotalDistance;//运动总距离（米）
    private int mCalorie;
    /**
     * Recomputed on each even second once at least 10 m are covered, and sent to the watch as is.
     */
    private int mPace;//配速（秒/公里）
    private int mHeartRate;
    private int mAge;
    private Calendar mCalendar;
    private MultiDataCache mMultiDataCache;
    /**
     * Accepted fixes only, each stamped with the current time truncated to whole seconds; the last
     * entry is the reference point for the next fix's distance and time checks.
     */
    private List<GpsData> mGpsList;
    /**
     * Altitude in metres multiplied by 100, one entry per accepted fix, averaged when saving.
     */
    private List<Float> mAltitudeList;
    private List<MotionHrData> mHeartList;
    private List<StepFreqData> mFreqDataList;
    private List<String> mPermissionList;
    private LocationManager locationManager;
    private LocationListener mLocationListener;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * True when no goal or a no-goal setting was passed in; only then does updateData announce
     * each whole kilometre or mile.
     */
    private boolean isNoGoal;//无目标模式
    // 目标进度语音播报标记
    private boolean distance50;
    private boolean distance90;
    private boolean duration50;
    private boolean duration90;
    private boolean calorie50;
    private boolean calorie90;

    @BindView(R.id.rlLayout)
    RelativeLayout rlLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPace)
    TextView tvPace;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    @BindView(R.id.tvHeartNum)
    TextView tvHeartNum;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rlStart)
    RelativeLayout rlStart;
    @BindView(R.id.rlPause)
    RelativeLayout rlPause;
    @BindView(R.id.rlLock)
    RelativeLayout rlLock;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivGps)
    ImageView ivGps;
    @BindView(R.id.ivSportLock)
    ImageView ivSportLock;
    @BindView(R.id.lockProgressBar)
    CircleProgressBar lockProgressBar;
    @BindView(R.id.ivSportStop)
    ImageView ivSportStop;
    @BindView(R.id.stopProgressBar)
    CircleProgressBar stopProgressBar;
    @BindView(R.id.llGoal)
    LinearLayout llGoal;
    @BindView(R.id.tvGoalName)
    TextView tvGoalName;
    @BindView(R.id.tvGoalPercent)
    TextView tvGoalPercent;
    @BindView(R.id.goalProgressBar)
    ProgressBar goalProgressBar;
    @BindView(R.id.llGuide)
    LinearLayout llGuide;
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    @BindView(R.id.slideLayout)
    SlideBottomLayout slideLayout;//滑动布局

    private MapView gaoDeView;//高德地图
    private AMap mGaoDeMap;//高德地图
    private PolylineOptions mGaoDePolylineOptions;
    private Polyline mGaoDePolyline;//高德地图运动轨迹线
    private Marker mGaoDeMarker;//当前位置
    private LatLng mGaoLatLng;//当前高德坐标
    private Geocoder mGeocoder;

    private com.google.android.gms.maps.MapView googleView;//谷歌地图
    private GoogleMap mGoogleMap;// 谷歌地图
    private com.google.android.gms.maps.model.Polyline mGooglePolyline;// 谷歌画线图层
    private com.google.android.gms.maps.model.PolylineOptions mGooglePolylineOptions;// 谷歌画线的参数
    private com.google.android.gms.maps.model.Marker mGoogleMarker;//当前位置
    private com.google.android.gms.maps.model.LatLng mGoogleLatLng;//当前google坐标

    /**
     * Set in onWindowFocusChanged from the provider and then kept by the broadcast receiver, which
     * reacts only when the state actually flips.
     */
    private boolean isDeviceConnect;//手表连接状态
    /**
     * Daily BMR multiplied by 1000, because 13.7 and 9.6 appear as 13700 and 9600. Calorie totals
     * are divided by 1000 only when shown or spoken.
     */
    private int baseAllCalories;//全天卡路里
    /**
     * The part of baseAllCalories for the elapsed seconds, in the same ×1000 scale; added to
     * mCalorie for display, goals and the saved total.
     */
    private int baseCalories;
    private GoogleVoiceSetDialog mVoiceSetDialog;
    private final int DATA_CHECK_CODE = 101;
    private final int DATA_VOICE_CODE = 102;
    /**
     * Set when returning from the settings screen, so that the TTS check it triggers does not
     * restart the countdown; onInit and the TTS-check result clear it again.
     */
    private boolean isActivityResult = false;
    private SportGoal mSportGoal;
    /**
     * Pixel limits for the map's bottom margin under the sliding panel. The dp values are
     * converted in onCreate and replaced by measured heights in onWindowFocusChanged.
     */
    private int bottomMinMargin = 115, bottomMaxMargin = 530;
    /**
     * Makes the weak-signal warning speak once; it resets only when the signal rises above 20, so
     * the next drop warns again.
     */
    private boolean gpsWeak = false;//GPS信号弱语音播报标记
    /**
     * Every drawn point is added to these builders, one per map kind.
     */
    private LatLngBounds.Builder gaoDeBounds = new LatLngBounds.Builder();
    private com.google.android.gms.maps.model.LatLngBounds.Builder googleBounds = new com.google.android.gms.maps.model.LatLngBounds.Builder();
    /**
     * Next whole kilometre, or mile, at which no-goal mode speaks; speakPerKm raises it by one.
     */
    private int kilometre = 1;

    /**
     * Binding is asynchronous, so the service is null until this callback runs. Methods that call
     * it before then simply skip the call, and this callback starts location updates and the step
     * sensor itself once connected.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The binder is cast to the service's own binder class, so this works only for a
            // service in the same process.
            mForegroundLocationService = ((ForegroundLocationService.MyBinder) iBinder).getService();
            if (mForegroundLocationService != null) {
                mForegroundLocationService.setLocationCallback(new ForegroundLocationService.LocationCallback() {
                    @Override
                    public void onLocation(Location location) {
                        float gpsAccuracy = location.getAccuracy();//获取方位精度，值越小越精确
                        LogUtils.d(TAG, location.getLatitude() + " " + location.getLongitude() + " 海拔： " + location.getAltitude());
                        // Fixes that arrive while stopped or paused are still logged but neither
                        // counted nor drawn.
                        if (mMotionStatus == STATUS_START) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // 与上一次的坐标对比，计算出运动位移
                            if (mGpsList.size() > 0) {
                                // Great-circle style distance between this fix and the last stored
                                // one, as computed by GpsUtils.gps2m.
                                float changedMeter = GpsUtils.gps2m(latitude, longitude, mGpsList.get(mGpsList.size() - 1).getLatitude(), mGpsList.get(mGpsList.size() - 1).getLongitude());
                                // A zero move is neither stored nor drawn; it only feeds the
                                // immobility count used by the calorie formula.
                                if (changedMeter == 0) {
                                    mImmobilityDuration++;
                                    return;
                                }
                                // Elapsed time since the last stored fix. The stored stamp was
                                // truncated to whole seconds, so this can read up to 999 ms more
                                // than the real gap.
                                long pointTime = System.currentTimeMillis() - mGpsList.get(mGpsList.size() - 1).getCurrentTime();
                                int meter;
                                // 按运动类型限制每秒最大位移
                                switch (mSportType) {
                                    // Per-second movement cap by sport type: 3 m for types 1, 3
                                    // and 4, 8 m for 2 and 5, 10 m for 6, 7 m otherwise. Twice the
                                    // cap applies for gaps of about two seconds.
                                    case 1:
                                    case 3:
                                    case 4:
                                        meter = 3;
                                        break;
                                    case 2:
                                    case 5:
                                        meter = 8;
                                        break;
                                    case 6:
                                        meter = 10;
                                        break;
                                    default:
                                        meter = 7;//默认
                                        break;
                                }
                                // Jump filter. With a 3 m cap, a fix 1100 ms later that moved 4 m
                                // is dropped by the first test, while one 1800 ms later that moved
                                // 5 m passes the second (5 ≤ 6). Gaps of 2200 ms or more are never
                                // filtered. Between 1000 and 1200 ms both tests apply, and the
                                // stricter one decides.
                                if (pointTime <= 1200 && changedMeter > meter) {
                                    LogUtils.d(TAG, "1秒内变化超过" + meter + "米不记录");
                                    return;
                                } else if ((pointTime > 1000 && pointTime < 2200) && changedMeter > (meter * 2)) {
                                    LogUtils.d(TAG, "2秒内变化超过" + (meter * 2) + "米不记录");
                                    return;
                                }
                                // Only fixes that pass both tests reach this line, so rejected
                                // fixes add no distance and are not stored.
                                mTotalDistance += changedMeter;
                                LogUtils.d(TAG, changedMeter + "  " + mTotalDistance);
                            }

                            // Truncating to whole seconds makes GPS, heart and step timestamps
                            // line up on second boundaries in the saved data.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.MILLISECOND, 0);

                            mGpsList.add(new GpsData(latitude, longitude, calendar.getTimeInMillis()));
                            // Multiplied by 100 to keep two decimals once averaged and cast to int
                            // at save time.
                            mAltitudeList.add((float) (location.getAltitude() * 100));

                            // Only one of the two map views is created in onCreate, so only one of
                            // these branches draws.
                            if (gaoDeView != null) {
                                setGaoDeLocation(location);
                            }

                            if (googleView != null) {
                                setGoogleMapLocation(location);
                            }
                        }
                    }

                    @Override
                    public void onGPSSignal(float signalStrength) {
                        // Icon levels by strength: above 40 gives 3 bars, above 20 gives 2, above
                        // 0 gives 1, otherwise 0. Updates are ignored unless a session is running.
                        if (mMotionStatus == STATUS_START && ivGps != null) {
                            if (signalStrength > 40) {
                                gpsWeak = false;
                                ivGps.setImageResource(R.mipmap.gps_intensity_3);
                            } else if (signalStrength > 20) {
                                gpsWeak = false;
                                ivGps.setImageResource(R.mipmap.gps_intensity_2);
                            } else if (signalStrength > 0) {
                                ivGps.setImageResource(R.mipmap.gps_intensity_1);
                                //运动时长大于3秒
                                if (!gpsWeak && mDuration > 3) {
                                    gpsWeak = true;
                                    if (mTts != null) {
                                        mTts.speak(getString(R.string.gps_weak), TextToSpeech.QUEUE_FLUSH, null, "");
                                    }
                                }
                            } else {
                                ivGps.setImageResource(R.mipmap.gps_intensity_0);
                                //运动时长大于3秒
                                if (!gpsWeak && mDuration > 3) {
                                    gpsWeak = true;
                                    if (mTts != null) {
                                        mTts.speak(getString(R.string.gps_weak), TextToSpeech.QUEUE_FLUSH, null, "");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onTimer() {
                        LogUtils.e(TAG, "运动秒数：" + mDuration);

                        // The work is posted to the UI thread because updateData writes to views.
                        // The status is checked there, so a pause that lands between tick and post
                        // does not count the second.
                        runOnUiThread(() -> {
                            //运动进行中才更新时间戳
                            if (mMotionStatus == STATUS_START) {
                                mDuration++;
                                updateData();
                            }
                        });
                    }
                });

                // Location updates begin as soon as the service connects, even during the
                // countdown; fixes are discarded until status becomes START.
                mForegroundLocationService.startLocationListener();
                startStepService();
            }
        }

        // Nothing is cleared on an unexpected disconnect, so mForegroundLocationService keeps its
        // last reference.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private TextToSpeech mTts;

    // 计步传感器设置
    private boolean mConnectState;//手表连接状态
    /**
     * Last non-zero cadence, whether from the sensor or the watch; saved as the average step
     * frequency.
     */
    private int mStrideFrequency;//平均步频（步/分钟）
    /**
     * Updated on every sensor event, including the first, so the first interval is measured from
     * the baseline event.
     */
    private long lastStepTime;//上一步时间
    private int mSteps;
    private SensorManager mSensorManager;
    /**
     * Step-counter value at the first event, subtracted from later readings so mSteps counts steps
     * since this screen registered.
     */
    private int historyStep;
    /**
     * True until the first sensor event, which only records the baseline.
     */
    private boolean isOneStep = true;

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (isOneStep) {
                isOneStep = false;
                historyStep = (int) event.values[0];
            } else {

                int lastSteps = mSteps;

                // The step counter reports a running total, not a delta, so the session count is
                // the reading minus the baseline.
                mSteps = (int) event.values[0];
                mSteps -= historyStep;

                long interval = System.currentTimeMillis() - lastStepTime;
                if (interval != 0) {
                    double index = interval / 1000.0 / 60.0;//分钟
                    // Steps since the previous event divided by the elapsed minutes. Example: 3
                    // new steps over 1500 ms is 3 / 0.025 = 120 steps per minute.
                    int currentSF = (int) ((mSteps - lastSteps) / index);

                    // A zero reading leaves the last real cadence in place, but the zero is still
                    // recorded in the list below.
                    if(currentSF != 0){
                        mStrideFrequency = currentSF;
                    }


                    mCalendar = Calendar.getInstance();
                    mCalendar.set(Calendar.MILLISECOND, 0);
                    mFreqDataList.add(new StepFreqData(mCalendar.getTimeInMillis(),currentSF));

                    LogUtils.d(TAG," 当前步频（步/分钟："+currentSF);
                }
            }
            // Runs for the baseline event too, so the first cadence is timed from the moment the
            // baseline was taken.
            lastStepTime = System.currentTimeMillis();
            LogUtils.d(TAG,"历史步数："+historyStep+" 当前运动步数："+mSteps);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    //手表连接广播
    private ReceiveInitBroadcast receiveInitBroadcast;
    /**
     * Count of heart samples from the watch in each zone; each sample adds one, whichever interval
     * it came at. Saved as the training-effect figures.
     */
    private int heartNormal = 0;//正常时间
    private int heartWarmUp = 0;//热身时间
    private int heartFat = 0;//燃脂时间
    private int heartAerobic = 0;//有氧时间
    private int heartAnaerobic = 0;//无氧时间
    private int heartLimit = 0;//极限时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same intent starts the service and binds it. Starting keeps the service alive beyond
        // the binding, and Android O and later require startForegroundService for that.
        Intent intent = new Intent(this, ForegroundLocationService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

        // The lists are created lazily here and again in initData, so the location and sensor
        // callbacks never see a null list, whichever runs first.
        if (mAltitudeList == null) {
            mAltitudeList = new ArrayList<>();
        }
        if (mUserInfo == null) {
            initUserInfo();
        }
        if (mGpsList == null) {
            mGpsList = new ArrayList<>();
        }
        if (mHeartList == null) {
            mHeartList = new ArrayList<>();
        }

        if(mFreqDataList == null){
            mFreqDataList = new ArrayList<>();
        }

        // AMap by default; Google is chosen only when a stored setting names a map other than
        // MAP_AMAP.
        mMapType = 0;
        if (mSportSetting != null) {
            mVoiceBroadcast = mSportSetting.isVoiceBroadcast();
            LogUtils.d(TAG, "" + mVoiceBroadcast);
            mScreenAlwaysOn = mSportSetting.isScreenAlwaysOn();
            if (mSportSetting.getMapSelection() == SportSetting.MAP_AMAP) {
                mMapType = 0;
            } else {
                mMapType = 1;
            }
        }

        // Provisional margins before layout; onWindowFocusChanged replaces them with measured
        // heights.
        bottomMaxMargin = DensityUtil.dip2px(this, 530);
        bottomMinMargin = DensityUtil.dip2px(this, 115);

        if (mMapType == 0) {
            initGaoDeMap(savedInstanceState);
        } else {
            initGoogleMap(savedInstanceState);
        }
        // With voice off the countdown starts at once. With voice on, it starts from onInit or
        // from the TTS-check result, once the engine is ready or known to be missing.
        if (!mVoiceBroadcast) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        } else {
            checkTTS();
        }

    }

    @OnClick({R.id.ivSportStart,
            R.id.ivSportPause,
            R.id.ivWhiteLock,
            R.id.ivSetting,
            R.id.ivLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            // Pausing goes through setSportStatus so that a connected watch is told as well.
            case R.id.ivSportPause:// 暂停运动
                setSportStatus(STATUS_PAUSE);
                break;
            // Lock hides both control rows and shows only the lock panel; unlocking is done by the
            // long-press on ivSportLock set up in initData.
            case R.id.ivWhiteLock:// 锁定屏幕
                rlStart.setVisibility(View.GONE);
                rlPause.setVisibility(View.GONE);
                rlLock.setVisibility(View.VISIBLE);
                break;
            case R.id.ivSetting:// 设置
                // Settings are blocked while locked. On return, onActivityResult reads result code
                // 103 to reload voice settings.
                if (rlLock.getVisibility() == View.GONE) {
                    startActivityForResult(new Intent(SportOutdoorActivity.this, SportSettingActivity.class)
                                    .putExtra("title", tvTitle.getText().toString())
                                    .putExtra("mapSelect", false),
                            DATA_VOICE_CODE);
                }
                break;
            case R.id.ivLocation://当前位置
                // Recentres on the last converted position; does nothing before the first fix has
                // been drawn.
                if (gaoDeView != null && mGaoDeMap != null && mGaoLatLng != null) {
                    mGaoDeMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mGaoLatLng, mZoom, 0, 0)));
                }

                if (googleView != null && mGoogleMap != null && mGoogleLatLng != null) {
                    mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mGoogleLatLng, mZoom));
                }
                break;
            case R.id.ivSportStart:// 开始运动
                // Local resume comes first; status 3 then reaches the watch only, because
                // setSportStatus has no local branch for it.
                startOutSport();
                setSportStatus(3);
                break;
            default:
                break;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Measured heights give the real limits: the map's bottom margin can range from just above
        // the bottom bar up to nearly the full slide panel, each less 10 dp.
        bottomMaxMargin = slideLayout.getHeight() - DensityUtil.dip2px(this, 10);
        bottomMinMargin = llBottom.getHeight() - DensityUtil.dip2px(this, 10);

        if (gaoDeView != null) {
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) gaoDeView.getLayoutParams();
            layout.bottomMargin = bottomMinMargin;
            gaoDeView.setLayoutParams(layout);
        }

        if (googleView != null) {
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) googleView.getLayoutParams();
            layout.bottomMargin = bottomMinMargin;
            googleView.setLayoutParams(layout);
        }

        // Checks only whether the GPS provider is switched on, not the permission, and toasts when
        // it is off each time focus is gained.
        if (hasFocus && !initGPS()) {
            ToastUtils.showToast(getString(R.string.Location_permission));
        }
        // Refreshes the connection flag on each focus change, so the receiver's comparisons start
        // from the provider's current state.
        isDeviceConnect = UIDataProvider.getConnectState();
    }

    /**
     * 检测语音功能是否可用
     */
    private void checkTTS() {
        // Only one check runs while an engine exists. The check result comes back through
        // onActivityResult with DATA_CHECK_CODE.
        if (mVoiceBroadcast) {
            if (mTts == null) {
                try {
                    Intent checkIntent = new Intent();
                    checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    startActivityForResult(checkIntent, DATA_CHECK_CODE);
                } catch (ActivityNotFoundException ex) {
                    LogUtils.d(TAG, "Oops! The function is not available in your device." + ex.fillInStackTrace());
                    showVoiceSetDialog();
                }
            }
        }
    }

    /**
     * 提示弹框
     */
    private void showVoiceSetDialog() {
        // One dialog instance is reused and never stacked when already visible.
        if (mVoiceSetDialog == null) {
            mVoiceSetDialog = new GoogleVoiceSetDialog(this);
        }
        if (!mVoiceSetDialog.isShowing()) {
            mVoiceSetDialog.show();
        }
    }

    /**
     * 显示设备弹窗
     */
    private void showDeviceTips(int type) {
        //0，设备断开；1，运动没记录
        if (type == 0 && mTts != null) {
            // Type 0 means the watch disconnected; only that case speaks, and it ignores the voice
            // setting.
            mTts.speak(getString(R.string.device_disconnected), TextToSpeech.QUEUE_FLUSH, null, "");
        }

        startVibrator();
        // Unlike pauseSport, this keeps location updates running and sends nothing to the watch;
        // it only stops the tick, the step sensor and the vibration.
        mMotionStatus = STATUS_PAUSE;
        if (rlLock.getVisibility() == View.GONE) {
            rlStart.setVisibility(View.GONE);
            rlPause.setVisibility(View.VISIBLE);
        }
        stopTimer();
        // The listener is attached once, when the dialog is first built: finish saves and stops,
        // resume restarts the session and tells the watch status 3.
        if (mTipsDialog == null) {
            mTipsDialog = new SportTipsDialog(this);
            mTipsDialog.setTipsListener(new SportTipsDialog.TipsListener() {
                @Override
                public void finish() {
                    setSportStatus(STATUS_STOP);
                }

                @Override
                public void resume() {
                    startOutSport();
                    setSportStatus(3);
                }
            });
        }
        // The message text is set only when the dialog is not already showing, so a second call
        // keeps the first message.
        if (!mTipsDialog.isShowing()) {
            if (type == 0) {
                mTipsDialog.setContext(getString(R.string.app_disconnected_device));
            } else {
                mTipsDialog.setContext(getString(R.string.not_enough_data));
            }
            mTipsDialog.show();
        }
    }

    /**
     * Called when the watch reconnects, so a pending disconnect prompt goes away and the session
     * stays paused until the user resumes.
     */
    private void dismissTipsDialog() {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
        }
    }

    /**
     * Settings are stored as a JSON string on the user record; with no user or an empty string,
     * mSportSetting keeps its previous value, possibly null.
     */
    private void initUserInfo() {
        mUserInfo = UIDataProvider.getUserInfo();
        if (mUserInfo != null) {
            String settingStr = mUserInfo.getSportSetting();
            if (!TextUtils.isEmpty(settingStr)) {
                mSportSetting = new Gson().fromJson(settingStr, SportSetting.class);
            }
        }
    }

    /*--------------------------------------------------高德地图设置-------------------------------------------------*/
    private void initGaoDeMap(Bundle savedInstanceState) {
        // AMap requires the privacy consent calls before its location client and map are used.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);

        // The map view is created in code and inserted at index 0 so it sits beneath the overlays
        // declared in the layout.
        gaoDeView = new MapView(this);
        rlLayout.addView(gaoDeView, 0);
        gaoDeView.onCreate(savedInstanceState);
        // The view's lifecycle is driven by hand: resumed here, paused and destroyed in onDestroy.
        gaoDeView.onResume();
        mGaoDeMap = gaoDeView.getMap();

        String language = Locale.getDefault().getLanguage();
        UiSettings settings = mGaoDeMap.getUiSettings();
        settings.setZoomControlsEnabled(false);//设置是否显示地图缩放按钮
        settings.setScrollGesturesEnabled(true);//设置是否可通过手势移动地图
        settings.setZoomGesturesEnabled(true);//设置是否可通过手势缩放地图
        settings.setLogoBottomMargin(-100);// 隐藏LOGO
        mGaoDeMap.setMaxZoomLevel(23);// 设置最大缩放级别
        mGaoDeMap.setMapType(AMap.MAP_TYPE_NORMAL);// 设置为街道路图

        // AMap is ready at once, so updates are requested directly; the Google path waits for
        // getMapAsync.
        requestLocationUpdates();
    }

    /**
     * 初始化谷歌地图
     */
    private void initGoogleMap(Bundle savedInstanceState) {
        googleView = new com.google.android.gms.maps.MapView(this);
        rlLayout.addView(googleView, 0);
        // Only onCreate is forwarded here; onStart and onResume are called in setMapAsync.
        googleView.onCreate(savedInstanceState);
        //请求位置更新
        setMapAsync();
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).
                transparentStatusBar().init();

        if (mUserInfo == null) {
            initUserInfo();
        }

        // The connection state read here decides, for the whole session, whether the phone or the
        // watch supplies steps and calories; the value is not refreshed later.
        mConnectState = UIDataProvider.getConnectState();

        // Birthday is expected as year-month-day separated by dashes; with fewer than three parts
        // mAge stays 0.
        String[] codeArray = mUserInfo.uBirthday.split("-");

        if (codeArray.length >= 3) {
            int birthYear = Integer.parseInt(codeArray[0]);
            int birthMonth = Integer.parseInt(codeArray[1]);

            Calendar calendar = Calendar.getInstance();
            mAge = calendar.get(Calendar.YEAR) - birthYear;
            // The month is compared 1-based; a birthday month equal to the current one still
            // subtracts a year, so someone born in month 6 counts one year less throughout month
            // 6.
            if (calendar.get(Calendar.MONTH) + 1 <= birthMonth) {
                //生日月份未过，年龄减1岁
                mAge -= 1;
            }
        }

        if (!mConnectState) {

            // Example for uSex ≤ 0, uWeight 70000, uHigh 175, age 30: 70 × 13700 + 66 + 875 − 204
            // = 959737, a daily figure in the ×1000 calorie scale.
            if (mUserInfo.uSex <= 0) {
                //男：BMR=[13.7×体重（kg）]+[5.0×身高（cm）]-[6.8×年龄（岁）]+66
                baseAllCalories = (int) (mUserInfo.uWeight / 1000f * 13700.0 + 66 + 5f * mUserInfo.uHigh - 6.8 * mAge);
            } else {
                //女：BMR=[9.6×体重（kg）]+[1.8×身高（cm）]-[4.7×年龄（岁）]+655
                baseAllCalories = (int) (mUserInfo.uWeight / 1000f * 9600.0 + 655 + 1.8 * mUserInfo.uHigh - 4.7 * mAge);
            }
        }

        if (getIntent() != null) {
            String sportGoal = getIntent().getStringExtra("SportGoal");
            String title = getIntent().getStringExtra("title");
            // The sport type defaults to 1 when the extra is missing; it selects the MET value,
            // the GPS jump cap and the saved e_type.
            mSportType = getIntent().getIntExtra("SportType", 1);
            if (mMultiDataCache == null) {
                mMultiDataCache = new MultiDataCache();
            }

            // Only types 1 and 2 get a fixed MET here; type 6 is derived from speed in updateData.
            if (mSportType == 1) {
                mMets = 3.5f;//跑步(9)  徒步(3.5)  骑行(8)
            } else if (mSportType == 2) {
                mMets = 8f;//跑步(9)  徒步(3.5)  骑行(8)
            }

            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }

            // Gson returns null for a missing extra, which takes the no-goal branch.
            mSportGoal = new Gson().fromJson(sportGoal, SportGoal.class);
            if (mSportGoal != null && !mSportGoal.isNoGoal()) {
                isNoGoal = false;
                llGoal.setVisibility(View.VISIBLE);
                goalProgressBar.setMax(100);
                goalProgressBar.setProgress(0);
                tvGoalPercent.setText("0%");
                // Only one goal kind is shown, in the order calorie, distance, duration; with none
                // set, the bar is hidden even though isNoGoal stays false.
                if (mSportGoal.getCalorieGoal() != 0) {
                    tvGoalName.setText(getString(R.string.Calorie) + ": " + mSportGoal.getCalorieGoal());
                } else if (mSportGoal.getDistanceGoal() != 0) {
                    if (mUserInfo.uUnit <= 0) {
                        tvGoalName.setText(getString(R.string.Distance) + ": " + mSportGoal.getDistanceGoal() + getString(R.string.Kilometer));
                    } else {
                        // Distance goals are kept in kilometres and converted for display.
                        // Example: a 5 km goal shows as round(3.105) = 3 miles.
                        tvGoalName.setText(getString(R.string.Distance) + ": " + Math.round(mSportGoal.getDistanceGoal() * 0.621f) + getString(R.string.Mile));
                    }
                } else if (mSportGoal.getDurationGoal() != 0) {
                    tvGoalName.setText(getString(R.string.Time) + ": " + DataUtils.timeConversion(mSportGoal.getDurationGoal()));
                } else {
                    llGoal.setVisibility(View.INVISIBLE);
                }
            } else {
                llGoal.setVisibility(View.INVISIBLE);
                isNoGoal = true;
            }
        }

        // The receiver is registered once and unregistered in onDestroy.
        initDeviceStatus();//手表数据

        //默认
        setTotalDistance();

        if (mGpsList == null) {
            mGpsList = new ArrayList<>();
        }

        if (mHeartList == null) {
            mHeartList = new ArrayList<>();
        }
        llGuide.setVisibility(View.VISIBLE);
        // 1500 is the step count that both long-press rings animate toward.
        lockProgressBar.setMaxStepNum(1500);
        stopProgressBar.setMaxStepNum(1500);

        ivGuide.setImageResource(R.mipmap.guide_sport_3);

        // Returning true for DOWN and UP consumes those events, so the press drives only the ring.
        // The unlock itself happens in the listener registered below.
        ivSportLock.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                lockProgressBar.update(1500, 1500, true);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                lockProgressBar.finish();
            } else {
                return false;
            }
            return true;
        });

        // Unlocking restores whichever control row matches the current status; a stopped session
        // leaves all three panels as they are.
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

        // Stop works the same way as unlock: holding fills the ring, and the action lives in the
        // listener below.
        ivSportStop.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                stopProgressBar.update(1500, 1500, true);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                stopProgressBar.finish();
            } else {
                return false;
            }
            return true;
        });

        // A session under 60 s or 100 m is not saved; the user is paused and offered finish or
        // resume instead.
        stopProgressBar.setListener(() -> {
            if (isNoData()) {
                showDeviceTips(1);
            } else {
                setSportStatus(STATUS_STOP);
            }
        });
        //交互消息监听
        LiveEventBus.get("start_sport", UiOrderInfo.class).observe(this, uiOrderInfo -> {

        });
        // A result code of 0 means the watch accepted the per-second data, and it restores the
        // running controls if they were hidden while unlocked.
        LiveEventBus.get("set_motion", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                LogUtils.d(TAG, "APP每秒发送数据回调  " + uiOrderInfo.resultCode);
                if (uiOrderInfo.resultCode == 0) {//正常
                    if (rlLock.getVisibility() == View.GONE && rlStart.getVisibility() == View.GONE && mMotionStatus == STATUS_START) {
                        rlStart.setVisibility(View.VISIBLE);
                        rlPause.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Watch data arrives as a JSON string in mess; it is applied only when it parses to a
        // non-null object.
        LiveEventBus.get("sport_data", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            if (uiOrderInfo != null && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                EABleMotionData motionData = new Gson().fromJson(uiOrderInfo.mess, EABleMotionData.class);
                if (motionData != null) {
                    setSportData(motionData);
                }
                LogUtils.i(TAG, new Gson().toJson(motionData));
            }
        });
        // Watch-side commands: 0 stops, with the same too-short check as the stop button, 1 and 3
        // start or resume, and 2 pauses. None of these echo a status back to the watch.
        LiveEventBus.get("app_sport_status", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            if (uiOrderInfo != null && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                EABleSportStatus sportStatus = new Gson().fromJson(uiOrderInfo.mess, EABleSportStatus.class);
                if (sportStatus != null) {
                    LogUtils.i(TAG, new Gson().toJson(sportStatus));
                    if (sportStatus.getValue() == 0) {
                        if (isNoData()) {
                            showDeviceTips(1);
                        } else {
                            setSportStatus(STATUS_STOP);
                        }

                    } else if (sportStatus.getValue() == 1 || sportStatus.getValue() == 3) {
                        startOutSport();
                    } else if (sportStatus.getValue() == 2) {
                        pauseSport();
                    }
                }
            }

        });

        // Each slide step shifts the bottom margin and clamps it. Example: with a minimum of 300
        // px, a margin of 320 px moved by −50 gives 270, which is clamped to 300.
        slideLayout.setShortSlideListener(margin -> {
            if (gaoDeView != null) {
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) gaoDeView.getLayoutParams();
                layout.bottomMargin = layout.bottomMargin + margin;
                if (layout.bottomMargin < bottomMinMargin) {
                    layout.bottomMargin = bottomMinMargin;
                } else if (layout.bottomMargin > bottomMaxMargin) {
                    layout.bottomMargin = bottomMaxMargin;
                }
                gaoDeView.setLayoutParams(layout);
            }

            if (googleView != null) {
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) googleView.getLayoutParams();
                layout.bottomMargin = layout.bottomMargin + margin;
                if (layout.bottomMargin < bottomMinMargin) {
                    layout.bottomMargin = bottomMinMargin;
                } else if (layout.bottomMargin > bottomMaxMargin) {
                    layout.bottomMargin = bottomMaxMargin;
                }
                googleView.setLayoutParams(layout);
            }
        });
    }

    /**
     * True when either threshold is missed: 59 s with 5 km still counts as no data, as does an
     * hour with 99 m.
     */
    private boolean isNoData() {
        return mDuration < 60 || mTotalDistance < 100;
    }

    private void startStepService() {
        // With a watch connected the phone sensor is skipped, and steps come from setSportData
        // instead.
        if (!mConnectState) {
            //获取传感器管理服务
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            //计步传感器
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            //注册事件
            mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Nulls the manager so that a repeated stop call, as from both stopTimer and onDestroy, does
     * nothing.
     */
    private void stopStepService() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
        }
    }

    /**
     * 手表连接监听
     */
    private void initDeviceStatus() {
        // Listens for the Bluetooth layer's connect, bind and disconnect broadcasts;
        // ReceiveInitBroadcast sorts them into connected or lost.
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
     * 距离
     */
    private void setTotalDistance() {
        // Runs only on even seconds, so distance and pace refresh every two seconds; initData
        // calls it at duration 0 to show the zero state.
        if (mDuration % 2 == 0) {
            String des;
            String unit;
            if (mUserInfo.uUnit <= 0) {
                // Some locales format with a comma decimal separator, so it is replaced with a
                // dot. Example: 1234.5 m shows as 1.23 followed by the kilometre unit.
                des = String.format("%.2f", mTotalDistance / 1000.0).replaceAll(",", ".") + getString(R.string.Kilometer);
                unit = getString(R.string.Kilometer);
            } else {
                des = String.format("%.2f", (mTotalDistance / 1000.0) * 0.621f).replaceAll(",", ".") + getString(R.string.Mile);
                unit = getString(R.string.Mile);
            }

            SpannableString spannableString = new SpannableString(des);

            // The unit text, found by its first occurrence in des, is drawn smaller and in grey,
            // while the number keeps the view's own style.
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_333333)), des.indexOf(unit),
                    des.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), des.indexOf(unit),
                    des.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小 true表示前面的字体大小单位为dip

            tvDistance.setText(spannableString);

            if (mTotalDistance >= 10) {

                // Seconds per kilometre, not converted for miles. Example: 600 s over 2000 m gives
                // 300, shown as 05'00''.
                mPace = (int) (mDuration / (mTotalDistance / 1000.0));
                int min = mPace / 60;
                int second = mPace % 60;
                tvPace.setText((min < 10 ? "0" + min : min) + "'" + (second < 10 ? "0" + second : second) + "''");
            }
        }
    }

    /**
     * 设置运动数据，来自手表硬件数据
     */
    private void setSportData(EABleMotionData motionData) {
        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.MILLISECOND, 0);

        // With a watch connected, the watch's calorie and step totals replace the phone's values
        // outright; the calories use the same ×1000 scale.
        mCalorie = motionData.getCalorie();
        mSteps = motionData.getSteps();

        // A zero cadence keeps the previous one, but any sample with steps is still logged,
        // including a zero cadence.
        if (motionData.getStride_frequency() != 0) {
            mStrideFrequency = motionData.getStride_frequency();
        }

        if (mSteps > 0) {
            mFreqDataList.add(new StepFreqData(mCalendar.getTimeInMillis(), motionData.getStride_frequency()));
        }

        tvCalorie.setText(String.valueOf(mCalorie / 1000));

        // Only readings from 1 to 253 count as heart rate; anything else shows as dashes and is
        // neither stored nor zoned.
        if (motionData.getHr() > 0 && motionData.getHr() < 254) {
            mHeartRate = motionData.getHr();
            tvHeartNum.setText(String.valueOf(mHeartRate));
            mHeartList.add(new MotionHrData(mCalendar.getTimeInMillis(), mHeartRate));
            //运动训练效果
            if (mUserInfo != null) {

                // Age is recomputed for each sample using the same month rule as initData.
                String[] codeArray = mUserInfo.uBirthday.split("-");

                if (codeArray.length >= 3) {
                    int birthYear = Integer.parseInt(codeArray[0]);
                    int birthMonth = Integer.parseInt(codeArray[1]);

                    mCalendar = Calendar.getInstance();
                    int age = mCalendar.get(Calendar.YEAR) - birthYear;
                    if (mCalendar.get(Calendar.MONTH) + 1 <= birthMonth) {
                        //生日月份未过，年龄减1岁
                        age -= 1;
                    }
                    // The maximum is fixed at 205 for uSex ≤ 0 and is 220 minus age otherwise; the
                    // zones below are 50, 60, 70, 80 and 90% of it.
                    int maxHeartRate;
                    if (mUserInfo.uSex <= 0) {
                        //男
                        maxHeartRate = 205;
                    } else {
                        //女
                        maxHeartRate = 220 - age;
                    }

                    // Integer maths. For a maximum of 190, the boundaries are 95, 114, 133, 152
                    // and 171, so a reading of 140 counts as aerobic.
                    if (mHeartRate < maxHeartRate * 5 / 10) {
                        heartNormal += 1;
                    } else if (mHeartRate >= maxHeartRate * 5 / 10 && mHeartRate < maxHeartRate * 6 / 10) {
                        heartWarmUp += 1;
                    } else if (mHeartRate >= maxHeartRate * 6 / 10 && mHeartRate < maxHeartRate * 7 / 10) {
                        heartFat += 1;
                    } else if (mHeartRate >= maxHeartRate * 7 / 10 && mHeartRate < maxHeartRate * 8 / 10) {
                        heartAerobic += 1;
                    } else if (mHeartRate >= maxHeartRate * 8 / 10 && mHeartRate < maxHeartRate * 9 / 10) {
                        heartAnaerobic += 1;
                    } else {
                        heartLimit += 1;
                    }
                }
            }
        } else {
            tvHeartNum.setText("--");
        }
    }

    //保存运动数据
    private void saveMotionData() {
        // Without a user there is nowhere to save, so the screen closes at once with no waiting
        // dialog.
        if (mUserInfo == null) {//没有登录则返回关闭
            finish();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        long endTime = calendar.getTimeInMillis();

        if (waitingDialog != null) {
            waitingDialog.show();
        }
        // Short sessions show the waiting dialog and close after the same 1.5 s delay, but write
        // nothing.
        if (isNoData()) {
            new Handler().postDelayed(() -> {
                finish();
            }, 1500);

            return;
        }

        // The calendar is reused to truncate the start time to whole seconds, like the end time.
        calendar.clear();
        calendar.setTimeInMillis(mStartTime);
        calendar.set(Calendar.MILLISECOND, 0);

        //运动持续时间
        mMultiDataCache.setBegin_time_stamp(calendar.getTimeInMillis());
        mMultiDataCache.setEnd_time_stamp(endTime);
        // Stored values are scaled: distance in centimetres, duration in seconds.
        mMultiDataCache.setDistance((int) (mTotalDistance * 100));
        mMultiDataCache.setDuration(mDuration);

        mMultiDataCache.setTraining_effect_normal(heartNormal);
        mMultiDataCache.setTraining_effect_aerobic(heartAerobic);
        mMultiDataCache.setTraining_effect_anaerobic(heartAnaerobic);
        mMultiDataCache.setTraining_effect_fatconsumption(heartFat);
        mMultiDataCache.setTraining_effect_warmUp(heartWarmUp);
        mMultiDataCache.setTraining_effect_limit(heartLimit);

        int avgHeart = 0;
        int maxHeart = 0;
        int minHeart = 0;
        int t = 0;

        if (mHeartList != null && mHeartList.size() != 0) {
            for (MotionHrData heart : mHeartList) {
                t += heart.getHr();

                // Zero marks the first sample. This works because setSportData stores only rates
                // above 0; with no samples, max and min stay 0.
                if (maxHeart == 0) {
                    maxHeart = heart.getHr();
                } else if (maxHeart < heart.getHr()) {
                    maxHeart = heart.getHr();
                }

                if (minHeart == 0) {
                    minHeart = heart.getHr();
                } else if (minHeart > heart.getHr()) {
                    minHeart = heart.getHr();
                }
            }
            // The average is saved only when samples exist; otherwise the average_heart_rate field
            // is not set.
            avgHeart = t / mHeartList.size();
            mMultiDataCache.setAverage_heart_rate(avgHeart);
        }

        // The average is still ×100 because the list stores scaled values.
        if (mAltitudeList != null && mAltitudeList.size() != 0) {
            float altitude = 0;
            for (float t1 : mAltitudeList) {
                altitude += t1;
            }
            mMultiDataCache.setAverage_altitude((int) (altitude / mAltitudeList.size()));
        } else {
            mMultiDataCache.setAverage_altitude(0);
        }

        // When connected, baseCalories keeps whatever value it had, since updateData computes it
        // only without a watch.
        mMultiDataCache.setCalorie(mCalorie + baseCalories);
        mMultiDataCache.setSteps(mSteps);
        mMultiDataCache.setAverage_heart_rate_max(maxHeart);
        mMultiDataCache.setAverage_heart_rate_min(minHeart);
        if (mTotalDistance != 0) {
            int avgPace = (int) (mDuration / (mTotalDistance / 1000.0));
            mMultiDataCache.setAvg_pace(avgPace);//平均配速 (秒)
        }

        // The stride is a fixed share of uHigh, not measured, and is saved only when steps were
        // counted.
        if (mSteps != 0) {
            if (mUserInfo.uSex <= 0) {
                mMultiDataCache.setAverage_stride((int) (0.415 * mUserInfo.uHigh));//男 平均步幅
            } else {
                mMultiDataCache.setAverage_stride((int) (0.413 * mUserInfo.uHigh));//女 平均步幅
            }
            mMultiDataCache.setAvg_pace_frequency(mStrideFrequency);
        }
        // Kilometres per hour × 100. Example: 5000 m in 1800 s is 10 km/h and saves as 1000.
        // isNoData guarantees at least 60 s here, so the divisor is never zero.
        mMultiDataCache.setAvg_velocity((int) ((mTotalDistance / 1000.0 / (mDuration / 3600.0)) * 100.0));
        mMultiDataCache.setE_type(mSportType + 5000);//运动数据类型,5000以上为户外运动
        mMultiDataCache.setUserId(mUserInfo.uId);

        // Empty codes fall back to the placeholder six-zero string.
        if (!TextUtils.isEmpty(mUserInfo.uDeviceCode)) {
            mMultiDataCache.setWatchCode(mUserInfo.uDeviceCode);
        } else {
            mMultiDataCache.setWatchCode("000000");
        }
        if (!TextUtils.isEmpty(mUserInfo.uSnNo)) {
            mMultiDataCache.setSnNo(mUserInfo.uSnNo);
        } else {
            mMultiDataCache.setSnNo("000000");
        }

        // Marked for sync before the save call; the upload below is requested only for signed-in
        // users with an active network.
        mMultiDataCache.setSync(true);

        try {
            LogUtils.d(TAG, new Gson().toJson(mGpsList));
            LogUtils.d(TAG, new Gson().toJson(mHeartList));
            // The summary and all three sample lists are sent as JSON strings in one call; a
            // failure is only logged, and the screen still closes.
            UiSendDeviceOrder.saveMotionData(mUserInfo.uId, new Gson().toJson(mMultiDataCache), new Gson().toJson(mGpsList), new Gson().toJson(mHeartList),new Gson().toJson(mFreqDataList));
        } catch (Exception e) {
            Log.e(TAG, "运动数据保存失败 " + e.getLocalizedMessage());
        }

        // Users whose id contains tourist_id are never uploaded.
        if (!mUserInfo.uId.contains("tourist_id") && new NetUtils().isActiveNet()) {
            LogUtils.e(TAG, "上传数据");
            UiSendDeviceOrder.setMultiSync(mUserInfo.uId);
        }

        // The delay leaves the waiting dialog up briefly before the activity closes.
        new Handler().postDelayed(() -> {
            finish();
        }, 1500);
    }

    /**
     * 关闭运动
     */
    private void closeSport() {
        // Guards against a second stop, such as the button and a watch command both arriving,
        // which would otherwise save twice.
        if (mMotionStatus == STATUS_STOP) {
            return;
        }
        mMotionStatus = STATUS_STOP;
        stopTimer();

        if (mVoiceBroadcast && mTts != null) {
            mTts.speak(getString(R.string.sport_is_finish), TextToSpeech.QUEUE_FLUSH, null, "");
        }

        saveMotionData();
    }

    /**
     * No-op until the service is bound; the countdown's onFinish relies on binding having
     * completed by then.
     */
    private void startTimer(int delay) {
        if (mForegroundLocationService != null) {
            mForegroundLocationService.startTimer(delay);
        }
    }

    /**
     * Stopping the tick also unregisters the step sensor and cancels any vibration, so each pause
     * path loses sensor steps until startStepService runs again.
     */
    private void stopTimer() {
        if (mForegroundLocationService != null) {
            mForegroundLocationService.stopTimer();
        }
        stopStepService();
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    /**
     * 开始运动
     */
    private void startOutSport() {

        // Resume restarts location, sensor and tick. startTimer(0) asks for no initial delay,
        // unlike the 1000 used after the countdown.
        if (mForegroundLocationService != null) {
            mForegroundLocationService.startLocationListener();
        }

        startStepService();

        // START must be set before the timer starts, because the tick handler checks it before
        // counting a second.
        mMotionStatus = STATUS_START;
        startTimer(0);
    }

    /**
     * 暂停运动
     */
    private void pauseSport() {
        // The pause row replaces the running row only when the screen is unlocked; while locked,
        // the lock panel stays.
        mMotionStatus = STATUS_PAUSE;
        if (rlLock.getVisibility() == View.GONE) {
            rlStart.setVisibility(View.GONE);
            rlPause.setVisibility(View.VISIBLE);
        }
        stopTimer();

        if (mVoiceBroadcast && mTts != null) {
            mTts.speak(getString(R.string.motion_suspended), TextToSpeech.QUEUE_FLUSH, null, "");
        }
        // Location stops fully on pause, so no fixes, and no distance, accumulate until resume.
        if (mForegroundLocationService != null) {
            mForegroundLocationService.stopLocationListener();
        }
    }

    /**
     * APP端控制运动状态
     */
    private void setSportStatus(int statusResult) {
        // Only pause and stop act locally. Every status, including 3, is forwarded to a connected
        // watch through the JSON command.
        if (statusResult == STATUS_PAUSE) {
            pauseSport();
        } else if (statusResult == STATUS_STOP) {
            closeSport();
        }

        // Checks the live connection state, not mConnectState, so a watch that reconnects
        // mid-session is still told.
        if (UIDataProvider.getConnectState()) {
            AppLaunchSport appLaunchSport = new AppLaunchSport();
            appLaunchSport.setStatus(statusResult);

            UiSendDeviceOrder.startSport(new Gson().toJson(appLaunchSport));
        }
    }

    /**
     * 初始化谷歌地图
     */
    private void setMapAsync() {
        // The Google view needs onStart and onResume before getMapAsync delivers a usable map.
        if (googleView != null) {
            googleView.onStart();
            googleView.onResume();

            // Runs once the map is ready; until then mGoogleMap is null and setGoogleMapLocation
            // skips drawing.
            googleView.getMapAsync(googleMap -> {
                mGoogleMap = googleMap;
                mGoogleMap.setIndoorEnabled(true);
                mGoogleMap.setMaxZoomPreference(21);// 设置最大放大比例
                com.google.android.gms.maps.UiSettings uiSettings = mGoogleMap.getUiSettings();
                uiSettings.setRotateGesturesEnabled(false);// 设置手势
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setScrollGesturesEnabled(true); // 设置地图可以移动
                uiSettings.setZoomGesturesEnabled(true);
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);// 设置为普通地图

                // Requested only after the map exists, so the first fixes have a map to draw on.
                requestLocationUpdates();
            });
        }
    }

    //请求位置更新
    private void requestLocationUpdates() {
        // Either location permission is enough; with neither, the screen toasts and closes.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(getString(R.string.Location_permission));
            finish();
            return;
        }
        // Usually null this early, because binding has not finished; onServiceConnected then
        // starts the listener itself.
        if (mForegroundLocationService != null) {
            mForegroundLocationService.startLocationListener();
        }

        startStepService();
    }

    /**
     * 开启监听位置
     */
    private void startLocationListener() {
        //GPS位置监听
        if (locationManager == null || mLocationListener == null) {
            return;
        }
        // Permission is checked again right before the platform call, and the method returns
        // silently without it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates are requested from both network and GPS providers, at most one per 1000 ms with
        // no minimum distance.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, mLocationListener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mLocationListener);

    }

    /**
     * 关闭监听位置
     */
    private void stopLocationListener() {
        //GPS位置监听
        if (locationManager == null || mLocationListener == null) {
            return;
        }
        LogUtils.d(TAG, "SportOutdoorActivity  stopLocationListener");
        // One removal cancels both providers, because they share the listener.
        locationManager.removeUpdates(mLocationListener);
    }

    /**
     * 运动时绘制运动轨迹
     *
     * @param location
     */
    private void setGaoDeLocation(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // A null position means this is the first fix drawn, which places the start marker and
        // positions the camera.
        boolean init = mGaoLatLng == null;
        // Converted with GpsUtils.gps2CnLatLng before use; the Google path applies the same
        // conversion.
        mGaoLatLng = GpsUtils.gps2CnLatLng(this, new LatLng(latitude, longitude));
        if (gaoDeView != null && mGaoDeMap != null) {
            // Follows the moving marker once it exists, from the second fix on.
            if (mGaoDeMarker != null) {
                mGaoDeMarker.setPosition(mGaoLatLng);
            }

            gaoDeBounds.include(mGaoLatLng);

            // The first fix gets a start marker that is not kept in a field, so it stays where the
            // route began. The second fix creates the current-position marker, drawn above the
            // line at z-index 1.
            if (init) {
                Marker marker = mGaoDeMap.addMarker(new MarkerOptions().position(mGaoLatLng));
                if (marker != null) {
                    marker.setDraggable(false);//设置Marker不可拖动
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.img_google_start));
                    marker.setAnchor(0.5f, 0.8f);
                }
            } else if (mGaoDeMarker == null) {
                mGaoDeMarker = mGaoDeMap.addMarker(new MarkerOptions().position(mGaoLatLng));
                if (mGaoDeMarker != null) {
                    mGaoDeMarker.setDraggable(false);//设置Marker不可拖动
                    mGaoDeMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.sport_location_end));
                    mGaoDeMarker.setZIndex(1);
                    mGaoDeMarker.setAnchor(0.5f, 0.5f);
                }
            }

            // One options object collects every point. Each fix adds a new polyline from the full
            // list, so earlier polylines remain beneath the latest one.
            if (null == mGaoDePolylineOptions) {
                mGaoDePolylineOptions = new PolylineOptions();
                mGaoDePolylineOptions.color(getColor(R.color.color_FF5902)); //线的颜色
                mGaoDePolylineOptions.width(12);// 线的宽度
            }
            mGaoDePolylineOptions.add(mGaoLatLng);
            mGaoDePolyline = mGaoDeMap.addPolyline(mGaoDePolylineOptions);

            LogUtils.d(TAG, "------画线了------------");

            // Centring on the first fix happens only once; later fixes do not move the camera, so
            // the user can pan freely.
            if (init) {
                //第一次使用装载地图的View的宽高还没有发生变化,移屏幕中心还是默认的距离
                mGaoDeMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mGaoLatLng, 16));
                mGaoDeMap.moveCamera(CameraUpdateFactory.scrollBy(0, DensityUtil.dip2px(this, 100)));
            }
        }
    }

    /**
     * 绘制google地图运动轨迹
     *
     * @param location
     */
    private void setGoogleMapLocation(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Same first-fix logic as the AMap path; the Google LatLng is rebuilt from the AMap-typed
        // conversion result.
        boolean init = mGoogleLatLng == null;
        LatLng latLng = GpsUtils.gps2CnLatLng(this, new LatLng(latitude, longitude));

        mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);

        if (mGoogleMap != null && googleView != null) {
            if (mGoogleMarker != null) {
                mGoogleMarker.setPosition(mGoogleLatLng);
            }

            googleBounds.include(mGoogleLatLng);

            // The start marker is not stored; the current marker is created on the second fix and
            // then moved on each fix after.
            if (init) {
                com.google.android.gms.maps.model.Marker marker = mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(mGoogleLatLng));
                if (marker != null) {
                    marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.img_google_start));
                    marker.setAnchor(0.5f, 0.8f);
                }
            } else if (mGoogleMarker == null) {
                mGoogleMarker = mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(mGoogleLatLng));
                if (mGoogleMarker != null) {
                    mGoogleMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.sport_location_end));
                    mGoogleMarker.setZIndex(1);
                    mGoogleMarker.setAnchor(0.5f, 0.5f);
                }
            }

            if (null == mGooglePolylineOptions) {
                mGooglePolylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
                mGooglePolylineOptions.color(getColor(R.color.color_FF5902)); //线的颜色
                mGooglePolylineOptions.width(12);// 线的宽度
            }

            mGooglePolylineOptions.add(mGoogleLatLng);
            // Cap and joint styles are set on each new polyline, because each fix adds a fresh one
            // from the growing options.
            mGooglePolyline = mGoogleMap.addPolyline(mGooglePolylineOptions);
            mGooglePolyline.setStartCap(new RoundCap());//设置线帽样式 为圆形
            mGooglePolyline.setJointType(JointType.ROUND);// 设置拐角为圆角
            // The first fix zooms to 16 and shifts the camera by 100 dp, as on the AMap path.
            if (init) {
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mGoogleLatLng, 16));
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.scrollBy(0, DensityUtil.dip2px(this, 100)));
            }
        }
    }

    private void updateData() {

        int percent = 0;
        String des = "";

        // Phone-side calories are computed only without a watch; with one, setSportData supplies
        // mCalorie.
        if (!mConnectState) {
            // Share of the daily BMR for the elapsed seconds. Example: 959737 over 3600 s is
            // 959737 × 3600 / 86400 = 39989.
            double time = baseAllCalories * ((double) mDuration / 86400);
            baseCalories = (int) time;

            if (mSportType == 6) {
                // MET for type 6 is speed in km/h divided by 8, times 2. Example: 16 km/h gives 4.
                // At duration 0 this divides by zero and yields infinity or NaN.
                mMets = (float) (mTotalDistance / 1000.0 / (mDuration / 3600.0) / 8.0 * 2.0);
            }

            // The minutes are whole, because of integer division. Example: 600 active s, uWeight
            // 70000, MET 3.5 gives 10 × 70 × 3.5 × 3.5 = 8575, which shows as 8 after dividing by
            // 1000.
            mCalorie = (int) ((mDuration - mImmobilityDuration) / 60 * (mUserInfo.uWeight / 1000f) * mMets * 3.5);

            LogUtils.d(TAG, "卡路里：" + baseCalories + " " + mCalorie);
            //卡路里=（时间/60）* 体重kg * MET * 3.5ml/kg/min
            tvCalorie.setText(String.valueOf((baseCalories + mCalorie) / 1000));//提升到千位级
        }
        //时间
        tvTime.setText("" + DataUtils.timeConversion(mDuration));

        setTotalDistance();

        //目标完成
        if (mDuration % 2 == 0) {
            // Goal checks run on even seconds only. Once a goal reaches 100% mSportGoal is nulled,
            // so the goal logic stops and, since isNoGoal is false, no per-kilometre speech
            // follows.
            if (mSportGoal != null && !mSportGoal.isNoGoal()) {
                if (mSportGoal.getDistanceGoal() != 0) {
                    if (mUserInfo.uUnit <= 0) {
                        // Distance goals are in kilometres for either unit setting. Example: a
                        // goal of 3 km is 3000 m, so 1500 m reads as 50%.
                        percent = (int) ((mTotalDistance / (mSportGoal.getDistanceGoal() * 1000.0)) * 100);
                    } else {
                        percent = (int) ((mTotalDistance / (mSportGoal.getDistanceGoal() * 1000.0)) * 100);
                    }

                    // In each block the checks run in the order 100%, 50%, 90%, so when several
                    // apply at once the last matching assignment decides which message is spoken.
                    if (percent >= 100) {
                        des = String.format(getString(R.string.goal_distance),
                                getDistanceText(mSportGoal.getDistanceGoal() * 1000),
                                DataUtils.getHour(mDuration),
                                DataUtils.getMinutes(mDuration),
                                DataUtils.getSeconds(mDuration),
                                (mCalorie + baseCalories) / 1000);

                    }

                    // 50% reports the distance, the elapsed minutes and mCalorie alone, without
                    // the base share; the 90% message below includes it.
                    if (percent >= 50 && !distance50) {
                        distance50 = true;
                        des = String.format(getString(R.string.goal_distance_50),
                                getDistanceText(mTotalDistance),
                                DataUtils.getSecondsForMinutes(mDuration),
                                (mCalorie / 1000));
                    }

                    if (percent >= 90 && !distance90) {
                        distance90 = true;
                        des = String.format(getString(R.string.goal_distance_90),
                                getDistanceText(mTotalDistance),
                                DataUtils.getSecondsForMinutes(mDuration),
                                (mCalorie + baseCalories) / 1000);
                    }
                }

                // Duration goals are in seconds, like mDuration. Example: 900 s into a 1800 s goal
                // gives 50%.
                if (mSportGoal.getDurationGoal() != 0) {
                    percent = (int) (((double) mDuration / mSportGoal.getDurationGoal()) * 100);
                    if (percent >= 100) {
                        des = String.format(getString(R.string.goal_duration),
                                DataUtils.getHour(mDuration),
                                DataUtils.getMinutes(mDuration),
                                DataUtils.getSeconds(mDuration),
                                getDistanceText(mTotalDistance));
                    }

                    if (percent >= 50 && !duration50) {
                        duration50 = true;
                        des = String.format(getString(R.string.goal_duration_50),
                                getDistanceText(mTotalDistance),
                                DataUtils.getSecondsForMinutes(mDuration));
                    }

                    if (percent >= 90 && !duration90) {
                        duration90 = true;
                        des = String.format(getString(R.string.goal_duration_90),
                                getDistanceText(mTotalDistance),
                                DataUtils.getSecondsForMinutes(mDuration));
                    }
                }

                // Uses the combined total against the goal × 1000. Example: 150000 against a 300
                // kcal goal gives 50%. If several goal kinds were set, this last block's percent
                // is what is shown.
                if (mSportGoal.getCalorieGoal() != 0) {
                    percent = (int) (((mCalorie + baseCalories) / (mSportGoal.getCalorieGoal() * 1000.0)) * 100);
                    if (percent >= 100) {
                        des = String.format(getString(R.string.goal_calorie),
                                (mCalorie + baseCalories) / 1000,
                                getDistanceText(mTotalDistance));
                    }

                    if (percent >= 50 && !calorie50) {
                        calorie50 = true;
                        des = String.format(getString(R.string.goal_calorie_50),
                                getDistanceText(mTotalDistance),
                                (mCalorie + baseCalories) / 1000);
                    }

                    if (percent >= 90 && !calorie90) {
                        calorie90 = true;
                        des = String.format(getString(R.string.goal_calorie_90),
                                getDistanceText(mTotalDistance),
                                (mCalorie + baseCalories) / 1000);
                    }
                }

                // Clamped so that any overshoot lands exactly on 100 and triggers the completion
                // branch below.
                if (percent > 100) {
                    percent = 100;
                } else if (percent < 0) {
                    percent = 0;
                }

                tvGoalPercent.setText(percent + "%");
                goalProgressBar.setProgress(percent);

                //TTS提示语
                if (!TextUtils.isEmpty(des)) {
                    // Milestone speech is skipped at 100%, because the completion branch below
                    // speaks instead.
                    if (percent < 100 && mTts != null) {
                        mTts.speak(des, TextToSpeech.QUEUE_FLUSH, null, "");
                    }
                }

                // Completion speaks, vibrates once and drops the goal, which ends further goal
                // processing for the session.
                if (percent == 100) {
                    if (mTts != null && !TextUtils.isEmpty(des)) {
                        mTts.speak(des, TextToSpeech.QUEUE_FLUSH, null, "");
                    }
                    startVibrator();
                    mSportGoal = null;
                }
            } else if (isNoGoal) {//无目标模式
                // Miles mode converts the distance first, so the threshold then counts miles.
                if (mUserInfo.uUnit <= 0) {
                    if (((mTotalDistance / 1000.0) >= kilometre)) {
                        speakPerKm();
                    }
                } else {
                    if (((mTotalDistance / 1000.0) * 0.621f) >= kilometre) {
                        speakPerKm();
                    }
                }


            }

        }
        //APP端每秒发送数据
        if (UIDataProvider.getConnectState()&&mMotionStatus == STATUS_START) {

            // The watch receives distance in centimetres, pace in s/km, calories in the ×1000
            // scale and steps, on each tick while running.
            UiSendDeviceOrder.setMotionParam(JSONObject.toJSONString(new EABleMotionParam(mDuration, (int) (mTotalDistance * 100), mPace, mCalorie, mSteps, 0)));
        }

        // Brings back the running controls after a pause dialog or watch command, unless the
        // screen is locked.
        if (rlLock.getVisibility() == View.GONE && rlStart.getVisibility() == View.GONE) {
            rlStart.setVisibility(View.VISIBLE);
            rlPause.setVisibility(View.GONE);
        }

        // This is where the status first becomes START, on the updateData call in the countdown's
        // onFinish; before that, status is STOP and fixes and ticks are ignored.
        mMotionStatus = STATUS_START;
    }
    //每公里一次语音播报

    private void speakPerKm() {
        if (mTts != null) {
            // The threshold rises only when an announcement is made, so passing 1.0 km moves it to
            // 2.
            kilometre += 1;
            String des = "";
            if (mUserInfo.uUnit <= 0) {
                // Whole units are spoken, truncated: 2.97 km is announced as 2 with the kilometre
                // unit.
                des = (int) (mTotalDistance / 1000f) + " " + getString(R.string.Kilometer);
            } else {
                des = (int) (mTotalDistance / 1000f * 0.621f) + " " + getString(R.string.Mile);
            }
            String text = String.format(getString(R.string.distance_1km),
                    des,
                    DataUtils.getHour(mDuration),
                    DataUtils.getMinutes(mDuration),
                    DataUtils.getSeconds(mDuration),
                    (mCalorie + baseCalories) / 1000);

            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
        }

    }

    private String getDistanceText(float distance) {
        if (mUserInfo.uUnit <= 0) {
            // Rounded to two decimals, then parsed back to a float so that trailing zeros drop:
            // 1500 m reads as 1.5 followed by the unit.
            float dis = Float.valueOf(String.format("%.2f", distance / 1000.0).replaceAll(",", "."));
            return dis + " " + getString(R.string.Kilometer);
        } else {
            float dis = Float.valueOf(String.format("%.2f", (distance / 1000.0) * 0.621f).replaceAll(",", "."));
            return dis + " " + getString(R.string.Mile);
        }
    }

    /**
     * Hours and minutes text for mDuration. Example: 3725 s gives 1 hour 2 minutes, and under 60 s
     * gives an empty string.
     */
    private String getGoalTime() {
        int hour = 0;
        int minute = 0;
        String time = "";
        if (mDuration >= 60 * 60) {
            hour = mDuration / 3600;
            minute = (mDuration % 3600) / 60;

            time = hour + getString(R.string.hour) + (minute > 0 ? (minute + getString(R.string.Minute)) : "");
        } else {
            minute = mDuration / 60;

            time = minute > 0 ? minute + getString(R.string.Minute) : "";
        }
        return time;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Settings are reloaded on each start, so changes from the settings screen apply to voice
        // and screen-on at once.
        initUserInfo();
        if (mSportSetting != null) {
            mVoiceBroadcast = mSportSetting.isVoiceBroadcast();
            LogUtils.d(TAG, "" + mVoiceBroadcast);
            mScreenAlwaysOn = mSportSetting.isScreenAlwaysOn();
        }
        //保持屏幕常亮
        if (mScreenAlwaysOn) {
            // A full wake lock keeps the screen and CPU on. It is acquired in onResume and
            // released in onPause, and created only when the setting asks for it.
            if (mWakeLock == null) {
                if (mPowerManager == null) {
                    mPowerManager = (PowerManager) getSystemService(SportOutdoorActivity.POWER_SERVICE);
                }
                if (mPowerManager != null) {
                    mWakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
                }
            }
        } else {
            if (mWakeLock != null) {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                mWakeLock = null;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquired without a timeout; onPause and onDestroy release it.
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        // Permission can be revoked while the screen is in the background, so it is checked on
        // every resume and the screen closes if both are missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(getString(R.string.Location_permission));
            finish();
            return;
        }
    }

    /**
     * Fetches the LocationManager on first use and reports only whether the GPS provider is
     * enabled.
     */
    private boolean initGPS() {
        if (locationManager == null) {
            //获取LocationManager对象
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releasing on pause means the screen is kept on only while this activity is in the
        // foreground.
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DATA_CHECK_CODE:
                // When the check passes, the countdown starts from onInit. Otherwise it starts
                // here without voice, whether or not the install screen could be opened, unless
                // the check followed a return from settings.
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    // success, create the TTS instance
                    mTts = new TextToSpeech(this, this);
                } else {
                    try {
                        Intent installTTSIntent = new Intent();
                        installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        startActivity(installTTSIntent);
                    } catch (ActivityNotFoundException ex) {
                        LogUtils.d(TAG, "Oops! The function is not available in your device." + ex.fillInStackTrace());
                        LogUtils.d(TAG, "TTS语音不可使用");
                        showVoiceSetDialog();
                    }
                    if (!isActivityResult) {
                        mCountDownTimer.cancel();
                        mCountDownTimer.start();
                    }
                    isActivityResult = false;
                }
                break;
            case DATA_VOICE_CODE:// 语音设置
                // 103 is the settings screen's result meaning settings may have changed. The TTS
                // check that follows will not restart the countdown, because isActivityResult is
                // now set.
                if (resultCode == 103) {
                    isActivityResult = true;
                    initUserInfo();
                    if (mSportSetting != null) {
                        mVoiceBroadcast = mSportSetting.isVoiceBroadcast();
                        checkTTS();
                    }
                }
                break;
            default:
                break;
        }
    }

    private Vibrator mVibrator;

    private void startVibrator() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        // Cancels any ongoing pattern so that repeated calls restart it rather than overlap.
        mVibrator.cancel();
        // Waits 100 ms, then vibrates 200 ms; a repeat index of −1 plays the pattern once.
        long[] pattern = {100, 200}; // 停止 开启
        mVibrator.vibrate(pattern, -1); //震动指定的频次
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map views keep their own state, so the bundle is forwarded to whichever was created.
        if (googleView != null) {
            googleView.onSaveInstanceState(outState);
        }
        if (gaoDeView != null) {
            gaoDeView.onSaveInstanceState(outState);
        }
    }

    /*-----------------------------------------------------语音播报设置----------------------------------------------------*/
    private final CountDownTimer mCountDownTimer = new CountDownTimer(4100, 1000) {

        // Each tick advances guideSportIndex and shows the next guide image, 3, 2, 1 and then go,
        // speaking each one when voice is enabled and an engine exists.
        @Override
        public void onTick(long millisUntilFinished) {
            if (ivGuide == null) {
                return;
            }
            // guideSportIndex is not reset elsewhere, so a restarted countdown continues from the
            // index already reached.
            guideSportIndex++;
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
                slideLayout.show();//显示滑动
                // Ensures the summary object exists before the session can be saved, even if
                // initData did not create it.
                if (mMultiDataCache == null) {
                    mMultiDataCache = new MultiDataCache();
                }
                if (mVoiceBroadcast && mTts != null) {
                    mTts.speak(getString(R.string.tts_go), TextToSpeech.QUEUE_FLUSH, null, "");
                }
            }
        }

        @Override
        public void onFinish() {
            if (llGuide != null) {
                llGuide.setVisibility(View.GONE);
            }

            // The start time is taken to the whole second when the countdown ends, which is what
            // saveMotionData stores as the begin time.
            Calendar rightNow = Calendar.getInstance();
            rightNow.set(Calendar.MILLISECOND, 0);
            mStartTime = rightNow.getTimeInMillis();
            // Asks the service to tick after 1000 ms; updateData then runs once at 0 s to draw the
            // zero state and set status to START.
            startTimer(1000);
            updateData();
            mCountDownTimer.cancel();
        }
    };

    @Override
    public void onInit(int i) {
        int result;
        // Only a successful init picks a voice language; a failed init just toasts, and the
        // countdown still starts below.
        if (i == TextToSpeech.SUCCESS) {
            String language = Locale.getDefault().getLanguage(); //获取默认语言

            if (!TextUtils.isEmpty(language)) {
                // Chinese, French and Japanese system languages get matching voices; every other
                // language, or an empty one, uses English.
                if (language.equalsIgnoreCase("zh")) {
                    //语言为中文
                    result = mTts.setLanguage(Locale.CHINESE);
                } else if (language.equalsIgnoreCase("fr")) {
                    //语言为法文
                    result = mTts.setLanguage(Locale.FRENCH);
                } else if (language.equalsIgnoreCase("ja")) {
                    //语言为日文
                    result = mTts.setLanguage(Locale.JAPANESE);
                } else {
                    //英文
                    result = mTts.setLanguage(Locale.ENGLISH);
                }
            } else {
                result = mTts.setLanguage(Locale.ENGLISH);
            }
            // An unusable language shuts the engine down and nulls mTts, so every later speak call
            // is skipped and the session runs silently.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                LogUtils.e("TTS", "Language not supported");
                mTts.stop();
                mTts.shutdown();
                mTts = null;
            }
        } else {
            ToastUtils.showToast(getString(R.string.no_tts));

        }
        // The 100 ms delay lets the engine settle before the first countdown word. It is skipped
        // after returning from settings so that a running session is not restarted.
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
     * Back is swallowed, so the screen can only be left through the stop control, a watch stop, or
     * a failed permission check.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onDestroy() {
        LogUtils.d(TAG, "SportOutdoorActivity  onDestroy");
        // The sensor, timer and vibration are stopped first, so no callback touches views or lists
        // while they are torn down.
        stopStepService();

        stopTimer();

        if (receiveInitBroadcast != null) {
            unregisterReceiver(receiveInitBroadcast);
            receiveInitBroadcast = null;
        }
        if (googleView != null) {
            googleView.onPause();
        }
        if (gaoDeView != null) {
            gaoDeView.onPause();
        }
        if (googleView != null) {
            googleView.onStop();
        }
        if (mTts != null) {
            if (mTts.isSpeaking()) {
                mTts.stop();
            }
            mTts.shutdown();
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (locationManager != null && mLocationListener != null) {
            locationManager.removeUpdates(mLocationListener);
        }
        if (googleView != null) {
            googleView.onDestroy();
        }
        if (gaoDeView != null) {
            gaoDeView.onDestroy();
        }
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
        // Unbinding is the last step before super. The service was also started, so unbinding
        // alone does not stop it.
        unbindService(mServiceConnection);
        super.onDestroy();

    }

    @Override
    public int initContentView() {
        return R.layout.activity_sport_outdoor;
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Countdown stage from 1 to 4, advanced by onTick.
     */
    private int guideSportIndex;

    /**
     * Inner receiver sharing the activity's state. Disconnect, pair-refused, no-device and
     * not-opened actions each count as lost and act only when the flag was connected;
     * init-complete, bind-success and bind-end count as connected and act only when it was not.
     */
    class ReceiveInitBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    //完全断开
                    Log.e(TAG, "手表断开连接");
                    // The flag check makes repeated disconnect broadcasts pause and prompt only
                    // once.
                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        tvHeartNum.setText("--");
                        showDeviceTips(0);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.refuse.pair")) {
                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        tvHeartNum.setText("--");
                        showDeviceTips(0);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.init.complete")) {
                    // Reconnection only closes the prompt; the session stays paused until the user
                    // taps resume or finish.
                    Log.e(TAG, "手表已全部启动完成");
                    //初始化通知
                    if (!isDeviceConnect) {
                        isDeviceConnect = true;
                        dismissTipsDialog();
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.no.device")) {

                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        tvHeartNum.setText("--");
                        showDeviceTips(0);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.unopened")) {

                    if (isDeviceConnect) {
                        isDeviceConnect = false;
                        tvHeartNum.setText("--");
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
