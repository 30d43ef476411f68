/*
 * Binds each AppPush as a row with an icon, the app name and a push switch, filling in
 * BaseAdapter's getResId and setUI hooks. Toggling a switch first writes the new state into that
 * AppPush, then reports the position and state to the ClickSwitchListen the owner has set.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;

import com.common.lib.base.been.AppPush;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.LogUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.AdapterNotifySetBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

import java.util.List;

public class NotifySetAdapter extends BaseAdapter<AdapterNotifySetBinding, AppPush> {

    private ClickSwitchListen clickSwitchListen;

    /**
     * Result of isE03Watch for the current user's device name, computed once in the constructor.
     */
    private boolean isE03;

    public NotifySetAdapter(Context mContext, List<AppPush> dataList) {
        super(mContext, dataList);
        isE03 = new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName);
    }

    public void setClickSwitchListen(ClickSwitchListen clickSwitchListen) {
        this.clickSwitchListen = clickSwitchListen;
    }

    @Override
    public int getResId() {
        return R.layout.adapter_notify_set;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterNotifySetBinding> hold) {
        AppPush appPush = dataList.get(position);
        try {
            hold.bindingHold.appIcon.setImageDrawable(mContext.getDrawable(appPush.getAppIcon()));
        }catch (Exception e) {
            LogUtils.e("NotifySetAdapter",position + " " + appPush.getAppIcon() +" " + e.getLocalizedMessage());
        }

        // The old listener is detached before setChecked. Otherwise a recycled switch would fire
        // the listener from its previous bind with this row's value, changing the wrong AppPush
        // and reporting the wrong position.
        hold.bindingHold.appSwitch.setOnCheckedChangeListener(null);

        hold.bindingHold.appName.setText(appPush.getAppName());
        hold.bindingHold.appSwitch.setChecked(appPush.isPush());
        LogUtils.e("NotifySetAdapter", new Gson().toJson(appPush));
        hold.bindingHold.appSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e(TAG, "点击了开关");
                // The model is updated before the callback, so a rebind triggered by the owner
                // shows the new state.
                appPush.setPush(isChecked);
                if (null != clickSwitchListen) {
                    clickSwitchListen.switchListen(position, isChecked);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        clickSwitchListen = null;
        super.onDestroy();
    }

    public interface ClickSwitchListen {
        void switchListen(int pos, boolean pushChecked);
    }
}
