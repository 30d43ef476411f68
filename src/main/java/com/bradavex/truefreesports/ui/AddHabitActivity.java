/*
 * Builds one EABleHabit from the form, hands it to AddHabitModel and waits for the watch's reply
 * on the event bus. The form state lives in plain fields: selectIcon, selectColor, action and the
 * four time values. initData fills them from the passed habit when editing, the pickers and
 * dialogs change them, and addHabit or deleteHabit read them back. Both pickers use PickAdapter,
 * which writes the choice straight into those fields and redraws the preview. The waiting dialog
 * is shown before each request and dismissed in onReply, which closes the screen only on success.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.base.been.UiOrderInfo;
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
import com.bradavex.truefreesports.dailog.HabitEndTimeDialog;
import com.bradavex.truefreesports.dailog.HabitRemindDialog;
import com.bradavex.truefreesports.dailog.HabitStartTimeDialog;
import com.bradavex.truefreesports.model_view.AddHabitModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds, edits or deletes one habit of the G01/Flex watches (opened from {@link HabitActivity}'s
 * rows). Unlike the G03 form, the G01 habit also carries a colour (sent as red/green/blue) and has
 * 18 icons. The tapped row comes in as the "habitInfo" extra: an icon id of 0 or more edits that
 * habit, anything else adds a new one. Replies come back on "add_g03_habit" and
 * "delete_g03_habit" (the same device command serves both watch families).
 */
public class AddHabitActivity extends BaseActivity1 {
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.habit_type_color)
    RelativeLayout colorLayout;
    @BindView(R.id.habit_icon)
    AppCompatImageView iconView;
    @BindView(R.id.habit_name)
    EditText nameEdit;
    @BindView(R.id.habit_type)
    RecyclerView typeListView;
    @BindView(R.id.habit_color)
    RecyclerView colorListView;
    @BindView(R.id.habit_time)
    TextView timeView;
    @BindView(R.id.habit_remind_mode)
    TextView remindView;
    @BindView(R.id.add_habit)
    AppCompatButton addButton;
    @BindView(R.id.delete_habit)
    AppCompatButton deleteButton;

    /** Icon id n (HabitIcon value n) is drawable habit_(n+1)_icon, as in HabitAdapter. */
    private static final int[] ICONS = {R.drawable.habit_1_icon, R.drawable.habit_2_icon, R.drawable.habit_3_icon,
            R.drawable.habit_4_icon, R.drawable.habit_5_icon, R.drawable.habit_6_icon, R.drawable.habit_7_icon,
            R.drawable.habit_8_icon, R.drawable.habit_9_icon, R.drawable.habit_10_icon, R.drawable.habit_11_icon,
            R.drawable.habit_12_icon, R.drawable.habit_13_icon, R.drawable.habit_14_icon, R.drawable.habit_15_icon,
            R.drawable.habit_16_icon, R.drawable.habit_17_icon, R.drawable.habit_18_icon};
    /** The colours a habit row can have on the watch. */
    private static final int[] COLORS = {0xFFFF5A5A, 0xFFFF9F2E, 0xFFFFD23F, 0xFF4CD964,
            0xFF2EC4B6, 0xFF3A86FF, 0xFF8E5CFF, 0xFFFF6FB5};
    /** Reminder labels in HabitRemindDialog's order and the vibration each one sends. */
    private static final CommonAction[] ACTIONS = {CommonAction.one_long_vibration, CommonAction.one_short_vibration,
            CommonAction.two_long_vibration, CommonAction.two_short_vibration, CommonAction.long_vibration,
            CommonAction.long_short_vibration};
    /**
     * Must stay the same length and order as ACTIONS: one index, action, picks both the label
     * shown and the vibration sent.
     */
    private static final int[] ACTION_LABELS = {R.string.SingleStrongVibration, R.string.SingleSoftVibration,
            R.string.StrongVibrationTwice, R.string.SoftVibrationTwice, R.string.KeepStrongVibration,
            R.string.KeepSoftVibration};

    private AddHabitModel addHabitModel;
    /**
     * Null when no extra was passed. isEdit then returns false and the screen adds a new habit.
     */
    private HabitItem mHabitItem;
    /**
     * Indexes into ICONS and COLORS. Both start at 0, so a new habit shows the first icon on the
     * first colour.
     */
    private int selectIcon = 0;
    private int selectColor = 0;
    /**
     * Index into ACTIONS and ACTION_LABELS, starting at the first reminder.
     */
    private int action = 0;
    /**
     * All stay zero until a time is picked. addHabit treats four zeros as no time chosen.
     */
    private int startHour, startMinute, endHour, endMinute;
    private HabitStartTimeDialog startTimeDialog;
    private HabitEndTimeDialog endTimeDialog;
    private HabitRemindDialog habitRemindDialog;
    private BroadcastReceiver disconnectRecv;

    @Override
    public int initContentView() {
        return R.layout.activity_add_habit;
    }

    @Override
    protected void setTitle() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private boolean isEdit() {
        // A negative icon id marks a row that is not a saved habit, so only rows with an icon id
        // of 0 or more are edited.
        return mHabitItem != null && mHabitItem.getE_icon_id() >= 0;
    }

    @Override
    protected void initData() {
        addHabitModel = new AddHabitModel();
        // Only shows a toast. The screen stays open, and a later save is stopped by the connect
        // check in addHabit.
        disconnectRecv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.east.apex.bluetooth.state.disconnect".equalsIgnoreCase(intent.getAction())) {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        };
        // Registered here and unregistered in onDestroy.
        registerReceiver(disconnectRecv, new IntentFilter("com.east.apex.bluetooth.state.disconnect"));

        mHabitItem = (HabitItem) getIntent().getSerializableExtra("habitInfo");
        if (isEdit()) {
            nameEdit.setText(mHabitItem.getContent());
            startHour = mHabitItem.getBegin_hour();
            startMinute = mHabitItem.getBegin_minute();
            endHour = mHabitItem.getEnd_hour();
            endMinute = mHabitItem.getEnd_minute();
            showTime();
            // An icon id beyond the 18 drawables keeps icon 0, so ICONS is never indexed past its
            // end.
            if (mHabitItem.getE_icon_id() < ICONS.length) selectIcon = mHabitItem.getE_icon_id();
            // The watch keeps the colour as three channels. Alpha is masked off before comparing,
            // and a colour not in COLORS leaves the first one picked. Example: red 58, green 134,
            // blue 255 matches COLORS[5].
            int rgb = Color.rgb(mHabitItem.getRedColor(), mHabitItem.getGreenColor(), mHabitItem.getBlueColor());
            for (int i = 0; i < COLORS.length; i++) {
                if ((COLORS[i] & 0xFFFFFF) == (rgb & 0xFFFFFF)) selectColor = i;
            }
            // Matched by the action's numeric value. An unknown value keeps the first reminder.
            for (int i = 0; i < ACTIONS.length; i++) {
                if (ACTIONS[i].getValue() == mHabitItem.getE_action()) action = i;
            }
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // Set after the edit branch so the label shows the loaded reminder.
        remindView.setText(getString(ACTION_LABELS[action]));
        showIcon();

        // Six icons a row, so the 18 icons fill three rows. Nested scrolling is off so the grid
        // does not scroll on its own.
        typeListView.setLayoutManager(new GridLayoutManager(this, 6));
        typeListView.setNestedScrollingEnabled(false);
        typeListView.setAdapter(new PickAdapter(ICONS.length, true));
        colorListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorListView.setAdapter(new PickAdapter(COLORS.length, false));

        // Observed with this screen as lifecycle owner. The flag tells onReply whether the
        // time-conflict and memory-full results apply.
        LiveEventBus.get("add_g03_habit", UiOrderInfo.class).observe(this, info -> onReply(info, false));
        LiveEventBus.get("delete_g03_habit", UiOrderInfo.class).observe(this, info -> onReply(info, true));
    }

    /** Closes the screen on success, otherwise tells why the watch refused. */
    private void onReply(UiOrderInfo info, boolean delete) {
        // Dismissed first, so every path below, a parse failure included, ends the wait.
        waitingDialog.dismiss();
        // A non-zero result code or an empty message counts as failure before any parsing.
        if (info == null || info.resultCode != 0 || TextUtils.isEmpty(info.mess)) {
            showToast(getString(R.string.ChangeFail));
            return;
        }
        try {
            // info.mess carries the watch's reply as JSON. Its result value is compared with the
            // EABleHabitRespond results.
            HabitResult result = new Gson().fromJson(info.mess, HabitResult.class);
            if (result.result == EABleHabitRespond.Result.success.getValue()) {
                finish();
            } else if (!delete && result.result == EABleHabitRespond.Result.time_conflict.getValue()) {
                showToast(getString(R.string.TimeRepeat));
            } else if (!delete && result.result == EABleHabitRespond.Result.mem_full.getValue()) {
                showToast(getString(R.string.Limit));
            } else {
                showToast(getString(R.string.ChangeFail));
            }
        } catch (Exception e) {
            showToast(getString(R.string.ChangeFail));
        }
    }

    private void showTime() {
        // Example: 7, 5, 8 and 0 show as "07:05 - 08:00".
        timeView.setText(String.format("%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute));
    }

    /** The big icon shows the chosen icon on a circle of the chosen colour. */
    private void showIcon() {
        // Called on load and after every pick, so the preview follows both the icon and the colour
        // choice.
        Glide.with(this).load(ICONS[selectIcon]).into(iconView);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(COLORS[selectColor]);
        iconView.setBackground(circle);
    }

    @OnClick(R.id.habit_time)
    public void selectTime(View view) {
        selectStartTime();
    }

    private void selectStartTime() {
        // Created once and reused. Picking a start time opens the end dialog, so one tap on the
        // time row walks through both.
        if (startTimeDialog == null) {
            startTimeDialog = new HabitStartTimeDialog(this, getString(R.string.StartTime));
            startTimeDialog.setBirthdayTimeListener((hour, minute) -> {
                startHour = hour;
                startMinute = minute;
                // The start values are stored now, but the time text only updates once an end time
                // is picked.
                selectEndTime();
                startTimeDialog.dismiss();
            });
        }
        startTimeDialog.showDialog();
    }

    private void selectEndTime() {
        if (endTimeDialog == null) {
            endTimeDialog = new HabitEndTimeDialog(this, getString(R.string.EndTime));
            endTimeDialog.setBirthdayTimeListener(new HabitEndTimeDialog.BirthdayTimeListener() {
                @Override
                public void birthdayTime(int hour, int minute) {
                    endHour = hour;
                    endMinute = minute;
                    showTime();
                    endTimeDialog.dismiss();
                }

                @Override
                public void previous() {
                    // Going back reopens the start dialog, which keeps its listener, so the two
                    // dialogs can be walked back and forth.
                    selectStartTime();
                    endTimeDialog.dismiss();
                }
            });
        }
        endTimeDialog.showDialog();
    }

    @OnClick(R.id.habit_remind_mode)
    public void selectRemindMethod(View view) {
        if (habitRemindDialog == null) {
            habitRemindDialog = new HabitRemindDialog(this, getString(R.string.ReminderMethod));
            habitRemindDialog.setSelectListener(data -> {
                // The dialog hands back label text, so the reminder is found by comparing against
                // each label string. Text that matches no label keeps the previous choice.
                for (int i = 0; i < ACTION_LABELS.length; i++) {
                    if (getString(ACTION_LABELS[i]).equals(data)) action = i;
                }
                remindView.setText(getString(ACTION_LABELS[action]));
            });
        }
        habitRemindDialog.showDialog(getString(ACTION_LABELS[action]));
    }

    @OnClick(R.id.add_habit)
    public void addHabit(View view) {
        // Ignores a second tap that comes too soon, so one habit is not sent twice.
        if (ButtonUtils.isFastDoubleClick()) return;
        if (!UIDataProvider.getConnectState()) {
            showToast(getString(R.string.DisconnectedAgain));
            return;
        }
        String name = nameEdit.getText().toString().trim();
        // A habit with all four times at zero counts as having no time set, so a 00:00 - 00:00
        // habit cannot be saved.
        if (TextUtils.isEmpty(name) || (startHour == 0 && startMinute == 0 && endHour == 0 && endMinute == 0)) {
            showToast(getString(R.string.Required_data));
            return;
        }
        // Example: 09:30 to 10:15 gives start 570, end 615 and a duration of 45 minutes. Equal
        // start and end pass with a duration of 0.
        int start = startHour * 60 + startMinute, end = endHour * 60 + endMinute;
        if (end < start) {
            showToast(getString(R.string.TimeHint));
            return;
        }
        EABleHabit habit = new EABleHabit();
        // When editing, the existing id is set on both the habit and its item. When adding, both
        // ids are left unset.
        if (isEdit()) {
            habit.setId(mHabitItem.getId());
            habit.setE_ops(HabitualOperation.edit);
        } else {
            habit.setE_ops(HabitualOperation.add);
        }
        EABleHabit.HabitItem item = new EABleHabit.HabitItem();
        if (isEdit()) item.setId(mHabitItem.getId());
        item.setContent(name);
        item.setBegin_hour(startHour);
        item.setBegin_minute(startMinute);
        item.setEnd_hour(endHour);
        item.setEnd_minute(endMinute);
        item.setDuration(end - start);
        // Example: 0xFF3A86FF is sent as red 58, green 134 and blue 255.
        int color = COLORS[selectColor];
        item.setRedColor(Color.red(color));
        item.setGreenColor(Color.green(color));
        item.setBlueColor(Color.blue(color));
        // The HabitIcon order must match the ICONS order, because one index picks both.
        item.setE_icon_id(HabitIcon.values()[selectIcon]);
        item.setE_action(ACTIONS[action]);
        // When editing, the habit keeps its stored state if that state is in range, with a
        // negative value taken as the first state. A new habit, or a stored value past the end,
        // starts at initial.
        item.setHabitState(isEdit() && mHabitItem.getHabitState() < HabitState.values().length
                ? HabitState.values()[Math.max(0, mHabitItem.getHabitState())] : HabitState.initial);
        List<EABleHabit.HabitItem> items = new ArrayList<>();
        items.add(item);
        habit.setItemList(items);
        // The waiting dialog stays open until onReply dismisses it.
        waitingDialog.show();
        addHabitModel.setHabit(habit);
    }

    @OnClick(R.id.delete_habit)
    public void deleteHabit(View view) {
        if (ButtonUtils.isFastDoubleClick()) return;
        if (!UIDataProvider.getConnectState()) {
            showToast(getString(R.string.DisconnectedAgain));
            return;
        }
        // The delete button is hidden when adding, but this guard still stops a delete without a
        // habit id.
        if (!isEdit()) return;
        EABleHabit habit = new EABleHabit();
        habit.setId(mHabitItem.getId());
        habit.setE_ops(HabitualOperation.del);
        // The watch deletes by the ids in the delete list. The same id is also set on the habit
        // itself.
        List<Integer> ids = new ArrayList<>();
        ids.add(mHabitItem.getId());
        habit.setDeleteList(ids);
        waitingDialog.show();
        addHabitModel.deleteHabit(habit);
    }

    @Override
    protected void initViewObservable() {
    }

    /** One grid for the icons, one strip for the colours; the picked cell gets a framed background. */
    private class PickAdapter extends RecyclerView.Adapter<PickAdapter.Hold> {
        private final int count;
        private final boolean icons;

        PickAdapter(int count, boolean icons) {
            this.count = count;
            this.icons = icons;
        }

        @NonNull
        @Override
        public Hold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Hold(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_habit_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Hold holder, int position) {
            // The same adapter serves both lists, and icons decides which selection field a row
            // compares against and writes.
            boolean picked = icons ? position == selectIcon : position == selectColor;
            if (icons) {
                Glide.with(AddHabitActivity.this).load(ICONS[position]).into(holder.image);
            } else {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(COLORS[position]);
                holder.image.setImageDrawable(dot);
            }
            if (picked) {
                GradientDrawable frame = new GradientDrawable();
                frame.setCornerRadius(SizeTransform.dp2px(18, AddHabitActivity.this));
                frame.setColor(getColor(R.color.frame_color));
                holder.itemView.setBackground(frame);
            } else {
                holder.itemView.setBackground(null);
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read when tapped rather than when bound, so a reused holder
                // reports its current row.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (icons) selectIcon = pos;
                else selectColor = pos;
                showIcon();
                // A full refresh, so the previously picked cell also loses its frame.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return count;
        }

        class Hold extends RecyclerView.ViewHolder {
            final ImageView image;

            Hold(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.icon);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (startTimeDialog != null) startTimeDialog.destroyDialog();
        if (endTimeDialog != null) endTimeDialog.destroyDialog();
        if (habitRemindDialog != null) habitRemindDialog.destroyDialog();
        // The field is nulled after unregistering, so a second onDestroy cannot unregister it
        // twice.
        if (disconnectRecv != null) {
            unregisterReceiver(disconnectRecv);
            disconnectRecv = null;
        }
        // Adapters are detached before super.onDestroy.
        if (typeListView != null) typeListView.setAdapter(null);
        if (colorListView != null) colorListView.setAdapter(null);
        super.onDestroy();
    }
}
