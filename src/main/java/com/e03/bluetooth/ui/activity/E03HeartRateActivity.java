/*
 * Shows the automatic heart rate check switch and sends each user toggle to the device through the
 * E03SetHeartSwitch view model. The stored switch value, key "e03_heart_auto_check_switch" with 1
 * meaning on, is updated only when the view model's LiveData reports success. On failure it shows
 * a toast and sets the switch back to the stored value. Leaving by back press or the toolbar
 * returns result code 242 with an "is_change" extra. While the screen is alive, a disconnect
 * broadcast shows a toast.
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

import com.common.lib.common.AppCommon;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.R;
import com.e03.bluetooth.databinding.ActivityE03HeartRateBinding;
import com.e03.bluetooth.modelview.E03SetHeartSwitch;

public class E03HeartRateActivity extends E03BaseActivity<ActivityE03HeartRateBinding> {
    E03SetHeartSwitch e03SetHeartSwitch; //开关
    /**
     * Set once any toggle has been confirmed by the device; sent back to the caller as
     * "is_change".
     */
    private boolean isChange;
    /**
     * True only while a failed toggle is being undone, so the listener does not send the reverted
     * value to the device.
     */
    private boolean revertingSwitch;
    private BluetoothStateRecv bluetoothStateRecv;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_e03_heart_rate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy.
        IntentFilter intentFilter=new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, intentFilter);
        Drawable drawableLeft = getDrawable(R.mipmap.heart_rate_icon);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is given
        // an explicit size in pixels converted from dp.
        drawableLeft.setBounds(
                0,
                0,
                (int) SizeTransform.dp2px(18,this),
                (int) SizeTransform.dp2px(14,this));
        dataBinding.rateSet.setCompoundDrawables(drawableLeft, null, null, null);

        drawableLeft = getDrawable(R.mipmap.heart_rate_monitor);
        drawableLeft.setBounds(
                0,
                0,
                (int) SizeTransform.dp2px(17,this),
                (int) SizeTransform.dp2px(14,this));
        dataBinding.freqSet.setCompoundDrawables(drawableLeft, null, null, null);

        drawableLeft = getDrawable(R.mipmap.heart_rate_high);
        drawableLeft.setBounds(
                0,
                0,
                (int) SizeTransform.dp2px(17,this),
                (int) SizeTransform.dp2px(14,this));
        Drawable drawableRight = getDrawable(R.mipmap.right_arrow);
        drawableRight.setBounds(
                0,
                0,
                (int) SizeTransform.dp2px(8,this),
                (int) SizeTransform.dp2px(14,this));
        dataBinding.freqValue.setCompoundDrawables(null, null, drawableRight, null);

        drawableLeft = getDrawable(R.mipmap.heart_rate_low);
        drawableLeft.setBounds(
                0,
                0,
                (int) SizeTransform.dp2px(17,this),
                (int) SizeTransform.dp2px(14,this));

        // The provider is scoped to this activity, so the same view model and its LiveData survive
        // a configuration change.
        e03SetHeartSwitch = new ViewModelProvider(this).get(E03SetHeartSwitch.class);
        // The stored switch value changes only after the device reports success. A failure shows
        // a toast and puts the switch back to the stored value without sending again.
        e03SetHeartSwitch.mutableLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    showToast(getString(R.string.ChangeFail));
                    // Must be set before setChecked, because setChecked calls the change listener
                    // straight away when the state differs.
                    revertingSwitch = true;
                    dataBinding.rateSwitch.setChecked(SharedUtils.getInteger("e03_heart_auto_check_switch", E03HeartRateActivity.this) == 1);
                    revertingSwitch = false;
                } else {
                    // Stores the switch's current state, which is the value that was just sent and
                    // accepted.
                    SharedUtils.cacheInteger("e03_heart_auto_check_switch", dataBinding.rateSwitch.isChecked() ? 1 : 0, E03HeartRateActivity.this);
                    isChange = true;
                }
            }
        });
        initData();
    }

    private void initData() {
        // When no device is bound the switch stays disabled and no listener is attached, so
        // nothing can be sent.
        if (!AppCommon.isBindSuccess) {
            dataBinding.rateSwitch.setEnabled(false);
            return;
        }
        dataBinding.rateSwitch.setEnabled(true);
        // Restored before the listener is attached, so setting the initial state does not send
        // anything to the device.
        dataBinding.rateSwitch.setChecked(SharedUtils.getInteger("e03_heart_auto_check_switch", this) == 1);
        dataBinding.rateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checks the bind state again at toggle time, since it can change after the screen
                // opened.
                if (!AppCommon.isBindSuccess || revertingSwitch) return;
                e03SetHeartSwitch.sendEABleData(isChecked);
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        dataBinding.titleLayoutE3.titleTxt.setText(getString(R.string.HeartRateMonitor));
        dataBinding.titleLayoutE3.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("is_change", isChange);
                // Result code 242 together with "is_change" lets the caller tell whether the
                // setting was changed.
                setResult(242, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("is_change", isChange);
        setResult(242, intent);
        finish();
    }

    class BluetoothStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores intents with no action and compares the action case-insensitively.
            if(!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")){
                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset stop a second unregister, which would throw
        // IllegalArgumentException for a receiver that is no longer registered.
        if(bluetoothStateRecv!=null) {
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        e03SetHeartSwitch = null;
        super.onDestroy();
    }
}
