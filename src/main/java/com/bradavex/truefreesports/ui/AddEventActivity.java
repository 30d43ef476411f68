/*
 * Builds and submits one new reminder to a connected Bluetooth device. initData seeds the form
 * with the current time and "only once" repetition, wires a dialog to each row, and on submit
 * checks the fields and the connection. It then turns the row texts and the stored hour, minute,
 * cycle and method fields into an EABleReminder and hands it to AddAlarmModel. A LiveEventBus
 * subscription receives the outcome as JSON and posts a message code to mHandler, which closes the
 * screen or shows a toast. A broadcast receiver shows a toast on disconnect, and onDestroy
 * releases the handler, dialogs and receiver.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Calendar;
import java.util.List;

/**
 * description 添加日历
 */
public class AddEventActivity extends BaseActivity<ActivityAddEventBinding> {

    /**
     * Activity-scoped view model that receives the finished reminder in the submit handler; nulled
     * in onDestroy.
     */
    private AddAlarmModel addAlarmModel;
    /**
     * Registered in initData and unregistered in onDestroy, so the two calls must stay paired or
     * the receiver leaks.
     */
    private BluetoothStateRecv bluetoothStateRecv;
    /**
     * Remind-method index 0 to 6 from RemindModeDialog or onActivityResult; it stays 0 until the
     * user picks one, which submits as CommonAction.no_action.
     */
    int method;
    /**
     * Week-cycle value sent as-is to setWeek_cycle_bit; initData sets it to 0 alongside the
     * OnlyOnce label.
     */
    private int circleTime;
    /**
     * Reminder hour and minute kept as ints so the time dialog can be preselected; the submit
     * handler reads the time back from the row text instead.
     */
    private int mHour, mMinute;
    /**
     * Created on first use and reused on later taps, so its listener is attached once; destroyed
     * in onDestroy.
     */
    private NickDialog eventNameDialog;
    private NotDisturbDialog notDisturbDialog;

    /**
     * Posting the result codes here moves the toast or finish onto the main looper, whichever
     * thread the bus callback runs on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 84 is sent only when the device reports result 0, and it closes the screen.
            if (msg.what == 84) {
                finish();
            } else if (msg.what == 85) {
                // Codes 85 and 88 show the same SubmitFail text: 85 for device result 1, 88 for
                // any reply that could not be read.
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

    /**
     * Runs the whole form setup; the submit listener and result subscription registered here are
     * the screen's only path to the device.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //注册广播--蓝牙连接状态改变
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        // Listens for the disconnect action only, so a lost link can be reported while the form is
        // open.
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, intentFilter);

        // ViewModelProvider returns the same AddAlarmModel instance for this activity across
        // configuration changes.
        addAlarmModel = new ViewModelProvider(this).get(AddAlarmModel.class);

        // Each icon is sized in dp through getFitDrawable, because setCompoundDrawables draws
        // using the drawable's own bounds.
        dataBinding.eventHint.setCompoundDrawables(getFitDrawable(R.mipmap.event_icon, 17, 18), null, null, null);
        dataBinding.eventSwitch.setChecked(true);
        dataBinding.typeHint.setCompoundDrawables(getFitDrawable(R.mipmap.calendar_type, 16, 16), null, null, null);
        dataBinding.nameHint.setCompoundDrawables(getFitDrawable(R.mipmap.calendar_name, 16, 18), null, null, null);
        dataBinding.cycleHint.setCompoundDrawables(getFitDrawable(R.mipmap.cycle_icon, 16, 17), null, null, null);
        dataBinding.timeHint.setCompoundDrawables(getFitDrawable(R.mipmap.bell_icon, 17, 17), null, null, null);
        dataBinding.reminderTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.methodHint.setCompoundDrawables(getFitDrawable(R.mipmap.menu_icon, 16, 16), null, null, null);

        // Right-side arrows mark the rows that open a dialog when tapped.
        dataBinding.typeName.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.eventName.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.cycleTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.reminderTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.reminderMethod.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.laterTime.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);

        // Defaults the reminder time to now, so a user who never opens the time dialog submits the
        // current hour and minute.
        Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        // Pads single digits with a leading zero, e.g. 7 and 5 give "07:05"; the submit handler
        // splits this text on the colon.
        dataBinding.reminderTime.setText((mHour < 10 ? "0" + mHour : mHour) + ":" + (mMinute < 10 ? "0" + mMinute : mMinute));
        dataBinding.cycleTime.setText(getString(R.string.OnlyOnce));
        // Keeps the stored cycle value in step with the OnlyOnce label set just above.
        circleTime = 0;

        // A new EventTypeDialog is built on each tap; its callback returns the label text and an
        // index.
        dataBinding.typeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTypeDialog eventTypeDialog = new EventTypeDialog(AddEventActivity.this);
                eventTypeDialog.setEventTypeListener((value, index) -> {
                    dataBinding.typeName.setText(value);
                    // Only index 6 shows the event-name row, and showing it makes the name
                    // mandatory at submit.
                    if (index == 6)
                        dataBinding.eventLayout.setVisibility(View.VISIBLE);
                    else {
                        dataBinding.eventLayout.setVisibility(View.GONE);
                    }
                });
                eventTypeDialog.show();
            }
        });
        dataBinding.eventName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily so repeated taps reuse one dialog and one listener; the entered
                // text goes straight into the row.
                if (eventNameDialog == null) {
                    eventNameDialog = new NickDialog(AddEventActivity.this, "eventName");
                    eventNameDialog.setSubmitListener(new NickDialog.SubmitListener() {
                        @Override
                        public void submitNick(String eventName) {
                            dataBinding.eventName.setText(eventName);
                        }
                    });
                }
                eventNameDialog.showNickDialog();
            }
        });
        dataBinding.cycleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeded with the current circleTime so the dialog opens on the previous
                // selection.
                CircleDialog circleDialog = new CircleDialog(AddEventActivity.this, circleTime);
                circleDialog.setCircleListener((circleShow, positions) -> {
                    circleTime = positions;
                    // For 127 the row shows the Everyday string instead of the dialog's own text;
                    // any other value uses the dialog text as given.
                    if (circleTime == 127)
                        dataBinding.cycleTime.setText(getString(R.string.Everyday));
                    else
                        dataBinding.cycleTime.setText(circleShow);
                });
                circleDialog.show();
            }
        });
        dataBinding.reminderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created once and reused; its callback's two ints are stored as hour and minute
                // and reformatted like the default time.
                if (notDisturbDialog == null) {
                    notDisturbDialog = new NotDisturbDialog(AddEventActivity.this, getString(R.string.ReminderTime));
                    notDisturbDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                        @Override
                        public void birthdayTime(int startIndex, int endIndex) {
                            mHour = startIndex;
                            mMinute = endIndex;
                            dataBinding.reminderTime.setText((mHour < 10 ? "0" + mHour : mHour) + ":" + (mMinute < 10 ? "0" + mMinute : mMinute));
                        }
                    });
                }
                // Preselects the last chosen or default time each time the dialog opens.
                notDisturbDialog.setIndex(mHour, mMinute);
                notDisturbDialog.showDialog();
            }
        });

        // Stores the chosen index in method and labels the row; the same index-to-label chain is
        // repeated in onActivityResult.
        dataBinding.reminderMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindModeDialog remindModeDialog = new RemindModeDialog(AddEventActivity.this);
                remindModeDialog.setRemindModeListener(remindMethod -> {
                    method = remindMethod;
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
                });
                remindModeDialog.show();
            }
        });

        //提交添加
        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that ButtonUtils reports as a fast repeat, so one press does not
                // submit twice.
                if (ButtonUtils.isFastDoubleClick())
                    return;
                // Checks the connection first, so an offline tap shows the reconnect toast and
                // submits nothing.
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                } else {
                    String typeName = dataBinding.typeName.getText().toString();
                    String eventName = dataBinding.eventName.getText().toString();
                    String reminderTime = dataBinding.reminderTime.getText().toString();
                    String reminderMethod = dataBinding.reminderMethod.getText().toString();
                    String cycleTime = dataBinding.cycleTime.getText().toString();
                    // Event name is required only while its row is visible (type index 6); the
                    // other four texts are required in both cases.
                    if (dataBinding.eventLayout.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(typeName) || TextUtils.isEmpty(eventName)
                                || TextUtils.isEmpty(reminderTime) || TextUtils.isEmpty(reminderMethod) || TextUtils.isEmpty(cycleTime)) {
                            showToast(getString(R.string.Required_data));
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(typeName) || TextUtils.isEmpty(reminderTime)
                                || TextUtils.isEmpty(reminderMethod) || TextUtils.isEmpty(cycleTime)) {
                            showToast(getString(R.string.Required_data));
                            return;
                        }
                    }
                    // The limit is in UTF-8 bytes, not characters: 21 three-byte characters make
                    // 63 bytes and pass, while 22 make 66 and are rejected.
                    if (!TextUtils.isEmpty(eventName))
                        if (eventName.getBytes(Charset.forName("UTF-8")).length > 64) {
                            showToast(getString(R.string.ScheduleName) + getString(R.string.Too_long));
                            return;
                        }
                    // A new reminder always goes out with id 0 and the add operation.
                    EABleReminder eaBleReminder = new EABleReminder();
                    eaBleReminder.setId(0);
                    eaBleReminder.setE_ops(ReminderOps.add);

                    EABleReminderIndex eaBleReminderIndex = new EABleReminderIndex();
                    // Matches the visible type text against the localized labels
                    // case-insensitively; any text that matches none of the five becomes
                    // ReminderType.user.
                    if (typeName.equalsIgnoreCase(getString(R.string.Sleep)))
                        eaBleReminderIndex.setE_type(ReminderType.sleep);
                    else if (typeName.equalsIgnoreCase(getString(R.string.Sport)))
                        eaBleReminderIndex.setE_type(ReminderType.sport);
                    else if (typeName.equalsIgnoreCase(getString(R.string.Drinking)))
                        eaBleReminderIndex.setE_type(ReminderType.drink);
                    else if (typeName.equalsIgnoreCase(getString(R.string.TakeTheMedicine)))
                        eaBleReminderIndex.setE_type(ReminderType.medicine);
                    else if (typeName.equalsIgnoreCase(getString(R.string.Meeting)))
                        eaBleReminderIndex.setE_type(ReminderType.meeting);
                    else
                        eaBleReminderIndex.setE_type(ReminderType.user);
                    // Passed through exactly as CircleDialog or onActivityResult stored it.
                    eaBleReminderIndex.setWeek_cycle_bit(circleTime);
                    eaBleReminderIndex.setContent(eventName);
                    // Index 0 maps to no_action and 1 to 5 to their own actions; 6 and any other
                    // value fall into the final else.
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

                    // Calendar.MONTH counts from 0, so 1 is added; the date is always today's,
                    // taken from three separate Calendar.getInstance calls.
                    eaBleReminderIndex.setYear(Calendar.getInstance().get(Calendar.YEAR));
                    eaBleReminderIndex.setMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
                    eaBleReminderIndex.setDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    // The switch starts checked in initData, so the reminder is sent enabled
                    // unless the user turns it off.
                    eaBleReminderIndex.setSw(dataBinding.eventSwitch.isChecked() ? 1 : 0);
                    String laterTime = dataBinding.laterTime.getText().toString();
                    // Parsing stops at the first bad value: if the hour fails, minute and duration
                    // are also left unset by this code, and the reminder is still submitted.
                    try {
                        eaBleReminderIndex.setHour(Integer.valueOf(((reminderTime.substring(0, reminderTime.indexOf(":"))))));
                        eaBleReminderIndex.setMinute(Integer.valueOf(reminderTime.substring(reminderTime.indexOf(":") + 1, reminderTime.length())));
                        if (!TextUtils.isEmpty(laterTime)) {
                            // Keeps the text before the localized Minute word and multiplies it by
                            // 60, so "10" followed by that word gives 600.
                            String minute = laterTime.substring(0, laterTime.indexOf(getString(R.string.Minute)));
                            eaBleReminderIndex.setSleep_duration(Integer.valueOf(minute) * 60);
                        }
                    } catch (Exception e) {
                        // malformed time text is ignored
                    }
                    // The reminder carries a single index entry holding all the fields set above.
                    List<EABleReminderIndex> s_index = new ArrayList<>();
                    s_index.add(eaBleReminderIndex);
                    eaBleReminder.setS_index(s_index);
                    // The activity reacts to the outcome only through the add_event_reminder
                    // subscription registered below.
                    addAlarmModel.submitRemind(eaBleReminder);
                }
            }
        });

        //提交结果订阅
        LiveEventBus.get("add_event_reminder", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(@Nullable UiOrderInfo resultData) {
                        // Parsing is attempted only when resultCode is 0 and mess is non-empty;
                        // any other reply goes to code 88.
                        if (resultData != null && resultData.resultCode == 0) {
                            String state = resultData.mess;
                            if (!TextUtils.isEmpty(state)) {
                                try {
                                    // mess is read as an AlarmResult; a parse exception is
                                    // swallowed and ends in the code 88 fallback.
                                    AlarmResult alarmResult = new Gson().fromJson(state, new TypeToken<AlarmResult>() {
                                    }.getType());
                                    if (null != alarmResult) {
                                        // Result 0 finishes, 1 means failure, 2 means limit
                                        // reached, and any other value is treated as a time clash.
                                        if (alarmResult.result == 0) {
                                            if (null != mHandler) {
                                                mHandler.sendEmptyMessage(84);
                                            }
                                        } else if (alarmResult.result == 1) {
                                            if (null != mHandler) {
                                                mHandler.sendEmptyMessage(85);
                                            }
                                        } else if (alarmResult.result == 2) {
                                            if (null != mHandler) {
                                                mHandler.sendEmptyMessage(86);
                                            }
                                        } else {
                                            if (null != mHandler) {
                                                mHandler.sendEmptyMessage(87);
                                            }
                                        }
                                        // Returning here keeps a parsed result from also posting
                                        // the fallback failure code.
                                        return;
                                    }
                                } catch (Exception e) {
                                    // unparsable result falls through to the failure message
                                }
                            }
                        }
                        // Reached for a null reply, nonzero resultCode, empty mess, a null parse
                        // or an exception; the null check covers callbacks after onDestroy has
                        // cleared the handler.
                        if (null != mHandler) {
                            mHandler.sendEmptyMessage(88);
                        }
                    }
                });

    }

    /**
     * 内容页初始布局
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated into dataBinding before initData and setTitle use it.
        return R.layout.activity_add_event;
    }

    /**
     * 绑定通用标题
     */
    @Override
    protected void setTitle() {
        // The toolbar's back arrow just finishes the activity, discarding anything entered.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.AddSchedule));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads a drawable and gives it explicit bounds from dp sizes; without bounds
     * setCompoundDrawables would not draw it.
     */
    private Drawable getFitDrawable(int resId, int width, int height) {
        Drawable drawable = getDrawable(resId);
        // SizeTransform.dp2px results are cast to int, which drops any fraction of a pixel.
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(width, this), (int) SizeTransform.dp2px(height, this));
        return drawable;
    }

    /**
     * Nothing is observed here; the result subscription is registered at the end of initData
     * instead.
     */
    @Override
    protected void initViewObservable() {

    }

    /**
     * Fills the same rows from another activity's result extras, mirroring the dialog callbacks in
     * initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves every field unchanged; a result with no Intent is also
        // ignored.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == AppCommon.REQUEST_EVENT_TYPE) {
                if (null != data) {
                    dataBinding.typeName.setText(data.getStringExtra("eventType"));
                    // A missing eType extra defaults to 0 and hides the event-name row; only 6
                    // shows it.
                    if (data.getIntExtra("eType", 0) == 6) {
                        dataBinding.eventLayout.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.eventLayout.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == AppCommon.REQUEST_REMIND_CIRCLE) {
                if (null != data) {
                    // A missing circle extra gives 0; for 127 the Everyday label replaces the
                    // circleTime extra.
                    circleTime = data.getIntExtra("circle", 0);
                    if (circleTime == 127) {
                        dataBinding.cycleTime.setText(getString(R.string.Everyday));
                    } else
                        dataBinding.cycleTime.setText(data.getStringExtra("circleTime"));
                }
            } else if (requestCode == AppCommon.REQUEST_REMIND_METHOD) {
                if (null != data) {
                    // A missing remindMethod extra gives 0, which labels the row None and later
                    // maps to no_action.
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

    @Override
    protected void onDestroy() {
        // Clearing queued messages and nulling the handler stops a late result from toasting or
        // finishing a destroyed screen.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (eventNameDialog != null) {
            eventNameDialog.destroyDialog();
            eventNameDialog = null;
        }
        if (notDisturbDialog != null) {
            notDisturbDialog.destroyDialog();
            notDisturbDialog = null;
        }
        // Unregisters the receiver registered in initData; the null check keeps a second call from
        // unregistering it twice.
        if (null != bluetoothStateRecv) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        addAlarmModel = null;
        // Called last, after all local cleanup is done.
        super.onDestroy();
    }

    //广播监听--蓝牙状态
    class BluetoothStateRecv extends BroadcastReceiver {
        /**
         * Reacts only to the disconnect action, showing the same reconnect toast the submit button
         * uses.
         */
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
