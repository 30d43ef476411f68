/*
 * Shows and edits the watch's reminder settings for calls, SMS and email, and opens the goal,
 * alarm and event pages. On start it restores the last cached settings into the switches, then
 * asks RemindModel for the stored person, whose device name and feature JSON decide which rows are
 * visible and whether the watch is queried. A successful "query_reminder" reply is parsed into a
 * Reminder, cached, turned into the shared EABleAncsSw, shown on the switches and only then wired
 * to switch listeners. Each toggle edits that shared object and the reminder, then sends it
 * through the model. The "set_*_reminder" replies cache the reminder on success and show a toast.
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
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.EABleAncsSwOps;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Reminder;
import com.bradavex.truefreesports.databinding.ActivityRemindBinding;
import com.bradavex.truefreesports.model_view.RemindModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.route.PageRoute;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class RemindActivity extends BaseActivity<ActivityRemindBinding> {

    /**
     * Registered in initData and unregistered in onDestroy; it is nulled after unregistering so a
     * second onDestroy pass cannot unregister it twice.
     */
    private BluetoothStateRecv bluetoothStateRecv;
    RemindModel remindModel;
    /**
     * Holds the settings last read from the "push_hint" cache or from a watch reply. The switch
     * listeners write the new values into it before sending, and the set handlers cache it on
     * success.
     */
    Reminder reminder;
    /**
     * Built only from a successful watch reply. While it is null the switch listeners return at
     * once, so toggles made before the first reply send nothing.
     */
    private EABleAncsSw ancsSw;
    @Override
    protected void initData(Bundle savedInstanceState) {

        // ViewModelProvider keys the model to this activity, and the person and reminder queries
        // below all go through it.
        remindModel=new ViewModelProvider(this).get(RemindModel.class);

        //蓝牙连接状态广播
        IntentFilter connectfilter = new
                IntentFilter("com.east.apex.bluetooth.state.disconnect");
        // Watches only the disconnect action. It must stay paired with the unregisterReceiver call
        // in onDestroy.
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, connectfilter);

        dataBinding.setReminderView(this);
        // Icons are sized in dp by getFitDrawable; rows that open another page also get a right
        // arrow as their end drawable.
        dataBinding.callReminder.setCompoundDrawables(getFitDrawable(R.mipmap.phone_icon,14,17),null,null,null);
        dataBinding.smsReminder.setCompoundDrawables(getFitDrawable(R.mipmap.sms_icon,14,17),null,null,null);
        dataBinding.emailReminder.setCompoundDrawables(getFitDrawable(R.mipmap.email_icon,15,12),null,null,null);
        dataBinding.goalReminder.setCompoundDrawables(getFitDrawable(R.mipmap.goal_achieved_icon,15,18),null,getFitDrawable(R.mipmap.right_arrow,8,14),null);
        dataBinding.alarmReminder.setCompoundDrawables(getFitDrawable(R.mipmap.clock_icon,15,16),null,getFitDrawable(R.mipmap.right_arrow,8,14),null);
        dataBinding.eventReminder.setCompoundDrawables(getFitDrawable(R.mipmap.event_icon,14,15),null,getFitDrawable(R.mipmap.right_arrow,8,14),null);
        LiveEventBus
                .get("query_reminder", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        LogUtils.d(TAG,"查询提醒设置结束： QUERY_REMINDER");
                        // Only a non-null reply with resultCode 0 is handled. Otherwise the
                        // switches, cache and listeners are left as they were.
                        if (uiOrderInfo!=null&&uiOrderInfo.resultCode==0){
                            if (!TextUtils.isEmpty(uiOrderInfo.mess)){
                                try {
                                    // A parse exception is swallowed by the catch below. The field
                                    // keeps its previous value, because it is only assigned after
                                    // fromJson returns.
                                    reminder=new Gson()
                                            .fromJson(uiOrderInfo.mess,
                                                    new TypeToken<Reminder>(){}
                                                            .getType());
                                    if (reminder!=null){
                                        // Caches under the same key that initData reads back, so
                                        // the next visit opens with these values before any reply
                                        // arrives.
                                        SharedUtils.cacheString("push_hint",
                                                (new Gson()).toJson(reminder),
                                                WatchApplication.getmContext());

                                        // This local shadows the field. The field is only replaced
                                        // after all six entries are filled.
                                        EABleAncsSw ancsSw=new EABleAncsSw();
                                        //来电提醒
                                        EABleAncsSwOps sw_incomingcall = new EABleAncsSwOps();
                                        // Each action int is mapped by getAction. For example, a
                                        // comingAction of 2 becomes one_short_vibration, and
                                        // anything above 10 becomes vibration_ring.
                                        sw_incomingcall.setE_action(getAction(reminder.comingAction));
                                        sw_incomingcall.setSw(reminder.comingCallSwitch);
                                        ancsSw.setS_incomingcall(sw_incomingcall);
                                        //未接来电提醒
                                        EABleAncsSwOps sw_missedcall = new EABleAncsSwOps();
                                        sw_missedcall.setE_action(getAction(reminder.missCallAction));
                                        sw_missedcall.setSw(reminder.missCallSwitch);
                                        ancsSw.setS_missedcall(sw_missedcall);
                                        //短信提醒
                                        EABleAncsSwOps sw_sms = new EABleAncsSwOps();
                                        sw_sms.setE_action(getAction(reminder.smsAction));
                                        sw_sms.setSw(reminder.smsSwitch);
                                        ancsSw.setS_sms(sw_sms);
                                        //邮件提醒
                                        EABleAncsSwOps sw_email = new EABleAncsSwOps();
                                        sw_email.setE_action(getAction(reminder.emailAction));
                                        sw_email.setSw(reminder.emailSwitch);
                                        ancsSw.setS_email(sw_email);
                                        //社交APP通知
                                        EABleAncsSwOps sw_social = new EABleAncsSwOps();
                                        sw_social.setE_action(getAction(reminder.socialAction));
                                        sw_social.setSw(reminder.socialSwitch);
                                        ancsSw.setS_social(sw_social);
                                        //日程提醒
                                        EABleAncsSwOps sw_schedule =
                                                new EABleAncsSwOps();
                                        sw_schedule.setE_action(getAction(reminder.scheduleAction));
                                        sw_schedule.setSw(reminder.scheduleSwitch);
                                        ancsSw.setS_schedule(sw_schedule);
                                        //保存开关配置
                                        RemindActivity.this.ancsSw = ancsSw;
                                        //更新UI
                                        EABleAncsSwOps incomingcall = ancsSw.getS_incomingcall();
                                        EABleAncsSwOps s_sms = ancsSw.getS_sms();
                                        EABleAncsSwOps s_email = ancsSw.getS_email();

                                        // A switch shows on only when its sw value is positive, so
                                        // 0 or a negative value shows off.
                                        boolean call = false;
                                        boolean sms = false;
                                        boolean email = false;
                                        if (incomingcall!=null){
                                            call = incomingcall.getSw()>0;
                                        }
                                        if (s_sms!=null){
                                            sms = s_sms.getSw()>0;
                                        }
                                        if (s_email!=null){
                                            email = s_email.getSw()>0;
                                        }
                                        dataBinding.callSwitch.setChecked(call);
                                        dataBinding.smsSwitch.setChecked(sms);
                                        dataBinding.emailSwitch.setChecked(email);
                                    }

                                }catch (Exception e){}
                            }

                            // Listeners are attached after the setChecked calls. On the first
                            // reply, these programmatic changes therefore send nothing back to the
                            // watch. It runs even when mess is empty, in which case ancsSw may
                            // still be null and toggles stay no-ops.
                            setSwitchClick();
                        }
                    }
                });

        LiveEventBus
                .get("set_call_reminder", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        // On success the reminder, already updated by the call listener before
                        // sending, is cached, so the cache matches what was sent. On failure only
                        // the toast is shown, and the in-memory reminder keeps the unsent values.
                        if (uiOrderInfo!=null&&uiOrderInfo.resultCode==0){
                            if (reminder!=null){
                                SharedUtils.cacheString("push_hint",
                                        (new Gson()).toJson(reminder),
                                        WatchApplication.getmContext());
                            }
                            showToast(getString(R.string.ChangeSucc));
                        }else{
                            showToast(getString(R.string.ChangeFail));
                        }
                    }
                });
        LiveEventBus
                .get("set_sms_reminder", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        // Same handling as the call reply, for the SMS switch.
                        if (uiOrderInfo!=null&&uiOrderInfo.resultCode==0){
                            if (reminder!=null){
                                SharedUtils.cacheString("push_hint",
                                        (new Gson()).toJson(reminder),
                                        WatchApplication.getmContext());
                            }
                            showToast(getString(R.string.ChangeSucc));
                        }else{
                            showToast(getString(R.string.ChangeFail));
                        }
                    }
                });
        LiveEventBus
                .get("set_email_reminder", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        // Same handling as the call reply, for the email switch.
                        if (uiOrderInfo!=null&&uiOrderInfo.resultCode==0){
                            if (reminder!=null){
                                SharedUtils.cacheString("push_hint",
                                        (new Gson()).toJson(reminder),
                                        WatchApplication.getmContext());
                            }
                            showToast(getString(R.string.ChangeSucc));
                        }else{
                            showToast(getString(R.string.ChangeFail));
                        }
                    }
                });
        // Fills the switches from the cache right away, before any listener exists, so these
        // setChecked calls send nothing. A malformed cache is ignored.
        String json = SharedUtils.getString("push_hint", RemindActivity.this);
        if (!TextUtils.isEmpty(json)){
            try{
                reminder=new Gson()
                        .fromJson(json,
                                new TypeToken<Reminder>(){}.getType());
                if (reminder!=null){
                    dataBinding.callSwitch.setChecked(reminder.comingCallSwitch>0);
                    dataBinding.smsSwitch.setChecked(reminder.smsSwitch>0);
                    dataBinding.emailSwitch.setChecked(reminder.emailSwitch>0);
                }
            }catch (Exception e){}
        }
        // Fires after queryPerson. It decides row visibility from the person's device, then switch
        // enablement, and whether to query the watch.
        remindModel.queryPersonMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (person!=null){
                    //判断 是否是03A
                    BlueToothInfoUtils bleutils=new BlueToothInfoUtils();
                    // Non-E03 devices take their rows from feature_info. E03 devices use the fixed
                    // layout in the else branch further down.
                    if (!bleutils.isE03Watch(person.uDeviceName)) {
                        if (!TextUtils.isEmpty(person.feature_info)) {
                            // For each feature flag, a value of exactly 1 shows its row and any
                            // other value hides it. For example, sms_reminder 0 hides smsLayout.
                            try {
                                EABleFeatures features =
                                        new Gson().fromJson(person.feature_info, new TypeToken<EABleFeatures>() {
                                        }.getType());
                                if (features != null) {
                                    if (features.getIncoming_call_reminder()==1){
                                        dataBinding.callLayout.setVisibility(View.VISIBLE);
                                    }else{
                                        dataBinding.callLayout.setVisibility(View.GONE);
                                    }
                                    if (features.getSms_reminder()==1){
                                        dataBinding.smsLayout.setVisibility(View.VISIBLE);
                                    }else{
                                        dataBinding.smsLayout.setVisibility(View.GONE);
                                    }
                                    if (features.getMail_reminder()==1){
                                        dataBinding.emailLayout.setVisibility(View.VISIBLE);
                                    }else{
                                        dataBinding.emailLayout.setVisibility(View.GONE);
                                    }
                                    if (features.getGoal_achievement_reminder()==1){
                                        dataBinding.goalReminder.setVisibility(View.VISIBLE);
                                    }else {
                                        dataBinding.goalReminder.setVisibility(View.GONE);
                                    }
                                    //日程提醒
                                    if (features.getSchedule_setting()==1){
                                        dataBinding.eventReminder.setVisibility(View.VISIBLE);
                                    }else{
                                        dataBinding.eventReminder.setVisibility(View.GONE);
                                    }
                                    //闹钟
                                    if (features.getAlarm_settings()==1){
                                        dataBinding.alarmReminder.setVisibility(View.VISIBLE);
                                    }else{
                                        dataBinding.alarmReminder.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                // If the feature JSON fails to parse, this falls back to showing
                                // call, SMS, email and goal rows. The event row is hidden only for
                                // the five device names listed, compared case-insensitively. The
                                // alarm row is left unchanged.
                                dataBinding.callLayout.setVisibility(View.VISIBLE);
                                dataBinding.smsLayout.setVisibility(View.VISIBLE);
                                dataBinding.emailLayout.setVisibility(View.VISIBLE);
                                dataBinding.goalReminder.setVisibility(View.VISIBLE);
                                if (person.uDeviceName.equalsIgnoreCase("APEX G03A") || person.uDeviceName.equalsIgnoreCase("APEX G01") || person.uDeviceName.equalsIgnoreCase("iTouch Flex") ||
                                        person.uDeviceName.equalsIgnoreCase("Ranger Smart") || person.uDeviceName.equalsIgnoreCase("Wanderer Smart")) {
                                    dataBinding.eventReminder.setVisibility(View.GONE);
                                } else {
                                    dataBinding.eventReminder.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {

                            // No feature_info stored: this uses the same fallback as a parse
                            // failure.
                            dataBinding.callLayout.setVisibility(View.VISIBLE);
                            dataBinding.smsLayout.setVisibility(View.VISIBLE);
                            dataBinding.emailLayout.setVisibility(View.VISIBLE);
                            dataBinding.goalReminder.setVisibility(View.VISIBLE);
                            if (person.uDeviceName.equalsIgnoreCase("APEX G03A") || person.uDeviceName.equalsIgnoreCase("APEX G01") || person.uDeviceName.equalsIgnoreCase("iTouch Flex") ||
                                    person.uDeviceName.equalsIgnoreCase("Ranger Smart") || person.uDeviceName.equalsIgnoreCase("Wanderer Smart")) {
                                dataBinding.eventReminder.setVisibility(View.GONE);
                            } else {
                                dataBinding.eventReminder.setVisibility(View.VISIBLE);
                            }

                        }
                    }else {
                        // For E03 devices only the call row is forced visible. Email, goal and
                        // event rows are hidden, and the SMS and alarm rows keep their layout
                        // defaults.
                        dataBinding.callLayout.setVisibility(View.VISIBLE);
                        dataBinding.emailLayout.setVisibility(View.GONE);
                        dataBinding.goalReminder.setVisibility(View.GONE);
                        dataBinding.eventReminder.setVisibility(View.GONE);
                    }

                    // Disconnected: all three switches are disabled and the watch is not queried.
                    // So ancsSw stays null unless an earlier reply set it.
                    if(!UIDataProvider.getConnectState()) {
                        dataBinding.callSwitch.setEnabled(false);
                        dataBinding.emailSwitch.setEnabled(false);
                        dataBinding.smsSwitch.setEnabled(false);
                    }else {
                        //判断 是否是03A
                        BlueToothInfoUtils bleutils2=new BlueToothInfoUtils();
                        // Connected non-E03 devices enable the switches and query the watch. E03
                        // devices get disabled switches, with call and SMS shown on and email left
                        // as it is.
                        if (!bleutils2.isE03Watch(person.uDeviceName)){
                            dataBinding.callSwitch.setEnabled(true);
                            dataBinding.emailSwitch.setEnabled(true);
                            dataBinding.smsSwitch.setEnabled(true);
                            queryWatchReminderState();
                        }else{
                            dataBinding.callSwitch.setEnabled(false);
                            dataBinding.smsSwitch.setEnabled(false);
                            dataBinding.emailSwitch.setEnabled(false);

                            dataBinding.callSwitch.setChecked(true);
                            dataBinding.smsSwitch.setChecked(true);
                        }
                    }

                }else{
                    // No stored person: every row except alarm is shown, and the watch is queried
                    // when connected.
                    dataBinding.callLayout.setVisibility(View.VISIBLE);
                    dataBinding.smsLayout.setVisibility(View.VISIBLE);
                    dataBinding.emailLayout.setVisibility(View.VISIBLE);
                    dataBinding.goalReminder.setVisibility(View.VISIBLE);
                    dataBinding.eventReminder.setVisibility(View.VISIBLE);
                    if (!UIDataProvider.getConnectState()) {
                        dataBinding.callSwitch.setEnabled(false);
                        dataBinding.emailSwitch.setEnabled(false);
                        dataBinding.smsSwitch.setEnabled(false);
                    }else{
                        dataBinding.callSwitch.setEnabled(true);
                        dataBinding.emailSwitch.setEnabled(true);
                        dataBinding.smsSwitch.setEnabled(true);
                        queryWatchReminderState();
                    }
                }
            }
        });
        // Must follow the observer registration above, since the result is delivered through
        // queryPersonMutable.
        remindModel.queryPerson();

    }
    /**
     * Turns a stored action code into a CommonAction. Codes 0 and below give no_action, 1 to 10
     * map one-to-one in the order listed, and 11 or more give vibration_ring. For example, 7 gives
     * one_ring.
     */
    private CommonAction getAction(int action){

        CommonAction commonAction=CommonAction.no_action;
        if (action<=0){
            commonAction= CommonAction.no_action;
        }else if (action==1){
            commonAction= CommonAction.one_long_vibration;
        }else if (action==2){
            commonAction= CommonAction.one_short_vibration;
        }else if (action==3){
            commonAction= CommonAction.two_long_vibration;
        }else if (action==4){
            commonAction= CommonAction.two_short_vibration;
        }else if (action==5){
            commonAction= CommonAction.long_vibration;
        }else if (action==6){
            commonAction= CommonAction.long_short_vibration;
        }else if (action==7){
            commonAction= CommonAction.one_ring;
        }else if (action==8){
            commonAction= CommonAction.two_ring;
        }else if (action==9){
            commonAction= CommonAction.ring;
        }else if (action==10){
            commonAction= CommonAction.one_vibration_ring;
        }else{
            commonAction= CommonAction.vibration_ring;
        }

        return commonAction;
    }
    /**
     * Attaches listeners to the three switches. Each fills in a missing entry with
     * one_short_vibration, sets sw to 1 or 0, copies the values into reminder and sends the whole
     * ancsSw. Because setOnCheckedChangeListener replaces any earlier listener, calling this again
     * after each reply does not stack listeners.
     */
    private void setSwitchClick(){


        //来电提醒
        dataBinding.callSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (ancsSw==null){
                    return;
                }
                // The call switch drives both the incoming-call and missed-call entries, so they
                // always end with the same sw value.
                EABleAncsSwOps incomingcall = ancsSw.getS_incomingcall();
                if (incomingcall==null){
                    incomingcall=new EABleAncsSwOps();
                    incomingcall.setE_action(CommonAction.one_short_vibration);
                }
                incomingcall.setSw(b?1:0);
                ancsSw.setS_incomingcall(incomingcall);
                //未接来电提醒
                EABleAncsSwOps s_missedcall = ancsSw.getS_missedcall();
                if (s_missedcall==null){
                    s_missedcall=new EABleAncsSwOps();
                    s_missedcall.setE_action(CommonAction.one_short_vibration);
                }
                s_missedcall.setSw(b?1:0);
                ancsSw.setS_missedcall(s_missedcall);
                if (reminder!=null){
                    reminder.comingCallSwitch=incomingcall.getSw();
                    // getValue turns the action back into an int for the cached reminder, which
                    // getAction reads again on the next reply.
                    reminder.comingAction=incomingcall.getE_action().getValue();
                    reminder.missCallSwitch=s_missedcall.getSw();
                    reminder.missCallAction=s_missedcall.getE_action().getValue();
                }
                // Sends the full switch set, not just the call entries. Its reply arrives on
                // "set_call_reminder".
                remindModel.setCallRemind(ancsSw);
            }
        });

        //短信提醒
        dataBinding.smsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (ancsSw==null){
                    return;
                }
                // The SMS entry gets the same default-then-set handling as the call entry, without
                // any paired entry.
                EABleAncsSwOps s_sms = ancsSw.getS_sms();
                if (s_sms==null){
                    s_sms=new EABleAncsSwOps();
                    s_sms.setE_action(CommonAction.one_short_vibration);
                }
                s_sms.setSw(b?1:0);
                ancsSw.setS_sms(s_sms);
                if (reminder!=null){
                    reminder.smsSwitch=s_sms.getSw();
                    reminder.smsAction=s_sms.getE_action().getValue();
                }
                // Sends the full switch set. Its reply arrives on "set_sms_reminder".
                remindModel.setSmsRemind(ancsSw);
            }
        });
        //邮件提醒
        dataBinding.emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (ancsSw==null){
                    return;
                }
                // The email entry gets the same default-then-set handling as the SMS entry.
                EABleAncsSwOps s_email = ancsSw.getS_email();
                if (s_email==null){
                    s_email=new EABleAncsSwOps();
                    s_email.setE_action(CommonAction.one_short_vibration);
                }
                s_email.setSw(b?1:0);
                ancsSw.setS_email(s_email);
                if (reminder!=null){
                    reminder.emailSwitch=s_email.getSw();
                    reminder.emailAction=s_email.getE_action().getValue();
                }
                // Sends the full switch set. Its reply arrives on "set_email_reminder".
                remindModel.setEmailRemind(ancsSw);
            }
        });
    }

    @Override
    protected void setTitle() {

        // Sets the toolbar title, and the navigation click closes the screen.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.AlarmSettings));
        //返回
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated into the ActivityRemindBinding used throughout.
        return R.layout.activity_remind;
    }

    @Override
    protected void initViewObservable() {

    }


    @Override
    protected void onDestroy() {
        // Clears the shared switch set so a listener call that still arrives during teardown
        // returns early.
        ancsSw=null;
        if (bluetoothStateRecv != null) {
            // Unregistering here matches the registerReceiver call in initData.
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv=null;
        }
        remindModel=null;
        super.onDestroy();
    }
    /**
     * Shows a toast when the disconnect broadcast arrives. It does not disable the switches, which
     * are only gated when the person observer runs.
     */
    class BluetoothStateRecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked for emptiness first so equalsIgnoreCase is never called on a
            // null action.
            if (!TextUtils.isEmpty(intent.getAction())
                    && intent
                    .getAction()
                    .equalsIgnoreCase(
                            "com.east.apex.bluetooth.state.disconnect")) {
                showToast(getString(R.string.DisconnectedAgain));

            }
        }
    }


    //查询手表提醒设置
    private void queryWatchReminderState() {
        // Only reached when connected and the device is not an E03 watch, or when no person is
        // stored.
        remindModel.queryRemindInfo();
    }



    /**
     * setCompoundDrawables draws with the bounds already set on the drawable, so the width and
     * height, given in dp, are converted to pixels and applied here first.
     */
    private Drawable getFitDrawable(int resource,int width,int height){
       Drawable drawable = getDrawable(resource);
       drawable.setBounds(0,0, (int) SizeTransform.dp2px(width,this),(int)SizeTransform.dp2px(height,this));
        return drawable;
    }

    public void goGoalAchievedPage(View view){

        // startPage returning false is treated as a lost connection, so the user sees the
        // disconnected toast instead of the goal page.
        if (!new PageRoute().startPage(this,GoalAchievedActivity.class)){
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    public void goAlarmPage(View view){
        // Same connection-gated navigation as the goal page, for alarms.
        if (!new PageRoute().startPage(this,AlarmActivity.class)){
            showToast(getString(R.string.DisconnectedAgain));
        }
    }

    public void goCalendarPage(View view){
        // Same connection-gated navigation as the goal page, for events.
        if (!new PageRoute().startPage(this,EventActivity.class)){
            showToast(getString(R.string.DisconnectedAgain));
        }
    }
}
