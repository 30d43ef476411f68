/*
 * Drives a watch heart-rate settings screen: a periodic measurement switch with an interval in
 * minutes, and an alert switch with upper and lower heart-rate limits. On start it shows values
 * cached in SharedUtils under "heart_monitor_interval" and "alert_heart". When connected, it then
 * asks SetHeartModel for the device settings. Replies arrive as UiOrderInfo events on LiveEventBus
 * channels, and the interval reply handler chains the alert query. User edits go from dialogs and
 * switches into SetHeartModel, and the success handlers rewrite the cache and labels. The fields
 * freq, mEABleHr, mHeightValue and mLowValue are shared by the handlers, the dialogs and
 * sendRateLimit2BLE.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleHr;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.HeartMonitorInterval;
import com.bradavex.truefreesports.dailog.HeartFreqDialog;
import com.bradavex.truefreesports.dailog.HeartLimitDialog;
import com.bradavex.truefreesports.databinding.ActivityHeartRateBinding;
import com.bradavex.truefreesports.model_view.SetHeartModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Type;

/**
 * Screen class whose layout comes from initContentView. Views are reached through dataBinding, and
 * most setup happens in initData(Bundle).
 */
public class HeartRateActivity extends BaseActivity<ActivityHeartRateBinding> {

    /**
     * Limit record last read from the device or created by sendRateLimit2BLE. It is changed in
     * place before each send and then cached by the set_heart_alarm success handler. It is null
     * until one of those happens.
     */
    private EABleHr mEABleHr;
    /**
     * Current upper and lower limits, used to preselect the limit dialogs. The defaults 160 and 50
     * apply only when no alert record is cached.
     */
    private int mHeightValue, mLowValue;
    SetHeartModel setHeartModel;
    private HeartFreqDialog heartFreqDialog;
    private BluetoothStateRecv bluetoothStateRecv;
    /**
     * Measurement interval in minutes. It keeps its last positive value when the device reports 0
     * (off), so turning the switch back on reuses it.
     */
    private int freq;
    private boolean isChange;

    @Override
    protected void initData(Bundle bundle) {
        // The view model must exist before any observer or listener below calls into it.
        setHeartModel = new ViewModelProvider(this).get(SetHeartModel.class);
        // 注册蓝牙断开监听
        IntentFilter filter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        // Registered here and unregistered in onDestroy. Only the disconnect action in this filter
        // reaches BluetoothStateRecv.
        registerReceiver(bluetoothStateRecv, filter);
        Drawable rateDraw = getDrawable(R.mipmap.heart_rate_icon);
        // 18 by 14 dp converted to pixels. setCompoundDrawables draws with the drawable's own
        // bounds, so the bounds are set first.
        int w1 = (int) SizeTransform.dp2px(18, HeartRateActivity.this);
        int h1 = (int) SizeTransform.dp2px(14, HeartRateActivity.this);
        rateDraw.setBounds(0, 0, w1, h1);
        dataBinding.rateSet.setCompoundDrawables(rateDraw, null, null, null);
        Drawable monitorDraw = getDrawable(R.mipmap.heart_rate_monitor);
        monitorDraw.setBounds(0, 0, (int) SizeTransform.dp2px(17, HeartRateActivity.this), (int) SizeTransform.dp2px(14, HeartRateActivity.this));
        dataBinding.alertSet.setCompoundDrawables(monitorDraw, null, null, null);
        // The same Drawable instance as rateSet is reused for the interval row, so both rows show
        // the same icon with the same bounds.
        dataBinding.freqSet.setCompoundDrawables(rateDraw, null, null, null);

        Drawable highDraw = getDrawable(R.mipmap.heart_rate_high);
        highDraw.setBounds(0, 0, (int) SizeTransform.dp2px(17, HeartRateActivity.this), (int) SizeTransform.dp2px(14, HeartRateActivity.this));

        Drawable arrowDraw = getDrawable(R.mipmap.right_arrow);
        // One arrow drawable is shared by the three value labels, drawn on their right side.
        arrowDraw.setBounds(0, 0, (int) SizeTransform.dp2px(8, HeartRateActivity.this), (int) SizeTransform.dp2px(14, HeartRateActivity.this));
        dataBinding.highSet.setCompoundDrawables(highDraw, null, null, null);
        dataBinding.rateValue.setCompoundDrawables(null, null, arrowDraw, null);
        dataBinding.lowValue.setCompoundDrawables(null, null, arrowDraw, null);
        dataBinding.freqValue.setCompoundDrawables(null, null, arrowDraw, null);

        Drawable lowDraw = getDrawable(R.mipmap.heart_rate_low);
        lowDraw.setBounds(0, 0, (int) SizeTransform.dp2px(17, HeartRateActivity.this), (int) SizeTransform.dp2px(14, HeartRateActivity.this));
        dataBinding.lowSet.setCompoundDrawables(lowDraw, null, null, null);
        //监听
        LiveEventBus.get("query_heart_check", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // Reply to the interval query. mess holds minutes as text, and 0 or less means
                // measurement is off. Example: "30" turns the switch on, sets freq to 30 and
                // caches {switchStatus:true, intervalTime:30}. "0" turns it off and leaves freq at
                // its old value, but the label reads "0 min". A failed result or empty mess shows
                // the disconnected toast.
                if (null != uiOrderInfo && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try {
                        int min = Integer.parseInt(uiOrderInfo.mess);
                        HeartMonitorInterval heartMonitorInterval = new HeartMonitorInterval();
                        heartMonitorInterval.switchStatus = min > 0;
                        if (min > 0)
                            freq = min;
                        heartMonitorInterval.intervalTime = freq;
                        SharedUtils.cacheString("heart_monitor_interval", new Gson().toJson(heartMonitorInterval), WatchApplication.getmContext());
                        dataBinding.rateSwitch.setChecked(min > 0);
                        dataBinding.heartFreq.setVisibility(dataBinding.rateSwitch.isChecked() ? View.VISIBLE : View.GONE);
                        dataBinding.freqValue.setText(min + " " + getString(R.string.min));
                        // Attached after the setChecked above, so on the first reply that call
                        // sends nothing to the device. Turning the switch off sends 0. Turning it
                        // on sends freq raised to at least 10, so a stored 5 is sent as 10.
                        dataBinding.rateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Toggles made while disconnected change only the switch on
                                // screen; nothing is sent.
                                if (!UIDataProvider.getConnectState())
                                    return;
                                if (!isChecked) {
                                    setHeartModel.setDefaultFreqMutable(0);
                                } else {
                                    if (freq < 10)
                                        freq = 10;
                                    setHeartModel.setDefaultFreqMutable(freq);
                                }
                            }
                        });
                        // Chains the alert-limit query only after a successful interval reply.
                        // Within this class, the alert query is issued only here.
                        setHeartModel.queryAlertHeart();
                    } catch (Exception e) {


                    }
                } else {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }

        });
        LiveEventBus.get("query_alarm_heart", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                // Reply to the alert query, where mess is the EABleHr JSON. On success the record
                // becomes mEABleHr, is cached as "alert_heart", fills the limits, switch and
                // labels, and the handler returns. A bad result, empty mess or null parse falls
                // through to the disconnected toast. A parse exception returns without any toast.
                if (null != info && info.resultCode == 0 && !TextUtils.isEmpty(info.mess)) {
                    try {
                        Type type = new TypeToken<EABleHr>() {}.getType();
                        EABleHr eableHr = new Gson().fromJson(info.mess, type);
                        if (null != eableHr) {
                            mEABleHr = eableHr;
                            SharedUtils.cacheString("alert_heart",new Gson().toJson(eableHr),WatchApplication.getmContext());
                            mHeightValue = mEABleHr.getMax_hr();
                            mLowValue = mEABleHr.getMin_hr();
                            // As with the interval switch, the state is set before this handler
                            // attaches its listener.
                            dataBinding.alertSwitch.setChecked(eableHr.getSw() > 0);
                            dataBinding.rateValue.setText(eableHr.getMax_hr() + "");
                            dataBinding.lowValue.setText(eableHr.getMin_hr() + "");
                            dataBinding.alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (!UIDataProvider.getConnectState())
                                        return;
                                    // Only the switch value is sent. -1 for both limits tells
                                    // sendRateLimit2BLE to keep the stored max and min.
                                    sendRateLimit2BLE(isChecked ? 1 : 0, -1, -1);
                                }
                            });
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
                showToast(getString(R.string.DisconnectedAgain));
            }

        });
        LiveEventBus.get("set_heart_check_freq", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // Reply to setting the measurement interval. The cache is rewritten with the
                // current switch state and freq, and the interval row slides in or out to match
                // the switch. A null or failed result shows the change-failed toast.
                if (null != uiOrderInfo && uiOrderInfo.resultCode == 0) {
                    isChange = true;
                    // Stops any running slide so the new one begins from its own start offset.
                    dataBinding.heartFreq.clearAnimation();
                    if (dataBinding.rateSwitch.isChecked()) {
                        HeartMonitorInterval heartMonitorInterval = new HeartMonitorInterval();
                        heartMonitorInterval.switchStatus = true;
                        heartMonitorInterval.intervalTime = freq;
                        SharedUtils.cacheString("heart_monitor_interval", new Gson().toJson(heartMonitorInterval), WatchApplication.getmContext());
                        dataBinding.freqValue.setText(freq + " " + getString(R.string.min));
                        // Slides the row down from half its height above into place; for example,
                        // a 120 px row starts at -60 px. The row is made visible when the
                        // animation starts.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -dataBinding.heartFreq.getHeight() / 2, 0);
                        translateAnimation.setDuration(200);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                dataBinding.heartFreq.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        dataBinding.heartFreq.startAnimation(translateAnimation);
                    } else {
                        HeartMonitorInterval heartMonitorInterval = new HeartMonitorInterval();
                        heartMonitorInterval.intervalTime = freq;
                        heartMonitorInterval.switchStatus = false;
                        SharedUtils.cacheString("heart_monitor_interval", new Gson().toJson(heartMonitorInterval), WatchApplication.getmContext());
                        // Slides up by half the height. The label is refreshed and the row hidden
                        // only when the animation ends, so the row stays visible while it moves.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -dataBinding.heartFreq.getHeight() / 2);
                        translateAnimation.setDuration(200);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                dataBinding.freqValue.setText(freq + " " + getString(R.string.min));
                                dataBinding.heartFreq.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        dataBinding.heartFreq.startAnimation(translateAnimation);
                    }
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        LiveEventBus.get("set_heart_freq", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // On success the cache is rewritten with the switch state and the last freq. A
                // failure only shows a toast.
                if (null != uiOrderInfo && uiOrderInfo.resultCode == 0) {
                    HeartMonitorInterval heartMonitorInterval = new HeartMonitorInterval();
                    heartMonitorInterval.intervalTime = freq;
                    heartMonitorInterval.switchStatus = dataBinding.rateSwitch.isChecked();
                    SharedUtils.cacheString("heart_monitor_interval", new Gson().toJson(heartMonitorInterval), WatchApplication.getmContext());
                } else if (null != uiOrderInfo) {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        LiveEventBus.get("set_heart_alarm", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // Success of a limit write. sendRateLimit2BLE already changed mEABleHr before
                // sending, so it is cached as is, and its max and min are copied into the fields
                // and labels. A failure shows a toast, and mEABleHr keeps the values that were
                // sent.
                if (null != uiOrderInfo && uiOrderInfo.resultCode == 0) {
                    showToast(HeartRateActivity.this.getString(R.string.ChangeSucc));
                    SharedUtils.cacheString("alert_heart",new Gson().toJson(mEABleHr),WatchApplication.getmContext());
                    mHeightValue = mEABleHr.getMax_hr();
                    mLowValue = mEABleHr.getMin_hr();
                    dataBinding.rateValue.setText(mEABleHr.getMax_hr() + "");
                    dataBinding.lowValue.setText(mEABleHr.getMin_hr() + "");
                } else {
                    showToast(HeartRateActivity.this.getString(R.string.ChangeFail));
                }
            }
        });
        // 读取缓存的设置
        String heart_monitor_interval = SharedUtils.getString("heart_monitor_interval",HeartRateActivity.this);
        // The cached interval is shown before any device reply, so the screen has values while
        // offline. A parse failure leaves freq at its field default of 0.
        if(!TextUtils.isEmpty(heart_monitor_interval)){
            try {
                Type type = new TypeToken<HeartMonitorInterval>() {}.getType();
                HeartMonitorInterval taiheObj = new Gson().fromJson(heart_monitor_interval, type);
                if(null!=taiheObj){
                    dataBinding.rateSwitch.setChecked(taiheObj.switchStatus);
                    dataBinding.freqValue.setText(taiheObj.intervalTime+" "+getString(R.string.min));
                    freq = taiheObj.intervalTime;
                }
            } catch (Exception e) {


            }
        }else{
            // With no cache, 10 minutes is the starting interval, the same minimum the rate switch
            // enforces.
            freq = 10;
        }
        String alert_heart = SharedUtils.getString("alert_heart",HeartRateActivity.this);
        // A cached alert record restores only the switch and labels. mHeightValue and mLowValue
        // stay unchanged here until an alert reply arrives.
        if(!TextUtils.isEmpty(alert_heart)){
            try{
                Type type = new TypeToken<EABleHr>() {}.getType();
                EABleHr taiheObj = new Gson().fromJson(alert_heart, type);
                if(null!=taiheObj){
                    dataBinding.alertSwitch.setChecked(taiheObj.getSw() > 0);
                    dataBinding.rateValue.setText(taiheObj.getMax_hr()+"");
                    dataBinding.lowValue.setText(taiheObj.getMin_hr() + "");
                }
            }catch (Exception e){

            }
        }else{
            // Defaults when nothing is cached: 160 upper and 50 lower, set in both the fields and
            // the labels.
            mHeightValue = 160;
            mLowValue = 50;
            dataBinding.rateValue.setText("160");
            dataBinding.lowValue.setText("50");
        }
        // Runs after the cached values are shown, so that when connected the device replies
        // overwrite them.
        initData();
        dataBinding.lowValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIDataProvider.getConnectState()) {
                    showToast(HeartRateActivity.this.getString(R.string.DisconnectedAgain));
                    return;
                }
                // Each click builds a new dialog, and its title marks it as the lower-limit
                // picker.
                HeartLimitDialog heartLimitDialog = new HeartLimitDialog(HeartRateActivity.this, HeartRateActivity.this.getString(R.string.MinimumHeartRate));
                heartLimitDialog.setSelectListener(new HeartLimitDialog.SelectListener() {
                    @Override
                    public void selectData(int index) {
                        // The upper limit is read from the label text, not from mHeightValue, so
                        // the check uses what the screen shows.
                        String maxString = dataBinding.rateValue.getText().toString();
                        if (TextUtils.isEmpty(maxString)) {
                            mLowValue = index;
                            // With an empty upper label, only the lower limit is sent (max -1
                            // keeps the stored value), and the label itself is not updated.
                            sendRateLimit2BLE(dataBinding.alertSwitch.isChecked() ? 1 : 0, -1, index);
                        } else {
                            try {
                                int max = Integer.parseInt(maxString);
                                // The lower limit must stay strictly below the upper one. Example:
                                // with an upper limit of 160, picking 160 or 170 shows the hint
                                // and sends nothing. Picking 60 updates the label and sends the
                                // switch state, 160 and 60.
                                if (max <= index) {
                                    showToast(HeartRateActivity.this.getString(R.string.HeartRateLimitHint));
                                    return;
                                }
                                mLowValue = index;
                                dataBinding.lowValue.setText(index + "");
                                sendRateLimit2BLE(dataBinding.alertSwitch.isChecked() ? 1 : 0, max, index);
                            } catch (Exception e) {


                            }
                        }
                    }
                });
                // Preselects the current lower limit in the dialog.
                heartLimitDialog.setIndex(mLowValue);
                heartLimitDialog.show();
            }
        });
        dataBinding.rateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIDataProvider.getConnectState()) {
                    showToast(HeartRateActivity.this.getString(R.string.DisconnectedAgain));
                    return;
                }
                HeartLimitDialog heartLimitDialog = new HeartLimitDialog(HeartRateActivity.this, HeartRateActivity.this.getString(R.string.MaximumHeartRate));
                heartLimitDialog.setSelectListener(new HeartLimitDialog.SelectListener() {
                    @Override
                    public void selectData(int index) {
                        String minString = dataBinding.lowValue.getText().toString();
                        if (TextUtils.isEmpty(minString)) {
                            mHeightValue = index;
                            sendRateLimit2BLE(dataBinding.alertSwitch.isChecked() ? 1 : 0, index, -1);
                        } else {
                            try {
                                int min = Integer.parseInt(minString);
                                // Mirror of the lower-limit check: the new upper limit must be
                                // strictly above the shown lower one. With a lower limit of 50, 51
                                // is accepted and 50 is rejected.
                                if (min >= index) {
                                    showToast(HeartRateActivity.this.getString(R.string.HeartRateLimitHint));
                                    return;
                                }
                                mHeightValue = index;
                                dataBinding.rateValue.setText(index + "");
                                sendRateLimit2BLE(dataBinding.alertSwitch.isChecked() ? 1 : 0, index, min);
                            } catch (Exception e) {


                            }
                        }
                    }
                });
                heartLimitDialog.setIndex(mHeightValue);
                heartLimitDialog.show();
            }
        });
        dataBinding.freqValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIDataProvider.getConnectState()) {
                    showToast(HeartRateActivity.this.getString(R.string.DisconnectedAgain));
                    return;
                }
                // The interval dialog is built once and reused, and onDestroy releases it.
                if (null == heartFreqDialog) {
                    heartFreqDialog = new HeartFreqDialog(HeartRateActivity.this);
                    heartFreqDialog.setTimeListener(new HeartFreqDialog.TimeListener() {
                        @Override
                        public void listenerTime(int time) {
                            // freq and the label change at once, before any device reply. The
                            // cache is rewritten only by the success handlers above.
                            freq = time;
                            dataBinding.freqValue.setText(time + " " + getString(R.string.min));
                            setHeartFreq(time);
                        }
                    });
                }
                // Preselects the current interval in the dialog.
                heartFreqDialog.setIndex(freq);
                heartFreqDialog.show();
            }
        });
    }

    private void setHeartFreq(int time) {
        // 设置设备心率检测频率
        setHeartModel.setHeartCheckFreq(time);
    }

    private void initData() {
        // feature_info is a JSON string from UIDataProvider's user info, and its hr_warning value
        // decides whether the alert rows are shown. An empty string or a parse failure leaves the
        // layout's visibility unchanged.
        String str = UIDataProvider.getUserInfo().feature_info;
        if (!TextUtils.isEmpty(str)) {
            try {
                Type type = new TypeToken<EABleFeatures>() {}.getType();
                EABleFeatures taiheObj = new Gson().fromJson(str, type);
                // Only the value 1 counts as supported; any other value hides all four alert rows.
                boolean isOk = (taiheObj.getHr_warning() == 1);

                if (isOk) {
                    dataBinding.alertOn.setVisibility(View.VISIBLE);
                    dataBinding.alertTitle.setVisibility(View.VISIBLE);
                    dataBinding.alertMax.setVisibility(View.VISIBLE);
                    dataBinding.alertMin.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.alertOn.setVisibility(View.GONE);
                    dataBinding.alertTitle.setVisibility(View.GONE);
                    dataBinding.alertMax.setVisibility(View.GONE);
                    dataBinding.alertMin.setVisibility(View.GONE);
                }
            } catch (Exception e) {


            }
        }
        // While disconnected, both switches are disabled and no query is sent, so the screen shows
        // only cached values.
        if (!UIDataProvider.getConnectState()) {
            dataBinding.rateSwitch.setEnabled(false);
            dataBinding.alertSwitch.setEnabled(false);
        } else {
            dataBinding.rateSwitch.setEnabled(true);
            dataBinding.alertSwitch.setEnabled(true);
            // 查设备心率检测频率
            setHeartModel.queryHeartCheckFreq();
        }
    }

    /**
     * 发送心率限制信息给手表
     *
     * @param sw     警告开关
     * @param max_hr 最大心率
     * @param min_hr 最小心率
     */
    private void sendRateLimit2BLE(int sw, int max_hr, int min_hr) {

        // Created on demand when no alert reply has arrived yet, so the limit dialogs can still
        // send.
        if (null == mEABleHr) {
            mEABleHr = new EABleHr();
        }
        mEABleHr.setSw(sw);
        // A negative value means leave as is. For example, sendRateLimit2BLE(1, -1, 60) turns the
        // switch on and sets min to 60, keeping the old max.
        if (max_hr >= 0) {
            mEABleHr.setMax_hr(max_hr);
        }
        if (min_hr >= 0) {
            mEABleHr.setMin_hr(min_hr);
        }
        // 设置警告心率极限值
        setHeartModel.setAlertHeart(mEABleHr);
    }


    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        // Sets the title text and back arrow; the arrow finishes the screen the same way the back
        // key does.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.HeartRateMonitor));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeartRateActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_heart_rate;
    }
    @Override
    protected void onDestroy() {
        // Releases the dialog and the receiver. The receiver must be unregistered because initData
        // registered it with this activity.
        mEABleHr = null;
        if (null != heartFreqDialog) {
            heartFreqDialog.destroyDialog();
            heartFreqDialog = null;
        }
        if (null != bluetoothStateRecv) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        setHeartModel = null;
        super.onDestroy();
    }

    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored. On a disconnect only a toast is shown, and the switches
            // stay enabled.
            if (!TextUtils.isEmpty(intent.getAction())) {

                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    showToast(HeartRateActivity.this.getString(R.string.DisconnectedAgain));
                    //蓝牙断开连接
                }
            }
        }
    }
}
