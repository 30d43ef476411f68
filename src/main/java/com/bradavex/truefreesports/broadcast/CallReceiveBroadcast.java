/*
 * Forwards phone call states to a bound watch. On the phone-state broadcast it registers one
 * static PhoneInfoListener, and the listener's callbacks then do the work: RINGING pushes the
 * caller, OFFHOOK and IDLE send an entry marked del, and the static lastetState drops repeats.
 * Each branch needs BackCommon.isBindSuccess, a cached device address and a stored Person, then
 * picks the E03Manager or EABleManager path by device name. For example, on the non-E03 path,
 * RINGING with a number, then OFFHOOK, then IDLE sends a push and then two del entries.
 */
package com.bradavex.truefreesports.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.model.EABleSocialContact;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactOps;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactType;
import com.bradavex.truefreesports.service.push_service.MessageUtils;

/**
 * @ClassName CallReceiveBroadcast
 * @Description 来电话监听
 */
public class CallReceiveBroadcast extends BroadcastReceiver {
    private final String TAG = getClass().getSimpleName();
    /**
     * Static, so it outlives this receiver object; once it is set, later broadcasts skip
     * registration and the same listener keeps receiving call states.
     */
    private static PhoneInfoListener phoneInfoListener;
    /**
     * 上次状态
     */
    private static int lastetState;

    /**
     * Reacts only to the phone-state action and reads nothing else from the intent, because states
     * and numbers arrive through the listener instead.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            Log.e(TAG, "收到了电话状态改变");
            if (phoneInfoListener == null) {
                Log.e(TAG, "开启通话监听");
                phoneInfoListener = new PhoneInfoListener();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//启动电话服务
                if (telephonyManager != null) {
                    telephonyManager.listen(phoneInfoListener, PhoneStateListener.LISTEN_CALL_STATE);//设置监听
                }
            }
        }
    }

    /**
     * A non-static inner class, so it uses the outer TAG; lastetState starts at 0, the value of
     * CALL_STATE_IDLE, so an IDLE event before any call is dropped as a repeat.
     */
    class PhoneInfoListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.e(TAG, "来电号码:" + incomingNumber);
                    // A ringing event without a number returns without touching lastetState, so a
                    // later event that carries the number still goes through.
                    if (!TextUtils.isEmpty(incomingNumber) && !"".equalsIgnoreCase(incomingNumber)) {
                        // A new ring while already ringing or in a call is ignored, so a second
                        // caller during a call is not pushed.
                        if (lastetState == TelephonyManager.CALL_STATE_OFFHOOK || lastetState == TelephonyManager.CALL_STATE_RINGING) {
                            Log.e(TAG, "已接听或者已响铃状态");
                            return;
                        }
                        // Recorded before the bind check, so the repeat filter keeps tracking
                        // calls even when no watch is bound.
                        lastetState = TelephonyManager.CALL_STATE_RINGING;//不能放到if判断外面
                        if (!BackCommon.isBindSuccess) {
                            return;
                        }
                        Log.e(TAG, "电话号码:" + incomingNumber);
                        if (BackCommon.isBindSuccess) {
                            // The cached device address keys the stored account, and its
                            // uDeviceName decides which watch API is used below.
                            String deviceAddress = BackSharedUtils.getCacheString("back_user_id");
                            if (TextUtils.isEmpty(deviceAddress)) {
                                return;
                            }
                            Person person = GreenDaoManager.getInstance().queryAccount(deviceAddress);
                            if (person == null) {
                                return;
                            }
                            if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                // The notice is built on its own thread through MessageUtils,
                                // while the E03 path below hands the number straight to pushInfo.
                                new IncomingThread(incomingNumber).start();
                            } else {
                                E03Manager.getE03Manager().pushInfo(incomingNumber, null, 0, new GeneralCallback() {
                                    @Override
                                    public void mutualFail(int i, String s) {
                                        Log.e(TAG, "E03电话提醒失败");
                                    }

                                    @Override
                                    public void success() {
                                        Log.e(TAG, "E03电话提醒成功");
                                    }

                                    @Override
                                    public void sendSuccess() {

                                    }
                                });
                            }
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                    Log.e(TAG, "接听");
                    // Any OFFHOOK after a different state sends the message, including one that
                    // follows IDLE with no ring before it.
                    if (lastetState == TelephonyManager.CALL_STATE_OFFHOOK) {//已处于接听状态不在提醒
                        return;
                    }
                    lastetState = TelephonyManager.CALL_STATE_OFFHOOK;
                    if (!BackCommon.isBindSuccess) {
                        return;
                    }
                    if (BackCommon.isBindSuccess) {
                        String deviceAddress = BackSharedUtils.getCacheString("back_user_id");
                        if (TextUtils.isEmpty(deviceAddress)) {
                            return;
                        }
                        Person person = GreenDaoManager.getInstance().queryAccount(deviceAddress);
                        if (person == null) {
                            return;
                        }
                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                            // Builds an incoming-call entry marked with SocialContactOps.del, the
                            // same entry the IDLE branch sends.
                            EABleSocialContact eaBleSocialContact = new EABleSocialContact();
                            eaBleSocialContact.seteType(SocialContactType.incomingcall);
                            eaBleSocialContact.setE_ops(SocialContactOps.del);
                            // Nothing is sent while getCurrentOtaState() is true, and because
                            // lastetState is already OFFHOOK, a repeated event will not retry it.
                            if (EABleManager.getInstance().getCurrentOtaState()) {
                                return;
                            }
                            EABleManager.getInstance().setAndroidAncs(eaBleSocialContact, new Channel8801Callback() {
                                @Override
                                public void responseData(Boolean isSuccess, int i) {
                                    Log.e(TAG, "接听发送成功");
                                }

                                @Override
                                public void mutualFail(int failCode, String errorText) {
                                    // Only failCode 4 with non-empty text is saved, appended after
                                    // a line break and the current epoch milliseconds.
                                    if (failCode == 4 && !TextUtils.isEmpty(errorText)) {

                                        EABleFileUtils.getEaBleFileUtils().save8803ParseException("\r\n" + System.currentTimeMillis() + errorText);
                                    }
                                }

                                @Override
                                public void sendSuccess() {
                                }
                            });
                        } else {
                            // On the E03 path, answering a call leads to hangUpCall().
                            E03Manager.getE03Manager().hangUpCall();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE://挂断电话
                    Log.e(TAG, "挂断电话");
                    // An IDLE event often comes without a number; it is only logged, and the
                    // hang-up goes on as with a number.
                    if (TextUtils.isEmpty(incomingNumber) || "".equalsIgnoreCase(incomingNumber)) {
                        Log.e(TAG, "挂断电话时,号码不存在");
                    }
                    if (lastetState == TelephonyManager.CALL_STATE_RINGING) {
                        Log.e(TAG, "上一次处于响铃状态");
                    }
                    // Repeated IDLE events are dropped here, after the two log-only checks above.
                    if (lastetState == TelephonyManager.CALL_STATE_IDLE) {
                        Log.e(TAG, "上一次已处于挂断状态");
                        return;
                    }
                    lastetState = TelephonyManager.CALL_STATE_IDLE;
                    if (!BackCommon.isBindSuccess) {
                        return;
                    }
                    if (BackCommon.isBindSuccess) {
                        String deviceAddress = BackSharedUtils.getCacheString("back_user_id");
                        if (TextUtils.isEmpty(deviceAddress)) {
                            return;
                        }
                        Person person = GreenDaoManager.getInstance().queryAccount(deviceAddress);
                        if (person == null) {
                            return;
                        }
                        // After an answered call this sends a second del entry, following the one
                        // from OFFHOOK; a ring followed by IDLE sends only this one.
                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                            Log.e(TAG, "发送挂断电话");
                            EABleSocialContact eaBleSocialContact = new EABleSocialContact();
                            eaBleSocialContact.seteType(SocialContactType.incomingcall);
                            eaBleSocialContact.setE_ops(SocialContactOps.del);
                            EABleManager.getInstance().setAndroidAncs(eaBleSocialContact, new Channel8801Callback() {
                                @Override
                                public void responseData(Boolean isSuccess, int i) {
                                    Log.e(TAG, "挂断发送成功");
                                }

                                @Override
                                public void mutualFail(int failCode, String errorText) {
                                    Log.e(TAG, "挂断失败:" + failCode);
                                    if (failCode == 4 && !TextUtils.isEmpty(errorText)) {
                                        EABleFileUtils.getEaBleFileUtils().save8803ParseException("\r\n" + System.currentTimeMillis() + errorText);
                                    }
                                }

                                @Override
                                public void sendSuccess() {
                                }
                            });
                        } else {
                            E03Manager.getE03Manager().hangUpCall();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs the notice lookup away from the listener callback, using the current time and the
     * application context. isBindSuccess is checked again because binding may change after the
     * listener's check, and a null notice or a lost binding only logs.
     */
    class IncomingThread extends Thread {
        String phoneNum;

        public IncomingThread(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        @Override
        public void run() {
            MessageUtils messageUtils = new MessageUtils();
            EABleSocialContact incomingCallNotice
                    = messageUtils.getIncomingCallNotice(phoneNum, System.currentTimeMillis(), WatchApplication.getmContext());
            if (incomingCallNotice != null && BackCommon.isBindSuccess) {
                EABleManager.getInstance().setAndroidAncs(incomingCallNotice, new Channel8801Callback() {
                    @Override
                    public void responseData(Boolean isSuccess, int i) {
                        Log.e(TAG, "推送来电成功");
                    }

                    @Override
                    public void mutualFail(int failCode, String errorText) {

                    }

                    @Override
                    public void sendSuccess() {
                    }
                });
            } else {
                Log.e(TAG, "未获取到来电信息");
            }
        }
    }

}
