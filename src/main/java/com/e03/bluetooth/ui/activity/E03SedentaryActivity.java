/*
 * Edits a watch's sedentary reminder: the monitoring interval, a start and end time, and an on/off
 * switch. Each edit is staged in the temp fields and sent through the SetE03Sedentary view model
 * by sendData2BLE. The view model's LiveData result decides the outcome. On success the temps are
 * copied into the committed fields, shown, and cached in SharedUtils. On failure the temps are
 * reset to the committed values and the switch is put back. Switch changes animate the interval
 * row through mHandler, and leaving the screen returns whether any write succeeded.
 */
package com.e03.bluetooth.ui.activity;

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
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.base.dialog.NotDisturbDialog;
import com.common.lib.base.dialog.SedentaryIntervalDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.R;
import com.e03.bluetooth.databinding.ActivityE03SedentaryBinding;
import com.e03.bluetooth.model.E03Remind;
import com.e03.bluetooth.modelview.SetE03Sedentary;

/**
 * desc   :久坐监测
 */
public class E03SedentaryActivity extends E03BaseActivity<ActivityE03SedentaryBinding> {


    /**
     * Shared view model whose mutableLiveData reports true or false for each sendEABleData call;
     * nulled in onDestroy.
     */
    SetE03Sedentary setE03Sedentary;
    private NotDisturbDialog startDialog;
    private NotDisturbDialog endDialog;

    private SedentaryIntervalDialog sedentaryIntervalDialog;
    /**
     * Becomes true after the first successful write and is returned to the caller as the
     * "is_change" extra.
     */
    private boolean isChange;
    /**
     * Committed interval in minutes; initData replaces it with the cached value when bound.
     */
    int intervalTime = 60;

    /**
     * Committed start and end of the monitoring window, i.e. the values the watch last accepted;
     * the dialogs validate new picks against these.
     */
    int startHour;
    int startMinute;
    int endHour;
    int endMinute;
    ValueAnimator valueAnimator;
    /**
     * Committed on/off state; the observer compares it with the checkbox to decide whether to
     * animate or to revert the switch.
     */
    private boolean switchState;
    /**
     * Set only while the failure path calls setChecked, so the switch listener ignores that change
     * instead of sending again.
     */
    private boolean revertingSwitch;
    private BluetoothStateRecv bluetoothStateRecv;
    /**
     * Pending values awaiting the LiveData result; tempTime 0 stands for a switch-off request.
     */
    private int tempTime = 60;
    private int tempStartMinute;
    private int tempStartHour;
    private int tempEndMinute;
    private int tempEndHour;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_e03_sedentary;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view model is scoped to this activity, so the observer below receives every result
        // of the sends made here.
        setE03Sedentary = new ViewModelProvider(this).get(SetE03Sedentary.class);
        IntentFilter ins = new IntentFilter();
        ins.addAction("com.east.apex.bluetooth.state.disconnect");
        // Only shows a toast on disconnect; the receiver is unregistered in onDestroy.
        registerReceiver(bluetoothStateRecv = new BluetoothStateRecv(), ins);
        Drawable nav_up = getDrawable(R.mipmap.sedentary_icon);
        // setCompoundDrawables uses the drawable's own bounds, so each icon is sized (15dp square
        // here) before use; the same instance is shared by two views.
        nav_up.setBounds(0, 0, (int) SizeTransform.dp2px(15, this), (int) SizeTransform.dp2px(15, this));
        dataBinding.sitSet.setCompoundDrawables(nav_up, null, null, null);
        dataBinding.intervalTime.setCompoundDrawables(nav_up, null, null, null);
        Drawable nav_up1 = getDrawable(R.mipmap.start_icon);
        nav_up1.setBounds(0, 0, (int) SizeTransform.dp2px(15, this), (int) SizeTransform.dp2px(15, this));
        dataBinding.startTimeSet.setCompoundDrawables(nav_up1, null, null, null);
        Drawable nav_up2 = getDrawable(R.mipmap.end_icon);
        nav_up2.setBounds(0, 0, (int) SizeTransform.dp2px(15, this), (int) SizeTransform.dp2px(15, this));
        dataBinding.endTimeSet.setCompoundDrawables(nav_up2, null, null, null);
        Drawable nav_up3 = getDrawable(R.mipmap.right_arrow);
        // The arrow is 8dp by 14dp and one instance is shared by the three value rows.
        nav_up3.setBounds(0, 0, (int) SizeTransform.dp2px(8, this), (int) SizeTransform.dp2px(14, this));
        dataBinding.endTime.setCompoundDrawables(null, null, nav_up3, null);
        dataBinding.startTime.setCompoundDrawables(null, null, nav_up3, null);
        dataBinding.monitorFreq.setCompoundDrawables(null, null, nav_up3, null);
        setE03Sedentary.mutableLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                Log.e(TAG, "与手表交互成功:" + tempTime + ",开始时间:" + tempStartHour + ":" + tempStartMinute + ",结束时间:" + tempEndHour + ":" + tempEndMinute);
                // A tempTime of 0 came from switching off, so the committed interval is kept for a
                // later switch-on; e.g. interval 45, switch off sends 0, success leaves 45.
                if (tempTime != 0){
                    intervalTime=tempTime;
                }
                startHour=tempStartHour;
                startMinute=tempStartMinute;
                endHour=tempEndHour;
                endMinute=tempEndMinute;
                // Pads single digits, so 9 and 5 display as "09:05".
                dataBinding.endTime.setText((endHour < 10 ? "0" + endHour : endHour + "") + ":" + (endMinute < 10 ? "0" + endMinute : endMinute + ""));
                dataBinding.startTime.setText((startHour < 10 ? "0" + startHour : startHour + "") + ":" + (startMinute < 10 ? "0" + startMinute : startMinute + ""));
                dataBinding.monitorFreq.setText(intervalTime + getString(R.string.min));
                SharedUtils.cacheInteger("e03_sedentary_interval_time", intervalTime, this);
                SharedUtils.cacheInteger("e03_sedentary_start_minute", startMinute, this);
                SharedUtils.cacheInteger("e03_sedentary_end_minute", endMinute, this);
                SharedUtils.cacheInteger("e03_sedentary_end_hour", endHour, this);
                // The cached switch value is the checkbox state at the moment of success.
                SharedUtils.cacheInteger("e03_sedentary_switch", dataBinding.sitSwitch.isChecked() ? 1 : 0, this);
                SharedUtils.cacheInteger("e03_sedentary_start_hour", startHour, this);
                isChange = true;
                // Animates only when the checkbox differs from the committed state: turning off
                // posts 85 (collapse the interval row), turning on posts 102 (expand it);
                // switchState then follows.
                if (switchState) {
                    if (!dataBinding.sitSwitch.isChecked()) {
                        switchState = false;
                        if (mHandler != null) mHandler.sendEmptyMessage(85);
                    }
                } else {
                    if (dataBinding.sitSwitch.isChecked()) {
                        switchState = true;
                        if (mHandler != null) mHandler.sendEmptyMessage(102);
                    }
                }
                showToast(getString(R.string.ChangeSucc));
            } else {
                showToast(getString(R.string.ChangeFail));
                // Failure: pending values snap back to the committed ones so the next edit starts
                // from what the watch holds.
                tempTime = intervalTime;
                tempEndMinute = endMinute;
                tempEndHour = endHour;
                tempStartMinute = startMinute;
                tempStartHour = startHour;
                if (dataBinding.sitSwitch.isChecked() != switchState) {
                    revertingSwitch = true;
                    // revertingSwitch wraps this call so the resulting checked-change callback
                    // does not trigger another send.
                    dataBinding.sitSwitch.setChecked(switchState);
                    revertingSwitch = false;
                }
            }
        });
        // Runs after the observer is registered and loads the committed and temp values from the
        // cache.
        initData();
        dataBinding.startTime.setOnClickListener(v -> {
            // Every editor refuses to open while not bound, and tells the user to reconnect.
            if (!AppCommon.isBindSuccess) {
                showToast(getString(R.string.DisconnectedAgain));
                return;
            }
            // The dialog and its listener are created once; the listener reads the fields at
            // callback time, so it always compares against the latest committed values.
            if (startDialog == null) {
                startDialog = new NotDisturbDialog(E03SedentaryActivity.this, getString(R.string.StartTime));
                startDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int hour, int minute) {
                        tempStartHour = hour;
                        tempStartMinute = minute;
                        // The new start may not be after the committed end; equal is allowed. With
                        // end 18:00, picking 18:00 sends, picking 18:01 restores the temps and
                        // shows the hint.
                        if (endHour > hour) {
                            sendData2BLE(intervalTime, hour, minute, endHour, endMinute);
                        } else if (endHour == hour) {
                            if (endMinute >= minute) {
                                sendData2BLE(intervalTime, hour, minute, endHour, endMinute);
                            } else {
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
            }
            startDialog.show();
        });

        dataBinding.endTime.setOnClickListener(v -> {
            if (!AppCommon.isBindSuccess) {
                showToast(getString(R.string.DisconnectedAgain));
                return;
            }
            if (endDialog == null) {
                endDialog = new NotDisturbDialog(E03SedentaryActivity.this, getString(R.string.EndTime));
                endDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int hour, int minute) {
                        tempEndHour = hour;
                        tempEndMinute = minute;
                        // Mirror of the start check: with start 08:30, picking 08:30 sends, 08:29
                        // is rejected and the temps are restored.
                        if (hour > startHour) {
                            sendData2BLE(intervalTime, startHour, startMinute, hour, minute);
                        } else if (hour == startHour) {
                            if (minute >= startMinute) {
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
            }
            endDialog.show();
        });
        dataBinding.monitorFreq.setOnClickListener(v -> {
            if (!AppCommon.isBindSuccess) {
                showToast(getString(R.string.DisconnectedAgain));
                return;
            }
            if (sedentaryIntervalDialog == null) {
                sedentaryIntervalDialog = new SedentaryIntervalDialog(this);
                // The chosen minutes are sent with the committed window; tempTime keeps them so
                // the observer can commit them on success.
                sedentaryIntervalDialog.setTimeListener(time -> {
                    tempTime = time;
                    sendData2BLE(time, startHour, startMinute, endHour, endMinute);
                });
            }
            sedentaryIntervalDialog.show();
        });

    }

    /**
     * When not bound, only the switch is disabled: no cache is read and no switch listener is
     * attached, so the fields keep their initial values.
     */
    private void initData() {
        if (!AppCommon.isBindSuccess) {
            dataBinding.sitSwitch.setEnabled(false);
        } else {
            dataBinding.sitSwitch.setEnabled(true);
            int switchState = SharedUtils.getInteger("e03_sedentary_switch", this);
            dataBinding.sitSwitch.setChecked(switchState == 1);
            int start_hour = SharedUtils.getInteger("e03_sedentary_start_hour", this);
            int start_minute = SharedUtils.getInteger("e03_sedentary_start_minute", this);
            int end_hour = SharedUtils.getInteger("e03_sedentary_end_hour", this);
            int end_minute = SharedUtils.getInteger("e03_sedentary_end_minute", this);
            // A cached hour of 0 is replaced by 8 for the start and 18 for the end; minutes are
            // taken as cached.
            startHour = start_hour == 0 ? 8 : start_hour;
            startMinute = start_minute;
            endHour = end_hour == 0 ? 18 : end_hour;
            endMinute = end_minute;
            // Not defaulted here; the switch listener substitutes 60 when this is 0.
            intervalTime = SharedUtils.getInteger("e03_sedentary_interval_time", this);
            dataBinding.monitorFreq.setText(intervalTime + getString(R.string.min));
            if (switchState == 1) {
                this.switchState = true;
            } else {
                this.switchState = false;
            }
            // When on, the interval row gets its full 36dp height; when off, the layout's own
            // height is left.
            if (this.switchState)
                dataBinding.intervalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) SizeTransform.dp2px(36, E03SedentaryActivity.this)));
            // Temps start equal to the committed values, so a single-field edit sends the others
            // unchanged.
            tempTime = intervalTime;
                    tempEndHour=endHour;
            tempEndMinute=endMinute;
            tempStartHour=startHour;
            tempStartMinute=startMinute;
                    dataBinding.startTime.setText((startHour < 10 ? "0" + startHour : startHour + "") + ":" + (startMinute < 10 ? "0" + startMinute : startMinute + ""));
            dataBinding.endTime.setText((endHour < 10 ? "0" + endHour : endHour + "") + ":" + (endMinute < 10 ? "0" + endMinute : endMinute + ""));
            // Attached after the setChecked call above, so restoring the cached state does not
            // send anything.
            dataBinding.sitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!AppCommon.isBindSuccess || revertingSwitch) return;
                if (!isChecked) {
                    // Off sends interval 0; on sends the committed interval, or 60 if it is 0.
                    tempTime = 0;
                } else {
                    tempTime = intervalTime == 0 ? 60 : intervalTime;
                }
                sendData2BLE(tempTime, startHour, startMinute, endHour, endMinute);

            });
        }
    }

    /**
     * The parameters are sent as given, not the fields. Status comes from the checkbox at send
     * time, so a toggle sends the new status, and lunch break is always false.
     */
    private void sendData2BLE(int intervalTime,int startHour,int startMinute,int endHour,int endMinute){
        E03Remind e03Remind=new E03Remind();
        e03Remind.setEndHour(endHour);
        e03Remind.setEndMinute(endMinute);
        e03Remind.setStartHour(startHour);
        e03Remind.setStartMinute(startMinute);
        e03Remind.setIntervalTime(intervalTime);
        e03Remind.setStatus(dataBinding.sitSwitch.isChecked()?1:0);
        e03Remind.setLunchBreak(false);
        setE03Sedentary.sendEABleData(e03Remind);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("is_change", isChange);
        // Same result code and extra as the toolbar navigation in setTitle.
        setResult(242, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Pending 85/102 messages are dropped and the field nulled; the observer checks
            // mHandler for null before posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // A running height animation is stopped so its listener no longer touches the layout.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        if (startDialog != null) {
            startDialog.destroyDialog();
            startDialog = null;
        }
        if (endDialog != null) {
            endDialog.destroyDialog();
            endDialog = null;
        }

        if (sedentaryIntervalDialog != null) {
            sedentaryIntervalDialog.destroyDialog();
            sedentaryIntervalDialog = null;
        }
        if (bluetoothStateRecv != null) {
            // Pairs with the registerReceiver in initData.
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        setE03Sedentary = null;
        super.onDestroy();
    }


    @Override
    protected void setTitle() {
        dataBinding.titleLayoutE3.titleTxt.setText(getString(R.string.SedentaryAutomaticMonitor));
        // Toolbar navigation returns the same result as onBackPressed.
        dataBinding.titleLayoutE3.tooBar.setNavigationOnClickListener(v -> {
            Intent intent1 = new Intent();
            intent1.putExtra("is_change", isChange);
            setResult(242, intent1);
            finish();
        });

    }


    @Override
    protected void initViewObservable() {
    }


    /**
     * Bound to the looper of the thread creating the activity. Message 85 shrinks the interval row
     * from 36dp to 0 and 102 grows it from 0 to 36dp, each over 150ms.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 85) {
                // Cancels any running animation so two animators don't write the same height.
                if (null != valueAnimator) {
                    valueAnimator.cancel();
                    valueAnimator = null;
                }
                // The height is reset to the full 36dp first, so the collapse always starts from
                // the full size even if an expand was cut short.
                dataBinding.intervalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) SizeTransform.dp2px(36, E03SedentaryActivity.this)));
                valueAnimator = ValueAnimator.ofInt((int) SizeTransform.dp2px(36, E03SedentaryActivity.this), 0);
                valueAnimator.addUpdateListener(animation -> {
                    dataBinding.intervalLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                    dataBinding.intervalLayout.requestLayout();
                });
                valueAnimator.setDuration(150);
                valueAnimator.start();


            } else if (msg.what == 102) {
                if (null != valueAnimator) {
                    valueAnimator.cancel();

                    valueAnimator = null;
                }
                // Reset to 0 first so the expand always starts from a collapsed row.
                dataBinding.intervalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                valueAnimator = ValueAnimator.ofInt(0, (int) SizeTransform.dp2px(36, E03SedentaryActivity.this));
                valueAnimator.addUpdateListener(animation -> {
                    dataBinding.intervalLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                    dataBinding.intervalLayout.requestLayout();
                });
                valueAnimator.setDuration(150);
                valueAnimator.start();

            }
        }
    };


    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips broadcasts with no action; only the disconnect action shows a toast.
            if (TextUtils.isEmpty(intent.getAction())) return;
            if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }
}
