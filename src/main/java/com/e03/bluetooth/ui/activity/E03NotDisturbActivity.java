/*
 * Shows and edits a device's do-not-disturb window: an on/off switch plus a start and an end time.
 * When the device is bound, values cached with SharedUtils fill the views. Picking a time or
 * toggling the switch builds an E03DonDisturb and sends it through the E03SetDonDisturb view
 * model. The view model's Boolean result either caches what was sent or restores the switch from
 * the cache. A disconnect broadcast receiver is registered in initData and unregistered in
 * onDestroy, and leaving returns result code 242 with an is_change flag.
 */
package com.e03.bluetooth.ui.activity;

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

import com.common.lib.base.dialog.NotDisturbDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.R;
import com.e03.bluetooth.databinding.ActivityE03DisturbBinding;
import com.e03.bluetooth.model.E03DonDisturb;
import com.e03.bluetooth.modelview.E03SetDonDisturb;

/**
 * e03 : no disturb mode
 *
 */
public class E03NotDisturbActivity extends E03BaseActivity<ActivityE03DisturbBinding> {
    /**
     * View model that sends the settings; its mutableLiveData reports each send's success or
     * failure.
     */
    E03SetDonDisturb e03SetDonDisturb;
    private BluetoothStateRecv bluetoothStateRecv;
    /**
     * Set to true after any successful send and never reset, so is_change stays true once one send
     * has succeeded during this visit.
     */
    private boolean isChange;
    /**
     * Raised only while the failure branch resets the switch in code, so the switch listener skips
     * sending again for that change.
     */
    private boolean revertingSwitch;
    /**
     * The object most recently sent; the success branch of the observer reads its times to cache
     * them, so it must be assigned before a result arrives.
     */
    E03DonDisturb e03DonDisturb;
    /**
     * Built on the first tap of each time view, reused afterwards, and destroyed in onDestroy.
     */
    private NotDisturbDialog startDialog,endDialog;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_e03_disturb;
    }

    @Override
    protected void initData(Bundle bundle) {
        e03SetDonDisturb = new ViewModelProvider(this).get(E03SetDonDisturb.class);
        //注册蓝牙断开连接广播
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        // Must be matched by the unregisterReceiver call in onDestroy.
        registerReceiver(bluetoothStateRecv,intentFilter);
        Drawable set = getDrawable(R.mipmap.disturb_icon);
        // setCompoundDrawables draws using the drawable's own bounds, so each icon is given a 15dp
        // by 15dp box first.
        set.setBounds(0,0,(int) SizeTransform.dp2px(15,E03NotDisturbActivity.this),(int)SizeTransform.dp2px(15,E03NotDisturbActivity.this));
        dataBinding.disturbSet.setCompoundDrawables(set,null,null,null);
        Drawable start = getDrawable(R.mipmap.start_icon);
        start.setBounds(0,0,(int) SizeTransform.dp2px(15,E03NotDisturbActivity.this),(int)SizeTransform.dp2px(15,E03NotDisturbActivity.this));
        dataBinding.startTimeSet.setCompoundDrawables(start,null,null,null);
        Drawable end = getDrawable(R.mipmap.end_icon);
        end.setBounds(0,0,(int) SizeTransform.dp2px(15,E03NotDisturbActivity.this),(int)SizeTransform.dp2px(15,E03NotDisturbActivity.this));
        dataBinding.endTimeSet.setCompoundDrawables(end,null,null,null);

        Drawable right = getDrawable(R.mipmap.right_arrow);
        // An 8dp by 14dp arrow; the same drawable instance is placed on both time views.
        right.setBounds(0,0,(int) SizeTransform.dp2px(8,E03NotDisturbActivity.this),(int)SizeTransform.dp2px(14,E03NotDisturbActivity.this));
        dataBinding.endTime.setCompoundDrawables(null,null,right,null);
        dataBinding.startTime.setCompoundDrawables(null,null,right,null);

        e03SetDonDisturb.mutableLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // On failure the cache keeps the old values and the switch goes back to the cached
                // state, but the time text already shows the newly picked value.
                if (aBoolean) {
                    isChange = true;
                    // The switch state is read from the view when the result arrives, not from
                    // e03DonDisturb.
                    SharedUtils.cacheInteger("e03_don_DISTURB_switch", dataBinding.disturbSwitch.isChecked() ? 1 : 0, E03NotDisturbActivity.this);
                    // Times are cached exactly as sent, so a -1 sent for a time whose view was
                    // empty is stored as -1.
                    SharedUtils.cacheInteger("e03_don_DISTURB_start_hour",e03DonDisturb.getStartHour(),E03NotDisturbActivity.this);
                    SharedUtils.cacheInteger("e03_don_DISTURB_start_minute",e03DonDisturb.getStartMinute(),E03NotDisturbActivity.this);
                    SharedUtils.cacheInteger("e03_don_DISTURB_end_hour",e03DonDisturb.getEndHour(),E03NotDisturbActivity.this);
                    SharedUtils.cacheInteger("e03_don_DISTURB_end_minute",e03DonDisturb.getEndMinute(),E03NotDisturbActivity.this);
                }else {
                    showToast(getString(R.string.ChangeFail));
                    revertingSwitch = true;
                    // Restores the last successfully cached switch state.
                    dataBinding.disturbSwitch.setChecked(SharedUtils.getInteger("e03_don_DISTURB_switch", E03NotDisturbActivity.this) == 1);
                    revertingSwitch = false;
                }
            }
        });
        // Calls the no-argument overload, which fills the views from the cache.
        initData();
        dataBinding.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound device no picker opens and nothing is sent.
                if (!AppCommon.isBindSuccess) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                if(startDialog == null){
                    startDialog = new NotDisturbDialog(E03NotDisturbActivity.this,getString(R.string.StartTime));
                    startDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                        @Override
                        public void birthdayTime(int hour, int minute) {
                            String et = dataBinding.endTime.getText().toString();
                            // Pads to two digits: 7 gives "07", 12 stays "12".
                            String hourS = hour < 10 ? "0" + hour : hour + "";
                            String minuteS = minute < 10 ? "0" + minute : minute +"";

                            // With no end time shown, only the start is sent, and -1 is passed for
                            // the end hour and minute.
                            if(TextUtils.isEmpty(et)){
                                dataBinding.startTime.setText(hourS+":"+minuteS);
                                sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1: 0 , hour, minute,-1, -1);
                            }else {
                                // Splits the shown "HH:mm" text at its first colon, so "23:59"
                                // gives 23 and 59; a parse failure is swallowed by the empty catch
                                // and the pick is dropped.
                                String eHour = et.substring(0, et.indexOf(":"));
                                String eMinute = et.substring(et.indexOf(":")+1,et.length());
                                try{
                                    int endHour = Integer.valueOf(eHour);
                                    int endMinute = Integer.valueOf(eMinute);

                                    // The start may not be later than the end, and equal times are
                                    // allowed. With end 08:30, picking 08:45 shows TimeHint, while
                                    // picking 08:30 is accepted, so this check never lets a window
                                    // cross midnight.
                                    if(endHour>hour){
                                        // The text changes before the send result is known.
                                        dataBinding.startTime.setText(hourS+":"+minuteS);
                                        sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1: 0 , hour, minute,endHour, endMinute);
                                    }else if(endHour==hour){
                                        if(endMinute >= minute){
                                            dataBinding.startTime.setText(hourS+":"+minuteS);
                                            sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1: 0 , hour, minute,endHour, endMinute);
                                        }else {
                                            showToast(getString(R.string.TimeHint));
                                        }
                                    }else {
                                        showToast(getString(R.string.TimeHint));
                                    }
                                }catch (Exception e){

                                }
                            }



                        }
                    });
                }
                // Shows the cached dialog on every tap.
                startDialog.show();
            }
        });

        dataBinding.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppCommon.isBindSuccess) {
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                if(endDialog == null){
                    endDialog = new NotDisturbDialog(E03NotDisturbActivity.this,getString(R.string.EndTime));
                    endDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                        @Override
                        public void birthdayTime(int hour, int minute) {
                            // Mirrors the start picker, validating the new end time against the
                            // start time shown on screen.
                            String st = dataBinding.startTime.getText().toString();
                            String hourS = hour < 10 ? "0" + hour : hour + "";
                            String minuteS = minute < 10 ? "0" + minute : minute +"";

                            if(TextUtils.isEmpty(st)){
                                dataBinding.endTime.setText(hourS+":"+minuteS);
                                // With no start time shown, -1 is passed for the start hour and
                                // minute.
                                sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1: 0 , -1, -1, hour, minute);
                            }else {
                                String sHour = st.substring(0, st.indexOf(":"));
                                String sMinute = st.substring(st.indexOf(":")+1,st.length());
                                try{
                                    int startHour = Integer.valueOf(sHour);
                                    int startMinute = Integer.valueOf(sMinute);

                                    // With start 22:10, picking end 22:05 shows TimeHint, while
                                    // 22:10 or any later time that day is accepted.
                                    if(hour>startHour){
                                        dataBinding.endTime.setText(hourS+":"+minuteS);
                                        sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1: 0, startHour, startMinute, hour, minute);
                                    }else if(hour == startHour){
                                        if(minute >= startMinute){
                                            dataBinding.endTime.setText(hourS+":"+minuteS);
                                            sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1: 0, startHour, startMinute, hour, minute);
                                        }else {
                                            showToast(getString(R.string.TimeHint));
                                        }
                                    }else {
                                        showToast(getString(R.string.TimeHint));
                                    }

                                }catch (Exception e){

                                }
                            }



                        }
                    });
                }
                endDialog.show();
            }
        });
    }

    /**
     * send the no-disturb settings to ble
     * @param disturbSwitch
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     */
    private void sendData2BLE(int disturbSwitch, int startHour, int startMinute, int endHour, int endMinute) {
        // A fresh object each call replaces the field the observer reads on success.
        e03DonDisturb = new E03DonDisturb();
        // The switch value comes from the view, so the time pickers send whatever the switch
        // currently shows.
        e03DonDisturb.setDisturbTimeSwitch(dataBinding.disturbSwitch.isChecked());
        // Motor and states are always sent as false.
        e03DonDisturb.setMotorOn(false);
        e03DonDisturb.setStates(false);
        e03DonDisturb.setStartHour(startHour);
        e03DonDisturb.setStartMinute(startMinute);
        e03DonDisturb.setEndHour(endHour);
        e03DonDisturb.setEndMinute(endMinute);
        e03SetDonDisturb.sendEABleData(e03DonDisturb);
    }

    //初始化数据后返回显示
    private void initData(){
        // When not bound, the switch is disabled, the time texts keep their layout values, and no
        // switch listener is attached.
        if(!AppCommon.isBindSuccess){
            dataBinding.disturbSwitch.setEnabled(false);
        }else {
            dataBinding.disturbSwitch.setEnabled(true);

            int switchChecked = SharedUtils.getInteger("e03_don_DISTURB_switch",E03NotDisturbActivity.this);
            // The stored state is applied before the listener is attached, so restoring it sends
            // nothing.
            dataBinding.disturbSwitch.setChecked(switchChecked == 1 ? true : false);

            int startHour = SharedUtils.getInteger("e03_don_DISTURB_start_hour",E03NotDisturbActivity.this);
            int startMinute = SharedUtils.getInteger("e03_don_DISTURB_start_minute",E03NotDisturbActivity.this);
            int endHour = SharedUtils.getInteger("e03_don_DISTURB_end_hour",E03NotDisturbActivity.this);
            // A stored end hour of 0 is shown as 23, and a stored end of 00:00 as 23:59. So a
            // saved end of 00:00 appears as 23:59, and 00:30 appears as 23:30. The stored values
            // themselves are left unchanged.
            int endMinute = SharedUtils.getInteger("e03_don_DISTURB_end_minute",E03NotDisturbActivity.this);
            endMinute = (endHour == 0 && endMinute == 0)?59: endMinute;
            endHour = endHour==0?23:endHour;

            // Builds "HH:mm" from the cached integers, so 9 and 5 give "09:05".
            dataBinding.startTime.setText((startHour < 10? "0"+startHour:startHour)+":"+(startMinute < 10? "0"+startMinute:startMinute));
            dataBinding.endTime.setText((endHour < 10? "0"+endHour:endHour)+":"+(endMinute < 10? "0"+endMinute:endMinute));
            // Toggling resends the whole setting with the new switch state.
            dataBinding.disturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!AppCommon.isBindSuccess || revertingSwitch) {
                        return;
                    }
                    // Sends the raw cached times, not the adjusted ones on screen; a stored end of
                    // 00:00 goes out as 0 and 0 even though 23:59 is displayed.
                    e03DonDisturb = new E03DonDisturb();
                    e03DonDisturb.setDisturbTimeSwitch(isChecked);
                    e03DonDisturb.setMotorOn(false);
                    e03DonDisturb.setStates(false);
                    e03DonDisturb.setStartHour(SharedUtils.getInteger("e03_don_DISTURB_start_hour",E03NotDisturbActivity.this));
                    e03DonDisturb.setStartMinute(SharedUtils.getInteger("e03_don_DISTURB_start_minute",E03NotDisturbActivity.this));
                    e03DonDisturb.setEndHour(SharedUtils.getInteger("e03_don_DISTURB_end_hour",E03NotDisturbActivity.this));
                    e03DonDisturb.setEndMinute(SharedUtils.getInteger("e03_don_DISTURB_end_minute",E03NotDisturbActivity.this));
                    e03SetDonDisturb.sendEABleData(e03DonDisturb);
                }
            });
        }

    }

    /**
     * Left empty; the result observer is registered in initData instead.
     */
    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        // Sets the title and makes the toolbar's navigation button behave like back.
        dataBinding.titleLayoutE3.titleTxt.setText(getString(R.string.NoDisturbSetting));
        dataBinding.titleLayoutE3.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("is_change",isChange);
                // Result code 242 carries is_change so the caller can tell whether any send
                // succeeded.
                setResult(242,intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns the same result as the toolbar navigation.
        Intent intent = new Intent();
        intent.putExtra("is_change",isChange);
        setResult(242,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases both dialogs and the receiver; the null checks cover dialogs never opened.
        if (startDialog != null) {
            startDialog.destroyDialog();
            startDialog = null;
        }
        if (endDialog != null) {
            endDialog.destroyDialog();
            endDialog = null;
        }
        if (bluetoothStateRecv != null) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        // Drops the view model and last-sent references as the activity is torn down.
        e03SetDonDisturb = null;
        e03DonDisturb = null;
        super.onDestroy();
    }

    /**
     * 监听连接状态的广播
     */
    class BluetoothStateRecv extends BroadcastReceiver {
        /**
         * Only shows a toast; it does not disable the switch or close the dialogs.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action case-insensitively against the one action in the filter
            // registered in initData.
            if(!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")){
                //连接断开
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }
}
