/*
 * Shows a list of switches, one for each app whose notifications the connected device says it can
 * show, and saves each switch state to the local database. initData registers a disconnect
 * receiver, binds the adapter to pushList and asks the device for its supported apps. The device
 * callback stores the names and posts 58272. The main-thread handler then builds the rows and
 * starts a database read, whose result comes back as 58274. That result either seeds stored states
 * with every app switched on or applies the stored states to the rows. Each toggle writes its own
 * state, and onDestroy clears the handler, the adapter and the receiver.
 */
package com.e03.bluetooth.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.base.been.AppPush;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.E03_db.E03PushSwitchState;
import com.common.lib.green_db.GreenDaoManager;
import com.e03.bluetooth.R;
import com.e03.bluetooth.callback.SupportAppPushCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.databinding.ActivityE03NotifySwitchBinding;
import com.e03.bluetooth.ui.adapter.E03NotifySetAdapter;

import java.util.ArrayList;
import java.util.List;

public class E03NotifySwitchActivity extends E03BaseActivity<ActivityE03NotifySwitchBinding> {

    /**
     * Bound to the main looper, so every change to pushList and the adapter runs on the UI thread,
     * even though the messages come from the device callback and a database thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 58272: supported apps queried, 58273: query failed, 58274: saved switch states loaded
            if (msg.what == 58272){
                // Order matters here: parseData must fill pushList before getSaveState starts,
                // because the 58274 branch matches stored states against rows that already exist.
                parseData();

                getSaveState();
            }else if (msg.what == 58273){

            }else if (msg.what == 58274){
                // The payload is the list from getAllE03SwitchState, posted by getSaveState, so it
                // can be null as well as empty.
                List<E03PushSwitchState> list = (List<E03PushSwitchState>) msg.obj;
                if (null == list || list.isEmpty()){
                    // nothing stored yet: save every supported app as switched on
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            List<E03PushSwitchState> saveList = new ArrayList<>();
                            if (e03SupportApp != null) {
                                for (String stringName : e03SupportApp) {
                                    E03PushSwitchState state = new E03PushSwitchState();
                                    state.setPName(stringName);
                                    state.setState(1);
                                    saveList.add(state);
                                }
                            }

                            // The Other record is stored under the same localized string that
                            // parseData uses as that row's name, so the name match below finds it
                            // on later visits.
                            if (isOtherE03App) {
                                E03PushSwitchState state = new E03PushSwitchState();
                                state.setPName(getString(R.string.Other));
                                state.setState(1);
                                saveList.add(state);
                            }
                            if (!saveList.isEmpty()){
                                GreenDaoManager.getInstance().saveAllPushState(saveList);
                            }
                        }  
                    }.start(); 

                    // The adapter is refreshed without waiting for the save thread, because the
                    // rows already show parseData's default of every app switched on.
                    notifySetAdapter.notifyDataSetChanged();
                }else {
                    if (pushList != null && !pushList.isEmpty()){
                        // Each stored state is checked against every row by case-insensitive name.
                        // For example, a stored "WhatsApp" with state 0 turns off a row named
                        // "whatsapp". Stored names with no matching row are ignored, and rows with
                        // no stored state keep their default of on.
                        for (int m = 0; m< list.size(); m++){
                            E03PushSwitchState state = list.get(m);

                            for (int n = 0 ; n< pushList.size(); n++){
                                AppPush appPush = pushList.get(n);
                                if (!TextUtils.isEmpty(appPush.getAppName()) && !TextUtils.isEmpty(state.getPName()) &&
                                        appPush.getAppName().equalsIgnoreCase(state.getPName())){
                                    // Only 0 means off, and any other stored value turns the
                                    // switch on.
                                    if (state.getState() == 0){
                                        appPush.setPush(false);
                                    }else {
                                        appPush.setPush(true);
                                    }
                                }
                            }
                        }
                        notifySetAdapter.notifyDataSetChanged();
                    }else {
                        notifySetAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Set by the device callback; when true, parseData appends an extra Other row and the seeding
     * thread saves a record for it.
     */
    private boolean isOtherE03App;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the screen.
     */
    private List<AppPush> pushList;
    /**
     * Names reported by the device, null until the supportApp callback runs and again after
     * onDestroy.
     */
    private String[] e03SupportApp;
    private E03NotifySetAdapter notifySetAdapter;
    private BluetoothStateRecv bluetoothStateRecv;


    /**
     * Appends one row per supported name, all switched on, without clearing pushList first. The
     * icon comes from a case-insensitive comparison with localized app-name strings, so a device
     * name only gets its icon if it equals the text of the current locale. Names that match none
     * of the strings get no icon set here.
     */
    private void parseData() {
        if (e03SupportApp != null) {
            for (int x = 0; x < e03SupportApp.length; x++) {
                AppPush appPush = new AppPush();
                appPush.setPush(true);
                appPush.setAppName(e03SupportApp[x]);
                if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_wechart))){
                    appPush.setAppIcon(R.drawable.push_weichart_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_qq))){
                    appPush.setAppIcon(R.drawable.push_qq_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_facebook))){
                    appPush.setAppIcon(R.drawable.push_facebook_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_twitter))){
                    appPush.setAppIcon(R.drawable.push_twitter_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_whatsapp))){
                    appPush.setAppIcon(R.drawable.push_whats_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_skype))){
                    appPush.setAppIcon(R.drawable.push_skype_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_messenger))){
                    appPush.setAppIcon(R.drawable.push_messenger_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_HANGOUTS))){
                    appPush.setAppIcon(R.drawable.push_hangouts_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_line))){
                    appPush.setAppIcon(R.drawable.push_line_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_linkedin))){
                    appPush.setAppIcon(R.drawable.push_linkedin_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_instagram))){
                    appPush.setAppIcon(R.drawable.push_instagram_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_viber))){
                    appPush.setAppIcon(R.drawable.push_viber_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_KAKAOTALK))){
                    appPush.setAppIcon(R.drawable.push_kakaotalk_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_VKONTAKTE))){
                    appPush.setAppIcon(R.drawable.push_vkontakte_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_snapchat))){
                    appPush.setAppIcon(R.drawable.push_snapchat_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_google_plus))){
                    appPush.setAppIcon(R.drawable.push_default_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_gmail))){
                    appPush.setAppIcon(R.drawable.push_gmail_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_flickrapp))){
                    appPush.setAppIcon(R.drawable.push_default_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_tumblr))){
                    appPush.setAppIcon(R.drawable.push_tumblr_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_PINTEREST))){
                    appPush.setAppIcon(R.drawable.push_pinterest_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_youtube))){
                    appPush.setAppIcon(R.drawable.push_youtube_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_telegram))){
                    appPush.setAppIcon(R.drawable.push_telegram_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_truecaller))){
                    appPush.setAppIcon(R.drawable.push_default_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_paytm))){
                    appPush.setAppIcon(R.drawable.push_default_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_zalo))){
                    appPush.setAppIcon(R.drawable.push_default_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_imo))){
                    appPush.setAppIcon(R.drawable.push_default_icon);
                }else if (e03SupportApp[x].equalsIgnoreCase(getString(R.string.App_name_teams))){
                    appPush.setAppIcon(R.drawable.push_teams_icon);
                }

                pushList.add(appPush);
            }
        }

        if (isOtherE03App){
            AppPush appPush = new AppPush();
            appPush.setPush(true);
            appPush.setAppName(getString(R.string.Other));
            appPush.setAppIcon(R.drawable.app_other_icon);
            // Only the Other row calls setEnable explicitly; the supported-app rows keep AppPush's
            // own default.
            appPush.setEnable(true);
            pushList.add(appPush);
        }
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_e03_notify_switch;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Listens only for this disconnect action. The receiver is kept in a field so onDestroy
        // can unregister it.
        IntentFilter filter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv , filter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        dataBinding.listLayout.setLayoutManager(manager);
        // Created before the adapter and before the device query, because both the adapter and the
        // later handler messages work on this list. The cast holds because it is an ArrayList.
        pushList = new ArrayList<>();
        notifySetAdapter = new E03NotifySetAdapter(this , (ArrayList<AppPush>) pushList);
        dataBinding.listLayout.setAdapter(notifySetAdapter);
        getE03SupportApp();
        notifySetAdapter.setClickSwitchListen(new E03NotifySetAdapter.ClickSwitchListen() {
            @Override
            public void switchListen(int position, boolean isOpen) {
                // The adapter position is used directly as an index into pushList, so the rows
                // must stay in list order.
                AppPush appPush = pushList.get(position);
                // A record is saved under the row's app name, with 1 for on and 0 for off, the
                // same encoding the 58274 branch reads back.
                E03PushSwitchState state = new E03PushSwitchState();
                state.setPName(appPush.getAppName());
                if (isOpen){
                    state.setState(1);
                }else {
                    state.setState(0);
                }
                GreenDaoManager.getInstance().savePushState(state);
            }
        });
    }

    /**
     * Reads every stored switch state off the main thread and hands the list to the handler as
     * 58274. The null check skips posting once onDestroy has cleared mHandler.
     */
    private void getSaveState() {
        new Thread(){
            @Override
            public void run() {
                super.run();

                List<E03PushSwitchState> saveList = GreenDaoManager.getInstance().getAllE03SwitchState();

                Message message = new Message();
                message.what = 58274;
                message.obj = saveList;

                if (mHandler != null){
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

    private void getE03SupportApp() {
        // The query runs only when AppCommon.isBindSuccess is set; otherwise no message is ever
        // posted and the list stays empty.
        if (AppCommon.isBindSuccess){
            E03Manager.getE03Manager().querySupportAppInfo(this, new SupportAppPushCallback() { 
                @Override
                public void sendSuccess() {

                }

                @Override
                public void supportApp(String[] appName, boolean isOther) {
                    // Both fields are written before the message is posted, so parseData sees them
                    // when it handles 58272.
                    e03SupportApp = appName;
                    isOtherE03App = isOther;

                    if (mHandler != null){
                        mHandler.sendEmptyMessage(58272);
                    }
                }

                @Override
                public void mutualFail(int errorCode, String error) {
                    // A failure only posts 58273, and the handler does nothing for it, so the list
                    // stays as it was.
                    if (mHandler != null){
                        mHandler.sendEmptyMessage(58273);
                    }
                }
            });
        }
    }

    @Override
    protected void setTitle() {
        dataBinding.titleLayoutE3.tooBar.setNavigationOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.titleLayoutE3.titleTxt.setText(getString(R.string.Notifications)); 
    }

    @Override
    protected void onDestroy() {
        // Teardown detaches and destroys the adapter, then removes pending messages and nulls the
        // handler so later background posts are skipped, and finally unregisters the receiver
        // before the superclass call.
        dataBinding.listLayout.setAdapter(null);
        dataBinding.listLayout.setLayoutManager(null);
        if (notifySetAdapter != null){
            notifySetAdapter.onDestroy();
            notifySetAdapter = null;
        }

        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        pushList = null;
        e03SupportApp = null;
        if (bluetoothStateRecv != null){
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        super.onDestroy();
    }
    

    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked for null or empty before the case-insensitive comparison, and
            // a match only shows a toast.
            if (!TextUtils.isEmpty(intent.getAction())) { 
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")){
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }

        }
    }

}
