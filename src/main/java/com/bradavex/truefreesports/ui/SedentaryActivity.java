/*
 * Shows and edits the watch's sedentary reminder: an on/off switch, the reminder interval, and a
 * start and end time. On create it first fills the screen from JSON cached under "sit_info". If
 * connected, it then asks the view model to query the device; the "query_sedentary" result is
 * parsed, merged into sedentarinessCache, saved again and shown by setValue. Each edit stages its
 * values in the temp fields and sends them through sendData2BLE. The "set_sedentary_freq" result
 * then either commits the staged values to the shown ones or resets them. mHandler animates the
 * interval row and closes the screen after a failed query.
 */
package com.bradavex.truefreesports.ui;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.NotDisturbDialog;
import com.common.lib.base.dialog.SedentaryIntervalDialog;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleSedentariness;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Sedentariness;
import com.bradavex.truefreesports.databinding.ActivitySedentaryBinding;
import com.bradavex.truefreesports.model_view.SedentaryModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SedentaryActivity extends BaseActivity<ActivitySedentaryBinding> {

    /**
     * Sends the query and set commands to the device; both results come back as LiveEventBus
     * events, not return values.
     */
    SedentaryModel sedentaryModel;
    /**
     * Times currently shown on screen; only setValue and a successful set result change them.
     */
    int startHour, startMinute, endHour, endMinute;
    private BluetoothStateRecv bluetoothStateRecv;
    ValueAnimator valueAnimator;
    /**
     * Merged settings saved as JSON under "sit_info"; in this class sw 10 means off and 11 means
     * on.
     */
    private Sedentariness sedentarinessCache;//缓存的数据
    /**
     * Last settings parsed from the device; sendData2BLE changes and resends this same object, and
     * it stays null until a query succeeds.
     */
    private EABleSedentariness eaBleSedentariness;
    /**
     * True when the device's sw was 10 or 11; otherwise on/off is worked out from the interval
     * (greater than 0 means on).
     */
    private boolean deviceReportsSw;//设备查询结果是否带开关状态

    /**
     * Switch state as last applied; a successful set compares it with the live switch to choose
     * the collapse or expand animation.
     */
    private boolean switchState;//当前的开关状态
    /**
     * Committed interval in minutes; setValue raises anything below 30 to 30.
     */
    int intervalTime = 30;//提醒间隔（分钟）
    /**
     * Values waiting for the set result; on failure they are reset to the committed fields, so the
     * next dialog opens at the shown values.
     */
    private int tempTime = 30, tempEndHour, tempEndMinute, tempStartHour, tempStartMinute;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sedentary;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        /*ViewModel类*/
        sedentaryModel = new ViewModelProvider(this).get(SedentaryModel.class);
        // This receiver only shows a toast when the disconnect broadcast arrives; onDestroy
        // unregisters it.
        IntentFilter evo_filter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, evo_filter);

        // setCompoundDrawables draws with the bounds the drawable already has, so every icon is
        // given a 15dp square first; without setBounds it would not show.
        int drawableSize = (int) SizeTransform.dp2px(15f, this);
        Drawable sedentaryDrawable = getDrawable(R.mipmap.sedentary_icon);
        sedentaryDrawable.setBounds(0, 0, drawableSize, drawableSize);

        // One drawable instance is shared by two views, so changing its bounds affects both.
        dataBinding.sitSet.setCompoundDrawables(sedentaryDrawable, null, null, null);
        dataBinding.intervalTime.setCompoundDrawables(sedentaryDrawable, null, null, null);

        Drawable startDrawable = getDrawable(R.mipmap.start_icon);
        startDrawable.setBounds(0, 0, drawableSize, drawableSize);
        dataBinding.startTimeSet.setCompoundDrawables(startDrawable, null, null, null);

        Drawable endDrawable = getDrawable(R.mipmap.end_icon);
        endDrawable.setBounds(0, 0, drawableSize, drawableSize);
        dataBinding.endTimeSet.setCompoundDrawables(endDrawable, null, null, null);

        // The arrow is 8dp wide and 14dp tall and goes on the right of the three value fields
        // further down.
        Drawable rightDrawable = getDrawable(R.mipmap.right_arrow);
        int rightDrawSize = (int) SizeTransform.dp2px(8f, SedentaryActivity.this);
        int rightDrawSize2 = (int) SizeTransform.dp2px(14f, SedentaryActivity.this);
        rightDrawable.setBounds(0, 0, rightDrawSize, rightDrawSize2);

        // A query counts as successful only with resultCode 0 and a non-empty mess; any other
        // result shows a toast and posts message 103 (0x67) after 3 s, which closes the screen.
        LiveEventBus.get("query_sedentary", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo orderInfo) {
                if (orderInfo != null && orderInfo.resultCode == 0 && !TextUtils.isEmpty(orderInfo.mess)) {
                    try {
                        eaBleSedentariness = new Gson().fromJson(orderInfo.mess,
                                new TypeToken<EABleSedentariness>() {
                                }.getType());
                        if (eaBleSedentariness != null) {
                            // Recorded here so that sendData2BLE later knows whether the device
                            // expects an explicit switch or an interval of 0 to mean off.
                            deviceReportsSw = eaBleSedentariness.getSw() == 10 || eaBleSedentariness.getSw() == 11;
                            if (sedentarinessCache == null) sedentarinessCache = new Sedentariness();
                            // If the device reports sw, it is kept and a zero interval leaves the
                            // cached interval alone. Otherwise sw is worked out: interval 45 gives
                            // sw 11 and interval 45; interval 0 gives sw 10 and keeps the old
                            // cached interval.
                            if (eaBleSedentariness.getSw() == 10 || eaBleSedentariness.getSw() == 11) {
                                sedentarinessCache.sw = eaBleSedentariness.getSw();
                                if (eaBleSedentariness.getInterval() > 0) {
                                    sedentarinessCache.interval = eaBleSedentariness.getInterval();
                                }
                            } else {
                                if (eaBleSedentariness.getInterval() > 0) {
                                    sedentarinessCache.interval = eaBleSedentariness.getInterval();
                                    sedentarinessCache.sw = 11;
                                } else {
                                    sedentarinessCache.sw = 10;
                                }
                            }
                            // The remaining fields, including the noon window, step threshold and
                            // week bits, are copied as they are so the cache mirrors the device.
                            sedentarinessCache.end_hour = eaBleSedentariness.getEnd_hour();
                            sedentarinessCache.end_minute = eaBleSedentariness.getEnd_minute();
                            sedentarinessCache.begin_minute = eaBleSedentariness.getBegin_minute();
                            sedentarinessCache.begin_hour = eaBleSedentariness.getBegin_hour();
                            sedentarinessCache.noon_begin_hour = eaBleSedentariness.getNoon_begin_hour();
                            sedentarinessCache.noon_begin_minute = eaBleSedentariness.getNoon_begin_minute();
                            sedentarinessCache.noon_end_hour = eaBleSedentariness.getNoon_end_hour();
                            sedentarinessCache.noon_end_minute = eaBleSedentariness.getNoon_end_minute();
                            sedentarinessCache.noon_sw = eaBleSedentariness.getNoon_sw();
                            sedentarinessCache.step_threshold = eaBleSedentariness.getStep_threshold();
                            sedentarinessCache.week_cycle_bit = eaBleSedentariness.getWeek_cycle_bit();

                            // The cache is saved before the screen updates, so the next launch
                            // starts from the device's latest values.
                            SharedUtils.cacheString("sit_info", new Gson().toJson(sedentarinessCache), WatchApplication.getmContext());
                            //UI更新
                            setValue(sedentarinessCache);
                        }
                    } catch (Exception e) {
                    }
                    // After the first successful query, the switch listener is attached only once
                    // setValue has run. The setChecked in that first render therefore sends
                    // nothing to the device.
                    dataBinding.sitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // When disconnected, the switch still flips on screen but nothing is
                            // sent and no result event follows.
                            if (!UIDataProvider.getConnectState()) {
                                return;
                            }
                            if (!isChecked) {
                                tempTime = 0;
                                if (sedentarinessCache != null) sedentarinessCache.sw = 10;
                            } else {
                                if (sedentarinessCache != null) sedentarinessCache.sw = 11;
                                tempTime = intervalTime == 0 ? 30 : intervalTime;
                            }
                            // The committed start and end times are sent, so only the switch
                            // changes in this request.
                            sendData2BLE(tempTime, startHour, startMinute, endHour, endMinute);
                        }
                    });
                } else {
                    showToast(getString(R.string.DisconnectedAgain));
                    if (mHandler != null)
                        mHandler.sendEmptyMessageDelayed(103, 3000);
                }
            }
        });
        // Result of every set command, whichever control started it.
        LiveEventBus.get("set_sedentary_freq", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // On success the cache, which already holds the edit, is saved and the staged temp
                // values become the committed ones.
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    //与手表交互成功
                    if (sedentarinessCache != null)
                        SharedUtils.cacheString("sit_info", new Gson().toJson(sedentarinessCache), WatchApplication.getmContext());

                    Log.e(TAG, "与手表交互成功:" + tempTime + ",开始时间:" + tempStartHour + ":" + tempStartMinute + ",结束时间:" + tempEndHour + ":" + tempEndMinute);
                    if (tempTime != 0) intervalTime = tempTime;
                    startHour = tempStartHour;
                    startMinute = tempStartMinute;
                    endHour = tempEndHour;
                    endMinute = tempEndMinute;

                    // Hours and minutes below 10 are padded with a zero: 7 and 5 become "07:05".
                    dataBinding.endTime.setText((endHour < 10 ? ("0" + endHour) : (endHour + "")) + ":" + (endMinute < 10 ? ("0" + endMinute) : (endMinute + "")));
                    dataBinding.startTime.setText((startHour < 10 ? ("0" + startHour) : (startHour + "")) + ":" + (startMinute < 10 ? ("0" + startMinute) : (startMinute + "")));
                    // Animates only when the live switch differs from switchState: on to off posts
                    // 85 (collapse), off to on posts 102 (expand).
                    if (switchState) {//当前开--》当前关
                        if (!dataBinding.sitSwitch.isChecked()) {
                            switchState = false;
                            if (mHandler != null) mHandler.sendEmptyMessage(85);
                        }
                    } else {//当前关--》当前开
                        if (dataBinding.sitSwitch.isChecked()) {
                            switchState = true;
                            if (mHandler != null) mHandler.sendEmptyMessage(102);
                        }
                    }

                    // The interval label is updated after the animation starts; for a switch-off
                    // request intervalTime is unchanged, so it shows the old value.
                    dataBinding.monitorFreq.setText(intervalTime + getString(R.string.min));
                    showToast(getString(R.string.ChangeSucc));
                } else {
                    // On failure the staged fields are reset to the committed ones; the shown text
                    // and the switch are not touched.
                    showToast(getString(R.string.ChangeFail));
                    tempTime = intervalTime;
                    tempEndMinute = endMinute;
                    tempEndHour = endHour;
                    tempStartMinute = startMinute;
                    tempStartHour = startHour;
                }
            }
        });

        dataBinding.endTime.setCompoundDrawables(null, null, rightDrawable, null);
        dataBinding.startTime.setCompoundDrawables(null, null, rightDrawable, null);
        dataBinding.monitorFreq.setCompoundDrawables(null, null, rightDrawable, null);

        //先用缓存数据更新界面
        String sedentaryInfo = SharedUtils.getString("sit_info", SedentaryActivity.this);
        if (!TextUtils.isEmpty(sedentaryInfo)) {
            Log.e(TAG, "查询出来的缓存数据:" + sedentaryInfo);
            try {
                // If parsing fails, the exception is caught, so sedentarinessCache keeps its
                // previous value, null on a fresh start.
                sedentarinessCache = new Gson().fromJson(sedentaryInfo,
                        new TypeToken<Sedentariness>() {
                        }.getType());
                //更新UI
                setValue(sedentarinessCache);
            } catch (Exception e) {
            }
        }
        // This calls the no-argument overload: it enables the switch and starts the query only
        // when connected.
        initData();
        // Start-time picker; it needs a connection because picking a time sends it straight to the
        // device.
        dataBinding.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                NotDisturbDialog dialog = new NotDisturbDialog(SedentaryActivity.this, getString(R.string.StartTime));
                dialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int hour, int minute) {
                        // A start is accepted when it is no later than the committed end,
                        // comparing hours first and then minutes. With end 18:00, picking 18:30 is
                        // rejected, while 18:00 or 17:59 is accepted.
                        tempStartHour = hour;
                        tempStartMinute = minute;
                        if (endHour > hour) {
                            if (sedentarinessCache != null) {
                                sedentarinessCache.begin_minute = minute;
                                sedentarinessCache.begin_hour = hour;
                            }
                            // Sends the new start with the committed interval and end; the cache
                            // is updated before the result arrives.
                            sendData2BLE(intervalTime, hour, minute, endHour, endMinute);
                        } else if (endHour == hour) {
                            if (endMinute >= minute) {
                                if (sedentarinessCache != null) {
                                    sedentarinessCache.begin_minute = minute;
                                    sedentarinessCache.begin_hour = hour;
                                }
                                sendData2BLE(intervalTime, hour, minute, endHour, endMinute);
                            } else {
                                // On rejection the staged start goes back to the committed start,
                                // so the next dialog opens there.
                                tempStartMinute = startMinute;
                                tempStartHour = startHour;
                                showToast(getString(R.string.TimeHint));
                            }
                        } else {
                            tempStartMinute = startMinute;
                            tempStartHour = startHour;
                            showToast(getString(R.string.TimeHint));
                        }
                    }
                });
                // The dialog opens at the staged start, which equals the committed start unless an
                // edit is still waiting for its result.
                dialog.setIndex(tempStartHour, tempStartMinute);
                dialog.show();
            }
        });
        // End-time picker; it mirrors the start picker, using the committed start as the lower
        // limit.
        dataBinding.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                NotDisturbDialog dialog = new NotDisturbDialog(SedentaryActivity.this, getString(R.string.EndTime));
                dialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int hour, int minute) {
                        tempEndHour = hour;
                        tempEndMinute = minute;
                        // An end is accepted when it is no earlier than the committed start: with
                        // start 09:30, 09:30 is accepted and 09:15 is rejected.
                        if (hour > startHour) {//替换数据
                            if (sedentarinessCache != null) {
                                sedentarinessCache.end_minute = minute;
                                sedentarinessCache.end_hour = hour;
                            }
                            sendData2BLE(intervalTime, startHour, startMinute, hour, minute);
                        } else if (hour == startHour) {
                            if (minute >= startMinute) {
                                if (sedentarinessCache != null) {
                                    sedentarinessCache.end_minute = minute;
                                    sedentarinessCache.end_hour = hour;
                                }
                                sendData2BLE(intervalTime, startHour, startMinute, hour, minute);
                            } else {
                                tempEndMinute = endMinute;
                                tempEndHour = endHour;
                                showToast(getString(R.string.TimeHint));
                            }
                        } else {
                            tempEndMinute = endMinute;
                            tempEndHour = endHour;
                            showToast(getString(R.string.TimeHint));
                        }
                    }
                });
                dialog.setIndex(tempEndHour, tempEndMinute);
                dialog.show();
            }
        });
        // Interval picker; any value the dialog returns is sent without a range check here.
        dataBinding.monitorFreq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                SedentaryIntervalDialog dialog = new SedentaryIntervalDialog(SedentaryActivity.this);
                dialog.setTimeListener(new SedentaryIntervalDialog.TimeListener() {
                    @Override
                    public void listenerTime(int time) {
                        tempTime = time;
                        if (sedentarinessCache != null) {
                            sedentarinessCache.interval = time;
                        }
                        sendData2BLE(time, startHour, startMinute, endHour, endMinute);
                    }
                });
                // The dialog preselects the committed interval, not a pending one.
                dialog.setIndex(intervalTime);
                dialog.show();
            }
        });
    }

    /**
     * Shows a Sedentariness and resets both the committed and staged fields to it; a null argument
     * does nothing.
     */
    void setValue(Sedentariness sedentariness) {
        if (sedentariness != null) {
            // The switch follows sw when it is 10 or 11; any other sw falls back to on when the
            // interval is greater than 0.
            if (sedentariness.sw == 10) {//缓存中的数据为关闭状态
                dataBinding.sitSwitch.setChecked(false);
                switchState = false;
            } else if (sedentariness.sw == 11) {//缓存数据为开启状态
                dataBinding.sitSwitch.setChecked(true);
                switchState = true;
            } else {
                dataBinding.sitSwitch.setChecked(sedentarinessCache.interval > 0);
                if (sedentariness.interval > 0) {
                    switchState = true;
                } else switchState = false;
            }

            dataBinding.startTime.setText(new StringBuilder().append(sedentariness.begin_hour < 10 ? ("0" + sedentariness.begin_hour) : sedentariness.begin_hour).append(":").append(sedentariness.begin_minute < 10 ? ("0" + sedentariness.begin_minute) : sedentariness.begin_minute).toString());
            dataBinding.endTime.setText(new StringBuilder().append(sedentariness.end_hour < 10 ? ("0" + sedentariness.end_hour) : sedentariness.end_hour).append(":").append(sedentariness.end_minute < 10 ? ("0" + sedentariness.end_minute) : sedentariness.end_minute).toString());
            // An interval below 30, including 0 from a switched-off device, is shown and committed
            // as 30; for example, 20 becomes 30.
            intervalTime = sedentariness.interval >= 30 ? sedentariness.interval : 30;
            tempTime = intervalTime;

            dataBinding.monitorFreq.setText(intervalTime + getString(R.string.min));
            // Sets the interval row to its full 36dp only when on; nothing here collapses it when
            // off.
            if (switchState)//当前是开启状态则展开
                dataBinding.intervalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) SizeTransform.dp2px(36, this)));

            // Committed and staged values are set equal, so no edit is left waiting after a
            // render.
            startHour = sedentariness.begin_hour;
            startMinute = sedentariness.begin_minute;
            endHour = sedentariness.end_hour;
            endMinute = sedentariness.end_minute;
            tempEndHour = endHour;
            tempEndMinute = endMinute;
            tempStartMinute = startMinute;
            tempStartHour = startHour;
        }
    }

    /**
     * 设置发送数据给手表
     *
     * @param interval 提醒间隔
     * @param s_hour   开始小时
     * @param s_min    开始分钟
     * @param e_hour   结束小时
     * @param e_min    结束分钟
     */
    private void sendData2BLE(int interval, int s_hour, int s_min, int e_hour, int e_min) {
        // Until a device query has filled eaBleSedentariness, edits change the cache but send
        // nothing, and no result event arrives.
        if (sedentarinessCache != null && eaBleSedentariness != null) {
            // A device that reports sw gets the interval as given. Otherwise an interval of 0
            // means off: with the switch off and deviceReportsSw false, it sends interval 0 and sw
            // 10.
            if (deviceReportsSw) {//设备返回了开关状态时直接设置间隔
                eaBleSedentariness.setInterval(interval);
            } else {
                if (dataBinding.sitSwitch.isChecked()) {
                    eaBleSedentariness.setInterval(interval);
                } else {
                    eaBleSedentariness.setInterval(0);
                }
            }
            // sw always follows the live switch, whichever control started the send.
            if (!dataBinding.sitSwitch.isChecked()) {
                eaBleSedentariness.setSw(10);//关闭自动检测
            } else {
                eaBleSedentariness.setSw(11);
            }
            // The guards test the committed fields, while the values written are the arguments
            // passed in.
            if (startHour >= 0)
                eaBleSedentariness.setBegin_hour(s_hour);
            if (startMinute >= 0)
                eaBleSedentariness.setBegin_minute(s_min);
            if (endHour >= 0)
                eaBleSedentariness.setEnd_hour(e_hour);
            if (endMinute >= 0)
                eaBleSedentariness.setEnd_minute(e_min);
            // The reply comes back through the "set_sedentary_freq" event handled above.
            sedentaryModel.setSedentary(eaBleSedentariness);
        }
    }

    /**
     * Without a connection the switch is disabled and no query is made, so the screen keeps
     * showing the cached values.
     */
    private void initData() {
        if (!UIDataProvider.getConnectState()) {//未连接时禁用开关
            dataBinding.sitSwitch.setEnabled(false);
        } else {
            dataBinding.sitSwitch.setEnabled(true);
            sedentaryModel.querySedentary();
        }
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        // The toolbar back arrow and the system back key (onBackPressed below) both just close the
        // screen.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.SedentaryAutomaticMonitor));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs on the looper of the thread that builds the activity. Message 85 collapses the interval
     * row from 36dp to 0, and 102 expands it from 0 to 36dp, each over 150 ms. Message 0x67 (103)
     * closes the screen.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 85) {//关闭更改间距的动画
                // Any running animator is cancelled first so two animators do not fight over the
                // row height.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                    valueAnimator = null;
                }
                // The row is reset to full height so the collapse always starts from 36dp, even if
                // an expand was cut short.
                dataBinding.intervalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) SizeTransform.dp2px(36, SedentaryActivity.this)));
                valueAnimator = ValueAnimator.ofInt((int) SizeTransform.dp2px(36, SedentaryActivity.this), 0);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the animated height into the layout params and asks
                        // for a new layout, because setting the height alone does not resize the
                        // view.
                        dataBinding.intervalLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        dataBinding.intervalLayout.requestLayout();
                        if ((int) animation.getAnimatedValue() == 150) {
                            if (dataBinding.monitorFreq != null)
                                dataBinding.monitorFreq.setText(intervalTime + getString(R.string.min));
                        }
                    }
                });
                valueAnimator.setDuration(150);
                //启动效果
                valueAnimator.start();
            } else if (msg.what == 102) {
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                    valueAnimator = null;
                }
                // The row starts from height 0 so the expand always grows from nothing.
                dataBinding.intervalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                valueAnimator = ValueAnimator.ofInt(0, (int) SizeTransform.dp2px(36, SedentaryActivity.this));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        dataBinding.intervalLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        dataBinding.intervalLayout.requestLayout();
                    }
                });
                valueAnimator.setDuration(150);
                //启动效果
                valueAnimator.start();
            } else if (msg.what == 0x67) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clearing mHandler's messages first means a delayed 103 cannot close the screen after it
        // is destroyed. Nulling the handler makes the null checks above skip any later posts.
        sedentarinessCache = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        if (bluetoothStateRecv != null) {
            // Unregistered once here because it was registered once in initData.
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        sedentaryModel = null;
        super.onDestroy();
    }

    /**
     * Only shows a toast for the disconnect action; it changes no state and does not disable the
     * controls.
     */
    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        }
    }

}
