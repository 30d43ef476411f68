/*
 * Lists the habit entries read from the connected Bluetooth device, always ending with an entry
 * for adding a new habit. Each onResume either asks AddHabitModel for the habits while a waiting
 * dialog shows, or, when not connected, shows a toast and closes after three seconds. The reply
 * arrives on the "query_g03_habit" LiveEventBus channel as a UiOrderInfo whose mess field holds
 * JSON, and the observer rebuilds itemList from it and refreshes the adapter. A broadcast receiver
 * for the disconnect action dismisses the dialog and warns the user, and onDestroy releases the
 * list, adapter, handler and receiver.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.lib.base.been.UiOrderInfo;
import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.HabitAdapter;
import com.bradavex.truefreesports.been.HabitItem;
import com.bradavex.truefreesports.model_view.AddHabitModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class HabitActivity extends BaseActivity1 {
    HabitAdapter habitAdapter;
    /**
     * The same list instance is handed to HabitAdapter, so the clears and adds in the observer are
     * what the adapter shows once notifyDataSetChanged runs.
     */
    List<HabitItem> itemList;
    AddHabitModel addHabitModel;
    private BluetoothStateRecv bluetoothStateRecv;
    @BindView(R.id.event_list)
    RecyclerView listView;
    @BindView(R.id.title_txt)
    TextView titleView;
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    /**
     * Created on the main thread, so the delayed finish runnable runs there; onDestroy clears its
     * queue.
     */
    Handler mHandler = new Handler();

    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared ignoring case, and a broadcast with no action is ignored.
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    if (waitingDialog.isShowing())
                        waitingDialog.dismiss();
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        }
    }

    @Override
    protected void initData() {
        addHabitModel = new AddHabitModel();
        IntentFilter filter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        // Registered here and unregistered in onDestroy, so disconnect warnings arrive for as long
        // as the activity exists, not only while it is visible.
        registerReceiver(bluetoothStateRecv, filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        itemList = new ArrayList<>();
        // Until the first reply arrives the list holds just the add entry, marked by icon id -1.
        HabitItem item = new HabitItem();
        item.setContent(getString(R.string.Add_habit));
        item.setE_icon_id(-1);
        itemList.add(item);
        habitAdapter = new HabitAdapter(itemList, this);
        listView.setAdapter(habitAdapter);
        LiveEventBus.get("query_g03_habit", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // Clearing first makes each reply replace the previous list rather than append to
                // it, and a null or failed reply still ends with the add entry below.
                itemList.clear();
                if (uiOrderInfo != null) {
                    // Only a result code of 0 with a non-empty mess is parsed; anything else
                    // leaves just the add entry.
                    if (uiOrderInfo.resultCode == 0) {
                        if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                            try {
                                Gson gson = new Gson();
                                EABleHabit eaBleHabit = gson.fromJson(uiOrderInfo.mess, new TypeToken<EABleHabit>() {
                                }.getType());
                                if (null != eaBleHabit) {
                                    List<EABleHabit.HabitItem> dialItemList = eaBleHabit.getItemList();
                                    if (dialItemList != null && !dialItemList.isEmpty()) {
                                        // Building into a local list and adding it only after the
                                        // loop means that an exception on, say, the third entry,
                                        // such as a null enum from getE_icon_id, discards the
                                        // first two as well, so nothing but the add entry is
                                        // shown.
                                        List<HabitItem> item = new ArrayList<>();
                                        for (int i = 0; i < dialItemList.size(); i++) {
                                            EABleHabit.HabitItem his = dialItemList.get(i);
                                            HabitItem habitItem = new HabitItem();
                                            habitItem.setBegin_hour(his.getBegin_hour());
                                            habitItem.setBegin_minute(his.getBegin_minute());
                                            habitItem.setDuration(his.getDuration());
                                            habitItem.setId(his.getId());
                                            habitItem.setEnd_hour(his.getEnd_hour());
                                            habitItem.setEnd_minute(his.getEnd_minute());
                                            habitItem.setContent(his.getContent());
                                            habitItem.setBlueColor(his.getBlueColor());
                                            // The three enum fields are stored as their int
                                            // values.
                                            habitItem.setE_icon_id(his.getE_icon_id().getValue());
                                            habitItem.setE_action(his.getE_action().getValue());
                                            habitItem.setGreenColor(his.getGreenColor());
                                            habitItem.setRedColor(his.getRedColor());
                                            habitItem.setHabitState(his.getHabitState().getValue());
                                            item.add(habitItem);
                                        }
                                        itemList.addAll(item);
                                    }
                                }
                            } catch (Exception e) {
                                // 解析失败时只保留添加项
                            }
                        }
                    }
                }
                // Appended last with id and icon id -1, which keeps it at the end after the device
                // entries.
                HabitItem item2 = new HabitItem();
                item2.setE_icon_id(-1);
                item2.setId(-1);
                item2.setContent(getString(R.string.Add_habit));
                itemList.add(item2);
                habitAdapter.notifyDataSetChanged();
                // Runs on every reply, including failed or empty ones, so the dialog opened in
                // onResume is closed whenever a reply arrives.
                waitingDialog.dismiss();
            }
        });
    }

    @Override
    protected void setTitle() {
        titleView.setText(getString(R.string.Habit_set));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UIDataProvider.getConnectState()) {
            waitingDialog.show();
            addHabitModel.queryHabitData();
        } else {
            showToast(getString(R.string.DisconnectedAgain));
            if (mHandler != null)
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != listView) {
            // Detaching the layout manager and views releases the RecyclerView before the adapter
            // is destroyed and the fields are set to null.
            listView.setLayoutManager(null);
            listView.removeAllViews();
            listView.clearAnimation();
            listView = null;
        }
        if (null != habitAdapter) {
            habitAdapter.destroy();
            habitAdapter = null;
        }
        itemList = null;
        super.onDestroy();
        if (null != mHandler) {
            // Drops a pending delayed finish so it cannot run after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != bluetoothStateRecv) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        addHabitModel = null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_habit;
    }
}
