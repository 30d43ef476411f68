/*
 * Shows the reminders read from a connected Bluetooth device, leaving out those of alarm type, and
 * lets the user switch them on or off, swipe to delete, open one for editing or add a new one.
 * initData wires the list, the swipe menu, the switch listener and three LiveEventBus channels,
 * and onStart asks AddAlarmModel for the reminders. The JSON that comes back on "query_event" is
 * copied into EABleReminder objects and filtered into reminderIndexList, which the adapter shares.
 * A delete stores deletePosition, shows the waiting dialog and posts a 10-second timeout; the
 * "delete_event" reply cancels that timeout and removes the row. Toggles send an edit whose
 * "modify_event" reply only reports failure, and a broadcast receiver shows a toast when the
 * device disconnects.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.EventListAdapter;
import com.bradavex.truefreesports.been.Alarm;
import com.bradavex.truefreesports.been.AlarmResult;
import com.bradavex.truefreesports.been.RemindEvent;
import com.bradavex.truefreesports.databinding.ActivityEventBinding;
import com.bradavex.truefreesports.model_view.AddAlarmModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.route.PageRoute;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventActivity extends BaseActivity<ActivityEventBinding> {
    /**
     * Sends the query, modify and delete commands; its replies come back through the LiveEventBus
     * channels observed in initData.
     */
    AddAlarmModel addAlarmModel;
    // 点击的下标
    private int openPosition;

    /**
     * Registered in initData and unregistered in onDestroy, so both calls must stay paired.
     */
    private BluetoothStateRecv bluetoothStateRecv;

    /**
     * 闹钟数据的展示
     */
    private List<RemindEvent> reminderIndexList;

    // 删除时间
    private long deleteTime;

    // 需要删除的下标
    private int deletePosition;

    // 添加闹钟，快速点击，无效
    private long clickTime;

    /**
     * Built over the same list object as reminderIndexList, so every change to that list has to be
     * followed by a notify call on this adapter.
     */
    private EventListAdapter eventListAdapter;

    /**
     * Main-looper handler used only to post and cancel the delete timeout.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs 10 seconds after a delete request unless the "delete_event" observer removed it first;
     * it hides the dialog and shows the same failure text used for a failed edit.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (null != waitingDialog && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            showToast(getString(R.string.ChangeFail));
        }
    };

    @Override
    protected void initData(Bundle bundle) {
        // Scoped to this activity through ViewModelProvider, so the same model instance is
        // returned for this owner.
        addAlarmModel = new ViewModelProvider(this).get(AddAlarmModel.class);
        // Only this one action is received, and onReceive checks it again.
        IntentFilter intent = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, intent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataBinding.eventList.setLayoutManager(layoutManager);
        // Transparent divider as wide as the screen and 2dp high, which leaves a 2dp gap between
        // rows.
        dataBinding.eventList.addItemDecoration(new DefaultItemDecoration(getColor(android.R.color.transparent)
                , this.getResources().getDisplayMetrics().widthPixels, (int) SizeTransform.dp2px(2.0F, this)));

        // Every row gets a single Delete item on its right-side menu, sized from dimension
        // resources.
        SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
            int deleteWidth = getResources().getDimensionPixelSize(R.dimen.dimen_61);

            int deleteHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_36);

            SwipeMenuItem deleteItem = new SwipeMenuItem(EventActivity.this)
                    .setBackground(R.color.submit_button_color)
                    .setText(getString(R.string.Delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(deleteWidth)
                    .setHeight(deleteHeight);
            swipeRightMenu.addMenuItem(deleteItem);

        };

        dataBinding.eventList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Closes the menu first so it does not stay open while the request is pending; the
                // row used below comes from the position argument.
                menuBridge.closeMenu();
                menuBridge.getPosition();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // -1: right-side menu
                if (direction == -1) {
                    // A delete is only sent while connected; otherwise only a toast is shown.
                    if (!UIDataProvider.getConnectState()) {
                        showToast(getString(R.string.DisconnectedAgain));
                        return;
                    }
                    // Debounce: the first press always passes because deleteTime starts at 0, and
                    // later presses under 1000 ms after the last accepted one are dropped.
                    // Example: accepted at 5000, a press at 5600 is ignored (600 < 1000), a press
                    // at 6200 is accepted (1200).
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (deleteTime == 0) {
                        deleteTime = currentTime;
                    } else {
                        // 快速点击，不进行操作
                        if (currentTime - deleteTime < 1000) {
                            return;
                        }
                        deleteTime = currentTime;
                    }
                    // The dialog and timeout are set up before the request, so a reply that
                    // arrives quickly still finds a callback to cancel.
                    waitingDialog.show();
                    if (mHandler != null) {
                        mHandler.postDelayed(runnable, 10000);
                    }
                    // Must be set before deleteItem, which reads this field rather than its
                    // argument; the delete_event observer also removes the row at this index.
                    deletePosition = position;
                    deleteItem(position);
                }
            }
        });

        dataBinding.eventList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Drops a second tap that comes too soon after the first, so the edit screen is
                // not opened twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Copies every field of the tapped reminder into extras for ChangeEventActivity;
                // the enum fields are passed as their integer getValue().
                RemindEvent remindEvent = reminderIndexList.get(position);
                if (remindEvent != null) {
                    Intent intent = new Intent(EventActivity.this, ChangeEventActivity.class);
                    intent.putExtra("alarmSwitch", remindEvent.getEaBleReminderIndex().getSw());
                    intent.putExtra("alarmId", remindEvent.getEaBleReminderIndex().getId());
                    intent.putExtra("lazyTime", remindEvent.getEaBleReminderIndex().getSleep_duration());
                    intent.putExtra("alarmMothed", remindEvent.getEaBleReminderIndex().getE_action().getValue());
                    intent.putExtra("secondSwitch", remindEvent.getEaBleReminderIndex().getSec_sw());
                    intent.putExtra("cycleTime", remindEvent.getEaBleReminderIndex().getWeek_cycle_bit());
                    intent.putExtra("customContent", remindEvent.getEaBleReminderIndex().getContent());
                    intent.putExtra("year", remindEvent.getEaBleReminderIndex().getYear());
                    intent.putExtra("month", remindEvent.getEaBleReminderIndex().getMonth());
                    intent.putExtra("day", remindEvent.getEaBleReminderIndex().getDay());
                    intent.putExtra("hour", remindEvent.getEaBleReminderIndex().getHour());
                    intent.putExtra("minute", remindEvent.getEaBleReminderIndex().getMinute());
                    intent.putExtra("alarmType", remindEvent.getEaBleReminderIndex().getE_type().getValue());
                    startActivity(intent);
                }
            }
        });
        dataBinding.eventList.setSwipeMenuCreator(swipeMenuCreator);
        // The list is created here, after the listeners above, which only read it when they fire
        // later.
        reminderIndexList = new ArrayList<>();
        // The cast holds because the list was created as an ArrayList on the line above.
        eventListAdapter = new EventListAdapter(this, (ArrayList<RemindEvent>) reminderIndexList);
        eventListAdapter.setRemindSwitchListener(new EventListAdapter.RemindSwitchListener() {
            @Override
            public void remindListener(boolean isOpen, int position) {
                // Sets the new switch value on the shared list entry and then sends an edit that
                // carries only this one index under the reminder's id.
                if (!UIDataProvider.getConnectState()) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                Log.e(TAG, "开始改变");
                openPosition = position;
                RemindEvent event = reminderIndexList.get(openPosition);
                EABleReminderIndex eaBleReminderIndex = event.getEaBleReminderIndex();
                eaBleReminderIndex.setSw(isOpen ? 1 : 0);
                EABleReminder eaBleReminder = new EABleReminder();
                eaBleReminder.setId(eaBleReminderIndex.getId());
                eaBleReminder.setE_ops(ReminderOps.edit);
                List<EABleReminderIndex> s_index = new ArrayList<>();
                s_index.add(eaBleReminderIndex);
                eaBleReminder.setS_index(s_index);
                addAlarmModel.modifyEvent(eaBleReminder);
            }
        });
        dataBinding.eventList.setAdapter(eventListAdapter);
        // A reply counts only when it is non-null, resultCode is 0 and mess is non-empty; anything
        // else goes to the empty view at the end.
        LiveEventBus.get("query_event", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                            try {
                                Gson gson = new Gson();
                                // The Alarm fields are copied one by one into EABleReminder, and
                                // integer codes are turned into enums by getReminderOps,
                                // getReminderType and getAction.
                                Alarm alarmResPonse = gson.fromJson(uiOrderInfo.mess, new TypeToken<Alarm>() {
                                }.getType());
                                EABleReminder eaBleReminder = new EABleReminder();
                                eaBleReminder.setId(alarmResPonse.id);
                                eaBleReminder.setE_ops(getReminderOps(alarmResPonse.e_ops));
                                eaBleReminder.setE_type(getReminderType(alarmResPonse.e_type));
                                List<EABleReminderIndex> s_index;
                                // When the reply has no entries, no index list is set here, and
                                // the getS_index check below then decides whether the rows are
                                // rebuilt.
                                if (null != alarmResPonse.s_index && alarmResPonse.s_index.isEmpty() == false) {
                                    s_index = new ArrayList<>();
                                    for (int i = 0; i < alarmResPonse.s_index.size(); i++) {
                                        EABleReminderIndex bleReminderIndex = new EABleReminderIndex();
                                        bleReminderIndex.setContent(alarmResPonse.s_index.get(i).content);
                                        bleReminderIndex.setId(alarmResPonse.s_index.get(i).id);
                                        bleReminderIndex.setAlarmName(alarmResPonse.s_index.get(i).alarmName);
                                        bleReminderIndex.setMinute(alarmResPonse.s_index.get(i).minute);
                                        bleReminderIndex.setHour(alarmResPonse.s_index.get(i).hour);
                                        bleReminderIndex.setWeek_cycle_bit(alarmResPonse.s_index.get(i).week_cycle_bit);
                                        bleReminderIndex.setSw(alarmResPonse.s_index.get(i).sw);
                                        bleReminderIndex.setDay(alarmResPonse.s_index.get(i).day);
                                        bleReminderIndex.setMonth(alarmResPonse.s_index.get(i).month);
                                        bleReminderIndex.setSec_sw(alarmResPonse.s_index.get(i).sec_sw);
                                        bleReminderIndex.setSleep_duration(alarmResPonse.s_index.get(i).sleep_duration);
                                        bleReminderIndex.setYear(alarmResPonse.s_index.get(i).year);
                                        bleReminderIndex.setE_action(getAction(alarmResPonse.s_index.get(i).e_action));
                                        bleReminderIndex.setE_type(getReminderType(alarmResPonse.s_index.get(i).e_type));
                                        s_index.add(bleReminderIndex);
                                    }
                                    eaBleReminder.setS_index(s_index);
                                }
                                s_index = eaBleReminder.getS_index();
                                if (s_index != null && !s_index.isEmpty()) {
                                    // The list is refilled from scratch, and any open swipe menu
                                    // is closed so it cannot stay over a row whose content
                                    // changed.
                                    reminderIndexList.clear();
                                    dataBinding.eventList.smoothCloseMenu();
                                    for (EABleReminderIndex eaBleReminderIndex : s_index) {
                                        // Entries of type alarm (code 0 in getReminderType) are
                                        // skipped. Example: entries with types 0, 3 and 5 give two
                                        // rows, drink and meeting.
                                        if (eaBleReminderIndex.getE_type() != ReminderType.alarm) {
                                            RemindEvent remindEvent = new RemindEvent();
                                            remindEvent.setEaBleReminderIndex(eaBleReminderIndex);
                                            reminderIndexList.add(remindEvent);
                                        }
                                    }
                                    if (null != reminderIndexList && reminderIndexList.isEmpty() == false) {
                                        dataBinding.noData.setVisibility(View.GONE);
                                        dataBinding.eventList.setVisibility(View.VISIBLE);
                                    } else {
                                        dataBinding.noData.setVisibility(View.VISIBLE);
                                        dataBinding.eventList.setVisibility(View.GONE);
                                    }
                                    eventListAdapter.notifyDataSetChanged();
                                    // Returns so that the fallback below does not hide a list that
                                    // was just filled.
                                    return;
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Reached on a failed result, empty text, a parse exception or no entries;
                        // it switches to the empty view without clearing reminderIndexList.
                        dataBinding.eventList.setVisibility(View.GONE);
                        dataBinding.noData.setVisibility(View.VISIBLE);
                    }
                });

        // The timeout is cancelled and the dialog closed before the result is checked, so a late
        // failure does not also trigger the timeout toast.
        LiveEventBus.get("delete_event", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        if (mHandler != null && runnable != null) {
                            mHandler.removeCallbacks(runnable);
                        }
                        waitingDialog.dismiss();
                        if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                            try {
                                Gson gson = new Gson();
                                AlarmResult alarmResPonse = gson.fromJson(uiOrderInfo.mess, new TypeToken<AlarmResult>() {
                                }.getType());
                                if (null != alarmResPonse && alarmResPonse.result == 0) {
                                    // Removes the row stored at swipe time; notifyItemRangeChanged
                                    // rebinds the rows after it, because their positions each move
                                    // down by one.
                                    reminderIndexList.remove(deletePosition);
                                    eventListAdapter.notifyItemRemoved(deletePosition);
                                    eventListAdapter.notifyItemRangeChanged(deletePosition, reminderIndexList.size());
                                    waitingDialog.dismiss();
                                    if (null != reminderIndexList && reminderIndexList.isEmpty() == false) {
                                        dataBinding.eventList.setVisibility(View.VISIBLE);
                                        dataBinding.noData.setVisibility(View.GONE);
                                    } else {
                                        dataBinding.eventList.setVisibility(View.GONE);
                                        dataBinding.noData.setVisibility(View.VISIBLE);
                                    }
                                    return;
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Shown for any reply that is not a parsed result of 0.
                        showToast(getString(R.string.DeleteFail));
                    }
                });

        // Only failure is shown to the user; a result of 0 returns without changing the list,
        // which already holds the new switch value.
        LiveEventBus.get("modify_event", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                            try {
                                Gson gson = new Gson();
                                AlarmResult alarmResPonse = gson.fromJson(uiOrderInfo.mess, new TypeToken<AlarmResult>() {
                                }.getType());
                                if (null != alarmResPonse && alarmResPonse.result == 0) {
                                    return;
                                }
                            } catch (Exception e) {

                            }
                        }
                        showToast(getString(R.string.ChangeFail));
                    }
                });

    }

    /**
     * Builds a del request that carries only the id of the row at deletePosition. If the list is
     * empty or deletePosition is greater than its size, nothing is sent, and the 10-second timeout
     * then closes the dialog.
     */
    private void deleteItem(int position) {
        EABleReminder eaBleReminder = new EABleReminder();
        eaBleReminder.setE_ops(ReminderOps.del);
        if (reminderIndexList == null || reminderIndexList.isEmpty() || deletePosition > reminderIndexList.size()) {
            return;
        }
        eaBleReminder.setId(reminderIndexList.get(deletePosition).getEaBleReminderIndex().getId());
        addAlarmModel.deleteEvent(eaBleReminder);
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated for this screen, whose binding is dataBinding.
        return R.layout.activity_event;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the list is fetched again when returning from the add or edit
        // screen; when disconnected the previous rows stay on screen.
        if (!UIDataProvider.getConnectState()) {
            showToast(getString(R.string.DisconnectedAgain));
            return;
        }
        addAlarmModel.queryEventRemind();
    }

    @Override
    protected void setTitle() {
        // Sets the title and wires the back button and the add button.
        dataBinding.titleTxt.setText(getString(R.string.CalendarList));
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.addEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is taken only when it comes more than 1000 ms after the last accepted
                // one; clickTime starts at 0, so the first click always passes. A false result
                // from startPage is reported as a disconnection.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime > clickTime + 1000) {
                    clickTime = currentTime;
                    if (!new PageRoute().startPage(EventActivity.this, AddEventActivity.class)) {
                        showToast(getString(R.string.DisconnectedAgain));
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The adapter and layout manager are detached before the adapter's own onDestroy and
        // before the list is cleared.
        dataBinding.eventList.setLayoutManager(null);
        dataBinding.eventList.setAdapter(null);
        if (eventListAdapter != null) {
            eventListAdapter.onDestroy();
            eventListAdapter = null;
        }
        if (reminderIndexList != null) {
            reminderIndexList.clear();
            reminderIndexList = null;
        }
        // The pending timeout is removed so it cannot show a dialog or toast after the activity is
        // gone.
        if (mHandler != null) {
            if (runnable != null) {
                mHandler.removeCallbacks(runnable);
                runnable = null;
            }
            mHandler = null;
        }

        // Unregistered once and nulled, so a repeated call does not unregister twice.
        if (bluetoothStateRecv != null) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        // The parent's onDestroy is called last, after all of this activity's references are
        // released.
        addAlarmModel = null;
        super.onDestroy();
    }

    /**
     * 连接状态广播接受者
     */
    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or null action is ignored, and the disconnect action is matched without
            // regard to case.
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        }
    }

    /**
     * Maps the integer operation codes 0 to 7 from the JSON to ReminderOps, and any other value to
     * unknown. Example: 2 gives del.
     */
    private ReminderOps getReminderOps(int action) {
        if (action == 0) {
            return ReminderOps.add;
        } else if (action == 1) {
            return ReminderOps.edit;
        } else if (action == 2) {
            return ReminderOps.del;
        } else if (action == 3) {
            return ReminderOps.del_remind;
        } else if (action == 4) {
            return ReminderOps.del_alarm;
        } else if (action == 5) {
            return ReminderOps.del_remind_alarm;
        } else if (action == 6) {
            return ReminderOps.replace_type;
        } else if (action == 7) {
            return ReminderOps.all_in;
        }
        return ReminderOps.unknown;
    }

    /**
     * 获取类型
     */
    private ReminderType getReminderType(int action) {
        // Codes 0 to 5 map to named types, and any other value, negative ones included, gives
        // user. Code 0 is alarm, which the query observer leaves out of the list.
        if (action == 0) {
            return ReminderType.alarm;
        } else if (action == 1) {
            return ReminderType.sleep;
        } else if (action == 2) {
            return ReminderType.sport;
        } else if (action == 3) {
            return ReminderType.drink;
        } else if (action == 4) {
            return ReminderType.medicine;
        } else if (action == 5) {
            return ReminderType.meeting;
        }
        return ReminderType.user;
    }

    /**
     * Zero or negative values give no_action, 1 to 10 map one-to-one, and anything above 10 falls
     * to vibration_ring. Example: 12 gives vibration_ring.
     */
    private CommonAction getAction(int action) {
        if (action <= 0) {
            return CommonAction.no_action;
        } else if (action == 1) {
            return CommonAction.one_long_vibration;
        } else if (action == 2) {
            return CommonAction.one_short_vibration;
        } else if (action == 3) {
            return CommonAction.two_long_vibration;
        } else if (action == 4) {
            return CommonAction.two_short_vibration;
        } else if (action == 5) {
            return CommonAction.long_vibration;
        } else if (action == 6) {
            return CommonAction.long_short_vibration;
        } else if (action == 7) {
            return CommonAction.one_ring;
        } else if (action == 8) {
            return CommonAction.two_ring;
        } else if (action == 9) {
            return CommonAction.ring;
        } else if (action == 10) {
            return CommonAction.one_vibration_ring;
        } else {
            return CommonAction.vibration_ring;
        }
    }
}
