/*
 * Converts the notification switches in an EABleAncsSw into a Reminder, serializes it to JSON with
 * Gson, and hands it to UiSendDeviceOrder. The call, SMS and email setters build the same Reminder
 * from all six categories and differ only in which order method receives it. queryRemindInfo sends
 * the query order and returns nothing itself. queryPerson reads the stored Person on a worker
 * thread and posts it to queryPersonMutable, and onCleared interrupts that worker.
 */
package com.bradavex.truefreesports.model_view;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.EABleAncsSwOps;
import com.bradavex.truefreesports.been.Reminder;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

public class RemindModel extends ViewModel {
    /**
     * Log tag, resolved to the runtime class name.
     */
    final String TAG = getClass().getSimpleName();


    public MutableLiveData<Boolean> callMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> smsMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> emailMutable = new MutableLiveData<>();
    public MutableLiveData<EABleAncsSw> queryMutable = new MutableLiveData<>();
    /**
     * Filled by queryPerson with whatever UIDataProvider returns.
     */
    public MutableLiveData<Person> queryPersonMutable = new MutableLiveData<>();
    /**
     * The current queryPerson worker; a new query replaces it.
     */
    Thread mThread;

    /**
     * 设置来电提醒
     */
    public void setCallRemind(EABleAncsSw eableAncsSw) {
        // Only the call setter logs its input.
        Log.e(TAG, "设置来电:" + new Gson().toJson(eableAncsSw));

        // A category whose ops object is null leaves its Reminder fields at whatever Reminder
        // initializes them to.
        Reminder reminder = new Reminder();
        EABleAncsSwOps s_email = eableAncsSw.getS_email();
        if (s_email != null) {
            reminder.emailSwitch = s_email.getSw();
            // getE_action() is used without a check, so each ops object passed in must have a
            // non-null action, or getValue() throws a NullPointerException.
            reminder.emailAction = s_email.getE_action().getValue();
        }
        EABleAncsSwOps s_incomingcall = eableAncsSw.getS_incomingcall();
        if (s_incomingcall != null) {
            reminder.comingCallSwitch = s_incomingcall.getSw();
            reminder.comingAction = s_incomingcall.getE_action().getValue();
        }
        EABleAncsSwOps s_missedcall = eableAncsSw.getS_missedcall();
        if (s_missedcall != null) {
            reminder.missCallSwitch = s_missedcall.getSw();
            reminder.missCallAction = s_missedcall.getE_action().getValue();
        }

        EABleAncsSwOps s_sms = eableAncsSw.getS_sms();
        if (s_sms != null) {
            reminder.smsSwitch = s_sms.getSw();
            reminder.smsAction = s_sms.getE_action().getValue();
        }

        EABleAncsSwOps s_schedule = eableAncsSw.getS_schedule();
        if (s_schedule != null) {
            reminder.scheduleSwitch = s_schedule.getSw();
            reminder.scheduleAction = s_schedule.getE_action().getValue();
        }

        EABleAncsSwOps s_social = eableAncsSw.getS_social();
        if (s_social != null) {
            reminder.socialSwitch = s_social.getSw();
            reminder.socialAction = s_social.getE_action().getValue();
        }
        // Every category is sent with each order, not just the call one, so the device receives
        // the full switch set every time.
        UiSendDeviceOrder.setCallReminder(new Gson().toJson(reminder));
    }

    /**
     * 设置短信提醒
     */
    public void setSmsRemind(EABleAncsSw eableAncsSw) {
        // Uses the same mapping as setCallRemind; a change to one category has to be repeated in
        // all three setters.
        Reminder reminder = new Reminder();
        EABleAncsSwOps s_email = eableAncsSw.getS_email();
        if (s_email != null) {
            reminder.emailSwitch = s_email.getSw();
            reminder.emailAction = s_email.getE_action().getValue();
        }
        EABleAncsSwOps s_incomingcall = eableAncsSw.getS_incomingcall();
        if (s_incomingcall != null) {
            reminder.comingCallSwitch = s_incomingcall.getSw();
            reminder.comingAction = s_incomingcall.getE_action().getValue();
        }
        EABleAncsSwOps s_missedcall = eableAncsSw.getS_missedcall();
        if (s_missedcall != null) {
            reminder.missCallSwitch = s_missedcall.getSw();
            reminder.missCallAction = s_missedcall.getE_action().getValue();
        }

        EABleAncsSwOps s_sms = eableAncsSw.getS_sms();
        if (s_sms != null) {
            reminder.smsSwitch = s_sms.getSw();
            reminder.smsAction = s_sms.getE_action().getValue();
        }

        EABleAncsSwOps s_schedule = eableAncsSw.getS_schedule();
        if (s_schedule != null) {
            reminder.scheduleSwitch = s_schedule.getSw();
            reminder.scheduleAction = s_schedule.getE_action().getValue();
        }

        EABleAncsSwOps s_social = eableAncsSw.getS_social();
        if (s_social != null) {
            reminder.socialSwitch = s_social.getSw();
            reminder.socialAction = s_social.getE_action().getValue();
        }
        // Only the order method differs from setCallRemind; the JSON payload has the same layout.
        UiSendDeviceOrder.setSMSReminder(new Gson().toJson(reminder));
    }

    /**
     * 设置邮箱提醒
     */
    public void setEmailRemind(EABleAncsSw eableAncsSw) {
        // Uses the same six-category mapping again, this time for the email order.
        Reminder reminder = new Reminder();
        EABleAncsSwOps s_email = eableAncsSw.getS_email();
        if (s_email != null) {
            reminder.emailSwitch = s_email.getSw();
            reminder.emailAction = s_email.getE_action().getValue();
        }
        EABleAncsSwOps s_incomingcall = eableAncsSw.getS_incomingcall();
        if (s_incomingcall != null) {
            reminder.comingCallSwitch = s_incomingcall.getSw();
            reminder.comingAction = s_incomingcall.getE_action().getValue();
        }
        EABleAncsSwOps s_missedcall = eableAncsSw.getS_missedcall();
        if (s_missedcall != null) {
            reminder.missCallSwitch = s_missedcall.getSw();
            reminder.missCallAction = s_missedcall.getE_action().getValue();
        }

        EABleAncsSwOps s_sms = eableAncsSw.getS_sms();
        if (s_sms != null) {
            reminder.smsSwitch = s_sms.getSw();
            reminder.smsAction = s_sms.getE_action().getValue();
        }

        EABleAncsSwOps s_schedule = eableAncsSw.getS_schedule();
        if (s_schedule != null) {
            reminder.scheduleSwitch = s_schedule.getSw();
            reminder.scheduleAction = s_schedule.getE_action().getValue();
        }

        EABleAncsSwOps s_social = eableAncsSw.getS_social();
        if (s_social != null) {
            reminder.socialSwitch = s_social.getSw();
            reminder.socialAction = s_social.getE_action().getValue();
        }
        // Sends the full switch set through the email order.
        UiSendDeviceOrder.setEmailReminder(new Gson().toJson(reminder));
    }

    public void queryRemindInfo() {
        // Only sends the query order to the device; this method returns no result.
        UiSendDeviceOrder.queryReminder();
    }


    public void queryPerson(){
        // Interrupts and drops any earlier worker before starting a new one.
        if(mThread!=null){
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                // The provider is read off the main thread, and postValue hands the result back to
                // main-thread observers.
                Person user = UIDataProvider.getUserInfo();
                if(queryPersonMutable!=null){
                    queryPersonMutable.postValue(user);
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onCleared() {
        if(mThread!=null){
            // Interrupts the worker when the ViewModel is cleared; run() does not check the flag
            // itself.
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }
}
