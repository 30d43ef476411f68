/*
 * Turns the watch's replies on a Bluetooth transfer channel into messages for a ServiceHandler:
 * each reply's status selects a message code, and the handler takes the next step. The continuing
 * statuses, accept and proceed, schedule code 181 carrying the byte offset to resume from. The
 * ending statuses clear the EABleManager transfer flag and post 179, 178 or 177, and a missing
 * reply or a reported failure posts 196.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaStatus;

public class AgpsCallback implements Channel9901Callback {

    private final String TAG = getClass().getSimpleName();

    private ServiceHandler serviceHandler;

    /**
     * The handler may be null; callbacks then still log and, where they do, clear the transfer
     * flag, but post nothing.
     */
    public AgpsCallback(ServiceHandler handler){
        serviceHandler = handler;
    }

    @Override
    public void otaInfo(EABleOtaRespond otaRespond) {
        if (otaRespond != null) {
            int receive_bytes = otaRespond.getReceive_bytes();
            // 下一包数据从receive_bytes处开始发送
            OtaStatus status = otaRespond.getOtaStatus();
            // A reply without a status is ignored: no message is posted and the transfer flag is
            // left as it is.
            if (status == null) return;
            if (status == OtaStatus.proceed) {
                Log.e(TAG, "继续发送数据包");

                if (serviceHandler != null) {
                    Message message = new Message();
                    message.what = 181;
                    // The offset is boxed into an Integer in obj and sent after a 10 ms delay. If
                    // the watch reports 4096 received bytes, the next send starts at byte 4096.
                    message.obj = receive_bytes;
                    serviceHandler.sendMessageDelayed(message, 10);
                }
            } else if (status == OtaStatus.complete) {
                EABleManager.getInstance().setCurrentOtaState(false);
                Log.e(TAG, "传输完成");
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(179);
                }
            } else if (status == OtaStatus.crc_error) {
                Log.e(TAG, "crc校验错误");
                EABleManager.getInstance().setCurrentOtaState(false);
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(178);
                }
            } else if (status == OtaStatus.reject_version_error) {
                Log.e(TAG, "设备已经更新到此版本");
                EABleManager.getInstance().setCurrentOtaState(false);
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(179);
                }
            } else if (status == OtaStatus.reject) {
                Log.e(TAG, "其它原因拒绝OTA");
                EABleManager.getInstance().setCurrentOtaState(false);
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(177);
                }
            } else if (status == OtaStatus.accept) {
                Log.e(TAG, "开始传输OTA数据");
                if (serviceHandler != null) {
                    Message message = new Message();
                    message.what = 181;
                    message.obj = receive_bytes;
                    serviceHandler.sendMessageDelayed(message, 10);
                }

            }
        } else {
            Log.e(TAG, "手表返回的数据解析错误");
            EABleManager.getInstance().setCurrentOtaState(false);
            if (serviceHandler != null) {
                serviceHandler.sendEmptyMessage(196);
            }
        }

    }

    @Override
    public void mutualFail(int failCode, String msg) {
        Log.e(TAG, "AGPS失败,失败码:" + failCode);
        if (failCode == 4) {
            TextUtils.isEmpty(msg);
        }
        // Whatever the fail code, 196 is posted; unlike the null-reply path, this path leaves the
        // EABleManager transfer flag unchanged.
        if (serviceHandler != null) {
            serviceHandler.sendEmptyMessage(196);
        }
    }

    /**
     * Nothing happens on a successful send; progress is driven only by otaInfo replies.
     */
    @Override
    public void sendSuccess() {

    }
}
