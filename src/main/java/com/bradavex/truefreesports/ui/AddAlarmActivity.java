/*
 * Lets the user create one alarm on the connected watch, sending it down one of two paths
 * depending on whether BlueToothInfoUtils reports the stored watch name as an E03 watch. Picker
 * dialogs (and onActivityResult) write the chosen values into shared fields and view labels. The
 * submit handler then reads the time back from its label. For other watches it sends an
 * EABleReminder through AddAlarmModel.SetEventRemind and waits for a JSON reply on the
 * "add_daily_reminder" LiveEventBus channel. For E03 watches it picks a free slot from alarmList,
 * which is filled by the queryE03Alarm result, calls addE03Alarm, and on success stores a copy in
 * the local GreenDao database.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.E03_db.E03Alarm;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.AlarmResult;
import com.bradavex.truefreesports.dailog.AlarmDialog;
import com.bradavex.truefreesports.dailog.CircleDialog;
import com.bradavex.truefreesports.dailog.LaterRemindDialog;
import com.bradavex.truefreesports.dailog.RemindModeDialog;
import com.bradavex.truefreesports.databinding.ActivityAddAlarmBinding;
import com.bradavex.truefreesports.model_view.AddAlarmModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddAlarmActivity extends BaseActivity<ActivityAddAlarmBinding> {
    /**
     * Watch name read once in initData; it selects the E03 or reminder path at submit and decides
     * which layouts are shown.
     */
    private String wName;
    /**
     * Created on the first tap of the time label, then reused; released in onDestroy.
     */
    private AlarmDialog alarmDialog;
    private LaterRemindDialog laterRemindDialog;
    private BluetoothStateRecv bluetoothStateRecv;
    AddAlarmModel addAlarmModel;
    /**
     * Week-cycle value from CircleDialog or onActivityResult: 0 means ring once and 127 (all seven
     * low bits set) means every day. It is sent as week_cycle_bit, or cast to a byte for E03,
     * where 127 still fits.
     */
    private int circleTime;
    /**
     * Seeded with the current time and updated by AlarmDialog; they are passed back to the dialog
     * on each open.
     */
    private int mMinute, mHour;
    /**
     * Slot numbers already used on the E03 watch, rebuilt from mutableLiveData; it stays null
     * until that query answers.
     */
    private List<Integer> alarmList;
    /**
     * Reminder action code 0–6 chosen in RemindModeDialog; left at 0 it maps to no_action at
     * submit.
     */
    int method;
    //E03手表可用的闹钟编号
    private int[] e03Ids = new int[]{1, 2, 3};

    @Override
    protected void initData(Bundle savedInstanceState) {
        //注册蓝牙断开连接的广播
        IntentFilter filter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        // Only shows a toast on disconnect; it is unregistered in onDestroy, so the two calls must
        // stay paired.
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, filter);
        wName = SharedUtils.getString("watch_name", this);
        addAlarmModel = new AddAlarmModel();
        // getFitDrawable gives the icons explicit bounds, which setCompoundDrawables relies on.
        Drawable alarm = getFitDrawable(R.mipmap.clock_icon, 17, 18);
        dataBinding.alarmHint.setCompoundDrawables(alarm, null, null, null);
        dataBinding.alarmSwitch.setChecked(true);
        Drawable cycle = getFitDrawable(R.mipmap.cycle_icon, 16, 17);
        dataBinding.cycleHint.setCompoundDrawables(cycle, null, null, null);
        Drawable time = getFitDrawable(R.mipmap.boll_icon, 17, 18);
        dataBinding.timeHint.setCompoundDrawables(time, null, null, null);
        Drawable sleep_icon = getFitDrawable(R.mipmap.sleep_icon, 16, 16);
        dataBinding.sleepHint.setCompoundDrawables(sleep_icon, null, null, null);
        Drawable method_icon = getFitDrawable(R.mipmap.menu_icon, 16, 16);
        dataBinding.methodHint.setCompoundDrawables(method_icon, null, null, null);
        dataBinding.cycleTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.alarmTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.sleepTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.reminderMethod.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        Calendar calendar = Calendar.getInstance();//日历对象
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        // Zero-pads both parts, e.g. hour 9 and minute 5 become "09:05". Submit later splits this
        // text at ":" to get the hour and minute, so the format must be kept.
        dataBinding.alarmTime.setText((mHour < 10 ? ("0" + mHour) : mHour) + ":" + (mMinute < 10 ? ("0" + mMinute) : mMinute));
        dataBinding.cycleTime.setText(getString(R.string.OnlyOnce));
        // Matches the "OnlyOnce" label set just above, so the label and the value agree before any
        // choice is made.
        circleTime = 0;
        dataBinding.cycleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and given the current circleTime.
                CircleDialog circleDialog = new CircleDialog(AddAlarmActivity.this, circleTime);
                circleDialog.setCircleListener((s, position) -> {
                    circleTime = position;
                    // When all seven days are chosen, the label shows "Everyday" instead of the
                    // dialog's own text.
                    if (circleTime == 127) {
                        //全部都选的时候为每天
                        dataBinding.cycleTime.setText(getString(R.string.Everyday));
                    } else {
                        dataBinding.cycleTime.setText(s);
                    }
                });
                circleDialog.show();
            }
        });
        dataBinding.alarmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lazy creation means the listener is attached only once, and later opens reuse
                // the same instance.
                if (alarmDialog == null) {
                    alarmDialog = new AlarmDialog(AddAlarmActivity.this);
                    alarmDialog.setBirthdayTimeListener(new AlarmDialog.BirthdayTimeListener() {
                        @Override
                        public void birthdayTime(int hour, int minute) {
                            mHour = hour;
                            mMinute = minute;
                            dataBinding.alarmTime.setText((mHour < 10 ? ("0" + mHour) : mHour) + ":" + (mMinute < 10 ? ("0" + mMinute) : mMinute));
                        }
                    });
                }
                // Passes the current hour and minute into the dialog before it is shown.
                alarmDialog.setIndex(mHour, mMinute);
                alarmDialog.showDialog();
            }
        });
        dataBinding.sleepTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (laterRemindDialog == null) {
                    laterRemindDialog = new LaterRemindDialog(AddAlarmActivity.this);
                    laterRemindDialog.setSelectListener(new LaterRemindDialog.SelectListener() {
                        @Override
                        public void selectData(int t) {
                            // The label is the number followed by the Minute string; submit strips
                            // that suffix to parse it back. For example, 10 becomes "10"+Minute,
                            // which is sent as 600 seconds.
                            dataBinding.sleepTime.setText(t + getString(R.string.Minute));
                        }
                    });
                }
                laterRemindDialog.show();
            }
        });
        // Codes 0–6 map to the seven vibration labels and are kept in method for submit; codes
        // outside that range change method but not the label.
        dataBinding.reminderMethod.setOnClickListener(v -> {
            RemindModeDialog dialog = new RemindModeDialog(this);
            dialog.setRemindModeListener(t -> {
                method = t;
                if (t == 0) {
                    dataBinding.reminderMethod.setText(getString(R.string.None));
                } else if (t == 1) {
                    dataBinding.reminderMethod.setText(getString(R.string.SingleStrongVibration));
                } else if (t == 2) {
                    dataBinding.reminderMethod.setText(getString(R.string.SingleSoftVibration));
                } else if (t == 3) {
                    dataBinding.reminderMethod.setText(getString(R.string.StrongVibrationTwice));
                } else if (t == 4) {
                    dataBinding.reminderMethod.setText(getString(R.string.SoftVibrationTwice));
                } else if (t == 5) {
                    dataBinding.reminderMethod.setText(getString(R.string.KeepStrongVibration));
                } else if (t == 6) {
                    dataBinding.reminderMethod.setText(getString(R.string.KeepSoftVibration));
                }
            });
            dialog.show();
        });
        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so the same alarm is not sent twice.
                if (ButtonUtils.isFastDoubleClick())
                    return;
                //手表没有连接蓝牙的时候不可编辑
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                String cycle = dataBinding.cycleTime.getText().toString();
                String alarmTime = dataBinding.alarmTime.getText().toString();
                String reminderMethod = dataBinding.reminderMethod.getText().toString();//提醒方式有些手表没有
                // Only non-E03 watches need a reminder method, because its layout is hidden for
                // E03 at the end of initData.
                if (!new BlueToothInfoUtils().isE03Watch(wName)) {
                    if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(alarmTime) || TextUtils.isEmpty(reminderMethod)) {
                        showToast(getString(R.string.Required_data));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(alarmTime)) {
                        showToast(getString(R.string.Required_data));
                        return;
                    }
                }
                // Same check as above, now choosing which payload to build.
                if (!new BlueToothInfoUtils().isE03Watch(wName)) {
                    EABleReminder reminder = new EABleReminder();
                    // Id 0 with the add operation; the alarm data itself goes in the single index
                    // below.
                    reminder.setId(0);
                    reminder.setE_ops(ReminderOps.add);
                    EABleReminderIndex reminderIndex = new EABleReminderIndex();
                    // The switch state becomes 1 or 0.
                    int status = dataBinding.alarmSwitch.isChecked() ? 1 : 0;
                    reminderIndex.setSw(status);
                    // Date fields come from the current calendar; the month needs +1 because
                    // Calendar.MONTH counts from 0.
                    reminderIndex.setYear(Calendar.getInstance().get(Calendar.YEAR));
                    reminderIndex.setMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
                    reminderIndex.setDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    reminderIndex.setWeek_cycle_bit(circleTime);
                    reminderIndex.setE_type(ReminderType.alarm);
                    reminderIndex.setSec_sw(1);
                    Log.e(TAG, "当前提醒方式的值:" + method);
                    // Codes 0–5 map one to one; anything else, including 6, becomes
                    // long_short_vibration.
                    if (method == 0)
                        reminderIndex.setE_action(CommonAction.no_action);
                    else if (method == 1)
                        reminderIndex.setE_action(CommonAction.one_long_vibration);
                    else if (method == 2)
                        reminderIndex.setE_action(CommonAction.one_short_vibration);
                    else if (method == 3)
                        reminderIndex.setE_action(CommonAction.two_long_vibration);
                    else if (method == 4)
                        reminderIndex.setE_action(CommonAction.two_short_vibration);
                    else if (method == 5)
                        reminderIndex.setE_action(CommonAction.long_vibration);
                    else
                        reminderIndex.setE_action(CommonAction.long_short_vibration);
                    // Parse failures are caught and printed, and sending continues with whatever
                    // fields were set before the failure.
                    try {
                        reminderIndex.setHour(Integer.valueOf(alarmTime.substring(0, alarmTime.indexOf(":"))));
                        reminderIndex.setMinute(Integer.valueOf(alarmTime.substring(alarmTime.indexOf(":") + 1, alarmTime.length())));
                        String sleep = dataBinding.sleepTime.getText().toString();
                        if (!TextUtils.isEmpty(sleep)) {
                            // Text before the Minute suffix, times 60, gives seconds, e.g.
                            // "5"+Minute gives 300; an empty label leaves sleep_duration unset.
                            int sleep_duration = Integer.valueOf(sleep.substring(0, sleep.indexOf(getString(R.string.Minute)))) * 60;
                            reminderIndex.setSleep_duration(sleep_duration);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<EABleReminderIndex> indices = new ArrayList<>();
                    indices.add(reminderIndex);
                    reminder.setS_index(indices);
                    // The waiting dialog stays up until the LiveEventBus observer below dismisses
                    // it.
                    waitingDialog.show();
                    addAlarmModel.SetEventRemind(reminder);
                } else {
                    // Kept in the e03 field because the e03Mutable observer copies it into the
                    // database after the watch confirms.
                    e03 = new E03Alarm();
                    e03.setHour(Integer.valueOf(alarmTime.substring(0, alarmTime.indexOf(":"))));
                    e03.setMinute(Integer.valueOf(alarmTime.substring(alarmTime.indexOf(":") + 1, alarmTime.length())));
                    boolean isOpen = dataBinding.alarmSwitch.isChecked();
                    e03.setOpen(isOpen);
                    // Cast to byte for the E03 cycle field.
                    e03.setAlarmCycle((byte) circleTime);
                    // Takes the first id from 1, 2, 3 that is not in alarmList; e.g. with [1, 3]
                    // slot 2 is chosen. If all three are used, setWhichClock is not called.
                    if (alarmList == null || alarmList.isEmpty()) {
                        // Slot 1 is used when no list has arrived yet or the watch reports no
                        // alarms.
                        e03.setWhichClock(e03Ids[0]);//表示第一个闹钟
                    } else {
                        for (int i = 0; i < e03Ids.length; i++) {
                            int id = e03Ids[i];
                            if (!alarmList.contains(id)) {
                                e03.setWhichClock(id);
                                break;
                            }
                        }
                    }
                    waitingDialog.show();
                    addAlarmModel.addE03Alarm(e03);
                }
            }
        });
        // Bound to this activity's lifecycle. A resultCode of 0 with non-empty mess is parsed as
        // AlarmResult: 0 closes the screen, 1 shows ChangeFail, 2 shows Limit, and any other value
        // shows TimeRepeat. A null payload, other codes, empty mess, a null parse or a parse
        // exception all show ChangeFail.
        LiveEventBus.get("add_daily_reminder", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                waitingDialog.dismiss();
                if (uiOrderInfo != null) {
                    if (uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                        try {
                            Gson gson = new Gson();
                            AlarmResult result = gson.fromJson(uiOrderInfo.mess, new TypeToken<AlarmResult>() {
                            }.getType());
                            if (result != null) {
                                if (result.result == 0) {
                                    finish();
                                } else if (result.result == 1) {
                                    showToast(getString(R.string.ChangeFail));
                                } else if (result.result == 2) {
                                    //份数超过限制
                                    showToast(getString(R.string.Limit));
                                } else {
                                    //时间重复
                                    showToast(getString(R.string.TimeRepeat));
                                }
                                return;
                            } else {
                                showToast(getString(R.string.ChangeFail));
                            }
                        } catch (Exception e) {
                            showToast(getString(R.string.ChangeFail));
                        }
                    } else {
                        //设置失败
                        showToast(getString(R.string.ChangeFail));
                    }
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // True means the watch accepted the alarm. The fields of the last submitted e03 are copied
        // into a fresh E03Alarm, inserted through GreenDaoManager, and then the screen closes.
        addAlarmModel.e03Mutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                waitingDialog.dismiss();
                if (aBoolean) {
                    //保存到本地数据库
                    E03Alarm alarm = new E03Alarm();
                    // Reads e03, which is set only in submit before addE03Alarm, so this relies on
                    // a submit having happened first.
                    alarm.setWhichClock(e03.getWhichClock());
                    alarm.setAlarmCycle(e03.getAlarmCycle());
                    alarm.setOpen(e03.isOpen());
                    alarm.setMinute(e03.getMinute());
                    alarm.setHour(e03.getHour());
                    GreenDaoManager.getInstance().insertE03Alarm(alarm);
                    finish();
                } else {
                    //操作失败
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Each non-null list replaces alarmList entirely with its slot numbers; a null list keeps
        // the previous one.
        addAlarmModel.mutableLiveData.observe(this, new Observer<List<E03Alarm>>() {
            @Override
            public void onChanged(List<E03Alarm> e03Alarms) {
                if (e03Alarms != null) {
                    alarmList = new ArrayList<>();
                    for (int i = 0; i < e03Alarms.size(); i++) {
                        E03Alarm e03Alarm = e03Alarms.get(i);
                        alarmList.add(e03Alarm.getWhichClock());
                    }
                }
            }
        });
        // Non-E03 watches show the snooze and method rows; E03 hides them and starts the slot
        // query, after the observers above are attached.
        if (!new BlueToothInfoUtils().isE03Watch(wName)) {
            dataBinding.lazyLayout.setVisibility(View.VISIBLE);
            dataBinding.methodLayout.setVisibility(View.VISIBLE);
        } else {
            dataBinding.lazyLayout.setVisibility(View.GONE);
            dataBinding.methodLayout.setVisibility(View.GONE);
            queryE03Alarm();
        }
    }

    /**
     * Asks the model for the watch's current E03 alarms; the answer arrives through
     * mutableLiveData.
     */
    private void queryE03Alarm() {
        addAlarmModel.queryE03Alarm();
    }

    /**
     * Last E03 alarm built by submit; read back by the e03Mutable observer.
     */
    E03Alarm e03;


    @Override
    protected void initViewObservable() {

    }

    /**
     * Sets the title and makes the toolbar's navigation button close the screen.
     */
    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.AddAlarmClock));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_alarm;
    }

    /**
     * Bounds run from (0,0) to the given dp sizes converted to pixels with SizeTransform.dp2px.
     */
    private Drawable getFitDrawable(int id, int width, int height) {
        Drawable drawable = getDrawable(id);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(width, AddAlarmActivity.this), (int) SizeTransform.dp2px(height, AddAlarmActivity.this));//为图片设置宽高，否则不显示
        return drawable;
    }

    /**
     * Any resultCode other than 0 (RESULT_CANCELED) is handled. Each of the two request codes
     * updates the same fields and labels the dialogs use.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 0) {
            //选择闹钟循环之后的结果
            if (requestCode == AppCommon.REQUEST_REMIND_CIRCLE) {
                if (data != null) {
                    //0表示只响一次,127表示每天循环
                    circleTime = data.getIntExtra("circle", 0);
                    if (circleTime == 127) {
                        dataBinding.cycleTime.setText(getString(R.string.Everyday));
                    } else {
                        // For anything except every day, the label text comes from the
                        // "circleTime" string extra.
                        String repeatCircle = data.getStringExtra("circleTime");
                        dataBinding.cycleTime.setText(repeatCircle);
                    }
                }
            } else if (requestCode == AppCommon.REQUEST_REMIND_METHOD) {
                //选择提醒方式之后返回的结果
                if (data != null) {
                    // Uses the same 0–6 codes as RemindModeDialog, defaulting to 0; values outside
                    // that range leave the label unchanged.
                    method = data.getIntExtra("remindMethod", 0);
                    if (method == 0)
                        dataBinding.reminderMethod.setText(getString(R.string.None));
                    else if (method == 1)
                        dataBinding.reminderMethod.setText(getString(R.string.SingleStrongVibration));
                    else if (method == 2)
                        dataBinding.reminderMethod.setText(getString(R.string.SingleSoftVibration));
                    else if (method == 3)
                        dataBinding.reminderMethod.setText(getString(R.string.StrongVibrationTwice));
                    else if (method == 4)
                        dataBinding.reminderMethod.setText(getString(R.string.SoftVibrationTwice));
                    else if (method == 5)
                        dataBinding.reminderMethod.setText(getString(R.string.KeepStrongVibration));
                    else if (method == 6)
                        dataBinding.reminderMethod.setText(getString(R.string.KeepSoftVibration));
                }
            }
        }
    }

    /**
     * Releases both cached dialogs and unregisters the receiver from initData before the base
     * class tears down.
     */
    @Override
    protected void onDestroy() {
        if (alarmDialog != null) {
            alarmDialog.destroyDialog();
            alarmDialog = null;
        }
        if (laterRemindDialog != null) {
            laterRemindDialog.destroyDialog();
            laterRemindDialog = null;
        }
        if (bluetoothStateRecv != null) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        addAlarmModel = null;
        super.onDestroy();
    }

    /**
     * Registered in initData for the disconnect action only.
     */
    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips intents with an empty action.
            if (!TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                assert action != null;
                // Compared case-insensitively against the same action string the filter uses.
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        }
    }
}
