/*
 * Screen that edits one existing watch alarm. It loads the alarm's fields from intent extras,
 * shows them in the form, and lets pickers overwrite those fields. On submit it sends either an
 * edit command built from EABleReminder, or, for watches that isE03Watch recognises, an E03Alarm
 * handed to addE03Alarm. The first path's outcome arrives on the "single_modify_alarm"
 * LiveEventBus channel. The second path's outcome arrives on addAlarmModel.e03Mutable, which on
 * success also stores the alarm through GreenDaoManager. A receiver registered in initData and
 * removed in onDestroy shows a toast when the disconnect broadcast arrives.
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
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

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
import java.util.List;

public class ChangeAlarmActivity extends BaseActivity<ActivityAddAlarmBinding> {

    /**
     * Obtained from ViewModelProvider in initData, so it lives as long as this activity; cleared
     * in onDestroy.
     */
    AddAlarmModel addAlarmModel;
    /**
     * Alarm identifier from the "alarmId" extra, -1 when absent; sent as both reminder and index
     * id, and set on the stored E03Alarm.
     */
    private int id;
    /**
     * Weekday bit mask as a whole int. 127 means every day and 0 means once; the E03 path casts it
     * to byte, keeping only the low eight bits.
     */
    private int circleTime;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Alarm on/off flag. initData treats any value below 1, including the -1 default, as off, and
     * the switch listener rewrites it as 0 or 1.
     */
    private int firstSwitch;
    /**
     * Passed unchanged to setSec_sw; nothing on this screen edits it.
     */
    private int secondSwitch;
    int method;
    /**
     * Snooze length in seconds. The UI shows and picks minutes, so it is divided or multiplied by
     * 60 at each boundary.
     */
    private int lazyTime;
    private String customContent;
    /**
     * Which clock slot the E03 path addresses, from the "alarmName" extra.
     */
    private int alarmName;
    /**
     * Read once in initData; both E03 checks, at setup and at submit, use this cached value.
     */
    String wName;

    /**
     * Runs the whole setup in order: read extras, render them, attach pickers and submit, then
     * observe both result channels. The observers are registered after the listeners but before
     * any result can arrive, because results only follow a submit click.
     */
    @Override
    protected void initData(Bundle bundle) {
        wName = SharedUtils.getString("watch_name",this);
        addAlarmModel = new ViewModelProvider(this).get(AddAlarmModel.class);
        // The receiver registered here is unregistered in onDestroy; registering without a
        // matching unregister would leak the activity.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv,intentFilter);
        // Every numeric extra defaults to -1, and the rendering below treats -1 as "not set"
        // (empty text or unchecked).
        id = getIntent().getIntExtra("alarmId", -1);
        method = getIntent().getIntExtra("alarmMothed", -1);
        circleTime = getIntent().getIntExtra("cycleTime", -1);
        customContent = getIntent().getStringExtra("customContent");
        year = getIntent().getIntExtra("year", -1);
        month = getIntent().getIntExtra("month", -1);
        day = getIntent().getIntExtra("day", -1);
        hour = getIntent().getIntExtra("hour", -1);
        minute = getIntent().getIntExtra("minute", -1);
        firstSwitch = getIntent().getIntExtra("alarmSwitch", -1);
        secondSwitch = getIntent().getIntExtra("secondSwitch", -1);
        lazyTime = getIntent().getIntExtra("lazyTime", -1);
        alarmName = getIntent().getIntExtra("alarmName",-1);
        // setCompoundDrawables draws using each drawable's own bounds, so getFitDrawable must size
        // them first; otherwise the icons would not appear.
        dataBinding.alarmHint.setCompoundDrawables(getFitDrawable(R.mipmap.clock_icon,17,18), null, null, null);
        dataBinding.cycleHint.setCompoundDrawables(getFitDrawable(R.mipmap.cycle_icon,16,17), null, null, null);
        dataBinding.timeHint.setCompoundDrawables(getFitDrawable(R.mipmap.boll_icon,17,18), null, null, null);
        dataBinding.sleepHint.setCompoundDrawables(getFitDrawable(R.mipmap.sleep_icon,16,16), null, null, null);
        dataBinding.methodHint.setCompoundDrawables(getFitDrawable(R.mipmap.menu_icon,16,16), null, null, null);
        dataBinding.cycleTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow,8,14), null);
        dataBinding.alarmTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow,8,14), null);
        dataBinding.sleepTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow,8,14), null);
        dataBinding.reminderMethod.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow,8,14), null);
        if (firstSwitch < 1) {
            dataBinding.alarmSwitch.setChecked(false);
        } else {
            dataBinding.alarmSwitch.setChecked(true);
        }

        // Low seven bits are the weekdays, bit 0 = Sunday ... bit 6 = Saturday
        byte cycleBits = (byte) (circleTime & 0xFF);
        // Labels are built with a trailing comma each, and the last comma is trimmed after the
        // branches.
        String result = "";
        if (cycleBits == 127) {
            result = getString(R.string.Everyday)+",";
        } else if (cycleBits == 0) {
            result = getString(R.string.OnlyOnce)+",";
        } else {
            // Left-padding to eight characters makes index 7 the lowest bit, so the substrings
            // below read bit 0 as Sunday through bit 6 as Saturday; index 0 (bit 7) is never read.
            // Example: circleTime 5 gives "101", padded to "00000101", so Sunday and Tuesday are
            // set. That yields "Sun,Tue," and then "Sun,Tue" after the trim.
            String temp = Integer.toBinaryString(cycleBits & 0xff);
            if (temp.length() < 8) {
                int padding = 8 - temp.length();
                for (int i = 0; i < padding; i++) {
                    temp = "0" + temp;
                }
            }
            String sunday = temp.substring(7, temp.length());
            String monday = temp.substring(6, 7);
            String tuesday = temp.substring(5, 6);
            String wednesday = temp.substring(4, 5);
            String thursday = temp.substring(3, 4);
            String friday = temp.substring(2, 3);
            String saturday = temp.substring(1, 2);
            if (sunday.equalsIgnoreCase("1")) {
                result += (getString(R.string.Sun)+",");
            }
            if (monday.equalsIgnoreCase("1")) {
                result += (getString(R.string.Mon)+",");
            }
            if (tuesday.equalsIgnoreCase("1")) {
                result += (getString(R.string.Tue)+",");
            }
            if (wednesday.equalsIgnoreCase("1")) {
                result += (getString(R.string.Wed)+",");
            }
            if (thursday.equalsIgnoreCase("1")) {
                result += (getString(R.string.Thur)+",");
            }
            if (friday.equalsIgnoreCase("1")) {
                result += (getString(R.string.Fri)+",");
            }
            if (saturday.equalsIgnoreCase("1")) {
                result += (getString(R.string.Sat)+",");
            }
        }
        // Guards the trim: if no bit among 0 to 6 is set (for example, only bit 7), result stays
        // empty and substring(0, -1) would throw.
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }
        dataBinding.cycleTime.setText(result);
        if (hour >= 0 && minute >= 0) {
            // Each part is zero-padded below ten, so hour 7, minute 5 shows "07:05"; either value
            // below zero leaves the field blank.
            dataBinding.alarmTime.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
        } else {
            dataBinding.alarmTime.setText("");
        }
        // Stored seconds shown as whole minutes: 600 displays as "10" plus the minute label.
        if (lazyTime <= 0) {
            dataBinding.sleepTime.setText("");
        } else {
            dataBinding.sleepTime.setText(lazyTime / 60 + getString(R.string.Minute));
        }
        // Codes 0 to 6 pick a label; -1 clears the text, and any larger code leaves the layout's
        // existing text.
        if (method < 0) {
            dataBinding.reminderMethod.setText("");
        } else {
            if (method == 0) {
                dataBinding.reminderMethod.setText(getString(R.string.None));
            } else if (method == 1) {
                dataBinding.reminderMethod.setText(getString(R.string.SingleStrongVibration));
            } else if (method == 2) {
                dataBinding.reminderMethod.setText(getString(R.string.SingleSoftVibration));
            } else if (method == 3) {
                dataBinding.reminderMethod.setText(getString(R.string.StrongVibrationTwice));
            } else if (method == 4) {
                dataBinding.reminderMethod.setText(getString(R.string.SoftVibrationTwice));
            } else if (method == 5) {
                dataBinding.reminderMethod.setText(getString(R.string.KeepStrongVibration));
            } else if (method == 6) {
                dataBinding.reminderMethod.setText(getString(R.string.KeepSoftVibration));
            }
        }

        // Only updates the field; nothing is sent until submit.
        dataBinding.alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    firstSwitch = 1;
                } else {
                    firstSwitch = 0;
                }
            }
        });
        dataBinding.cycleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is seeded with the current mask, and a negative result from it is
                // ignored, keeping the previous selection.
                CircleDialog dialog = new CircleDialog(ChangeAlarmActivity.this, circleTime);
                dialog.setCircleListener((day, time) -> {
                    if (time >= 0) {
                        circleTime = time;
                        if (circleTime == 127) {
                            dataBinding.cycleTime.setText(getString(R.string.Everyday));
                        } else {
                            dataBinding.cycleTime.setText(day);
                        }
                    }
                });
                dialog.show();
            }
        });
        dataBinding.alarmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmDialog dialog = new AlarmDialog(ChangeAlarmActivity.this);
                dialog.setBirthdayTimeListener(new AlarmDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int selectHour, int selectMinute) {
                        hour = selectHour;
                        minute = selectMinute;
                        dataBinding.alarmTime.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                    }
                });
                // Seeds the picker with the current time, which may still be -1 when the alarm had
                // no time extra.
                dialog.setIndex(hour, minute);
                dialog.showDialog();
            }
        });
        dataBinding.sleepTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaterRemindDialog dialog = new LaterRemindDialog(ChangeAlarmActivity.this);
                dialog.setSelectListener(new LaterRemindDialog.SelectListener() {
                    @Override
                    public void selectData(int selectTime) {
                        // The picker returns minutes; storing seconds keeps lazyTime in the unit
                        // sent by setSleep_duration. For example, 5 becomes 300.
                        lazyTime = selectTime*60;
                        dataBinding.sleepTime.setText(selectTime +getString(R.string.Minute));
                    }
                });
                // Converts back to minutes so the picker opens on the current choice.
                dialog.setIndex(lazyTime/60);
                dialog.show();
            }
        });
        dataBinding.reminderMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemindModeDialog dialog = new RemindModeDialog(ChangeAlarmActivity.this);
                // Same code-to-label mapping as in the initial render; it must stay in step with
                // the submit mapping to CommonAction.
                dialog.setRemindModeListener(type -> {
                    method = type;
                    if (method == 0) {
                        dataBinding.reminderMethod.setText(getString(R.string.None));
                    } else if (method == 1) {
                        dataBinding.reminderMethod.setText(getString(R.string.SingleStrongVibration));
                    } else if (method == 2) {
                        dataBinding.reminderMethod.setText(getString(R.string.SingleSoftVibration));
                    } else if (method == 3) {
                        dataBinding.reminderMethod.setText(getString(R.string.StrongVibrationTwice));
                    } else if (method == 4) {
                        dataBinding.reminderMethod.setText(getString(R.string.SoftVibrationTwice));
                    } else if (method == 5) {
                        dataBinding.reminderMethod.setText(getString(R.string.KeepStrongVibration));
                    } else if (method == 6) {
                        dataBinding.reminderMethod.setText(getString(R.string.KeepSoftVibration));
                    }
                });
                dialog.show();
            }
        });
        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so one edit is not sent twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Without a connection nothing is sent and the screen stays open.
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                // Non-E03 watches get a reminder edit carrying all fields. E03 watches get only
                // slot, time, cycle and switch, matching the rows hidden further down.
                if(!new BlueToothInfoUtils().isE03Watch(wName)){
                    EABleReminder eaBleReminder = new EABleReminder();
                    eaBleReminder.setId(id);
                    eaBleReminder.setE_ops(ReminderOps.edit);
                    EABleReminderIndex eaBleReminderIndex = new EABleReminderIndex();
                    eaBleReminderIndex.setSw(firstSwitch);
                    eaBleReminderIndex.setYear(year);
                    eaBleReminderIndex.setMonth(month);
                    eaBleReminderIndex.setId(id);
                    eaBleReminderIndex.setDay(day);
                    // The full int mask is sent here, unlike the byte cast in the E03 branch.
                    eaBleReminderIndex.setWeek_cycle_bit(circleTime);
                    eaBleReminderIndex.setE_type(ReminderType.alarm);
                    eaBleReminderIndex.setSec_sw(secondSwitch);
                    // Codes 0 to 5 map one-to-one. Any other value, including 6 and the -1
                    // default, falls to the final else and sends long_short_vibration.
                    if (method == 0) {
                        eaBleReminderIndex.setE_action(CommonAction.no_action);
                    } else if (method == 1) {
                        eaBleReminderIndex.setE_action(CommonAction.one_long_vibration);
                    } else if (method == 2) {
                        eaBleReminderIndex.setE_action(CommonAction.one_short_vibration);
                    } else if (method == 3) {
                        eaBleReminderIndex.setE_action(CommonAction.two_long_vibration);
                    } else if (method == 4) {
                        eaBleReminderIndex.setE_action(CommonAction.two_short_vibration);
                    } else if (method == 5) {
                        eaBleReminderIndex.setE_action(CommonAction.long_vibration);
                    } else {
                        eaBleReminderIndex.setE_action(CommonAction.long_short_vibration);
                    }
                    eaBleReminderIndex.setHour(hour);
                    eaBleReminderIndex.setMinute(minute);
                    // Sent in seconds, as stored.
                    eaBleReminderIndex.setSleep_duration(lazyTime);
                    List<EABleReminderIndex> indexs = new ArrayList<>();
                    indexs.add(eaBleReminderIndex);
                    eaBleReminder.setS_index(indexs);
                    // Shown only on this path; the "single_modify_alarm" observer dismisses it.
                    // The E03 path shows no waiting dialog.
                    waitingDialog.show();
                    addAlarmModel.modifyAlarm(eaBleReminder);
                }else{
                    E03Alarm e03Alarm = new E03Alarm();
                    e03Alarm.setWhichClock(alarmName);
                    e03Alarm.setHour(hour);
                    // The E03Alarm built for sending gets no id; the copy stored after success in
                    // the e03Mutable observer does.
                    e03Alarm.setAlarmCycle((byte) circleTime);
                    e03Alarm.setOpen(firstSwitch==1);
                    e03Alarm.setMinute(minute);
                    addAlarmModel.addE03Alarm(e03Alarm);
                }

            }
        });
        // E03 watches hide the snooze and reminder-mode rows because that submit path never sends
        // those values.
        if(!new BlueToothInfoUtils().isE03Watch(wName)){
            dataBinding.lazyLayout.setVisibility(View.VISIBLE);
            dataBinding.methodLayout.setVisibility(View.VISIBLE);
        }else{
            dataBinding.lazyLayout.setVisibility(View.GONE);
            dataBinding.methodLayout.setVisibility(View.GONE);
        }
        // Result of the non-E03 edit. It finishes only when resultCode is 0, mess is non-empty and
        // parses to an AlarmResult whose result is 0.
        LiveEventBus.get("single_modify_alarm", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        waitingDialog.dismiss();
                        // A null event, non-zero resultCode, empty message, parse failure, null
                        // parse or any result other than 0 or 3 all reach the ChangeFail toast at
                        // the end. Each early return skips that toast.
                        if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                            try {
                                Gson gson = new Gson();
                                java.lang.reflect.Type type = new TypeToken<AlarmResult>() {
                                }.getType();
                                AlarmResult endDate = gson.fromJson(uiOrderInfo.mess, type);
                                if (endDate != null) {
                                    // Result 3 keeps the screen open with the TimeRepeat toast so
                                    // the user can pick another time.
                                    if (endDate.result == 0) {
                                        finish();
                                        return;
                                    } else if (endDate.result == 3) {
                                        showToast(getString(R.string.TimeRepeat));
                                        return;
                                    }
                                }
                            } catch (Exception ex) {

                            }
                        }
                        showToast(getString(R.string.ChangeFail));
                    }
                });
        // Result of the E03 send. On true, the current field values are rebuilt into an E03Alarm,
        // stored locally and the screen closes; on false, only a toast.
        addAlarmModel.e03Mutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    E03Alarm e03Alarm = new E03Alarm();
                    e03Alarm.setAlarmCycle((byte) circleTime);
                    e03Alarm.setWhichClock(alarmName);
                    e03Alarm.setHour(hour);
                    e03Alarm.setMinute(minute);
                    e03Alarm.setOpen(firstSwitch==1);
                    // The id read from the intent identifies which stored row modifyE03Alarm
                    // updates.
                    e03Alarm.setId((long)id);
                    GreenDaoManager.getInstance().modifyE03Alarm(e03Alarm);
                    finish();
                }else{
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
    }

    /**
     * Converts width and height from dp to pixels with SizeTransform.dp2px and sets the bounds
     * from origin 0,0. Example: 8 by 14 dp on a density-2 screen gives 16 by 28 px.
     */
    private Drawable getFitDrawable(int resId,int width,int height){
        Drawable drawable = getDrawable(resId);
        drawable.setBounds(0, 0, (int)SizeTransform.dp2px(width,this), (int)SizeTransform.dp2px(height,this));
        return drawable;
    }

    /**
     * Applies the same updates as the dialog listeners when a result comes back from another
     * activity under either request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 0 (RESULT_CANCELED) is processed, so cancelled screens change
        // nothing.
        if (resultCode != 0) {
            if (requestCode == AppCommon.REQUEST_REMIND_METHOD) {
                if (data != null) {
                    int type = data.getIntExtra("remindMethod", -1);
                    if (type >= 0) {
                        method = type;
                        if (type == 0) {
                            dataBinding.reminderMethod.setText(getString(R.string.None));
                        } else if (type == 1) {
                            dataBinding.reminderMethod.setText(getString(R.string.SingleStrongVibration));
                        } else if (type == 2) {
                            dataBinding.reminderMethod.setText(getString(R.string.SingleSoftVibration));
                        } else if (type == 3) {
                            dataBinding.reminderMethod.setText(getString(R.string.StrongVibrationTwice));
                        } else if (type == 4) {
                            dataBinding.reminderMethod.setText(getString(R.string.SoftVibrationTwice));
                        } else if (type == 5) {
                            dataBinding.reminderMethod.setText(getString(R.string.KeepStrongVibration));
                        } else if (type == 6) {
                            dataBinding.reminderMethod.setText(getString(R.string.KeepSoftVibration));
                        }
                    }
                }
            } else if (requestCode == AppCommon.REQUEST_REMIND_CIRCLE) {
                if (data != null) {
                    // This local day shadows the date field and holds the returned mask; a
                    // negative value leaves circleTime as it was.
                    int day = data.getIntExtra("circle", -1);
                    if (day >= 0) {
                        circleTime = day;
                        if (circleTime == 127) {
                            dataBinding.cycleTime.setText(getString(R.string.Everyday));
                        } else {
                            // For masks other than 127, the label comes ready-made from the
                            // "circleTime" string extra instead of being rebuilt from bits.
                            dataBinding.cycleTime.setText(data.getStringExtra("circleTime"));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Back navigation finishes without sending or saving anything.
     */
    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.ChangeAlarmClock));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Nulling the receiver after unregistering keeps a second pass from unregistering it twice,
     * which would throw.
     */
    @Override
    protected void onDestroy() {
        if(bluetoothStateRecv != null){
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        addAlarmModel = null;
        super.onDestroy();
    }

    /**
     * Shares the add-alarm layout, which is why the binding type is ActivityAddAlarmBinding.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_alarm;
    }

    /**
     * Created and registered in initData; non-null only while registered.
     */
    private BluetoothStateRecv bluetoothStateRecv;

    /**
     * Inner class, so it can call the activity's showToast directly.
     */
    class BluetoothStateRecv extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action case-insensitively and only warns; the screen stays open and no
            // state changes.
            if(!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")){
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }
}
