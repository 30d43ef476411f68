/*
 * Screen for turning a watch's automatic stress monitoring on or off and choosing how often it
 * measures. It reads a JSON Combination from the intent, then loads the person's feature list
 * through DeviceFragmentModel; if stress_monitor_setting is 1 it shows cached settings and asks
 * the device for fresh ones. Switch and dialog changes send orders through UiSendDeviceOrder.
 * Replies come back on the LiveEventBus channels "auto_stress_monitor" and "get_pressure", which
 * update the views, cache the settings under "stress_info" or flip the switch back. The listeners
 * share mChecked, mTime and detection.
 */
package com.bradavex.truefreesports.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Combination;
import com.bradavex.truefreesports.dailog.UserSettingDialog;
import com.bradavex.truefreesports.model_view.DeviceFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 压力检测
 */
public class PressureDetectionActivity extends BaseActivity {
    @BindView(R.id.tooBar)
    Toolbar tooBar;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.press_switch)
    Switch press_switch;
    @BindView(R.id.tv_minutes)
    TextView tv_minutes;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    /**
     * Switch state last set by the user or by device data, reused when the interval dialog sends a
     * new order.
     */
    private boolean mChecked;
    /**
     * Interval in minutes; 0 means unknown and is shown and sent as 60.
     */
    private int mTime;
    /**
     * Null until the person observer parses feature_info; while null, switch toggles take the
     * Combination path instead of sending an EABleAutoStressDetection.
     */
    EABleFeatures eaBleFeatures;
    Combination mCombination;
    DeviceFragmentModel deviceFragmentModel;
    private Unbinder mBind;
    /**
     * Last settings sent to the device; written to "stress_info" only after a successful reply.
     */
    EABleAutoStressDetection detection;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBind = ButterKnife.bind(this);
        // A missing extra or bad JSON leaves mCombination null.
        String s = getIntent().getStringExtra("BleCombination");
        if (!TextUtils.isEmpty(s)) {
            try {
                Gson gson = new Gson();
                mCombination = gson.fromJson(s, new TypeToken<Combination>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        if(null==deviceFragmentModel){
            deviceFragmentModel = new ViewModelProvider(this).get(DeviceFragmentModel.class);
        }
        title_txt.setText(R.string.pressureMonitoring);
        tooBar.setNavigationOnClickListener(view -> {
            finish();
        });
        press_switch.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only real touches count, so setChecked calls from setValue, the initial state and
            // the failure revert send no order.
            if(!compoundButton.isPressed()){
                return;
            }
            mChecked = b;
            if(null != eaBleFeatures && eaBleFeatures.getStress_monitor_setting() == 1){
                detection = new EABleAutoStressDetection();
                detection.setSw(b?1:0);
                // With the interval feature, an unknown interval is sent as 60, e.g. mTime 0 sends
                // 60 and mTime 30 sends 30.
                if(eaBleFeatures.getStress_monitor_interval() == 1){
                    detection.setIntervalTime(mTime==0?60:mTime);
                    tv_minutes.setEnabled(true);
                    ll_time.setVisibility(View.VISIBLE);
                }else {
                    tv_minutes.setEnabled(false);
                    ll_time.setVisibility(View.GONE);
                }

                // The detection payload goes with flag 1; the Combination path below uses 0.
                UiSendDeviceOrder.setStressSwitch(new Gson().toJson(detection),1);
                return;
            }
            // Reached when features are unknown or stress_monitor_setting is not 1.
            mCombination.setSet_vibrate_intensity(1);
            mCombination.setStress_sw(b?1:0);
            mCombination.setAuto_pressure_sw(b?1:0);
            UiSendDeviceOrder.setStressSwitch(new Gson().toJson(mCombination),0);

        });
        tv_minutes.setOnClickListener(view -> {
            // -1 is passed when no interval is known yet.
            UserSettingDialog dialog = new UserSettingDialog(this, mTime == 0 ? -1 : mTime,
                    "time_setting", getString(R.string.detection_frequency), 30);
            dialog.setSelectListener(value -> {
                // A choice made while disconnected is dropped, and mTime keeps its old value.
                if (UIDataProvider.getConnectState()) {
                    mTime = value;
                    detection = new EABleAutoStressDetection();
                    detection.setSw(mChecked?1:0);
                    detection.setIntervalTime(mTime==0?60:mTime);
                    UiSendDeviceOrder.setStressSwitch(new Gson().toJson(detection),1);
                }
            });
            dialog.show();
        });
        LiveEventBus
                .get("auto_stress_monitor", UiOrderInfo.class)
                .observe(this, info -> {
                    LogUtils.e(TAG, "设置压力检测:" + info.toString());
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    // On success, the views are brought in line with the new switch state and
                    // interval.
                    if (info.resultCode == 0) {
                        tv_minutes.setText("" + (mTime == 0 ? 60 : mTime) + getString(R.string.Minute) + "");
                        if(press_switch.isChecked()){
                            if(null != eaBleFeatures){
                                if(eaBleFeatures.getStress_monitor_interval() == 1){
                                    tv_minutes.setEnabled(true);
                                    ll_time.setVisibility(View.VISIBLE);
                                }else {
                                    ll_time.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            ll_time.setVisibility(View.GONE);
                        }
                        // Caching here lets the next opening of the screen show these settings
                        // before the device answers.
                        if(detection != null){
                            SharedUtils.cacheString("stress_info", new Gson().toJson(detection),
                                    WatchApplication.getmContext());
                        }
                        return;
                    }
                    // On failure, the user's toggle has already moved the switch, so flipping it
                    // back restores the device's state without sending an order.
                    press_switch.setChecked(!press_switch.isChecked());
                });
        LiveEventBus
                .get("get_pressure", UiOrderInfo.class)
                .observe(this, info -> {
                    LogUtils.e(TAG, "获取压力检测:" + info.toString());
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    // Replies that fail, are empty or cannot be parsed are ignored, so the cached
                    // or initial values stay.
                    if (info.resultCode == 0 && !TextUtils.isEmpty(info.mess)) {
                        try {
                            Gson gson = new Gson();
                            EABleAutoStressDetection autoStressMonitor = gson.fromJson(info.mess, new TypeToken<EABleAutoStressDetection>() {
                            }.getType());
                            if (null != autoStressMonitor) {
                                SharedUtils.cacheString("stress_info", new Gson().toJson(autoStressMonitor),
                                        WatchApplication.getmContext());
                                setValue(autoStressMonitor);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        // Initial switch state from the Combination, shown until device or cached data arrives.
        if(null != mCombination){
            press_switch.setChecked(mCombination.getAuto_pressure_sw() == 1);
        }
        // Default view state: 60 minutes shown, interval row hidden until settings say otherwise.
        tv_minutes.setEnabled(false);
        tv_minutes.setText("60" + getString(R.string.Minute) + "");
        ll_time.setVisibility(View.GONE);
        deviceFragmentModel.personMutable.observe(this,new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (person != null && !TextUtils.isEmpty(person.feature_info)) {
                    Log.e(TAG,"功能列表:"+person.feature_info);
                    try{
                        Gson gson = new Gson();
                        eaBleFeatures = gson.fromJson(person.feature_info, new TypeToken<EABleFeatures>() {
                        }.getType());
                        // Only devices reporting stress_monitor_setting 1 show cached settings
                        // first and are then queried, with the reply arriving on "get_pressure".
                        if (null != eaBleFeatures && eaBleFeatures.getStress_monitor_setting() == 1) {
                            String stressInfo = SharedUtils.getString("stress_info", WatchApplication.getmContext());
                            if (!TextUtils.isEmpty(stressInfo)) {
                                try {
                                    EABleAutoStressDetection autoStressMonitor = new Gson().fromJson(stressInfo, EABleAutoStressDetection.class);
                                    setValue(autoStressMonitor);
                                } catch (Exception e) {
                                }
                            }

                            getPressure();
                        }
                    }catch (Exception e){

                    }
                }
            }
        });
        // Starts the lookup whose result reaches the personMutable observer above.
        deviceFragmentModel.queryPerson();



    }

    /**
     * Applies device or cached settings to the fields and views; the interval row is shown only
     * when monitoring is on and stress_monitor_interval is 1.
     */
    void setValue(EABleAutoStressDetection autoStressMonitor ){
        if (null != autoStressMonitor) {
            mChecked = autoStressMonitor.getSw() == 1;
            press_switch.setChecked(mChecked);
            // Unlike the send paths, a device interval of 0 is displayed as-is rather than as 60.
            mTime = autoStressMonitor.getIntervalTime();
            tv_minutes.setText(mTime + getString(R.string.Minute) + "");
            if (mChecked) {
                if (null != eaBleFeatures &&eaBleFeatures.getStress_monitor_interval() == 1) {
                    tv_minutes.setEnabled(true);
                    ll_time.setVisibility(View.VISIBLE);
                }else {
                    ll_time.setVisibility(View.GONE);
                }
            } else {
                ll_time.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The query is skipped while disconnected, so only cached values show.
     */
    private void getPressure() {
        if (UIDataProvider.getConnectState()) {
            UiSendDeviceOrder.getDevicePressure();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pressure_detection;
    }

    @Override
    protected void onDestroy() {
        // Clears the view fields bound in initData.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void initViewObservable() {

    }
}
