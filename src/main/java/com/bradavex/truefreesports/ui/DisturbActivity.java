/*
 * Shows and edits a watch's do-not-disturb window: an on/off switch plus a start and an end time.
 * On creation it fills the controls from a cached JSON copy and, if connected, asks DisturbModel
 * to query the device. A successful "query_dnd" reply becomes the working EABleNotDisturb, is
 * cached, refreshes the controls and only then wires the switch. Picking a time in either dialog
 * updates its text field and, once the other field has text, sends the whole setting via
 * sendData2BLE; "set_dnd" reports the outcome. A broadcast receiver registered here toasts on
 * disconnect and is unregistered in onDestroy.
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

import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.NotDisturbDialog;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityDisturbBinding;
import com.bradavex.truefreesports.model_view.DisturbModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class DisturbActivity extends BaseActivity<ActivityDisturbBinding> {

    DisturbModel disturbModel;
    /**
     * Working copy of the device setting; only a successful query reply assigns it, the cached
     * value never does, so nothing can be sent until the device has answered once.
     */
    private EABleNotDisturb notDisturb;

    /**
     * Created lazily on the first tap, then reused with updated preselection; released in
     * onDestroy.
     */
    private NotDisturbDialog startDialog;
    private NotDisturbDialog endDialog;


    private boolean isChange;

    private BluetoothStateRecv bluetoothStateRecv;

    /**
     * Last known hour and minute for each end, filled by setValue or the last pick and fed to
     * setIndex; all stay 0 until a value arrives.
     */
    private int tempStartHour;
    private int tempStartMinute;
    private int tempEndHour;
    private int tempEndMinute;

    @Override
    protected void initData(Bundle savedInstanceState) {

        disturbModel = new ViewModelProvider(this).get(DisturbModel.class);
        // 设置蓝牙广播接收器
        IntentFilter bFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        // Registered here, so onDestroy must unregister it.
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, bFilter);

        Drawable disturbDrawable = getDrawable(R.mipmap.disturb_icon);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set
        // explicitly to a 15dp square; without them the icon would not show at that size.
        disturbDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(15, this), (int) SizeTransform.dp2px(15, this));
        dataBinding.disturbSet.setCompoundDrawables(disturbDrawable, null, null, null);


        Drawable startDrawable = getDrawable(R.mipmap.start_icon);
        startDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(15, this), (int) SizeTransform.dp2px(15, this));
        dataBinding.startTimeSet.setCompoundDrawables(startDrawable, null, null, null);


        Drawable endDrawable = getDrawable(R.mipmap.end_icon);
        endDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(15, this), (int) SizeTransform.dp2px(15, this));
        dataBinding.endTimeSet.setCompoundDrawables(endDrawable, null, null, null);

        Drawable rightDrawable = getDrawable(R.mipmap.right_arrow);
        // One 8x14dp arrow instance is shared by both time fields.
        rightDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(8, this), (int) SizeTransform.dp2px(14, this));
        dataBinding.endTime.setCompoundDrawables(null, null, rightDrawable, null);
        dataBinding.startTime.setCompoundDrawables(null, null, rightDrawable, null);


        /**
         * 勿扰事件通知
         */
        LiveEventBus.get("query_dnd", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            // Failed or empty replies are ignored outright, which also leaves the switch without a
            // listener.
            if (uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                try {
                    EABleNotDisturb eaBleNotDisturb = new Gson().fromJson(uiOrderInfo.mess, new TypeToken<EABleNotDisturb>() {
                    }.getType());
                    if (eaBleNotDisturb != null) {

                        // Re-serialized under "disturb_info" so the next opening shows this value
                        // before the device replies.
                        SharedUtils.cacheString("disturb_info", new Gson().toJson(eaBleNotDisturb), WatchApplication.getmContext());
                        notDisturb = eaBleNotDisturb;

                    }
                    // setValue ignores null; parse errors are swallowed and leave the controls as
                    // they were.
                    setValue(eaBleNotDisturb);
                } catch (Exception e) {
                }

                // Attached after setValue so that setting the switch from this reply does not
                // immediately send a set command back.
                dataBinding.disturbSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // While disconnected or before any reply, toggling only changes the switch
                    // visually; nothing is sent.
                    if (!UIDataProvider.getConnectState() || notDisturb == null) {
                        return;
                    }
                    notDisturb.setSw(dataBinding.disturbSwitch.isChecked() ? 1 : 0);
                    disturbModel.setDisturb(notDisturb);
                });
            }
        });

        // A null reply or any nonzero resultCode counts as failure; success re-caches the already
        // mutated notDisturb.
        LiveEventBus.get("set_dnd", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                if (notDisturb != null){
                    SharedUtils.cacheString("disturb_info", new Gson().toJson(notDisturb), WatchApplication.getmContext());
                }

                showToast(getString(R.string.ChangeSucc));

            } else {
                showToast(getString(R.string.ChangeFail));
            }
        });

        // Shows the cached setting right away so the screen is filled while the query is pending.
        String disturb_info = SharedUtils.getString("disturb_info", this);
        if (!TextUtils.isEmpty(disturb_info)) {
            try {
                EABleNotDisturb eaBleNotDisturb = new Gson().fromJson(disturb_info, new TypeToken<EABleNotDisturb>() {
                }.getType());
                setValue(eaBleNotDisturb);
            } catch (Exception e) {
            }
        }

        // Calls the private no-argument initData below, not this override.
        initData();

        dataBinding.startTime.setOnClickListener(v->{
            // Time editing is refused while disconnected, with only a toast shown.
            if (!UIDataProvider.getConnectState()) {
                showToast(getString(R.string.DisconnectedAgain));
                return;
            }

            if (startDialog == null) {
                startDialog = new NotDisturbDialog(DisturbActivity.this, getString(R.string.StartTime));
                startDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int hours, int minute) {
                        String endTime = dataBinding.endTime.getText().toString();

                        // Zero-pads to two digits, e.g. hours 7 and minute 5 give "07:05".
                        String hourFiexd = hours < 10 ? ("0" + hours) : (hours + "");
                        String minueFiexd = minute < 10 ? ("0" + minute) : (minute + "");

                        tempStartHour = hours;
                        tempStartMinute = minute;

                        dataBinding.startTime.setText(hourFiexd + ":" + minueFiexd);

                        // With no end time yet, only the start field changes and nothing is sent.
                        if (TextUtils.isEmpty(endTime)) {
                            return;
                        }
                        // Splits the "HH:mm" text at the colon, e.g. "22:30" gives 22 and 30.
                        String endHour = endTime.substring(0, endTime.indexOf(":"));
                        String endMinue = endTime.substring(endTime.indexOf(":") + 1, endTime.length());

                        try {
                            int eHours = Integer.valueOf(endHour);
                            int eMinutes = Integer.valueOf(endMinue);
                            // Sends the new start with the current end and the switch's present
                            // state.
                            sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1 : 0, hours, minute, eHours, eMinutes);

                        }catch (Exception e){

                        }

                    }
                });

            }

            // Preselects the last known start time in the dialog.
            startDialog.setIndex(tempStartHour, tempStartMinute);

            startDialog.show();

        });

        dataBinding.endTime.setOnClickListener(v->{
            if (!UIDataProvider.getConnectState()) {
                showToast(getString(R.string.DisconnectedAgain));
                return;
            }

            if (endDialog == null) {
                endDialog = new NotDisturbDialog(DisturbActivity.this, getString(R.string.EndTime));
                endDialog.setBirthdayTimeListener(new NotDisturbDialog.BirthdayTimeListener() {
                    @Override
                    public void birthdayTime(int hours, int minute) {

                        tempEndHour = hours;
                        tempEndMinute = minute;

                        String startTime = dataBinding.startTime.getText().toString();
                        String hourFiexd = hours < 10 ? ("0" + hours) : (hours + "");
                        String minueFiexd = minute < 10 ? ("0" + minute) : (minute + "");

                        dataBinding.endTime.setText(hourFiexd + ":" + minueFiexd);

                        if (TextUtils.isEmpty(startTime)) {
                            return;
                        }

                        // Mirrors the start dialog: the existing start text is parsed and the new
                        // end time is sent with it.
                        String startHour = startTime.substring(0, startTime.indexOf(":"));

                        String startMin = startTime.substring(startTime.indexOf(":") + 1, startTime.length());

                        try {
                            int sHours = Integer.valueOf(startHour);
                            int sMinutes = Integer.valueOf(startMin);
                            dataBinding.endTime.setText(hourFiexd + ":" + minueFiexd);
                            sendData2BLE(dataBinding.disturbSwitch.isChecked() ? 1 : 0, sHours, sMinutes, hours, minute);

                        }catch (Exception e){

                        }
                    }
                });

            }

            endDialog.setIndex(tempEndHour, tempEndMinute);

            endDialog.show();
        });

    }

    /**
     * Copies a setting into the switch, the temp fields and both "HH:mm" texts; null is ignored.
     * If the switch listener is already attached, setChecked here can trigger a send.
     */
    void setValue(EABleNotDisturb disturbInfo) {
        if (disturbInfo != null) {
            dataBinding.disturbSwitch.setChecked(disturbInfo.getSw() > 0);
            tempStartHour = disturbInfo.getBegin_hour();
            tempStartMinute = disturbInfo.getBegin_minute();
            tempEndHour = disturbInfo.getEnd_hour();
            tempEndMinute = disturbInfo.getEnd_minute();
            dataBinding.startTime.setText((disturbInfo.getBegin_hour() < 10 ? ("0" + disturbInfo.getBegin_hour()) : (disturbInfo.getBegin_hour())) + ":"
                    + (disturbInfo.getBegin_minute() < 10 ? ("0" + disturbInfo.getBegin_minute()) : disturbInfo.getBegin_minute()));
            dataBinding.endTime.setText((disturbInfo.getEnd_hour() < 10 ? ("0" + disturbInfo.getEnd_hour()) : (disturbInfo.getEnd_hour())) + ":"
                    + (disturbInfo.getEnd_minute() < 10 ? ("0" + disturbInfo.getEnd_minute()) : (disturbInfo.getEnd_minute())));
        }

    }



    /**
     * Queries the device only when connected; otherwise the switch is disabled and the screen
     * keeps whatever the cache showed.
     */
    private void initData() {
        if (!UIDataProvider.getConnectState()) {
            dataBinding.disturbSwitch.setEnabled(false);
            return;
        }
        dataBinding.disturbSwitch.setEnabled(true);
        disturbModel.queryDisturbInfo();
    }


    /**
     * Writes the values into notDisturb and sends it; any negative time argument leaves that field
     * unchanged, e.g. begin_hour -1 keeps the stored start hour. Returns silently if no query
     * reply has arrived.
     */
    private void sendData2BLE(int sw, int begin_hour, int begin_minute, int end_hour, int end_minute) {

        if (notDisturb == null) {
            return;
        }

        notDisturb.setSw(sw);
        if (begin_hour >= 0) {
            notDisturb.setBegin_hour(begin_hour);
        }

        if (begin_minute >= 0) {
            notDisturb.setBegin_minute(begin_minute);
        }

        if (end_hour >= 0) {
            notDisturb.setEnd_hour(end_hour);
        }

        if (end_minute >= 0) {
            notDisturb.setEnd_minute(end_minute);
        }

        // The outcome comes back as a "set_dnd" event.
        disturbModel.setDisturb(notDisturb);
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.NoDisturbSetting));
        // The toolbar's navigation icon closes the screen.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_disturb;
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Back simply closes the screen, with no extra confirmation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dialogs and the receiver are released before super.onDestroy so no window or
        // registration outlives the activity.
        notDisturb = null;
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

        disturbModel = null;
        super.onDestroy();
    }

    // 蓝牙断开的广播接收器
    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter allows only this one; the
            // comparison ignores case.
            if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }

}
