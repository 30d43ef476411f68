/*
 * Shows the connected watch's alarms in a swipeable list and lets the user switch each alarm on or
 * off, edit it, delete it or add a new one. The saved watch name picks one of two paths. For most
 * watches, requests go out through AddAlarmModel, and answers come back as JSON on the
 * LiveEventBus channels "query_alarm", "delete_alarm" and "open_shutdown_alarm". For an E03 watch,
 * alarms arrive through the model's LiveData, and deletes go straight to GreenDaoManager. Both
 * paths fill the same reminderIndexList, and the row positions saved by the toggle and delete
 * handlers tell the later callbacks which row to update.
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
import com.common.lib.green_db.E03_db.E03Alarm;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.AlarmListAdapter;
import com.bradavex.truefreesports.been.Alarm;
import com.bradavex.truefreesports.been.AlarmResult;
import com.bradavex.truefreesports.been.RemindEvent;
import com.bradavex.truefreesports.databinding.ActivityEventBinding;
import com.bradavex.truefreesports.model_view.AddAlarmModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.route.PageRoute;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmActivity extends BaseActivity<ActivityEventBinding> {

    private AlarmListAdapter alarmListAdapter;

    /**
     * Row index of the most recent switch toggle; the e03Mutable observer reads it again when the
     * result arrives, so a second toggle before that result changes which row is written to the
     * database.
     */
    private int openPosition;

    /**
     * Row index of the pending delete; deleteItem and the "delete_alarm" observer both read this
     * field rather than a passed-in position.
     */
    private int deletePosition;

    /**
     * Time in milliseconds of the last accepted swipe delete; 0 means no delete has been accepted
     * yet.
     */
    private long deleteTime;

    /**
     * Alarm last sent by a toggle on an E03 watch; on success the e03Mutable observer copies its
     * cycle, hour, minute and clock name into the record it saves.
     */
    E03Alarm e03;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Listens for the disconnect broadcast only to show a toast; the receiver is unregistered
        // in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        registerReceiver(bluetoothStateRecv = new BluetoothStateRecv(),intentFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // wName must be set here, because the click, toggle and delete handlers and onStart all
        // branch on it.
        wName = SharedUtils.getString("watch_name", AlarmActivity.this);

        addAlarmModel = new ViewModelProvider(this).get(AddAlarmModel.class);
        dataBinding.eventList.setLayoutManager(layoutManager);
        // Transparent divider spanning the screen width, 2dp tall after dp2px converts it to
        // pixels, so rows are spaced but no line is drawn.
        dataBinding.eventList.addItemDecoration(new DefaultItemDecoration(getColor(android.R.color.transparent), getResources().getDisplayMetrics().widthPixels, (int)SizeTransform.dp2px(2f,this)));
        dataBinding.eventList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                menuBridge.getPosition();
                // Direction -1 is the right-side swipe menu, which the creator below fills with
                // only the Delete item, so any other direction is ignored.
                if(direction == -1) {
                    if (UIDataProvider.getConnectState()) {
                        // ignore repeated deletes within one second
                        long temp = Calendar.getInstance().getTimeInMillis();
                        // Example: a delete at 5000 ms is accepted and stored; one at 5600 ms
                        // returns because 600 < 1000 and leaves the stored time alone; one at 6200
                        // ms is accepted because 1200 ≥ 1000.
                        if (deleteTime == 0) {
                            deleteTime = temp;
                        } else if (temp - deleteTime < 1000) {
                            return;
                        } else {
                            deleteTime = temp;
                        }
                        waitingDialog.dismiss();
                        if (mHandler != null) {
                            // Starts the 10-second timeout toast; the "delete_alarm" observer or
                            // the local E03 delete removes it once the delete has finished.
                            mHandler.postDelayed(runnable, 10000);
                        }
                        // Set before deleteItem runs, because deleteItem and the "delete_alarm"
                        // observer read deletePosition, not the argument.
                        deletePosition = position;
                        deleteItem(position);
                    } else {
                        showToast(getString(R.string.DisconnectedAgain));
                    }
                }
            }
        });
        dataBinding.eventList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                RemindEvent remindEvent = reminderIndexList.get(adapterPosition);
                if (remindEvent != null) {
                    Intent intent = new Intent(AlarmActivity.this, ChangeAlarmActivity.class);
                    // For watches other than E03, every reminder field is passed to
                    // ChangeAlarmActivity. An E03 alarm carries only switch, id, cycle, content
                    // and time, plus the clock name.
                    if(!new BlueToothInfoUtils().isE03Watch(wName)) {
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
                    }else{
                        intent.putExtra("alarmSwitch", remindEvent.getEaBleReminderIndex().getSw());
                        intent.putExtra("alarmId", remindEvent.getEaBleReminderIndex().getId());
                        intent.putExtra("cycleTime", remindEvent.getEaBleReminderIndex().getWeek_cycle_bit());
                        intent.putExtra("customContent", remindEvent.getEaBleReminderIndex().getContent());
                        intent.putExtra("hour", remindEvent.getEaBleReminderIndex().getHour());
                        intent.putExtra("minute", remindEvent.getEaBleReminderIndex().getMinute());
                        intent.putExtra("alarmName",remindEvent.getEaBleReminderIndex().getAlarmName());
                    }
                    startActivity(intent);
                }
            }
        });

        // Gives every row one right-side Delete item sized from dimension resources; the menu
        // handler above acts on it.
        dataBinding.eventList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                int width = getResources().getDimensionPixelSize(R.dimen.dimen_61);
                int height = getResources().getDimensionPixelOffset(R.dimen.dimen_36);

                SwipeMenuItem deleteItem = new SwipeMenuItem(AlarmActivity.this)
                        .setBackground(R.color.submit_button_color)
                        .setText(getString(R.string.Delete))
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        // The adapter keeps this same list, so every later change clears or edits it in place and
        // then notifies the adapter instead of replacing it.
        reminderIndexList = new ArrayList<>();

        alarmListAdapter = new AlarmListAdapter(this,reminderIndexList);
        alarmListAdapter.setRemindSwitchListener(new AlarmListAdapter.RemindSwitchListener() {
            @Override
            public void remindListener(boolean open, int position) {
                if (UIDataProvider.getConnectState()) {
                    // Saved so the e03Mutable observer can find this row again when the database
                    // write result arrives.
                    openPosition = position;
                    if(!new BlueToothInfoUtils().isE03Watch(wName)) {
                        // The row's switch value is changed before the watch answers. An edit
                        // request is then sent whose s_index holds only this row. If the answer
                        // reports failure, only a toast is shown and the row keeps its new value.
                        RemindEvent remindEvent = reminderIndexList.get(openPosition);
                        remindEvent.getEaBleReminderIndex().setSw(open ? 1 : 0);
                        EABleReminder eaBleReminder = new EABleReminder();
                        eaBleReminder.setE_ops(ReminderOps.edit);
                        eaBleReminder.setId(remindEvent.getEaBleReminderIndex().getId());
                        List<EABleReminderIndex> eaBleReminderIndices = new ArrayList<>();
                        eaBleReminderIndices.add(remindEvent.getEaBleReminderIndex());
                        eaBleReminder.setS_index(eaBleReminderIndices);
                        LogUtils.d(TAG, new Gson().toJson(eaBleReminder));
                        addAlarmModel.openOrShutdownAlarm(eaBleReminder);
                    }else{
                        // Builds the E03 record from the row's time, cycle, switch and clock name
                        // and keeps it in the e03 field for the result observer.
                        RemindEvent remindEvent = reminderIndexList.get(openPosition);
                        e03 = new E03Alarm();
                        e03.setMinute(remindEvent.getEaBleReminderIndex().getMinute());
                        e03.setHour(remindEvent.getEaBleReminderIndex().getHour());
                        // The int cycle bit mask is narrowed to a byte, so only its low 8 bits are
                        // stored.
                        e03.setAlarmCycle((byte) remindEvent.getEaBleReminderIndex().getWeek_cycle_bit());
                        e03.setOpen(remindEvent.getEaBleReminderIndex().getSw()==1);
                        e03.setWhichClock(remindEvent.getEaBleReminderIndex().getAlarmName());
                        addAlarmModel.addE03Alarm(e03);
                    }

                } else {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        });
        dataBinding.eventList.setAdapter(alarmListAdapter);

        // On success, a new E03Alarm is written through modifyE03Alarm. Its time, cycle and name
        // come from the e03 field, and its switch and id come from the row at openPosition, with
        // the int id widened to Long.
        addAlarmModel.e03Mutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                waitingDialog.dismiss();
                if (!success) {
                    showToast(getString(R.string.ChangeFail));
                } else {
                    E03Alarm e03 = new E03Alarm();
                    e03.setAlarmCycle(AlarmActivity.this.e03.getAlarmCycle());
                    e03.setHour(AlarmActivity.this.e03.getHour());
                    e03.setMinute(AlarmActivity.this.e03.getMinute());
                    e03.setWhichClock(AlarmActivity.this.e03.getWhichClock());
                    e03.setOpen(reminderIndexList.get(openPosition).getEaBleReminderIndex().getSw() == 1);
                    e03.setId(Long.valueOf(reminderIndexList.get(openPosition).getEaBleReminderIndex().getId()));
                    GreenDaoManager.getInstance().modifyE03Alarm(e03);
                }
            }
        });

        // Rebuilds the list from the E03 alarms each time the model publishes them. A null list
        // hides the list and shows the empty view with the add button.
        addAlarmModel.mutableLiveData.observe(this, new Observer<List<E03Alarm>>() {
            @Override
            public void onChanged(List<E03Alarm> e03Alarms) {
                if (e03Alarms != null) {
                    reminderIndexList.clear();
                    dataBinding.eventList.smoothCloseMenu();
                    // Three is the limit for adding more: 3 alarms hide the add button and 2 show
                    // it, and deleteItem reapplies the same bound.
                    if (e03Alarms.size() >= 3) {
                        dataBinding.addEvent.setVisibility(View.GONE);
                    } else {
                        dataBinding.addEvent.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < e03Alarms.size(); i++) {
                        RemindEvent remindEvent = new RemindEvent();
                        EABleReminderIndex eaBleReminderIndex = new EABleReminderIndex();
                        eaBleReminderIndex.setHour(e03Alarms.get(i).getHour());
                        eaBleReminderIndex.setMinute(e03Alarms.get(i).getMinute());
                        eaBleReminderIndex.setSw(e03Alarms.get(i).isOpen() ? 1 : 0);
                        // The Long id is narrowed to int for the row. It is widened back with
                        // Long.valueOf when saved and passed to deleteE03Alarm.
                        eaBleReminderIndex.setId(e03Alarms.get(i).getId().intValue());
                        eaBleReminderIndex.setWeek_cycle_bit(e03Alarms.get(i).getAlarmCycle());
                        // Every E03 row gets the localized alarm label as its content, in place of
                        // any stored text.
                        eaBleReminderIndex.setContent(getString(R.string.AlarmClock));
                        eaBleReminderIndex.setAlarmName(e03Alarms.get(i).getWhichClock());
                        remindEvent.setEaBleReminderIndex(eaBleReminderIndex);
                        reminderIndexList.add(remindEvent);
                    }
                    if ((reminderIndexList == null || reminderIndexList.isEmpty())) {
                        dataBinding.eventList.setVisibility(View.GONE);
                        dataBinding.noData.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.eventList.setVisibility(View.VISIBLE);
                        dataBinding.noData.setVisibility(View.GONE);
                    }
                    alarmListAdapter.notifyDataSetChanged();
                }else{
                    dataBinding.addEvent.setVisibility(View.VISIBLE);
                    dataBinding.eventList.setVisibility(View.GONE);
                    dataBinding.noData.setVisibility(View.VISIBLE);
                }
            }
        });

        LiveEventBus.get("query_alarm", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // Only a result code of 0 with a non-empty message is parsed. Any other answer, or
                // a JSON parse exception, falls through to the empty view at the end.
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try {
                        Alarm alarm = new Gson().fromJson(uiOrderInfo.mess, Alarm.class);
                        EABleReminder eaBleReminder = new EABleReminder();
                        eaBleReminder.setId(alarm.id);
                        // Integer codes from the JSON are mapped to enums by the helper methods
                        // below, whose fallbacks cover unknown values.
                        eaBleReminder.setE_ops(getReminderOps(alarm.e_ops));
                        eaBleReminder.setE_type(getReminderType(alarm.e_type));
                        if (alarm.s_index != null && !alarm.s_index.isEmpty()) {
                            List<EABleReminderIndex> reminderIndices = new ArrayList<>();
                            for (int i = 0; i < alarm.s_index.size(); i++) {
                                EABleReminderIndex eaBleReminderIndex = new EABleReminderIndex();
                                eaBleReminderIndex.setContent(alarm.s_index.get(i).content);
                                eaBleReminderIndex.setId(alarm.s_index.get(i).id);
                                eaBleReminderIndex.setAlarmName(alarm.s_index.get(i).alarmName);
                                eaBleReminderIndex.setMinute(alarm.s_index.get(i).minute);
                                eaBleReminderIndex.setHour(alarm.s_index.get(i).hour);
                                eaBleReminderIndex.setWeek_cycle_bit(alarm.s_index.get(i).week_cycle_bit);
                                eaBleReminderIndex.setSw(alarm.s_index.get(i).sw);
                                eaBleReminderIndex.setDay(alarm.s_index.get(i).day);
                                eaBleReminderIndex.setMonth(alarm.s_index.get(i).month);
                                eaBleReminderIndex.setSec_sw(alarm.s_index.get(i).sec_sw);
                                eaBleReminderIndex.setSleep_duration(alarm.s_index.get(i).sleep_duration);
                                eaBleReminderIndex.setYear(alarm.s_index.get(i).year);
                                eaBleReminderIndex.setE_action(getAction(alarm.s_index.get(i).e_action));
                                eaBleReminderIndex.setE_type(getReminderType(alarm.s_index.get(i).e_type));

                                reminderIndices.add(eaBleReminderIndex);
                            }
                            eaBleReminder.setS_index(reminderIndices);
                        }
                        List<EABleReminderIndex> list = eaBleReminder.getS_index();
                        // With no entries, the list view is hidden but reminderIndexList is not
                        // cleared, and execution then reaches the empty-view lines at the end as
                        // well.
                        if (list == null || list.isEmpty()) {
                            dataBinding.eventList.setVisibility(View.GONE);
                            dataBinding.noData.setVisibility(View.VISIBLE);
                        } else {
                            reminderIndexList.clear();
                            dataBinding.eventList.smoothCloseMenu();
                            Log.e(TAG, "----------------------------------------");

                            for (EABleReminderIndex eaBleReminderIndex : list) {
                                // Only alarm-type entries are shown; sleep, sport, drink,
                                // medicine, meeting and user reminders in the same answer are
                                // dropped.
                                if (eaBleReminderIndex.getE_type() == ReminderType.alarm) {
                                    RemindEvent remindEvent = new RemindEvent();
                                    // The watch's content text is replaced with the localized
                                    // alarm label before the row is shown.
                                    eaBleReminderIndex.setContent(getString(R.string.AlarmClock));
                                    remindEvent.setEaBleReminderIndex(eaBleReminderIndex);
                                    reminderIndexList.add(remindEvent);
                                }
                            }


                            if (reminderIndexList == null || reminderIndexList.isEmpty()) {
                                dataBinding.eventList.setVisibility(View.GONE);
                                dataBinding.noData.setVisibility(View.VISIBLE);
                            } else {
                                dataBinding.eventList.setVisibility(View.VISIBLE);
                                dataBinding.noData.setVisibility(View.GONE);
                            }
                            alarmListAdapter.notifyDataSetChanged();
                            // Returning here skips the empty-view fallback, which would otherwise
                            // hide the list just filled.
                            return;
                        }
                    } catch (Exception e) {

                    }

                }
                dataBinding.eventList.setVisibility(View.GONE);
                dataBinding.noData.setVisibility(View.VISIBLE);
            }
        });

        LiveEventBus.get("delete_alarm", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                // The dialog is dismissed and the timeout cancelled first, so any answer, whether
                // success or failure, stops the timeout toast.
                waitingDialog.dismiss();
                if (mHandler != null && runnable != null) {
                    mHandler.removeCallbacks(runnable);
                }

                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try {
                        AlarmResult alarmResult = new Gson().fromJson(uiOrderInfo.mess, AlarmResult.class);
                        if (alarmResult != null && alarmResult.result == 0) {
                            // The row is removed only after the watch reports result 0. The range
                            // notification refreshes the rows after it, whose positions have moved
                            // up by one.
                            reminderIndexList.remove(deletePosition);
                            alarmListAdapter.notifyItemRemoved(deletePosition);
                            alarmListAdapter.notifyItemRangeChanged(deletePosition, reminderIndexList.size());
                            waitingDialog.dismiss();
                            if (reminderIndexList == null || reminderIndexList.isEmpty()) {
                                dataBinding.eventList.setVisibility(View.GONE);
                                dataBinding.noData.setVisibility(View.VISIBLE);
                            } else {
                                dataBinding.eventList.setVisibility(View.VISIBLE);
                                dataBinding.noData.setVisibility(View.GONE);
                            }
                            return;
                        }
                    } catch (Exception e) {

                    }

                }
                // Reached for a non-zero result code, an empty message, a parse error or a
                // non-zero result value.
                showToast(getString(R.string.DeleteFail));
            }
        });

        LiveEventBus.get("open_shutdown_alarm", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                waitingDialog.dismiss();
                // Only result 0 counts as success. Any other answer shows a toast, but the switch
                // value already written into the row stays as it is.
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try {
                        AlarmResult alarmResult = new Gson().fromJson(uiOrderInfo.mess, AlarmResult.class);
                        if (alarmResult != null && alarmResult.result == 0) {
                            return;
                        }
                    } catch (Exception e) {

                    }

                }
                showToast(getString(R.string.ChangeFail));

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_event;
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Time of the last accepted add-button click; it starts at 0, so the first click always
     * passes.
     */
    private long clickTime;

    private void deleteItem(int position) {
        // For watches other than E03, a delete request is sent and the row stays until
        // "delete_alarm" reports success. For E03, the database record and the row are removed at
        // once, with no answer to wait for.
        if(!new BlueToothInfoUtils().isE03Watch(wName)) {
            EABleReminder eaBleReminder = new EABleReminder();
            eaBleReminder.setE_ops(ReminderOps.del);
            // Returns without sending a request when the list is empty or deletePosition is
            // greater than its size.
            if (reminderIndexList == null || reminderIndexList.isEmpty() || deletePosition > reminderIndexList.size()) {
                return;
            }
            eaBleReminder.setId(reminderIndexList.get(deletePosition).getEaBleReminderIndex().getId());
            addAlarmModel.deleteRemind(eaBleReminder);
        }else{
            // The int row id is passed to the database delete; the row is then removed and the
            // adapter notified, as in the remote success path.
            GreenDaoManager.getInstance().deleteE03Alarm(reminderIndexList.get(deletePosition).getEaBleReminderIndex().getId());
            Log.e(TAG,"当前删除角标:"+deletePosition+",当前集合元素个数:"+reminderIndexList.size());
            reminderIndexList.remove(deletePosition);
            alarmListAdapter.notifyItemRemoved(deletePosition);
            alarmListAdapter.notifyItemRangeChanged(deletePosition, reminderIndexList.size());
            // Falling below three alarms shows the add button again, matching the limit in the E03
            // list observer.
            if (reminderIndexList.size() < 3) {
                dataBinding.addEvent.setVisibility(View.VISIBLE);
            }
            if (reminderIndexList == null || reminderIndexList.isEmpty()) {
                dataBinding.eventList.setVisibility(View.GONE);
                dataBinding.noData.setVisibility(View.VISIBLE);
            } else {
                dataBinding.eventList.setVisibility(View.VISIBLE);
                dataBinding.noData.setVisibility(View.GONE);
            }
            waitingDialog.dismiss();
            // the local delete is finished, so the pending timeout must not fire
            if (mHandler != null && runnable != null) {
                mHandler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When disconnected, no query is made and the list keeps whatever it last showed.
        if (!UIDataProvider.getConnectState()) {
            showToast(getString(R.string.DisconnectedAgain));
            return;
        }
        // Runs on every onStart, so returning from the add or change screens reloads the alarms
        // from the watch or the database.
        if(!new BlueToothInfoUtils().isE03Watch(wName)) {
            queryWatchAlarm();
        }else{
            queryE03Alarm();
        }
    }

    @Override
    protected void setTitle() {
        dataBinding.titleTxt.setText(getString(R.string.AlarmList));
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.addEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long temp = Calendar.getInstance().getTimeInMillis();
                // Example: with clickTime 10000, a click at 10800 is ignored because 10800 is not
                // above 11000, while a click at 11200 is accepted and stored.
                if (temp > (clickTime + 1000)) {
                    clickTime = temp;
                    // A false result from startPage is reported to the user as a lost connection.
                    if (!(new PageRoute().startPage(AlarmActivity.this, AddAlarmActivity.class))) {
                        showToast(getString(R.string.DisconnectedAgain));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The list is detached from its layout manager and adapter before the adapter and the
        // shared list are released.
        dataBinding.eventList.setLayoutManager(null);
        dataBinding.eventList.setAdapter(null);
        if (alarmListAdapter != null) {
            alarmListAdapter.onDestroy();
            alarmListAdapter = null;
        }
        if (reminderIndexList != null) {
            reminderIndexList.clear();
            reminderIndexList = null;
        }

        // Removing the pending timeout stops it from running a toast on a finishing activity.
        if (mHandler != null) {
            if (runnable != null) {
                mHandler.removeCallbacks(runnable);
                runnable = null;
            }
            mHandler = null;
        }

        // Unregisters the receiver registered in initData; the null check keeps it from being
        // unregistered twice.
        if(bluetoothStateRecv != null){
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        addAlarmModel = null;
        super.onDestroy();

    }

    /**
     * Bound to the main looper, so the timeout runs on the UI thread, where it can touch the
     * dialog and show a toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // timeout for a delete request that got no answer from the watch
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The dialog may already be closed, because the delete paths dismiss it themselves.
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            // A toast is shown even when the dialog was already closed.
            showToast(getString(R.string.ChangeFail));
        }
    };

    private void queryWatchAlarm() {
        addAlarmModel.queryAlarmRemind();
    }

    private void queryE03Alarm() {
        addAlarmModel.queryE03Alarm();
    }

    /**
     * Saved watch name; BlueToothInfoUtils.isE03Watch on it selects the E03 database path or the
     * request path.
     */
    String wName;
    private BluetoothStateRecv bluetoothStateRecv;
    private AddAlarmModel addAlarmModel;
    /**
     * Maps the type codes 0 to 5 to their enum values. Any other value, including a negative one,
     * becomes user, so an unknown type never counts as an alarm.
     */
    private ReminderType getReminderType(int value) {
        if (value == 0) {
            return ReminderType.alarm;
        } else if (value == 1) {
            return ReminderType.sleep;
        } else if (value == 2) {
            return ReminderType.sport;
        } else if (value == 3) {
            return ReminderType.drink;
        } else if (value == 4) {
            return ReminderType.medicine;
        } else if (value == 5) {
            return ReminderType.meeting;
        } else {
            return ReminderType.user;
        }
    }

    /**
     * Maps the operation codes 0 to 7 in order; any other value becomes unknown.
     */
    private ReminderOps getReminderOps(int value) {
        if (value == 0) {
            return ReminderOps.add;
        } else if (value == 1) {
            return ReminderOps.edit;
        } else if (value == 2) {
            return ReminderOps.del;
        } else if (value == 3) {
            return ReminderOps.del_remind;
        } else if (value == 4) {
            return ReminderOps.del_alarm;
        } else if (value == 5) {
            return ReminderOps.del_remind_alarm;
        } else if (value == 6) {
            return ReminderOps.replace_type;
        } else if (value == 7) {
            return ReminderOps.all_in;
        } else {
            return ReminderOps.unknown;
        }
    }

    /**
     * Example: -3 and 0 give no_action, 10 (0x0A) gives one_vibration_ring, and 11 or higher gives
     * vibration_ring, so every int maps to some action.
     */
    private CommonAction getAction(int value) {
        if (value <= 0) {
            return CommonAction.no_action;
        } else if (value == 1) {
            return CommonAction.one_long_vibration;
        } else if (value == 2) {
            return CommonAction.one_short_vibration;
        } else if (value == 3) {
            return CommonAction.two_long_vibration;
        } else if (value == 4) {
            return CommonAction.two_short_vibration;
        } else if (value == 5) {
            return CommonAction.long_vibration;
        } else if (value == 6) {
            return CommonAction.long_short_vibration;
        } else if (value == 7) {
            return CommonAction.one_ring;
        } else if (value == 8) {
            return CommonAction.two_ring;
        } else if (value == 9) {
            return CommonAction.ring;
        } else if (value == 0x0A) {
            return CommonAction.one_vibration_ring;
        } else {
            return CommonAction.vibration_ring;
        }
    }

    /**
     * The single list shared by the adapter, the observers and the handlers; onDestroy sets it to
     * null.
     */
    private List<RemindEvent> reminderIndexList ;

    /**
     * An inner class, not static, so it can use the activity's showToast and getString. It only
     * informs the user and does not change the list or any state.
     */
    class BluetoothStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again against the string given to the filter, ignoring case;
            // an empty action is skipped.
            if(!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")){
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }

}
