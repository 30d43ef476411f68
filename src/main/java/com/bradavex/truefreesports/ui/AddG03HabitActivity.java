/*
 * Screen for creating, editing or deleting one habit on a connected device: it fills a form from
 * an optional serialized HabitItem extra, lets the user pick one of twenty icons, a start-to-end
 * time range and a reminder vibration, then builds an EABleHabit request and hands it to
 * AddHabitModel. The icon rows are built on a worker thread, and the main-thread Handler then
 * installs a seven-column grid driven by TypeAdapter. The device's answer comes back as JSON on
 * two LiveEventBus channels, one for add or edit and one for delete; success closes the screen,
 * and other results show a message. A registered receiver warns the user when the Bluetooth
 * disconnect broadcast arrives, and onDestroy releases the dialogs, the receiver and the handler.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.common.AppCommon;
import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.taihe_bluetooth.model.EABleHabitRespond;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.HabitualOperation;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.HabitItem;
import com.bradavex.truefreesports.been.HabitResult;
import com.bradavex.truefreesports.been.HabitType;
import com.bradavex.truefreesports.dailog.HabitEndTimeDialog;
import com.bradavex.truefreesports.dailog.HabitRemindDialog;
import com.bradavex.truefreesports.dailog.HabitStartTimeDialog;
import com.bradavex.truefreesports.model_view.AddHabitModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * waitingDialog, TAG and showToast are not declared or imported here, so they come from the
 * BaseActivity1 supertype. That supertype also calls the setTitle, initData and initContentView
 * hooks overridden below.
 */
public class AddG03HabitActivity extends BaseActivity1 {
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.habit_name)
    EditText nameEdit;
    @BindView(R.id.habit_type)
    RecyclerView typeListView;
    /**
     * Holds one HabitType per entry of habitIcon, in the same order, so a list position is also
     * the icon index. The worker thread in initData builds it, and TypeAdapter reads it.
     */
    List<HabitType> typeList;
    @BindView(R.id.habit_icon)
    AppCompatImageView iconView;
    @BindView(R.id.habit_time)
    TextView timeView;
    @BindView(R.id.add_habit)
    AppCompatButton addButton;
    @BindView(R.id.delete_habit)
    AppCompatButton deleteButton;
    @BindView(R.id.habit_type_color)
    RelativeLayout colorLayout;
    @BindView(R.id.habit_remind_mode)
    TextView remindView;
    AddHabitModel addHabitModel;
    private HabitStartTimeDialog startTimeDialog;
    private HabitEndTimeDialog endTimeDialog;
    private HabitRemindDialog habitRemindDialog;
    private BluetoothStateRecv bluetoothStateRecv;
    /**
     * The chosen time range in hours and minutes. When all four values are zero, addHabit treats
     * it as no time picked yet.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * Twenty icon drawables. The array index is the one icon index used for the grid position, for
     * matching the stored E_icon_id when editing, and for choosing the HabitIcon value in
     * addHabit.
     */
    int[] habitIcon = {R.drawable.g03_habit_1_icon, R.drawable.g03_habit_2_icon, R.drawable.g03_habit_3_icon,
            R.drawable.g03_habit_4_icon, R.drawable.g03_habit_5_icon, R.drawable.g03_habit_6_icon,
            R.drawable.g03_habit_7_icon, R.drawable.g03_habit_8_icon, R.drawable.g03_habit_9_icon,
            R.drawable.g03_habit_10_icon, R.drawable.g03_habit_11_icon, R.drawable.g03_habit_12_icon,
            R.drawable.g03_habit_13_icon, R.drawable.g03_habit_14_icon, R.drawable.g03_habit_15_icon,
            R.drawable.g03_habit_16_icon, R.drawable.g03_habit_17_icon, R.drawable.g03_habit_18_icon,
            R.drawable.g03_habit_19_icon, R.drawable.g03_habit_20_icon};

    /**
     * Position of the highlighted icon. It stays -1 until TypeAdapter binds a selected row or a
     * click selects one, and addHabit refuses to send while it is -1.
     */
    private int selectHabitType = -1;
    /**
     * Habit passed in by the caller. When it is null or its icon id is negative, the form creates
     * a new habit; otherwise it edits the habit with this id.
     */
    private HabitItem mHabitItem;

    /**
     * Reminder choice as a form index from 0 to 5: single strong, single soft, strong twice, soft
     * twice, keep strong, keep soft. addHabit maps this same order to CommonAction values.
     */
    private int remindMethod;

    /**
     * Created on the main thread with the no-argument constructor, so its messages run on the main
     * looper. Message 65 is how the worker thread in initData signals that typeList is ready.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 65) {
                // Seven columns for twenty icons gives three rows (7, 7 and 6). Vertical scrolling
                // is switched off, so the grid does not scroll by itself.
                GridLayoutManager manager = new GridLayoutManager(AddG03HabitActivity.this, 7) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                manager.setOrientation(RecyclerView.VERTICAL);
                typeListView.setNestedScrollingEnabled(false);
                typeListView.setHasFixedSize(true);
                typeListView.setFocusable(false);
                typeListView.setLayoutManager(manager);
                // The adapter is attached only here, after the worker has filled typeList, so the
                // grid never binds a list that is still being built.
                typeListView.setAdapter(new TypeAdapter());
            }
        }
    };

    @Override
    protected void setTitle() {
        // The toolbar's back arrow closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. The receiver only shows a toast.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, intentFilter);

        addHabitModel = new AddHabitModel();
        Intent intent = getIntent();
        mHabitItem = (HabitItem) intent.getSerializableExtra("habitInfo");
        if (mHabitItem != null) {

            // A non-negative icon id marks an existing habit, so its name, times and reminder are
            // copied into the form. For a negative id the delete button is hidden instead.
            if (mHabitItem.getE_icon_id() >= 0) {
                if (!TextUtils.isEmpty(mHabitItem.getContent())) {
                    nameEdit.setText(mHabitItem.getContent());
                }
                startMinute = mHabitItem.getBegin_minute();
                startHour = mHabitItem.getBegin_hour();
                endMinute = mHabitItem.getEnd_minute();
                endHour = mHabitItem.getEnd_hour();
                remindMethod = mHabitItem.getE_action();
                // Maps the stored E_action value to its label: 0 shows None, and any value above 6
                // leaves the label unchanged.
                if (remindMethod == 0) {
                    remindView.setText(getString(R.string.None));
                } else if (remindMethod == 1) {
                    remindView.setText(getString(R.string.SingleStrongVibration));
                } else if (remindMethod == 2) {
                    remindView.setText(getString(R.string.SingleSoftVibration));
                } else if (remindMethod == 4) {
                    remindView.setText(getString(R.string.SoftVibrationTwice));
                } else if (remindMethod == 3) {
                    remindView.setText(getString(R.string.StrongVibrationTwice));
                } else if (remindMethod == 5) {
                    remindView.setText(getString(R.string.KeepStrongVibration));
                } else if (remindMethod == 6) {
                    remindView.setText(getString(R.string.KeepSoftVibration));
                }
                // E_action is the CommonAction ordinal; the form counts from one_long_vibration = 0.
                remindMethod = Math.max(0, remindMethod - 1);

                // Zero-pads each part, so a range from 7:05 to 9:30 shows as 07:05 - 09:30.
                timeView.setText((startHour < 10 ? "0" + startHour : startHour + "") + ":" + (startMinute < 10 ? "0" + startMinute : startMinute + "") + " - " + (endHour < 10 ? "0" + endHour : endHour + "") + ":" + (endMinute < 10 ? "0" + endMinute : endMinute + ""));
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }

        // Builds the icon list off the main thread and then posts message 65. The RecyclerView
        // itself is touched only inside the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                typeList = new ArrayList<>();
                for (int i = 0; i < habitIcon.length; i++) {
                    HabitType habitType = new HabitType();
                    habitType.habit_icon = habitIcon[i];
                    if (mHabitItem != null) {
                        if (mHabitItem.getE_icon_id() >= 0) {
                            // Marks the icon whose array position equals the stored E_icon_id, so
                            // 0 selects g03_habit_1_icon and 19 selects g03_habit_20_icon. An id
                            // above 19 selects no icon.
                            if (mHabitItem.getE_icon_id() == 0 && habitIcon[i] == R.drawable.g03_habit_1_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 1 && habitIcon[i] == R.drawable.g03_habit_2_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 2 && habitIcon[i] == R.drawable.g03_habit_3_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 3 && habitIcon[i] == R.drawable.g03_habit_4_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 4 && habitIcon[i] == R.drawable.g03_habit_5_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 5 && habitIcon[i] == R.drawable.g03_habit_6_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 6 && habitIcon[i] == R.drawable.g03_habit_7_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 7 && habitIcon[i] == R.drawable.g03_habit_8_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 8 && habitIcon[i] == R.drawable.g03_habit_9_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 9 && habitIcon[i] == R.drawable.g03_habit_10_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 10 && habitIcon[i] == R.drawable.g03_habit_11_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 11 && habitIcon[i] == R.drawable.g03_habit_12_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 12 && habitIcon[i] == R.drawable.g03_habit_13_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 13 && habitIcon[i] == R.drawable.g03_habit_14_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 14 && habitIcon[i] == R.drawable.g03_habit_15_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 15 && habitIcon[i] == R.drawable.g03_habit_16_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 16 && habitIcon[i] == R.drawable.g03_habit_17_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 17 && habitIcon[i] == R.drawable.g03_habit_18_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 18 && habitIcon[i] == R.drawable.g03_habit_19_icon) {
                                habitType.isSelect = true;
                            } else if (mHabitItem.getE_icon_id() == 19 && habitIcon[i] == R.drawable.g03_habit_20_icon) {
                                habitType.isSelect = true;
                            }
                        } else {
                            // A new habit starts with the first icon selected, so selectHabitType
                            // becomes 0 once that row is bound.
                            if (i == 0) {
                                habitType.isSelect = true;
                            }
                        }
                    } else {
                        if (i == 0) {
                            habitType.isSelect = true;
                        }
                    }
                    typeList.add(habitType);
                }

                // onDestroy sets mHandler to null, so this check skips the message when the screen
                // is already gone.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(65);
                }
            }
        }.start();

        // Receives the reply to an add or edit sent by addHabit. The observer is tied to this
        // activity's lifecycle, so it stops after the activity is destroyed.
        com.jeremyliao.liveeventbus.LiveEventBus.get("add_g03_habit", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // Dismissed first, so the spinner shown by addHabit goes away whatever the result
                // is.
                waitingDialog.dismiss();
                // A reply is parsed only when resultCode is 0 and mess is non-empty. Any other
                // reply just closes the waiting dialog and leaves the form open for another try.
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                        try {
                            Gson gson = new Gson();
                            HabitResult habitResult = gson.fromJson(uiOrderInfo.mess, new TypeToken<HabitResult>() {
                            }.getType());
                            if (habitResult != null) {
                                // Compares the numeric result with the EABleHabitRespond.Result
                                // values. A time conflict, a failure or full memory each show a
                                // message and keep the form open, while success closes the screen.
                                if (habitResult.result == EABleHabitRespond.Result.time_conflict.getValue()) {
                                    Log.e(TAG, "时间重复");
                                    showToast(getString(R.string.TimeRepeat));
                                } else if (habitResult.result == EABleHabitRespond.Result.success.getValue()) {
                                    Log.e(TAG, "成功");
                                    finish();
                                } else if (habitResult.result == EABleHabitRespond.Result.fail.getValue()) {
                                    Log.e(TAG, "失败");
                                    showToast(getString(R.string.ChangeFail));
                                } else if (habitResult.result == EABleHabitRespond.Result.mem_full.getValue()) {
                                    showToast(getString(R.string.Limit));
                                }
                            }
                        } catch (Exception e) {
                            // JSON that cannot be parsed is treated like a failed change.
                            showToast(getString(R.string.ChangeFail));
                        }
                    }
                }
            }
        });

        // Delete replies are handled the same way, except that a conflict or a full-memory result
        // is only logged and shows no message.
        com.jeremyliao.liveeventbus.LiveEventBus.get("delete_g03_habit", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                waitingDialog.dismiss();
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                        try {
                            Gson gson = new Gson();
                            HabitResult habitResult = gson.fromJson(uiOrderInfo.mess, new TypeToken<HabitResult>() {
                            }.getType());
                            if (habitResult != null) {
                                if (habitResult.result == EABleHabitRespond.Result.time_conflict.getValue()) {
                                    Log.e(TAG, "时间重复");
                                } else if (habitResult.result == EABleHabitRespond.Result.success.getValue()) {
                                    Log.e(TAG, "删除成功");
                                    // A successful delete closes the screen, so the caller sees
                                    // the updated list when it returns.
                                    finish();
                                } else if (habitResult.result == EABleHabitRespond.Result.fail.getValue()) {
                                    showToast(getString(R.string.ChangeFail));
                                } else if (habitResult.result == EABleHabitRespond.Result.mem_full.getValue()) {
                                    Log.e(TAG, "超过支持的最大数");
                                }
                            }
                        } catch (Exception e) {
                            showToast(getString(R.string.ChangeFail));
                        }
                    }
                }
            }
        });
    }

    /**
     * Tapping the time row starts the two-step picker: the start time first, then the end time.
     */
    @OnClick(R.id.habit_time)
    public void selectTime(View view) {
        selectStartTime();

    }

    @OnClick(R.id.habit_remind_mode)
    public void selectRemindMethod(View view) {
        // The dialog and its listener are built once and then reused. The listener turns the
        // chosen label back into the form index by comparing it with the localized strings,
        // ignoring case.
        if (habitRemindDialog == null) {
            habitRemindDialog = new HabitRemindDialog(AddG03HabitActivity.this, getString(R.string.ReminderMethod));
            habitRemindDialog.setSelectListener(new HabitRemindDialog.SelectListener() {
                @Override
                public void selectData(String data) {
                    remindView.setText(data);
                    // The row always shows the new text, but a label that matches none of the six
                    // strings leaves remindMethod as it was.
                    if (!TextUtils.isEmpty(data)) {
                        if (data.equalsIgnoreCase(getString(R.string.SingleSoftVibration))) {
                            remindMethod = 1;
                        } else if (data.equalsIgnoreCase(getString(R.string.SoftVibrationTwice))) {
                            remindMethod = 3;
                        } else if (data.equalsIgnoreCase(getString(R.string.SingleStrongVibration))) {
                            remindMethod = 0;
                        } else if (data.equalsIgnoreCase(getString(R.string.StrongVibrationTwice))) {
                            remindMethod = 2;
                        } else if (data.equalsIgnoreCase(getString(R.string.KeepStrongVibration))) {
                            remindMethod = 4;
                        } else if (data.equalsIgnoreCase(getString(R.string.KeepSoftVibration))) {
                            remindMethod = 5;
                        }
                    }
                }
            });
        }
        // Opens the dialog with the current choice preselected. A value outside 0 to 5 means no
        // dialog is shown.
        if (remindMethod == 0) {
            habitRemindDialog.showDialog(getString(R.string.SingleStrongVibration));
        } else if (remindMethod == 1) {
            habitRemindDialog.showDialog(getString(R.string.SingleSoftVibration));
        } else if (remindMethod == 2) {
            habitRemindDialog.showDialog(getString(R.string.StrongVibrationTwice));
        } else if (remindMethod == 3) {
            habitRemindDialog.showDialog(getString(R.string.SoftVibrationTwice));
        } else if (remindMethod == 4) {
            habitRemindDialog.showDialog(getString(R.string.KeepStrongVibration));
        } else if (remindMethod == 5) {
            habitRemindDialog.showDialog(getString(R.string.KeepSoftVibration));
        }

    }

    @OnClick(R.id.add_habit)
    public void addHabit(View view) {
        // Ignores a second tap that comes too quickly, then refuses to send while UIDataProvider
        // reports no connection.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (!UIDataProvider.getConnectState()) {
            showToast(getString(R.string.DisconnectedAgain));
            return;
        }
        String name = nameEdit.getText().toString();
        // An icon, a time range and a name are all required. Because all four time parts at zero
        // count as unset, a range of 00:00 - 00:00 is rejected here.
        if (selectHabitType == -1 || (startHour == 0 && startMinute == 0 && endHour == 0 && endMinute == 0) || TextUtils.isEmpty(name)) {
            showToast(getString(R.string.Required_data));
            return;
        }
        Log.e(TAG, "开始时间:" + startHour + ",分钟:" + startMinute + ",结束时间:" + endHour + ",结束分钟:" + endMinute);
        // The range may not run backwards within one day. For example, 09:30 to 09:15 fails on the
        // minute check, 09:50 to 10:05 passes on the hour check, and equal start and end times
        // pass.
        if (endHour < startHour) {
            showToast(getString(R.string.TimeHint));
            return;
        }
        if (endHour == startHour) {
            if (endMinute < startMinute) {
                showToast(getString(R.string.TimeHint));
                return;
            }
        }
        // Shown before the request is sent; the add_g03_habit observer dismisses it when the reply
        // arrives.
        waitingDialog.show();
        EABleHabit habit = new EABleHabit();
        // An existing habit is sent as an edit that carries its id. Anything else is sent as an
        // add with no id.
        if (mHabitItem != null) {
            if (mHabitItem.getE_icon_id() >= 0) {
                habit.setId(mHabitItem.getId());
                habit.setE_ops(HabitualOperation.edit);
            } else {
                habit.setE_ops(HabitualOperation.add);
            }
        } else {
            habit.setE_ops(HabitualOperation.add);
        }
        // The request holds a single item, which is added to the list first and filled in below.
        List<EABleHabit.HabitItem> itemList = new ArrayList<>();
        EABleHabit.HabitItem habitItem = new EABleHabit.HabitItem();
        itemList.add(habitItem);
        habit.setItemList(itemList);
        // Grid positions 0 to 19 map in order to the twenty HabitIcon values. This is the same
        // index that initData compares with the stored E_icon_id.
        if (selectHabitType == 0) {
            habitItem.setE_icon_id(HabitIcon.study_01);
        } else if (selectHabitType == 1) {
            habitItem.setE_icon_id(HabitIcon.sleep_02);
        } else if (selectHabitType == 2) {
            habitItem.setE_icon_id(HabitIcon.study_03);
        } else if (selectHabitType == 3) {
            habitItem.setE_icon_id(HabitIcon.chores_04);
        } else if (selectHabitType == 4) {
            habitItem.setE_icon_id(HabitIcon.havefun_05);
        } else if (selectHabitType == 5) {
            habitItem.setE_icon_id(HabitIcon.drink_06);
        } else if (selectHabitType == 6) {
            habitItem.setE_icon_id(HabitIcon.sun_07);
        } else if (selectHabitType == 7) {
            habitItem.setE_icon_id(HabitIcon.teeth_08);
        } else if (selectHabitType == 8) {
            habitItem.setE_icon_id(HabitIcon.calendar_09);
        } else if (selectHabitType == 9) {
            habitItem.setE_icon_id(HabitIcon.piano_10);
        } else if (selectHabitType == 10) {
            habitItem.setE_icon_id(HabitIcon.fruit_11);
        } else if (selectHabitType == 11) {
            habitItem.setE_icon_id(HabitIcon.medicine_12);
        } else if (selectHabitType == 12) {
            habitItem.setE_icon_id(HabitIcon.draw_13);
        } else if (selectHabitType == 13) {
            habitItem.setE_icon_id(HabitIcon.target_14);
        } else if (selectHabitType == 14) {
            habitItem.setE_icon_id(HabitIcon.dog_15);
        } else if (selectHabitType == 15) {
            habitItem.setE_icon_id(HabitIcon.exercise_16);
        } else if (selectHabitType == 16) {
            habitItem.setE_icon_id(HabitIcon.bed_17);
        } else if (selectHabitType == 17) {
            habitItem.setE_icon_id(HabitIcon.tidyup_18);
        } else if (selectHabitType == 18) {
            habitItem.setE_icon_id(HabitIcon.eat_food_19);
        } else if (selectHabitType == 19) {
            habitItem.setE_icon_id(HabitIcon.pack_your_bag_20);
        }
        // Keeps the edited habit's state: 0 is initial, 1 is in progress, 2 is completed and any
        // other value is cancel. For a new habit no state is set.
        if (mHabitItem != null) {
            int state = mHabitItem.getHabitState();
            if (state == 0) {
                habitItem.setHabitState(HabitState.initial);
            } else if (state == 1) {
                habitItem.setHabitState(HabitState.in_progress);
            } else if (state == 2) {
                habitItem.setHabitState(HabitState.completed);
            } else {
                habitItem.setHabitState(HabitState.cancel);
            }
        }

        // The duration is always 30, whatever range was chosen.
        habitItem.setDuration(30);
        habitItem.setEnd_minute(endMinute);
        habitItem.setEnd_hour(endHour);
        habitItem.setBegin_minute(startMinute);
        habitItem.setBegin_hour(startHour);
        habitItem.setContent(name);
        // Values 0 to 4 map to their own actions. Any other value falls through to
        // long_short_vibration, so 5 and out-of-range values send the same action.
        if (remindMethod == 0) {
            habitItem.setE_action(CommonAction.one_long_vibration);
        } else if (remindMethod == 1) {
            habitItem.setE_action(CommonAction.one_short_vibration);
        } else if (remindMethod == 2) {
            habitItem.setE_action(CommonAction.two_long_vibration);
        } else if (remindMethod == 3) {
            habitItem.setE_action(CommonAction.two_short_vibration);
        } else if (remindMethod == 4) {
            habitItem.setE_action(CommonAction.long_vibration);
        } else {
            habitItem.setE_action(CommonAction.long_short_vibration);
        }
        // AddHabitModel sends the request, and the reply comes back on the add_g03_habit channel.
        addHabitModel.setHabit(habit);

    }

    @OnClick(R.id.delete_habit)
    public void deleteHabit(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (!UIDataProvider.getConnectState()) {
            showToast(getString(R.string.DisconnectedAgain));
            return;
        }
        if (mHabitItem != null && mHabitItem.getE_icon_id() >= 0) {
            waitingDialog.show();
            EABleHabit habit = new EABleHabit();
            habit.setId(mHabitItem.getId());
            habit.setE_ops(HabitualOperation.del);
            addHabitModel.deleteHabit(habit);
        }

    }

    /**
     * Creates the start picker once. Picking a time stores it and goes straight on to the end
     * picker, so the time label is refreshed only after both values are chosen.
     */
    private void selectStartTime() {
        if (startTimeDialog == null) {
            startTimeDialog = new HabitStartTimeDialog(AddG03HabitActivity.this, getString(R.string.StartTime));
            startTimeDialog.setBirthdayTimeListener(new HabitStartTimeDialog.BirthdayTimeListener() {
                @Override
                public void birthdayTime(int hour, int minuter) {
                    startHour = hour;
                    startMinute = minuter;
                    selectEndTime();
                    startTimeDialog.dismiss();
                }
            });
        }
        startTimeDialog.showDialog();
    }

    /**
     * Picking an end time stores it and rewrites the label. previous() reopens the start picker,
     * so the user can go back one step.
     */
    private void selectEndTime() {
        if (endTimeDialog == null) {
            endTimeDialog = new HabitEndTimeDialog(AddG03HabitActivity.this, getString(R.string.EndTime));
            endTimeDialog.setBirthdayTimeListener(new HabitEndTimeDialog.BirthdayTimeListener() {
                @Override
                public void birthdayTime(int hour, int minuter) {
                    endHour = hour;
                    endMinute = minuter;
                    timeView.setText((startHour < 10 ? "0" + startHour : startHour + "") + ":" + (startMinute < 10 ? "0" + startMinute : startMinute + "") + " - " + (endHour < 10 ? "0" + endHour : endHour + "") + ":" + (endMinute < 10 ? "0" + endMinute : endMinute + ""));
                    endTimeDialog.dismiss();
                }

                @Override
                public void previous() {
                    selectStartTime();
                    endTimeDialog.dismiss();
                }
            });
        }
        endTimeDialog.showDialog();
    }


    @Override
    protected void initViewObservable() {

    }

    /**
     * For the remind-method request, any result other than RESULT_CANCELED (0) copies the
     * remindMethod extra, which defaults to 0 when missing. The label on screen is not updated
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 0) {
            if (requestCode == AppCommon.REQUEST_REMIND_METHOD) {
                if (data != null) {
                    remindMethod = data.getIntExtra("remindMethod", 0);
                    Log.e(TAG, "提醒方式:" + remindMethod);
                }
            }
        }
    }


    /**
     * Grid adapter over typeList. It keeps the highlighted row in selectPosition and writes the
     * chosen index into selectHabitType and into the large preview iconView.
     */
    class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHold> {
        /**
         * The last highlighted position, which is -1 until a row is bound as selected or clicked.
         */
        private int selectPosition = -1;

        @Override
        public TypeViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddG03HabitActivity.this).inflate(R.layout.adapter_add_habit_type_item, parent, false);
            return new TypeViewHold(view);
        }

        @Override
        public void onBindViewHolder(TypeViewHold holder, int position) {
            // Binding a selected row also records it as the current choice, so the preview and
            // selectHabitType follow from the data even without a click.
            if (typeList != null && !typeList.isEmpty()) {
                HabitType habitType = typeList.get(position);
                Glide.with(AddG03HabitActivity.this).load(habitType.habit_icon).into(holder.iconImage);
                if (habitType.isSelect) {
                    GradientDrawable drawable = new GradientDrawable();
                    // A rounded 18dp background in frame_color marks the selection. The payload
                    // bind removes this background to clear the mark.
                    drawable.setCornerRadius(SizeTransform.dp2px(18, AddG03HabitActivity.this));
                    drawable.setColor(AddG03HabitActivity.this.getColor(R.color.frame_color));
                    holder.itemView.setBackground(drawable);
                    selectPosition = position;
                    selectHabitType = position;
                    Glide.with(AddG03HabitActivity.this).load(habitType.habit_icon).into(iconView);
                }
                // A click highlights this row at once, then asks the adapter to rebind the
                // previous row with a payload, so only its background is cleared instead of doing
                // a full rebind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        habitType.isSelect = true;
                        selectHabitType = position;
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(SizeTransform.dp2px(18, AddG03HabitActivity.this));
                        drawable.setColor(AddG03HabitActivity.this.getColor(R.color.frame_color));
                        holder.itemView.setBackground(drawable);
                        Glide.with(AddG03HabitActivity.this).load(habitType.habit_icon).into(iconView);
                        if (selectPosition != -1) {
                            typeList.get(position).isSelect = false;
                            notifyItemChanged(selectPosition, TAG);
                        }
                        selectPosition = position;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(TypeViewHold holder, int position, List<Object> payloads) {
            // A payload marks the previously selected item: only clear its highlight
            if (payloads != null && !payloads.isEmpty()) {
                holder.itemView.setBackground(null);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }

        }

        @Override
        public int getItemCount() {
            // Returns zero until the worker thread has built typeList, so the grid stays empty
            // before message 65.
            return typeList == null ? 0 : typeList.size();
        }

        /**
         * Caches the row's icon view once, so each bind does not have to look it up again.
         */
        class TypeViewHold extends RecyclerView.ViewHolder {
            AppCompatImageView iconImage;

            public TypeViewHold(View itemView) {
                super(itemView);
                iconImage = itemView.findViewById(R.id.icon);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (typeListView != null) {
            typeListView.setLayoutManager(null);
            typeListView.setAdapter(null);
            typeListView.clearAnimation();
            typeListView.removeAllViews();
            typeListView = null;
        }
        if (startTimeDialog != null) {
            startTimeDialog.destroyDialog();
            startTimeDialog = null;
        }

        if (endTimeDialog != null) {
            endTimeDialog.destroyDialog();
            endTimeDialog = null;
        }

        if (bluetoothStateRecv != null) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }

        if (habitRemindDialog != null) {
            habitRemindDialog.destroyDialog();
            habitRemindDialog = null;
        }
        super.onDestroy();
        habitIcon = null;

        if (mHandler != null) {
            // Removing all pending messages drops a queued message 65 that would otherwise set up
            // the detached RecyclerView. Setting the field to null makes a late worker thread skip
            // its send.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mHabitItem = null;
        addHabitModel = null;
    }

    @Override
    public int initContentView() {
        // Layout whose views are bound to the @BindView fields above.
        return R.layout.activity_add_g03_habit;
    }

    /**
     * Only shows a reconnect message. The form and any open waiting dialog stay as they are.
     */
    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                // The action is matched ignoring case against the same string the receiver was
                // registered for in initData.
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        }
    }
}
