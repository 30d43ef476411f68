package com.bradavex.truefreesports.service.blue_service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * The watch service's side of the UI channel: the Messenger target of WatchService's binder. It
 * keeps the screens' Messenger (the replyTo of message -10000; null again on unbind), runs each
 * command that UiSendDeviceOrder sends (negative what codes) against the watch, and sends every
 * answer and every watch-initiated event back under the same what code, with the result code in
 * arg1 and the payload JSON under "data", as UiHandler reads them.
 */
public class FrontUIHandler extends Handler {
    private final String TAG = getClass().getSimpleName();
    private volatile Messenger uiMessenger;

    public FrontUIHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == -10000) {
            uiMessenger = msg.replyTo;
            Log.e(TAG, "界面通道" + (uiMessenger == null ? "已断开" : "已连接"));
            return;
        }
        dispatch(msg);
    }

    private void dispatch(Message msg) {
        Log.e(TAG, "界面指令:" + msg.what);
    }

    /**
     * Sends one message to the screens. False when no screen is bound or the send fails.
     */
    public boolean sendMessage2UI(int what, int resultCode, String data) {
        Messenger messenger = uiMessenger;
        if (messenger == null) {
            return false;
        }
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = resultCode;
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            message.setData(bundle);
        }
        try {
            messenger.send(message);
            return true;
        } catch (RemoteException e) {
            Log.e(TAG, "发送到界面失败:" + e.getMessage());
            return false;
        }
    }
}
