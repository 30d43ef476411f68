/*
 * Lists the habits held on the connected watch and keeps the list current while the screen is
 * visible. initData registers a disconnect receiver, seeds the list with only the add row and
 * subscribes showHabits to the bus replies. Each onResume then shows the waiting dialog and asks
 * AddHabitModel for the habits, or, with no link, warns and closes after three seconds. showHabits
 * rebuilds itemList in place, and the adapter holds that same list, so the adapter sees the new
 * rows after notifyDataSetChanged. onDestroy undoes the receiver, the pending close and the
 * adapter.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.lib.base.been.UiOrderInfo;
import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.G03HabitAdapter;
import com.bradavex.truefreesports.been.HabitItem;
import com.bradavex.truefreesports.model_view.AddHabitModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Habit list of the G03-type watches (APEX G03/G03A/G07, Ranger/Wanderer Smart). Same screen as
 * {@link HabitActivity}, but rows open {@link AddG03HabitActivity} through {@link G03HabitAdapter}.
 * The habits are queried on every resume; the reply arrives on "query_g03_habit" and the list is
 * rebuilt with one "add habit" row (icon id -1) at its end.
 */
public class G03HabitActivity extends BaseActivity1 {
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleView;
    @BindView(R.id.event_list)
    RecyclerView listView;

    private G03HabitAdapter habitAdapter;
    /**
     * Shared with G03HabitAdapter by reference; it is only cleared and refilled, never replaced,
     * so the adapter keeps pointing at the live rows.
     */
    private final List<HabitItem> itemList = new ArrayList<>();
    private AddHabitModel addHabitModel;
    private BroadcastReceiver disconnectRecv;
    /**
     * Runs the delayed finish from onResume; onDestroy clears its queue so that finish cannot fire
     * after the activity is destroyed.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int initContentView() {
        return R.layout.activity_habit;
    }

    @Override
    protected void setTitle() {
        titleView.setText(getString(R.string.Habit_set));
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        addHabitModel = new AddHabitModel();
        disconnectRecv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Closes the waiting dialog opened in onResume, so the user is not left waiting on
                // a reply over a lost link.
                if ("com.east.apex.bluetooth.state.disconnect".equalsIgnoreCase(intent.getAction())) {
                    if (waitingDialog.isShowing()) waitingDialog.dismiss();
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        };
        registerReceiver(disconnectRecv, new IntentFilter("com.east.apex.bluetooth.state.disconnect"));
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list starts with just the add row, so there is something to tap before the first
        // reply arrives.
        itemList.add(addRow());
        habitAdapter = new G03HabitAdapter(itemList, this);
        listView.setAdapter(habitAdapter);
        // With this activity as lifecycle owner, replies are delivered only while it is active and
        // the subscription ends with it.
        LiveEventBus.get("query_g03_habit", UiOrderInfo.class).observe(this, this::showHabits);
    }

    /** The last row: opens the editor for a new habit. */
    private HabitItem addRow() {
        HabitItem item = new HabitItem();
        // Both ids are -1, which keeps this row apart from habits read from the watch; those get
        // 0, not -1, when their icon is missing.
        item.setE_icon_id(-1);
        item.setId(-1);
        item.setContent(getString(R.string.Add_habit));
        return item;
    }

    private void showHabits(UiOrderInfo info) {
        waitingDialog.dismiss();
        itemList.clear();
        // Only a successful reply (result code 0) with a non-empty body is parsed; a null or
        // failed reply yields just the add row.
        if (info != null && info.resultCode == 0 && !TextUtils.isEmpty(info.mess)) {
            try {
                EABleHabit habit = new Gson().fromJson(info.mess, EABleHabit.class);
                List<HabitItem> rows = new ArrayList<>();
                if (habit != null && habit.getItemList() != null) {
                    for (EABleHabit.HabitItem his : habit.getItemList()) {
                        HabitItem row = new HabitItem();
                        row.setId(his.getId());
                        row.setContent(his.getContent());
                        row.setBegin_hour(his.getBegin_hour());
                        row.setBegin_minute(his.getBegin_minute());
                        row.setEnd_hour(his.getEnd_hour());
                        row.setEnd_minute(his.getEnd_minute());
                        row.setDuration(his.getDuration());
                        row.setRedColor(his.getRedColor());
                        row.setGreenColor(his.getGreenColor());
                        row.setBlueColor(his.getBlueColor());
                        // Missing enum values become 0, so a habit without icon, action or state
                        // still shows as a row with those fields at 0.
                        row.setE_icon_id(his.getE_icon_id() == null ? 0 : his.getE_icon_id().getValue());
                        row.setE_action(his.getE_action() == null ? 0 : his.getE_action().getValue());
                        row.setHabitState(his.getHabitState() == null ? 0 : his.getHabitState().getValue());
                        rows.add(row);
                    }
                }
                // Rows are collected in a local list and added in one go, so an exception partway
                // through the conversion adds none of them.
                itemList.addAll(rows);
            } catch (Exception e) {
                // an unreadable reply leaves only the add row
            }
        }
        // Added after the habits, so the add row is always last whatever the reply held.
        itemList.add(addRow());
        if (habitAdapter != null) habitAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume, so coming back from another screen reloads the habits from the
        // watch.
        if (UIDataProvider.getConnectState()) {
            waitingDialog.show();
            addHabitModel.queryHabitData();
        } else {
            showToast(getString(R.string.DisconnectedAgain));
            mHandler.postDelayed(this::finish, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (disconnectRecv != null) {
            unregisterReceiver(disconnectRecv);
            disconnectRecv = null;
        }
        // Detaching the adapter before destroying it stops the RecyclerView from binding rows
        // through it afterwards.
        if (listView != null) listView.setAdapter(null);
        if (habitAdapter != null) {
            habitAdapter.destroy();
            habitAdapter = null;
        }
        super.onDestroy();
    }
}
