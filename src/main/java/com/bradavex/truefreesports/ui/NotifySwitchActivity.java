/*
 * Shows a list of app notification switches and keeps it in step with a Bluetooth watch's per-app
 * push slots. initData loads the list from the "app_push" cache or from AppPushUtils, then asks
 * the view model for the watch's switch info through the main-thread handler. The "query_app_push"
 * event supplies that info into eaBleInfoPush, and the handler maps it onto the list. Toggling a
 * row writes the row's state into the matching watch slot and sends the whole info through the
 * view model, and "set_app_push" reports success or failure. pushList, eaBleInfoPush and the
 * handler are shared by the observers, the click listener and onDestroy, which clears them all.
 */
package com.bradavex.truefreesports.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.AppPush;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.utils.SharedUtils;
import com.bradavex.taihe_bluetooth.model.EABleInfoPush;
import com.bradavex.taihe_bluetooth.model.EABlePushSwitch;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.NotifySetAdapter;
import com.bradavex.truefreesports.databinding.ActivityNotifySwitchBinding;
import com.bradavex.truefreesports.model_view.NotifySwitchModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.service.push_service.PushService;
import com.bradavex.truefreesports.utils.AppPushUtils;
import com.bradavex.truefreesports.utils.SystemRunningUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class NotifySwitchActivity extends BaseActivity<ActivityNotifySwitchBinding> {
    /**
     * Set in initData and cleared in onDestroy; the click listener and getWatchPushInfo both call
     * into it.
     */
    NotifySwitchModel notifySwitchModel;
    /**
     * Rows shown by the adapter. initData replaces this first, empty list with the cached or
     * default one. Index order matters: parseWatchInfo writes watch slot n into row n-1 and slot 0
     * into the last row.
     */
    private List<AppPush> pushList;
    private NotifySetAdapter notifySetAdapter;
    /**
     * Last watch info whose switch list was non-empty; only the query observer sets it. The click
     * listener edits its switches in place before sending it, and parseWatchInfo reads them.
     */
    private EABleInfoPush eaBleInfoPush;
    /**
     * Registered in initData and unregistered in onDestroy, where the null check stops a second
     * unregister.
     */
    private BluetoothStateRecv bluetoothStateRecv;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_notify_switch;
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Runs on the main looper, so each message is handled after the code that sent it returns.
     * Codes: 234 applies eaBleInfoPush to the list, 235 caches the list and reports success, 236
     * reports failure, 52 queries the watch, and 51 and 53 close the screen. onDestroy nulls this
     * field, which is why every sender checks it first.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 234){

                parseWatchInfo();
            }else if(msg.what == 235){

                // This runs after the set_app_push callback has cached eaBleInfoPush under the
                // same key, so the list JSON written here is what stays cached.
                String nItems = new Gson().toJson(pushList);
                SharedUtils.cacheString("app_push", nItems, NotifySwitchActivity.this);
                showToast(getString(R.string.ChangeSucc));
            }else if(msg.what == 236){

                showToast(getString(R.string.ChangeFail));
            }else if(msg.what == 51){

                NotifySwitchActivity.this.finish();
            }else if(msg.what == 52){

                getWatchPushInfo();
            }else if(msg.what == 53){

                NotifySwitchActivity.this.finish();
            }
        }
    };

    /**
     * The list is loaded before message 52 is queued, so parseWatchInfo has rows to map the watch
     * slots onto when the info arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        
        notifySwitchModel = new ViewModelProvider(this).get(NotifySwitchModel.class);
        // Only the disconnect action is filtered; the receiver answers it with a toast.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv,intentFilter);
        // Empty list so the adapter can be built now; it is replaced below once the cache is read.
        pushList = new ArrayList<>();
        notifySetAdapter = new NotifySetAdapter(this,pushList);
        dataBinding.listLayout.setAdapter(notifySetAdapter);
        
        // Accepts the info only when resultCode is 0, mess holds JSON and the parsed switch list
        // is non-empty. It then caches the info, keeps it in eaBleInfoPush and queues 234. Every
        // other case, a caught parse exception included, falls through to the failure log, and an
        // empty mess logs twice.
        LiveEventBus.get("query_app_push", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if(uiOrderInfo != null && uiOrderInfo.resultCode==0) {
                    if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                        try {
                            Gson gson = new Gson();
                            EABleInfoPush push = gson.fromJson(uiOrderInfo.mess, new TypeToken<EABleInfoPush>() {
                            }.getType());
                            if (push != null && push.getS_app_sw() != null && !push.getS_app_sw().isEmpty()) {
                                SharedUtils.cacheString("app_push", new Gson().toJson(push), WatchApplication.getmContext());
                                eaBleInfoPush = push;
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(234);
                                }
                                return;
                            }
                        } catch (Exception e) {
                            
                        }
                    } else {
                        
                        Log.e(TAG, "没有获取到任何数据");
                    }
                }
                Log.e(TAG,"获取数据失败");
            }
        });
        
        // On resultCode 0, queues 235 to cache the list and show success. On a null event or any
        // other code, queues 236 to show failure. eaBleInfoPush is cached here only when it is
        // set.
        LiveEventBus.get("set_app_push", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if(uiOrderInfo != null && uiOrderInfo.resultCode==0) {
                    if (eaBleInfoPush != null) {
                        SharedUtils.cacheString("app_push", new Gson().toJson(eaBleInfoPush), WatchApplication.getmContext());
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(235);
                    }
                } else {
                    
                    if (mHandler != null) {
                        
                        mHandler.sendEmptyMessage(236);
                    }
                }
            }
        });


        // The cache is read as a list of AppPush. A missing string, a null result or an empty list
        // all fall back to AppPushUtils' default list.
        String nCache = SharedUtils.getString("app_push",NotifySwitchActivity.this);
        if(!TextUtils.isEmpty(nCache)){
            
            List<AppPush> ncaches = (new Gson()).fromJson(nCache, new TypeToken<List<AppPush>>() {}.getType());
            if(ncaches == null||ncaches.size() == 0){
                pushList = AppPushUtils.getInstance().getAppPush();
            }else{
                pushList = ncaches;
            }
        }else{
            pushList = AppPushUtils.getInstance().getAppPush();

        }


        // The new list goes through getAppNameIcon and is then handed over with setDataList,
        // because the adapter still holds the empty list made above.
        AppPushUtils.getInstance().getAppNameIcon(NotifySwitchActivity.this,pushList);
        notifySetAdapter.setDataList(pushList);

        // Queued rather than called, so the watch is queried only after initData has returned.
        if(mHandler != null){

            mHandler.sendEmptyMessage(52);
        }



        // The new state comes from the row's isPush, not from swit: true becomes 1 and false
        // becomes 0. While disconnected only a toast is shown, and a row with no name sends
        // nothing. When eaBleInfoPush is null, setPushSwitch receives null. An empty switch list
        // or a missing slot still sends the info unchanged.
        notifySetAdapter.setClickSwitchListen(new NotifySetAdapter.ClickSwitchListen() {
            @Override
            public void switchListen(int pos, boolean swit) {

                if(UIDataProvider.getConnectState()){

                    String appName = pushList.get(pos).getAppName();
                    int appSw = 0;
                    if(pushList.get(pos).isPush()){
                        appSw = 1;
                    }
                    if(!TextUtils.isEmpty(appName)) {
                        if(eaBleInfoPush != null){
                            List<EABlePushSwitch> eaBlePushSwitches = eaBleInfoPush.getS_app_sw();
                            if(eaBlePushSwitches != null && !eaBlePushSwitches.isEmpty()){
                                // Slots are picked by app name, not by pos. parseWatchInfo reads
                                // slot n back into list entry n-1, so the app named for slot k
                                // must sit at index k-1 to keep its state after a refresh. For
                                // example, slot 1 must be at entry 0. A watch that reports
                                // fewer slots has none for an app past them, whose switch is
                                // then kept in the app's list alone.
                                try {
                                // Names are compared, ignoring case, against string resources, so
                                // a row's name must equal the resource text for the current locale
                                // to reach its slot.
                                if (appName.equalsIgnoreCase(getString(R.string.App_name_wechart))) {
                                    
                                    eaBlePushSwitches.get(1).setSw(appSw);
                                } else if (appName.equalsIgnoreCase(getString(R.string.App_name_qq))) {
                                    
                                    eaBlePushSwitches.get(2).setSw(appSw);
                                } else if (appName.equalsIgnoreCase(getString(R.string.App_name_facebook))) {
                                    
                                    eaBlePushSwitches.get(3).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_twitter))){
                                    
                                    eaBlePushSwitches.get(4).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_messenger))){
                                    
                                    eaBlePushSwitches.get(5).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_HANGOUTS))){
                                    
                                    eaBlePushSwitches.get(6).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_gmail))){
                                    
                                    eaBlePushSwitches.get(7).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_viber))){
                                    
                                    eaBlePushSwitches.get(8).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_snapchat))){
                                    
                                    eaBlePushSwitches.get(9).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_whatsapp))){
                                    
                                    eaBlePushSwitches.get(10).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_instagram))){
                                    
                                    eaBlePushSwitches.get(11).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_linkedin))){
                                    
                                    eaBlePushSwitches.get(12).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_line))){
                                    
                                    eaBlePushSwitches.get(13).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_skype))){
                                    
                                    eaBlePushSwitches.get(14).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_booking))){
                                    
                                    eaBlePushSwitches.get(15).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_airbnb))){
                                    
                                    eaBlePushSwitches.get(16).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_flipboard))){
                                    
                                    eaBlePushSwitches.get(17).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_spotify))){
                                    
                                    eaBlePushSwitches.get(18).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_pandora))){
                                    
                                    eaBlePushSwitches.get(19).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_telegram))){
                                    
                                    eaBlePushSwitches.get(20).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_dropbox))){
                                    
                                    eaBlePushSwitches.get(21).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_waze))){
                                    
                                    eaBlePushSwitches.get(22).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_lyft))){
                                    
                                    eaBlePushSwitches.get(23).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_slack))){
                                    
                                    eaBlePushSwitches.get(24).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_shazam))){
                                    
                                    eaBlePushSwitches.get(25).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_deliveroo))){
                                    
                                    eaBlePushSwitches.get(26).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_KAKAOTALK))){
                                    
                                    eaBlePushSwitches.get(27).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_PINTEREST))){
                                    
                                    eaBlePushSwitches.get(28).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_tumblr))){
                                    
                                    eaBlePushSwitches.get(29).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_VKONTAKTE))){
                                    
                                    eaBlePushSwitches.get(30).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_youtube))){
                                    
                                    eaBlePushSwitches.get(31).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_outlook))){
                                    
                                    eaBlePushSwitches.get(32).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_amazon))){
                                    
                                    eaBlePushSwitches.get(33).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_discord))){
                                    
                                    eaBlePushSwitches.get(34).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_github))){
                                    
                                    eaBlePushSwitches.get(35).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_google_map))){
                                    
                                    eaBlePushSwitches.get(36).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_news_break))){
                                    
                                    eaBlePushSwitches.get(37).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_reddit))){
                                    
                                    eaBlePushSwitches.get(38).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_teams))){
                                    
                                    eaBlePushSwitches.get(39).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_tiktok))){
                                    
                                    eaBlePushSwitches.get(40).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_twitch))){
                                    
                                    eaBlePushSwitches.get(41).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_uber_eats))){
                                    
                                    eaBlePushSwitches.get(42).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_door_dash))){
                                    
                                    eaBlePushSwitches.get(43).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_grub_hub))){
                                    
                                    eaBlePushSwitches.get(44).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_instacart))){
                                    
                                    eaBlePushSwitches.get(45).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_post_mates))){
                                    
                                    eaBlePushSwitches.get(46).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_zoom))){
                                    
                                    eaBlePushSwitches.get(47).setSw(appSw);
                                }else if(appName.equalsIgnoreCase(getString(R.string.App_name_uber))){
                                    
                                    eaBlePushSwitches.get(48).setSw(appSw);
                                }else{
                                    // Any app not listed above uses the watch's slot 0
                                    eaBlePushSwitches.get(0).setSw(appSw);
                                }
                                } catch (IndexOutOfBoundsException e) {
                                    // For example, a row matched to slot 48 on a watch that
                                    // reports 40 slots ends here. No slot changes, yet the info is
                                    // still sent below.
                                    Log.e(TAG, "手表没有该应用的开关:" + appName);
                                }
                            }
                        }
                        
                        // Sends the whole info, not one slot, so every other slot goes back with
                        // the value last read from the watch or set here.
                        notifySwitchModel.setPushSwitch(eaBleInfoPush);
                    }
                } else {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        });



        // When isEnable reports false, the notification listener settings open one second later.
        // The delayed runnable is dropped if onDestroy clears the handler first.
        if(!SystemRunningUtils.isEnable(this)){
            if(mHandler != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Tries the system listener-settings action first. If no activity
                            // handles it, falls back to the settings app's explicit
                            // notification-access screen, and if that also fails it only logs.
                            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NotifySwitchActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            try {
                                
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                                intent.setComponent(cn);
                                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                                NotifySwitchActivity.this.startActivity(intent);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                                Log.e(TAG,"未找到监听页面:"+ee.getMessage());
                            }
                        }
                    }
                },1000);
            }
        }
    }

    /**
     * Starts PushService only when listener access is granted and the service is not already
     * running. Without access it does nothing, and coming back from the settings screen opened
     * above runs this check again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(!SystemRunningUtils.isNotificationListenerEnabled(NotifySwitchActivity.this)){
            
            return;
        }
        if(!SystemRunningUtils.isServiceRunning(PushService.class.getName(),NotifySwitchActivity.this)){
            
            SystemRunningUtils.startNotificationService(NotifySwitchActivity.this);
        }
    }

    /**
     * The toolbar's back arrow closes the screen.
     */
    @Override
    protected void setTitle() {
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Notifications));
    }

    
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When connected, asks the view model for the watch's switches. Otherwise it shows a toast and
     * redraws the list as it stands.
     */
    private void getWatchPushInfo() {
        
        if (UIDataProvider.getConnectState()) {
            
            notifySwitchModel.getPushSwitchInfo();
        } else {
            showToast(getString(R.string.DisconnectedAgain));
            notifySetAdapter.notifyDataSetChanged();
        }
    }

    
    /**
     * Sets the push state of the first row whose package name matches appKey, ignoring case, and
     * marks that row enabled; type 1 means on and any other value off. An empty key targets the
     * last row, the one parseWatchInfo ties to watch slot 0; with an empty list that case throws.
     * A key with no match changes nothing.
     */
    private void setAppSwitch(String appKey, int type){
        if(!TextUtils.isEmpty(appKey)) {
            for(int i=0;i<pushList.size();i++){
                String app = pushList.get(i).getPackageName();
                if(!TextUtils.isEmpty(app)&&app.equalsIgnoreCase(appKey)){
                    
                    pushList.get(i).setPush((type==1));
                    pushList.get(i).setEnable(true);
                    break;
                }
            }
        }else{
            pushList.get(pushList.size()-1).setPush((type==1));
            pushList.get(pushList.size()-1).setEnable(true);
        }
    }

    /**
     * Copies watch slots onto rows. dataSize is the smallest of 49, the slot count and the row
     * count; 49 covers slots 0 to 48, the range the click listener writes. For example, 10 slots
     * over 49 rows give dataSize 10: slot 0 goes to row 48 and slots 1 to 9 go to rows 0 to 8.
     * With 49 slots over 5 rows, slot 0 goes to row 4 and slots 1 to 4 go to rows 0 to 3. A value
     * of 1 means on and anything else off; the list is then cached and redrawn.
     */
    private void parseWatchInfo(){
        if(eaBleInfoPush != null){
            List<EABlePushSwitch> eaBlePushSwitches = eaBleInfoPush.getS_app_sw();
            if(eaBlePushSwitches != null && !eaBlePushSwitches.isEmpty()){
                
                int dataSize = 49;

                dataSize = Math.min(eaBlePushSwitches.size(),dataSize);
                if(dataSize > pushList.size()){
                    dataSize = pushList.size();
                }
                Log.e(TAG,"显示的数据:"+dataSize);
                for(int j=0;j<dataSize;j++){
                    int aSw = eaBlePushSwitches.get(j).getSw();
                    Log.e(TAG,"开关状态:"+aSw);
                    // Watch slot 0 maps to the last list entry, slot n to entry n-1
                    if(j==0){
                        
                        pushList.get(pushList.size()-1).setPush(aSw==1);
                    }else{
                        pushList.get(j-1).setPush(aSw==1);
                    }
                }
                SharedUtils.cacheString("app_push",(new Gson()).toJson(pushList),NotifySwitchActivity.this);
                Log.e(TAG,"将新的数据渲染到界面上");
                notifySetAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Removing callbacks and messages drops any pending codes and the delayed settings launch.
     * Nulling mHandler makes later observer callbacks skip their sends. The adapter is detached
     * before its own onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        dataBinding.listLayout.setAdapter(null);
        dataBinding.listLayout.setLayoutManager(null);
        if(notifySetAdapter != null){
            notifySetAdapter.onDestroy();
            notifySetAdapter = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        pushList = null;
        eaBleInfoPush = null;
        if(bluetoothStateRecv != null){
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        notifySwitchModel = null;
        super.onDestroy();
    }

    /**
     * Declared as an inner class so it can call the activity's showToast. The action check repeats
     * the filter set in initData, this time ignoring case.
     */
    class BluetoothStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(!TextUtils.isEmpty(intent.getAction())&&intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")){

                showToast(getString(R.string.DisconnectedAgain));
            }
        }
    }
}
