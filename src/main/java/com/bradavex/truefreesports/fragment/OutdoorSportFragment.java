/*
 * Shows one sport's card, outdoor or indoor as chosen from movement_type.json, with today's
 * distance or calories and buttons to set a goal, open settings or start. An outdoor start first
 * checks location permission and, on Android Q and later, activity-recognition permission. It then
 * checks GPS and, when a device is connected, sends a status check and a start command whose
 * replies come back on LiveEventBus keys before the sport screen opens. An indoor start sends the
 * start command directly and opens its screen for a result, after which today's totals are queried
 * again. MultiSportModel supplies cached records that packageData filters and sums for display.
 */
package com.bradavex.truefreesports.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.AppLaunchSport;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.truefreesports.PermissionUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.LocationEvent;
import com.bradavex.truefreesports.been.MovementType;
import com.bradavex.truefreesports.been.ShowSportData;
import com.bradavex.truefreesports.been.SportGoal;
import com.bradavex.truefreesports.dailog.SportGoalSetDialog;
import com.bradavex.truefreesports.model_view.MultiSportModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.SportIndoorActivity;
import com.bradavex.truefreesports.ui.SportOutdoorActivity;
import com.bradavex.truefreesports.ui.SportSettingActivity;
import com.bradavex.truefreesports.utils.JsonToEntity;
import com.bradavex.truefreesports.utils.SportUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OutdoorSportFragment extends BaseFragment1 {

    /**
     * Bus keys for permission-result events; the location observer matches events against
     * mSportType and the backGroundLocation observer against mSportType + 2000.
     */
    public static final String backGroundLocation = "backGroundLocation";
    public static final String location = "location";
    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvIndoorCalorie)
    TextView tvIndoorCalorie;
    @BindView(R.id.tvIndoorToday)
    TextView tvIndoorToday;
    @BindView(R.id.rlOutdoorSport)
    RelativeLayout rlOutdoorSport;
    @BindView(R.id.rlIndoorSport)
    RelativeLayout rlIndoorSport;
    /**
     * Sport type used as a 1-based index into movement_type.json and the show-data list, and as
     * the base of request codes mSportType + 1000 and mSportType + 2000.
     */
    private int mSportType;
    /**
     * Set through setVisible; together with mIsOnResume it gates the sport start events, so an
     * instance that is hidden or paused ignores the shared bus keys.
     */
    private boolean mIsVisible = true;
    private boolean isOutdoor = true;
    /**
     * Goal picked in the goal dialog; sent as JSON to the sport screen and cleared after each
     * launch.
     */
    private SportGoal mSportGoal;
    private String title;
    private Person mUserInfo;
    private List<MovementType> mMovementTypes;
    /**
     * Filled by both permission-list builders, and each clears it first, so it holds only the
     * group built last.
     */
    private List<String> mPermissionList;
    private MultiSportModel multiSportModel;
    /**
     * True between onResume and onPause.
     */
    private boolean mIsOnResume;

    public OutdoorSportFragment(int Type) {
        mSportType = Type;
    }

    @Override
    public void initView() {
        LogUtils.e(TAG, "运动类型：" + mSportType);
        mUserInfo = UIDataProvider.getUserInfo();
        mMovementTypes = JsonToEntity.jsonToEntity(getContext(), "movement_type.json", MovementType.class);
        // isOutdoor keeps its default of true when the JSON list is missing or mSportType is past
        // its end; an entry with sport_type 1 marks outdoor.
        if (mMovementTypes != null && mSportType <= mMovementTypes.size()) {
            isOutdoor = mMovementTypes.get(mSportType - 1).getSport_type() == 1;
        }
        if (isOutdoor) {
            rlOutdoorSport.setVisibility(View.VISIBLE);
            rlIndoorSport.setVisibility(View.GONE);
        } else {
            rlOutdoorSport.setVisibility(View.GONE);
            rlIndoorSport.setVisibility(View.VISIBLE);
        }
        initUI();
        // Shows zero values until the first query result arrives.
        setDistanceCalorie(0, 0);

        initSportModel();

        //观察运动状态
        LiveEventBus.get("check_sport_status", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            // Every instance observes the same key, so only the resumed, visible fragment acts on
            // the reply.
            if (!mIsOnResume || !mIsVisible) {
                return;
            }
            // Reply to the checkSportStatus sent from goSport: codes 0 and 3 go on to the real
            // start command with checkSport 0, codes 1, 2 and 4 to 6 show a toast, and any other
            // code does nothing.
            if (uiOrderInfo.resultCode == 0 || uiOrderInfo.resultCode == 3) {
                AppLaunchSport appLaunchSport = new AppLaunchSport();
                appLaunchSport.setCheckSport(0);
                appLaunchSport.setStatus(1);
                appLaunchSport.setInterval(1);
                appLaunchSport.setE_sport_type(mSportType);
                UiSendDeviceOrder.startSport(new Gson().toJson(appLaunchSport));
            } else if (uiOrderInfo.resultCode == 1) {
                ToastUtils.showToast(getString(R.string.failure_start_campaign));
            } else if (uiOrderInfo.resultCode == 2) {
                ToastUtils.showToast(getString(R.string.device_is_in_motion));
            } else if (uiOrderInfo.resultCode == 4) {
                ToastUtils.showToast(getString(R.string.device_not_disturb_mode));
            } else if (uiOrderInfo.resultCode == 5) {
                ToastUtils.showToast(getString(R.string.equipment_low_power));
            } else if (uiOrderInfo.resultCode == 6) {
                ToastUtils.showToast(getString(R.string.device_is_charging));
            }
        });

        //发起运动结果
        LiveEventBus.get("start_sport", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            if (!mIsOnResume || !mIsVisible) {
                return;
            }
            LogUtils.e(TAG, "发起运动回调：" + uiOrderInfo.resultCode + " mSportType： " + mSportType);
            // Reply to startSport from either the outdoor or the indoor path; the sport screen
            // opens only when the AppLaunchSport echoed in mess has status 1, and an empty mess
            // does nothing.
            if (uiOrderInfo.resultCode == 0 || uiOrderInfo.resultCode == 3) {
                if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                    AppLaunchSport appLaunchSport = new Gson().fromJson(uiOrderInfo.mess, AppLaunchSport.class);
                    if (appLaunchSport != null && appLaunchSport.getStatus() == 1) {
                        startSportOutdoor();
                    }
                }
            } else if (uiOrderInfo.resultCode == 1) {
                ToastUtils.showToast(getString(R.string.failure_start_campaign));
            } else if (uiOrderInfo.resultCode == 2) {
                ToastUtils.showToast(getString(R.string.device_is_in_motion));
            } else if (uiOrderInfo.resultCode == 4) {
                ToastUtils.showToast(getString(R.string.device_not_disturb_mode));
            } else if (uiOrderInfo.resultCode == 5) {
                ToastUtils.showToast(getString(R.string.equipment_low_power));
            } else if (uiOrderInfo.resultCode == 6) {
                ToastUtils.showToast(getString(R.string.device_is_charging));
            }
        });

        LiveEventBus.get(location, LocationEvent.class).observe(this, locationEvent -> {
            LogUtils.d(TAG, new Gson().toJson(locationEvent));
            // Foreground location was granted for this sport; on Q and later activity recognition
            // is checked next under code mSportType + 2000, and its answer arrives on the
            // backGroundLocation key.
            if (locationEvent.isLocation() && locationEvent.getOutDoorType() == mSportType) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    addBackGroundLocationList();

                    if (!PermissionUtils.hasPermissions(getActivity(), mPermissionList.toArray(new String[0]))) {
                        PermissionUtils.requestPermissions(getActivity(), mPermissionList.toArray(new String[0]), mSportType + 2000);
                    } else {
                        goSport();
                    }
                } else {
                    goSport();
                }
            } else if (!locationEvent.isLocation() && locationEvent.getOutDoorType() == mSportType) {
                ToastUtils.showToast(getString(R.string.Location_permission));
            }
        });

        LiveEventBus.get(backGroundLocation, LocationEvent.class).observe(this, locationEvent -> {
            LogUtils.d(TAG, new Gson().toJson(locationEvent));
            // The request code offset of 2000 ties this event to the request made for this sport
            // only.
            if (locationEvent.isLocation() && locationEvent.getOutDoorType() == mSportType + 2000) {
                goSport();
            } else if (!locationEvent.isLocation() && locationEvent.getOutDoorType() == mSportType + 2000) {
                ToastUtils.showToast(getString(R.string.Location_permission));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The indoor sport screen is started with this same code, so returning from it queries the
        // records again after a 2000 ms delay.
        if (requestCode == mSportType + 2000) {
            //查询运动数据
            mUserInfo = UIDataProvider.getUserInfo();
            if (mUserInfo != null) {
                new Handler().postDelayed(() -> {
                    //查询运动数据
                    LogUtils.e(TAG, "运动结束，刷新数据 " + mSportType);
                    multiSportModel.queryMultiSport(mUserInfo.uId);
                }, 2000);
            }
        }
    }

    /**
     * An outdoor screen is started plainly; an indoor screen is started for a result with code
     * mSportType + 2000, so that onActivityResult refreshes the totals.
     */
    private void startSportOutdoor() {
        if (isOutdoor) {
            startActivity(new Intent(getContext(), SportOutdoorActivity.class)
                    .putExtra("title", title)
                    .putExtra("SportGoal", new Gson().toJson(mSportGoal))
                    .putExtra("SportType", mSportType));
        } else {
            startActivityForResult(new Intent(getContext(), SportIndoorActivity.class)
                    .putExtra("title", title)
                    .putExtra("SportGoal", new Gson().toJson(mSportGoal))
                    .putExtra("SportType", mSportType), mSportType + 2000);
        }
        // Cleared so that a later start without a new goal sends the JSON of null.
        mSportGoal = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skips the query until initSportModel has created the model; once it exists, each return
        // to the foreground refreshes today's totals.
        if (multiSportModel != null) {
            mUserInfo = UIDataProvider.getUserInfo();
            if (mUserInfo != null) {
                //查询运动数据
                multiSportModel.queryMultiSport(mUserInfo.uId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnResume = false;
    }

    public void setVisible(boolean visible) {
        mIsVisible = visible;
    }

    @OnClick({R.id.ivGoal, R.id.ivGo, R.id.ivSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoal:
                final SportGoalSetDialog sportGoalSetDialog = new SportGoalSetDialog(getContext(), SportGoalSetDialog.GOAL_SET, mSportType);
                // The chosen type is matched against localized strings; a type that matches none
                // of them leaves an empty SportGoal.
                sportGoalSetDialog.setSelectListener((type, value) -> {
                    mSportGoal = new SportGoal();
                    if (type.equals(getContext().getResources().getString(R.string.no_goal))) {
                        mSportGoal.setNoGoal(true);
                    } else if (type.equals(getContext().getResources().getString(R.string.Distance))) {
                        mSportGoal.setDistanceGoal(value);
                    } else if (type.equals(getContext().getResources().getString(R.string.duration))) {
                        mSportGoal.setDurationGoal(value);
                    } else if (type.equals(getContext().getResources().getString(R.string.Calorie))) {
                        mSportGoal.setCalorieGoal(value);
                    }
                });
                sportGoalSetDialog.show();
                break;
            case R.id.ivGo:
                if (isOutdoor) {
                    requestPermission();
                } else {
                    // An indoor start needs a connected device whose stored feature_info reports
                    // app_launch_screen_sport 1, and it sends startSport with checkSport -1
                    // directly, without the checkSportStatus step.
                    if (UIDataProvider.getConnectState()) {
                        //配置功能是否支持
                        EABleFeatures eaBleFeatures = JSONObject.parseObject(mUserInfo.feature_info, EABleFeatures.class);
                        if (eaBleFeatures != null && eaBleFeatures.getApp_launch_screen_sport() == 1) {
                            AppLaunchSport appLaunchSport = new AppLaunchSport();
                            appLaunchSport.setCheckSport(-1);
                            appLaunchSport.setStatus(1);
                            appLaunchSport.setInterval(1);
                            appLaunchSport.setE_sport_type(mSportType);
                            UiSendDeviceOrder.startSport(new Gson().toJson(appLaunchSport));
                        } else {
                            ToastUtils.showToast(getString(R.string.device_not_supported));
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.DisconnectedAgain));
                    }
                }
                break;
            case R.id.ivSetting:
                startActivity(new Intent(getContext(), SportSettingActivity.class)
                        .putExtra("title", title)
                        .putExtra("isGps", mSportType < 7)
                        .putExtra("mapSelect", true));
                break;
        }
    }

    /**
     * Runs in two stages: coarse and fine location under code mSportType + 1000, then on Q and
     * later activity recognition under mSportType + 2000. goSport runs here only when every
     * permission needed is already held; otherwise the bus observers continue the flow after the
     * user answers.
     */
    private void requestPermission() {
        addLocationList();
        if (!PermissionUtils.hasPermissions(getActivity(), mPermissionList.toArray(new String[0]))) {
            PermissionUtils.requestPermissions(getActivity(), mPermissionList.toArray(new String[0]), mSportType + 1000);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                addBackGroundLocationList();

                if (!PermissionUtils.hasPermissions(getActivity(), mPermissionList.toArray(new String[0]))) {
                    PermissionUtils.requestPermissions(getActivity(), mPermissionList.toArray(new String[0]), mSportType + 2000);
                } else {
                    goSport();
                }
            } else {
                goSport();
            }
        }
    }

    /**
     * Requires the GPS provider to be enabled; with a device connected it asks the device for its
     * sport status and waits for check_sport_status, otherwise it opens the sport screen at once.
     */
    private void goSport() {
        if (!initGPS()) {
            ToastUtils.showToast(getString(R.string.Location_permission));
        } else {
            if (UIDataProvider.getConnectState()) {
                AppLaunchSport appLaunchSport = new AppLaunchSport();
                appLaunchSport.setCheckSport(1);
                UiSendDeviceOrder.checkSportStatus(new Gson().toJson(appLaunchSport));
            } else {
                startSportOutdoor();
            }
        }
    }

    /**
     * Returns false when the fragment has no activity.
     */
    private boolean initGPS() {
        boolean gpsStatus = false;
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService((Context.LOCATION_SERVICE));
            gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return gpsStatus;
    }

    private void addLocationList() {
        if (mPermissionList == null) {
            mPermissionList = new ArrayList<>();
        } else {
            mPermissionList.clear();
        }
        mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void addBackGroundLocationList() {
        if (mPermissionList == null) {
            mPermissionList = new ArrayList<>();
        } else {
            mPermissionList.clear();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPermissionList.add(Manifest.permission.ACTIVITY_RECOGNITION);
        }
    }

    //region 设置数据
    private void initSportModel() {
        multiSportModel = new ViewModelProvider(this).get(MultiSportModel.class);
        // A null or empty list leaves the displayed values unchanged.
        multiSportModel.queryMutable.observe(this, list -> {
            LogUtils.e(TAG, "刷新数据 " + mSportType);
            if (list != null && !list.isEmpty()) {
                packageData(list);
            }
        });
    }

    /**
     * Sums only the records whose mapped sport type equals mSportType, that began at or after
     * local midnight and that ended no later than now. Integer division rounds each record's
     * distance down to a multiple of 1000 before it is added, so 12345 contributes 12000; calories
     * are added as they are.
     */
    private void packageData(List<MultiDataCache> list) {
        int distance = 0;
        int calories = 0;
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        for (MultiDataCache dataCache : list) {
            int sportType = SportUtils.getInstance().getSportType(dataCache.getE_type());
            //运动类型类别不同
            if (sportType != mSportType) {
                continue;
            }

            //运动的时间不满足
            if (dataCache.getBegin_time_stamp() < todayStart.getTimeInMillis()
                    || dataCache.getEnd_time_stamp() > System.currentTimeMillis()) {
                continue;
            }

            //有效运动判断
            distance += dataCache.getDistance() / 1000 * 1000;
            calories += dataCache.getCalorie();
        }

        setDistanceCalorie(distance, calories);
    }

    private void setDistanceCalorie(int distance, int calorie) {
        List<ShowSportData> list = SportUtils.getInstance().getShowSportData(getContext(), mSportType);
        // Sport types 2000 through 5000 leave the text unchanged. Otherwise the show-data entry at
        // mSportType - 1 picks distance first, then calories, and writes it into the outdoor or
        // the indoor text view.
        if (!(mSportType >= 2000 && mSportType <= 5000)) {
            if (list != null && mSportType <= list.size()) {
                if (list.get(mSportType - 1).isDistance()) {
                    if (isOutdoor) {
                        setDistance(distance, tvDistance);
                    } else {
                        setDistance(distance, tvIndoorCalorie);
                    }
                } else if (list.get(mSportType - 1).isCalorie()) {
                    if (isOutdoor) {
                        setCalorie(calorie, tvDistance);
                    } else {
                        setCalorie(calorie, tvIndoorCalorie);
                    }
                }
            }
        }
    }

    private void setDistance(float distance, TextView textView) {
        Log.e(TAG, "获取到的距离:" + distance);
        String distanceUnit = "";
        String distanceValue;
        // With no user, or with uUnit 0, kilometres are shown.
        if (mUserInfo == null || mUserInfo.uUnit == 0) {
            //公里
            distanceUnit = getContext().getString(R.string.Kilometer);
            // Divides by 100 and then by 1000, and cuts the result to two decimals rather than
            // rounding it, by splitting its string form: 250000 gives 2.5, which splits into 2 and
            // 5 and shows as 2.50.
            String[] disArr = ((distance / 100.0 / 1000.0) + "").split("\\.");
            if (disArr[1].length() >= 2) {
                distanceValue = disArr[0] + "." + disArr[1].substring(0, 2);
            } else {
                distanceValue = disArr[0] + "." + disArr[1] + "0";
            }
        } else {
            distanceUnit = getContext().getString(R.string.Mile);
            // Miles multiply the same value by 0.621: 250000 gives about 1.5525, which shows as
            // 1.55.
            String[] disArr = ((distance / 100.0 / 1000.0 * 0.621f) + "").split("\\.");
            if (disArr[1].length() >= 2) {
                distanceValue = disArr[0] + "." + disArr[1].substring(0, 2);
            } else {
                distanceValue = disArr[0] + "." + disArr[1] + "0";
            }
        }
        String distanceStr = distanceValue + distanceUnit;
        // Only the unit suffix gets color_333333 and a size of 16 dp; the number keeps the view's
        // own style.
        SpannableString spannable = new SpannableString(distanceStr);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_333333)),
                distanceStr.indexOf(distanceUnit), distanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(16, true),
                distanceStr.indexOf(distanceUnit), distanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    private void setCalorie(int calorie, TextView textView) {
        //卡路里
        String unit = getContext().getString(R.string.Kilocalorie);
        // Integer division drops the fraction, so 45600 shows as 45 followed by the unit.
        String str = (calorie / 1000) + unit;
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_333333)),
                str.indexOf(unit), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(16, true),
                str.indexOf(unit), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    private void initUI() {
        // The title also goes into the intents of the sport and settings screens.
        title = SportUtils.getInstance().getSportName(getContext(), mSportType);
        tvTitle.setText(title);
        if (isOutdoor) {
            rlOutdoorSport.setBackgroundResource(R.mipmap.sport_bg_map);
            tvToday.setText(getString(R.string.Today) + " " + title);
        } else {
            tvIndoorToday.setText(getString(R.string.Today) + " " + title);
        }
    }
    //endregion

    @Override
    public int layoutId() {
        return R.layout.fragment_outdoor_sport;
    }

}
