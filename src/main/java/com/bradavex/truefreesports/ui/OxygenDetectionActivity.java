/*
 * A screen that turns a device's blood-oxygen monitoring on or off and, where the device supports
 * it, sets the measurement interval. initData reads a Combination from the intent and the device's
 * feature flags from the stored user info. It then sends changes one of two ways: a standalone
 * EABleSleepBloodSwitch with mode 1 when the sleep blood-oxygen setting flag is 1, or else the
 * whole Combination with mode 0. Replies arrive on two LiveEventBus channels,
 * "auto_oxygen_monitor" after a set and "get_oxygen" after a read. They update the switch,
 * mChecked, mTime and the interval row.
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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Combination;
import com.bradavex.truefreesports.dailog.UserSettingDialog;
import com.bradavex.truefreesports.model_view.DeviceFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 血氧检测
 */
public class OxygenDetectionActivity extends BaseActivity {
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
     * Last switch state the user chose or the device reported; the interval dialog resends it
     * along with a new interval.
     */
    private boolean mChecked;
    DeviceFragmentModel deviceFragmentModel;
    Combination mCombination;
    /**
     * Interval in minutes; 0 means none is known yet and is treated as 60 when shown or sent.
     */
    private int mTime;
    private Unbinder mBind;
    /**
     * Feature flags parsed from the user's stored feature_info. While null, toggles go through the
     * Combination path and the interval row stays hidden.
     */
    EABleFeatures eaBleFeatures;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_oxygen_detection;
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run first, because every listener set up below touches the bound views.
        mBind = ButterKnife.bind(this);
        String bleCombination = getIntent().getStringExtra("BleCombination");
        if(!TextUtils.isEmpty(bleCombination)){
            mCombination = JSONObject.parseObject(bleCombination,Combination.class);
        }
        if (deviceFragmentModel == null) {
            deviceFragmentModel = new ViewModelProvider(OxygenDetectionActivity.this).get(DeviceFragmentModel.class);
        }
        title_txt.setText(R.string.oxygenMonitoring);
        tooBar.setNavigationOnClickListener(view -> finish());
        press_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips changes that did not come from a touch, so the setChecked calls in the reply
            // handlers and at startup do not send an order.
            if (!buttonView.isPressed()) {
                return;
            }
            mChecked = isChecked;
         if(eaBleFeatures!=null&&eaBleFeatures.getSleep_blood_oxygen_monitor_setting()==1){
                EABleSleepBloodSwitch sleepBloodSwitch = new EABleSleepBloodSwitch();
                sleepBloodSwitch.setSw(isChecked?1:0);
                if(eaBleFeatures.getStress_monitor_interval()==1){
                    // The interval is sent only when the device reports interval support. For
                    // example, mTime 0 sends 60 and mTime 30 sends 30.
                    sleepBloodSwitch.setInterval(mTime==0?60:mTime);
                }
                UiSendDeviceOrder.setOxygenSwitch(new Gson().toJson(sleepBloodSwitch),1);
            }else if(mCombination!=null){
                mCombination.setSet_vibrate_intensity(1);
                mCombination.setSleep_blood_oxygen_sw(isChecked?1:0);
                UiSendDeviceOrder.setOxygenSwitch(new Gson().toJson(mCombination),0);
            }
        });
        tv_minutes.setOnClickListener(v -> {
            // Passes -1 as the current value while no interval is stored.
            UserSettingDialog dialog = new UserSettingDialog(this, mTime == 0 ? -1 : mTime, "time_setting", getString(R.string.detection_frequency), 30);
            dialog.setSelectListener(i -> {
                // A choice made while disconnected is dropped and mTime stays unchanged. When
                // connected, the order always uses mode 1 whatever the feature flags say.
                if (UIDataProvider.getConnectState()) {
                    mTime = i;
                    EABleSleepBloodSwitch sleepBloodSwitch = new EABleSleepBloodSwitch();
                    sleepBloodSwitch.setSw(mChecked ? 1 : 0);
                    sleepBloodSwitch.setInterval(mTime==0?60:mTime);
                    UiSendDeviceOrder.setOxygenSwitch(new Gson().toJson(sleepBloodSwitch), 1);
                }
            });
            dialog.show();
        });
        LiveEventBus.get("auto_oxygen_monitor", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            LogUtils.e(TAG, "设置血氧检测:" + uiOrderInfo.toString());
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
            // resultCode 0 means the device accepted the setting; the label then shows the
            // interval that was sent.
            if (uiOrderInfo.resultCode == 0) {
                tv_minutes.setText((mTime==0?60:mTime) + getString(R.string.Minute));
                if(press_switch.isChecked()){
                    if(eaBleFeatures!=null){
                        if(eaBleFeatures.getStress_monitor_interval()==1){
                            ll_time.setVisibility(View.VISIBLE);
                        }else{
                            ll_time.setVisibility(View.GONE);
                        }
                    }
                }else{
                    ll_time.setVisibility(View.GONE);
                }
            } else {
                // On failure the switch is flipped back to undo the user's toggle. This change
                // does not come from a touch, so the switch listener returns early and sends
                // nothing.
                press_switch.setChecked(!press_switch.isChecked());
                mChecked = press_switch.isChecked();
            }
        });
        LiveEventBus.get("get_oxygen", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            LogUtils.e(TAG, "获取血氧检测:" + uiOrderInfo.toString());
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
            // Applied only on success with a non-empty payload, which is parsed as JSON into an
            // EABleSleepBloodSwitch.
            if (uiOrderInfo.resultCode == 0&&!TextUtils.isEmpty(uiOrderInfo.mess)) {
                EABleSleepBloodSwitch sleepBloodSwitch  = JSONObject.parseObject(uiOrderInfo.mess,EABleSleepBloodSwitch.class);
                if(sleepBloodSwitch!=null){
                    mChecked= sleepBloodSwitch.getSw() == 1;
                    press_switch.setChecked(mChecked);
                    // Unlike the set path, the reported interval is shown as is, without mapping 0
                    // to 60.
                    mTime= sleepBloodSwitch.getInterval();
                    tv_minutes.setText(mTime + getString(R.string.Minute));
                    if(mChecked&&eaBleFeatures!=null){
                        if(eaBleFeatures.getStress_monitor_interval()==1){
                            ll_time.setVisibility(View.VISIBLE);
                        }else{
                            ll_time.setVisibility(View.GONE);
                        }
                    }else{
                        ll_time.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Initial switch state comes from the Combination; a later "get_oxygen" reply overrides
        // it.
        if(mCombination!=null){
            mChecked = mCombination.getSleep_blood_oxygen_sw()==1;
            press_switch.setChecked(mChecked);
        }
        Person userInfo = UIDataProvider.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.feature_info)) {
            Log.e(TAG, "功能列表:" + userInfo.feature_info);
            EABleFeatures eaBleFeatures = JSONObject.parseObject(userInfo.feature_info, EABleFeatures.class);
            this.eaBleFeatures = eaBleFeatures;
            if(eaBleFeatures!=null){
                if(eaBleFeatures.getSleep_blood_oxygen_monitor_setting()==1){
                    // The answer arrives asynchronously on the "get_oxygen" channel.
                    getOxygen();
                }
                if(eaBleFeatures.getStress_monitor_interval()==1){
                    if(mCombination!=null&&mCombination.getSleep_blood_oxygen_sw()==1){
                        tv_minutes.setEnabled(true);
                        ll_time.setVisibility(View.VISIBLE);
                    }else{
                        ll_time.setVisibility(View.GONE);
                    }
                    // Returning here keeps the fallback below from disabling the interval picker
                    // and overwriting its label.
                    return;
                }
            }
        }
        // Reached when there is no feature info or no interval support: the picker is disabled and
        // shows a fixed 60 minutes.
        tv_minutes.setEnabled(false);
        tv_minutes.setText("60"+getString(R.string.Minute));
        ll_time.setVisibility(View.GONE);
    }

    private void getOxygen(){
        // With no connection, no query is sent and the screen keeps its startup values.
        if (UIDataProvider.getConnectState()) {
            UiSendDeviceOrder.getDeviceOxygen();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }
}
