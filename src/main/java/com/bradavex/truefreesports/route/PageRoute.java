/*
 * Opens watch-settings screens only while a device is connected. Every method first asks
 * UIDataProvider for the connection state; when it is down, the method returns false without
 * starting anything, and otherwise it launches an activity and returns true. Each of the five
 * named screens picks between two activities by passing the stored device name to
 * BlueToothInfoUtils.isE03Watch. The generic methods launch whatever class the caller passes, two
 * of them for a result.
 */
package com.bradavex.truefreesports.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.common.lib.common.AppCommon;
import com.common.lib.utils.BlueToothInfoUtils;
import com.e03.bluetooth.ui.activity.E03DialSetActivity;
import com.e03.bluetooth.ui.activity.E03HeartRateActivity;
import com.e03.bluetooth.ui.activity.E03NotDisturbActivity;
import com.e03.bluetooth.ui.activity.E03NotifySwitchActivity;
import com.e03.bluetooth.ui.activity.E03SedentaryActivity;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.DialSetActivity1;
import com.bradavex.truefreesports.ui.DisturbActivity;
import com.bradavex.truefreesports.ui.HeartRateActivity;
import com.bradavex.truefreesports.ui.NotifySwitchActivity;
import com.bradavex.truefreesports.ui.SedentaryActivity;

public class PageRoute {

    /**
     * The boolean tells the caller whether a screen was started: false means disconnected and
     * nothing was launched.
     */
    public boolean startDialSetPage(Context context){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        // The device name comes from the stored user info. An E03 name gets the E03 screen and any
        // other name gets the default one, and the same check repeats in each named start method.
        if(new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName)){
            context.startActivity(new Intent(context, E03DialSetActivity.class));
        }
        else{
            context.startActivity(new Intent(context,DialSetActivity1.class));
        }

        return true;
    }

    public boolean startHeartPage(Context context){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        if(new BlueToothInfoUtils().isE03Watch( UIDataProvider.getUserInfo().uDeviceName)){
            context.startActivity(new Intent(context, E03HeartRateActivity.class));
        }
        else{
            context.startActivity(new Intent(context, HeartRateActivity.class));
        }
        return true;
    }

    public boolean startSedentary(Context context){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        if(new BlueToothInfoUtils().isE03Watch( UIDataProvider.getUserInfo().uDeviceName)){
            context.startActivity(new Intent(context, E03SedentaryActivity.class));
        }
        else{
            context.startActivity(new Intent(context, SedentaryActivity.class));
        }
        return true;
    }

    public boolean startNotDisturb(Context context){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        if(new BlueToothInfoUtils().isE03Watch( UIDataProvider.getUserInfo().uDeviceName)){
            context.startActivity(new Intent(context, E03NotDisturbActivity.class));
        }
        else{
            context.startActivity(new Intent(context, DisturbActivity.class));
        }
        return true;
    }

    public boolean startNotifySwitch(Context context){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        if(new BlueToothInfoUtils().isE03Watch( UIDataProvider.getUserInfo().uDeviceName)){
            context.startActivity(new Intent(context, E03NotifySwitchActivity.class));
        }
        else{
            context.startActivity(new Intent(context, NotifySwitchActivity.class));
        }
        return true;
    }


    /**
     * Unlike the named methods, this makes no watch-model check; the caller chooses the activity.
     */
    public boolean startPage(Context context,Class aclassActivity){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        context.startActivity(new Intent(context,aclassActivity));
        return true;
    }

    /**
     * Same behaviour as startPage under a different name.
     */
    public boolean startSosPage(Context context, Class aClass){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        context.startActivity(new Intent(context,aClass));
        return true;
    }


    /**
     * Starts through the fragment, so the result comes back to the fragment's onActivityResult
     * with request code AppCommon.REQUEST_CHANGE, which the caller must match.
     */
    public boolean startPageWithResult(Fragment fragment,Class cls){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        fragment.startActivityForResult(new Intent(fragment.getContext(), cls), AppCommon.REQUEST_CHANGE);
        return true;
    }

    /**
     * Activity variant; the result returns to this activity under AppCommon.REQUEST_CHANGE.
     */
    public boolean startPageWithResult(Activity activity, Class cls){
        if (!UIDataProvider.getConnectState()){
            return false;
        }
        activity.startActivityForResult(new Intent(activity, cls), AppCommon.REQUEST_CHANGE);
        return true;
    }
}
