/*
 * Edits one existing schedule reminder on a connected Bluetooth device. initData reads the
 * reminder's current values from the launching Intent and shows them as labels. It wires picker
 * dialogs that rewrite both those labels and the matching fields. On submit it checks the
 * connection and the labels, then builds an EABleReminder edit request that AddAlarmModel sends.
 * The reply comes back on the "single_modify_event" LiveEventBus channel, which closes the screen
 * on success or shows a toast. A broadcast receiver, registered in initData and unregistered in
 * onDestroy, reports a Bluetooth disconnect while the screen is open.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.NotDisturbDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.AlarmResult;
import com.bradavex.truefreesports.dailog.CircleDialog;
import com.bradavex.truefreesports.dailog.EventTypeDialog;
import com.bradavex.truefreesports.dailog.NickDialog;
import com.bradavex.truefreesports.dailog.RemindModeDialog;
import com.bradavex.truefreesports.databinding.ActivityAddEventBinding;
import com.bradavex.truefreesports.model_view.AddAlarmModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen keeps two copies of most values: the label text shown to the user and the int fields
 * below. Submit takes its required-field checks, the content and the reminder type from the
 * labels. It takes cycle, method, time and switches from the fields.
 */
public class ChangeEventActivity extends BaseActivity<ActivityAddEventBinding> {


    /**
     * Obtained in initData from ViewModelProvider, so it is scoped to this activity. It only sends
     * the edit request; the result is observed separately through LiveEventBus.
     */
    AddAlarmModel addAlarmModel;

    private int type; //闹钟类型睡眠1、运动2、喝水3、吃药4、会议5、其他6
    private int id; //闹钟id
    int method; //提醒方式0无提醒 1单次强资质振动提醒2单次弱资质振动提醒3强资质振动2次提醒4弱资质振动2次5单次强资质长震6单次弱资质长震
    private int firstSwitch; //闹钟总开关
    /**
     * year, month and day are never edited on this screen. They are copied unchanged from the
     * Intent into the request, with -1 if the extra is missing.
     */
    private int year;
    private int month;
    private int day;
    private int lazyTime; //持续时间
    private int hour; //时
    private int minute; //分
    private int circleTime; //周期以周的循环模式位表示，法则为（周日-周六）如:0101010 周一周三周五循环，全零单次重复
    private String customContent; //自定义文本
    /**
     * Read from the Intent and passed through unchanged as the second switch of the request.
     */
    private int secondSwitch;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every field below defaults to -1 when its extra is absent. That default matters later: a
        // -1 hour, minute or method leaves its label empty, which blocks submit with the
        // required-data toast.
        addAlarmModel = new ViewModelProvider(this).get(AddAlarmModel.class);
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        // Paired with unregisterReceiver in onDestroy. Without the unregister the receiver would
        // outlive the activity.
        registerReceiver(bluetoothStateRecv, intentFilter);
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
        type = getIntent().getIntExtra("alarmType", -1);

        // getFitDrawable sets explicit bounds, which setCompoundDrawables needs; an unbounded
        // drawable would not be drawn at a usable size. Sizes are in dp, converted to pixels.
        dataBinding.eventHint.setCompoundDrawables(getFitDrawable(R.mipmap.event_icon, 17, 18), null, null, null);
        dataBinding.typeHint.setCompoundDrawables(getFitDrawable(R.mipmap.calendar_type, 16, 16), null, null, null);
        dataBinding.nameHint.setCompoundDrawables(getFitDrawable(R.mipmap.calendar_name, 16, 18), null, null, null);
        dataBinding.cycleHint.setCompoundDrawables(getFitDrawable(R.mipmap.cycle_icon, 16, 17), null, null, null);
        dataBinding.timeHint.setCompoundDrawables(getFitDrawable(R.mipmap.bell_icon, 17, 17), null, null, null);
        dataBinding.reminderTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.methodHint.setCompoundDrawables(getFitDrawable(R.mipmap.menu_icon, 16, 16), null, null, null);
        dataBinding.typeName.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.eventName.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.cycleTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.reminderTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.reminderMethod.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.laterTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        // Set before the switch listener is attached further down, so this initial state does not
        // go through that listener.
        dataBinding.eventSwitch.setChecked(firstSwitch == 1);

        // Type 0 or below shows no type name. Types 1 to 5 show a fixed name with the custom-name
        // row hidden. Any value above 5 counts as custom, shows the row and fills it with
        // customContent.
        if (type <= 0) {
            dataBinding.typeName.setText("");
            dataBinding.eventLayout.setVisibility(View.GONE);
        } else {
            if (type == 1) {
                dataBinding.typeName.setText(getString(R.string.Sleep));
                dataBinding.eventLayout.setVisibility(View.GONE);
            } else if (type == 2) {
                dataBinding.typeName.setText(getString(R.string.Sport));
                dataBinding.eventLayout.setVisibility(View.GONE);
            } else if (type == 3) {
                dataBinding.typeName.setText(getString(R.string.Drinking));
                dataBinding.eventLayout.setVisibility(View.GONE);
            } else if (type == 4) {
                dataBinding.typeName.setText(getString(R.string.TakeTheMedicine));
                dataBinding.eventLayout.setVisibility(View.GONE);
            } else if (type == 5) {
                dataBinding.typeName.setText(getString(R.string.Meeting));
                dataBinding.eventLayout.setVisibility(View.GONE);
            } else {
                dataBinding.typeName.setText(getString(R.string.Custom));
                dataBinding.eventLayout.setVisibility(View.VISIBLE);
                dataBinding.eventName.setText(customContent);
            }
        }


        // The low seven bits hold the weekdays, with bit 0 for Sunday through bit 6 for Saturday.
        // 127 (all seven set) reads as every day and 0 as only once. A missing extra (-1) gives
        // 0xff, which matches neither and falls to the per-day listing below.
        byte weekFlag = (byte) (circleTime & 0xff);
        String week = "";
        if (weekFlag == 0b1111111) {
            week = getString(R.string.Everyday) + ",";
        } else if (weekFlag == 0b0000000) {
            week = getString(R.string.OnlyOnce) + ",";
        } else {
            // The byte is masked back to 0..255 and left-padded to 8 binary digits, so index 7 is
            // always bit 0. Example: circleTime 42 gives "00101010". Indexes 6, 4 and 2 are '1',
            // so the label reads Mon,Wed,Fri.
            String weekStr = Integer.toBinaryString(weekFlag & 0xff);
            if (weekStr.length() < 8) {
                int buchu = 8 - weekStr.length();
                for (int i = 0; i < buchu; i++) {
                    weekStr = "0" + weekStr;
                }
            }
            // Index 0 of the padded string (bit 7) is never read, so only the seven weekday bits
            // affect the label.
            String first = weekStr.substring(7, weekStr.length());
            String second = weekStr.substring(6, 7);
            String third = weekStr.substring(5, 6);
            String fourth = weekStr.substring(4, 5);
            String fifth = weekStr.substring(3, 4);
            String sixth = weekStr.substring(2, 3);
            String seventh = weekStr.substring(1, 2);
            if (first.equalsIgnoreCase("1")) {
                week += getString(R.string.Sun) + ",";
            }
            if (second.equalsIgnoreCase("1")) {
                week += getString(R.string.Mon) + ",";
            }
            if (third.equalsIgnoreCase("1")) {
                week += getString(R.string.Tue) + ",";
            }
            if (fourth.equalsIgnoreCase("1")) {
                week += getString(R.string.Wed) + ",";
            }
            if (fifth.equalsIgnoreCase("1")) {
                week += getString(R.string.Thur) + ",";
            }
            if (sixth.equalsIgnoreCase("1")) {
                week += getString(R.string.Fri) + ",";
            }
            if (seventh.equalsIgnoreCase("1")) {
                week += getString(R.string.Sat) + ",";
            }
        }

        // Each branch appends a trailing comma, and this strips the last one. The guard avoids a
        // substring on an empty string when no weekday bit is set.
        if (!TextUtils.isEmpty(week)) {
            week = week.substring(0, week.length() - 1);
        }
        dataBinding.cycleTime.setText(week);

        // Zero-pads each part to two digits, e.g. hour 7 and minute 5 become "07:05". An hour or
        // minute below 0 leaves the label empty.
        if (hour >= 0 && minute >= 0) {
            dataBinding.reminderTime.setText((hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute));
        } else {
            dataBinding.reminderTime.setText("");
        }

        // Values 0 to 6 get a named label. Negative values leave it empty. Values above 6 leave
        // the label text unchanged.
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

        // The dialog callback changes only the label and the custom-row visibility, not the type
        // field. At submit the reminder type is read back from this label text.
        dataBinding.typeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTypeDialog eventTypeDialog = new EventTypeDialog(ChangeEventActivity.this);
                eventTypeDialog.setEventTypeListener(new EventTypeDialog.EventTypeListener() {
                    @Override
                    public void callBack(String typeName, int eType) {
                        dataBinding.typeName.setText(typeName);
                        if (eType == 6) {
                            dataBinding.eventLayout.setVisibility(View.VISIBLE);
                        } else {
                            dataBinding.eventLayout.setVisibility(View.GONE);
                        }
                    }
                });
                eventTypeDialog.show();
            }
        });

        dataBinding.eventName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered name only updates the label. Submit reads the content from that
                // label and checks its UTF-8 length there.
                NickDialog nickDialog = new NickDialog(ChangeEventActivity.this, "eventName");
                nickDialog.setSubmitListener(new NickDialog.SubmitListener() {
                    @Override
                    public void submitNick(String nickName) {
                        dataBinding.eventName.setText(nickName);
                    }
                });
                nickDialog.showNickDialog();
            }
        });

        dataBinding.cycleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is opened with the current bit mask. A negative value from the
                // callback is ignored, keeping both the field and the label as they were.
                CircleDialog circleDialog = new CircleDialog(ChangeEventActivity.this, circleTime);
                circleDialog.setCircleListener(new CircleDialog.CircleListener() {
                    @Override
                    public void callBack(String circles, int circle) {
                        if (circle >= 0) {
                            circleTime = circle;
                            // 127 is the all-seven-days mask, so it is shown as Everyday instead
                            // of the dialog's day list.
                            if (circleTime == 127) {
                                dataBinding.cycleTime.setText(getString(R.string.Everyday));
                            } else {
                                dataBinding.cycleTime.setText(circles);
                            }
                        }
                    }
                });
                circleDialog.show();
            }
        });

        dataBinding.reminderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback's hour and minute parameters shadow the fields, hence the explicit
                // ChangeEventActivity.this assignments. setIndex presets the picker with the
                // current values.
                NotDisturbDialog notDisturbDialog = new NotDisturbDialog(ChangeEventActivity.this, getString(R.string.ReminderTime));
                notDisturbDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int hour, int minute) {
                        ChangeEventActivity.this.hour = hour;
                        ChangeEventActivity.this.minute = minute;
                        dataBinding.reminderTime.setText((hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute));
                    }
                });
                notDisturbDialog.setIndex(hour, minute);
                notDisturbDialog.showDialog();
            }
        });

        dataBinding.reminderMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindModeDialog remindModeDialog = new RemindModeDialog(ChangeEventActivity.this);
                remindModeDialog.setRemindModeListener(new RemindModeDialog.RemindModeListener() {
                    @Override
                    public void callBack(int remindMode) {
                        // Stores the raw mode, which submit maps to a CommonAction. The label
                        // mapping is the same as in initData.
                        method = remindMode;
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
                });
                remindModeDialog.show();
            }
        });


        dataBinding.eventSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept as 1 or 0 because the request's switch field takes an int.
                if (isChecked) {
                    firstSwitch = 1;
                } else {
                    firstSwitch = 0;
                }
            }
        });

        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that comes too soon after the first, so one press cannot
                // queue two edit requests.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Checked before validation, so with no connection the user sees only the
                // disconnect toast.
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                String type = dataBinding.typeName.getText().toString();
                String content = dataBinding.eventName.getText().toString();
                String reminderTime = dataBinding.reminderTime.getText().toString();
                String reminderMethod = dataBinding.reminderMethod.getText().toString();
                String circle = dataBinding.cycleTime.getText().toString();

                // The custom name is required only while its row is visible, that is, for custom
                // types. Every other case needs type, time, method and cycle labels that are not
                // empty.
                if (dataBinding.eventLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(content) || TextUtils.isEmpty(reminderTime) || TextUtils.isEmpty(reminderMethod) || TextUtils.isEmpty(circle)) {
                        showToast(getString(R.string.Required_data));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(reminderTime) || TextUtils.isEmpty(reminderMethod) || TextUtils.isEmpty(circle)) {
                        showToast(getString(R.string.Required_data));
                        return;
                    }
                }
                // The limit is on encoded UTF-8 bytes, not characters. For example, 22 three-byte
                // CJK characters make 66 bytes and are rejected, while 64 ASCII letters pass.
                if (!TextUtils.isEmpty(content)) {
                    int eventLength = content.getBytes(Charset.forName("UTF-8")).length;
                    if (eventLength > 64) {
                        showToast(getString(R.string.ScheduleName) + getString(R.string.Too_long));
                        return;
                    }
                }

                // The same id goes on both the outer reminder and its single index entry.
                // ReminderOps.edit marks this as a change to an existing reminder.
                EABleReminder eaBleReminder = new EABleReminder();
                eaBleReminder.setId(id);
                eaBleReminder.setE_ops(ReminderOps.edit);
                EABleReminderIndex eaBleReminderIndex = new EABleReminderIndex();
                // The type is found by comparing the label with the localized names. Any label
                // that matches none of the five, including the custom name, becomes
                // ReminderType.user.
                if (type.equalsIgnoreCase(getString(R.string.Sleep))) {
                    eaBleReminderIndex.setE_type(ReminderType.sleep);
                } else if (type.equalsIgnoreCase(getString(R.string.Sport))) {
                    eaBleReminderIndex.setE_type(ReminderType.sport);
                } else if (type.equalsIgnoreCase(getString(R.string.Drinking))) {
                    eaBleReminderIndex.setE_type(ReminderType.drink);
                } else if (type.equalsIgnoreCase(getString(R.string.TakeTheMedicine))) {
                    eaBleReminderIndex.setE_type(ReminderType.medicine);
                } else if (type.equalsIgnoreCase(getString(R.string.Meeting))) {
                    eaBleReminderIndex.setE_type(ReminderType.meeting);
                } else {
                    eaBleReminderIndex.setE_type(ReminderType.user);
                }
                // The full int is sent, not just the low byte used for the label.
                eaBleReminderIndex.setWeek_cycle_bit(circleTime);
                eaBleReminderIndex.setContent(content);
                // 0 to 5 map one to one. The final else also catches 6 and any other value,
                // sending long_short_vibration.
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
                eaBleReminderIndex.setYear(year);
                eaBleReminderIndex.setMonth(month);
                eaBleReminderIndex.setDay(day);
                eaBleReminderIndex.setSw(firstSwitch);
                eaBleReminderIndex.setSec_sw(secondSwitch);
                eaBleReminderIndex.setHour(hour);
                eaBleReminderIndex.setMinute(minute);
                eaBleReminderIndex.setSleep_duration(lazyTime);
                eaBleReminderIndex.setId(id);

                // The request carries a list, but this screen always sends exactly one entry.
                List<EABleReminderIndex> sIndex = new ArrayList<>();
                sIndex.add(eaBleReminderIndex);

                eaBleReminder.setS_index(sIndex);

                // Returns nothing here; the outcome arrives on the "single_modify_event" observer
                // below.
                addAlarmModel.singleModifyEvent(eaBleReminder);
            }
        });

        // Observing with this activity as lifecycle owner ties delivery to the screen's lifecycle,
        // so replies stop once it is destroyed.
        LiveEventBus.get("single_modify_event", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // waitingDialog comes from BaseActivity and is dismissed whatever the result.
                waitingDialog.dismiss();
                boolean success = false;

                if (uiOrderInfo != null) {
                    // Success needs three things: resultCode 0, a non-empty mess, and mess parsing
                    // to an AlarmResult with result 0. A parse exception is swallowed and ends up
                    // as the failure toast.
                    if (uiOrderInfo.resultCode == 0) {
                        if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                            try {
                                Gson gson = new Gson();
                                AlarmResult updateAlarmResult = gson.fromJson(uiOrderInfo.mess, new TypeToken<AlarmResult>() {
                                }.getType());
                                if (updateAlarmResult != null) {
                                    if (updateAlarmResult.result == 0) {
                                        success = true;
                                        finish();
                                    } else if (updateAlarmResult.result == 3) {
                                        showToast(getString(R.string.TimeRepeat));
                                        return;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                // Covers a null event, a non-zero resultCode, an empty or unparsable message and
                // any result other than 0 or 3.
                if (!success) showToast(getString(R.string.ChangeFail));
            }
        });
    }

    /**
     * 设置显示的图片大小
     *
     * @param id     图片资源ID
     */
    private Drawable getFitDrawable(int id, int width, int height) {
        Drawable drawable = getDrawable(id);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(width, this), (int) SizeTransform.dp2px(height, this));
        return drawable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 equals Activity.RESULT_CANCELED, so a cancelled child screen changes
        // nothing.
        if (resultCode == 0) { //返回码0：默认返回键操作 无数据
            return;
        }
            if (requestCode == AppCommon.REQUEST_EVENT_TYPE) {
                if (data != null) {
                    String typeName = data.getStringExtra("eventType");
                    dataBinding.typeName.setText(typeName);
                    int eType = data.getIntExtra("eType", 0);
                    // The type field changes only for a positive eType, while the label is set
                    // even when eType is missing. Type 6 is custom and shows the name row.
                    if (eType > 0) {
                        type = eType;
                        if (type == 6) {
                            dataBinding.eventLayout.setVisibility(View.VISIBLE);
                        } else {
                            dataBinding.eventLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (requestCode == AppCommon.REQUEST_REMIND_CIRCLE) {
                if (data != null) {
                    int circle = data.getIntExtra("circle", -1);
                    String circleTimeNew = data.getStringExtra("circleTime"); //重复时间动态显示
                    // Same handling as the cycle dialog callback: a negative or missing circle is
                    // ignored, and 127 shows as Everyday.
                    if (circle >= 0) {
                        circleTime = circle;
                        if (circleTime == 127) {
                            dataBinding.cycleTime.setText(getString(R.string.Everyday));
                        } else {
                            dataBinding.cycleTime.setText(circleTimeNew);
                        }
                    }
                }
            } else if (requestCode == AppCommon.REQUEST_REMIND_METHOD) {
                if (data != null) {
                    int remindModel = data.getIntExtra("remindMethod", -1);
                    // A missing remindMethod extra (-1) is ignored. Otherwise the same label
                    // mapping as in initData is used.
                    if (remindModel >= 0) {
                        method = remindModel;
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
                }
            }

    }
    /**
     * Handles messages by their what code: 84 closes the screen, 86 and 87 show the limit and
     * time-repeat toasts, and 85 and 88 both show the submit-failure toast. Other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 84) {
                finish();
            } else if (msg.what == 85) {
                showToast(getString(R.string.SubmitFail));
            } else if (msg.what == 86) {
                showToast(getString(R.string.Limit));
            } else if (msg.what == 87) {
                showToast(getString(R.string.TimeRepeat));
            } else if (msg.what == 88) {
                showToast(getString(R.string.SubmitFail));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears pending messages so none runs finish or showToast after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Nulled after unregistering so a repeated onDestroy cannot unregister twice, which would
        // throw IllegalArgumentException.
        if (bluetoothStateRecv != null) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        addAlarmModel =null;
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_event;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        // The toolbar's back arrow just finishes the activity without sending anything.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.ChangeSchedule));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Created and registered in initData for the disconnect action only.
     */
    private BluetoothStateRecv bluetoothStateRecv;

    class BluetoothStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a null or empty action before the case-insensitive compare. A
            // disconnect only shows a toast; the screen stays open and submit checks the
            // connection again.
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        }
    }
}
