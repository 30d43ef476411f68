/*
 * Ties one E03 watch connection to the app: the YC SDK calls the four overridden methods, the app
 * calls sendCommand, setBt3Listener and closeCommand. They share bluetoothState, where 99 means
 * connected and 101 closed or dropped, and the waiting queue, which pairs each answer with the
 * oldest command written. closeCommand ends the link: it unregisters the receiver, drops the
 * listeners, fails what still waits and clears the context, after which sendCommand fails every
 * command at once.
 */
package com.e03.bluetooth.imp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import com.bradavex.taihe_bluetooth.broadcast.ClassicBluetoothBondReceiver;
import com.common.lib.base.callback.EABleResponse;
import com.common.lib.common.BackCommon;
import com.common.lib.listener.EABleConnectListener;
import com.common.lib.listener.EABleSportDataCallback;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleMultiData;
import com.common.lib.model.EABleSleepData;
import com.common.lib.model.EABleSportData;
import com.e03.bluetooth.core.E03BluetoothState;
import com.e03.bluetooth.core.been.E03Command;
import com.e03.bluetooth.listener.E03OperationListener;
import com.yc.pedometer.sdk.ICallback;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The YC SDK's callback for one E03 connection. Link changes go to the connect listener and set
 * the shared state; commands are written only while connected, and the watch answers them one by
 * one in the order they were written; requests started on the watch go to the operation listener.
 * The records the watch holds go to the sport data callback, one kind at a time, to be stored.
 */
public class E03CommandCallback implements ICallback {
    /**
     * Log tag, the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private EABleConnectListener connectListener;
    private Context mContext;
    private E03OperationListener operationListener;
    private EABleSportDataCallback sportDataCallback;
    /**
     * Shared, not owned: its current state decides whether sendCommand writes at all and whether
     * onConnectState reports anything.
     */
    private final E03BluetoothState bluetoothState;
    private String currentDeviceName;
    /**
     * Commands written and not yet answered, oldest first.
     */
    private final LinkedList<E03Command> waiting = new LinkedList<>();
    /**
     * Registered at most once by setBt3Listener and removed in closeCommand, both under the lock
     * on this.
     */
    private ClassicBluetoothBondReceiver bt3Receiver;

    /**
     * Every listener may be null; each is checked before use.
     */
    public E03CommandCallback(EABleConnectListener connectListener, Context context, E03OperationListener operationListener,
                              EABleSportDataCallback sportDataCallback, E03BluetoothState bluetoothState) {
        this.connectListener = connectListener;
        this.mContext = context;
        this.operationListener = operationListener;
        this.sportDataCallback = sportDataCallback;
        this.bluetoothState = bluetoothState;
    }

    /**
     * The name reported with each link change; the app tells the watch family by it.
     */
    public void setCurrentDeviceName(String name) {
        this.currentDeviceName = name;
    }

    /**
     * Pairs the watch's classic Bluetooth (calls and audio) when the app asks for it, as for the
     * other watch family.
     */
    public synchronized void setBt3Listener() {
        // A second call does nothing while a receiver is registered, and after closeCommand the
        // null context stops any new registration.
        if (bt3Receiver != null || mContext == null) return;
        bt3Receiver = new ClassicBluetoothBondReceiver();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BackCommon.NOTIFY_BK_CONNECT);
        // The filter adds BackCommon.NOTIFY_BK_CONNECT to the system's bond-state changes, so one
        // receiver gets both.
        mContext.registerReceiver(bt3Receiver, filter);
    }

    public void sendCommand(E03Command command) {
        // Example: before the first onConnectState(true), or once a disconnect has set 101,
        // nothing is written and the callback gets FAIL_NOT_CONNECTED.
        if (bluetoothState.getCurrentState() != 99 || mContext == null) {
            fail(command, E03Command.FAIL_NOT_CONNECTED, "E03 watch not connected");
            return;
        }
        // Queued before the write, so that an answer coming at once finds it.
        synchronized (waiting) {
            waiting.add(command);
        }
        if (!command.write(WriteCommandToBLE.getInstance(mContext))) {
            synchronized (waiting) {
                // A failed write is taken back out of the queue so that the next answer is not
                // paired with it.
                waiting.remove(command);
            }
            fail(command, E03Command.FAIL_NOT_WRITTEN, "E03 command not written");
        } else if (command.getCallBack() != null) {
            // Reports only that the write went out; the watch's answer comes later through
            // onCommandResult.
            command.getCallBack().sendSuccess();
        }
    }

    /**
     * Stops reporting: commands still waiting fail, the listeners are dropped.
     */
    public void closeCommand() {
        // Same lock as setBt3Listener, so no receiver is registered between the unregister and the
        // reset to null.
        synchronized (this) {
            if (bt3Receiver != null && mContext != null) {
                mContext.unregisterReceiver(bt3Receiver);
            }
            bt3Receiver = null;
        }
        // Listeners go before waiting commands fail, so nothing reported from here on reaches
        // them; the commands' own callbacks still hear the failure.
        connectListener = null;
        operationListener = null;
        sportDataCallback = null;
        failWaiting(E03Command.FAIL_NOT_CONNECTED, "E03 connection closed");
        // Cleared last: sendCommand and setBt3Listener check it and give up when it is null.
        mContext = null;
    }

    @Override
    public void onConnectState(boolean connected) {
        LogUtils.e(TAG, "E03连接状态:" + connected);
        // 101: this connection was closed or has dropped. It reports nothing more; the app
        // builds a new one to reconnect.
        if (bluetoothState.getCurrentState() == 101) return;
        // Read once into a local so that closeCommand nulling the field between the check and the
        // call cannot cause a null dereference.
        EABleConnectListener listener = connectListener;
        if (connected) {
            bluetoothState.setCurrentState(99);
            if (listener != null) listener.deviceConnected(currentDeviceName);
        } else {
            bluetoothState.setCurrentState(101);
            // Commands in flight can no longer be answered, so each caller hears FAIL_DISCONNECTED
            // before the listener hears of the drop.
            failWaiting(E03Command.FAIL_DISCONNECTED, "E03 watch disconnected");
            if (listener != null) listener.deviceDisconnect(currentDeviceName);
        }
    }

    @Override
    public void onCommandResult(boolean success, Object data) {
        E03Command command;
        synchronized (waiting) {
            // Answers are matched by order alone: with A then B waiting, the first result goes to
            // A and the second to B.
            command = waiting.poll();
        }
        // A result with nothing waiting, for example one arriving after failWaiting emptied the
        // queue, is only logged.
        if (command == null) {
            LogUtils.e(TAG, "没有等待应答的命令");
        } else if (success) {
            command.answer(data);
        } else {
            // The command is already off the queue, so a refusal does not shift the pairing of
            // later answers.
            fail(command, E03Command.FAIL_REFUSED, "E03 watch refused the command");
        }
    }

    @Override
    public void onWatchRequest(int request) {
        E03OperationListener listener = operationListener;
        // After closeCommand every watch request is ignored.
        if (listener == null) return;
        switch (request) {
            case REQUEST_VOLUME_UP:
                listener.volumeUp();
                break;
            case REQUEST_VOLUME_DOWN:
                listener.volumeDown();
                break;
            case REQUEST_PLAY_PAUSE:
                listener.playOrStop();
                break;
            case REQUEST_NEXT_SONG:
                listener.nextSong();
                break;
            case REQUEST_LAST_SONG:
                listener.lastSong();
                break;
            case REQUEST_FIND_PHONE:
                listener.searchPhone();
                break;
            case REQUEST_REFUSE_CALL:
                listener.refuseCall();
                break;
            case REQUEST_TAKE_PHOTO:
                listener.takePhoto();
                break;
            case REQUEST_SYNC_COMPLETE:
                listener.syncDataComplete();
                break;
            default:
                // Unknown codes are logged and otherwise dropped.
                LogUtils.e(TAG, "未知的手表请求:" + request);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSyncData(List<?> records) {
        EABleSportDataCallback callback = sportDataCallback;
        // Null or empty batches are dropped, and so is every batch after closeCommand.
        if (callback == null || records == null || records.isEmpty()) return;
        // The first record decides the kind for the whole list; the unchecked casts below rely on
        // a batch holding one kind only.
        Object first = records.get(0);
        if (first instanceof EABleSportData) {
            // The count passed is the list size, e.g. 12 heart records give getHeartData(list,
            // 12).
            callback.getSportData((List<EABleSportData>) records, records.size());
        } else if (first instanceof EABleHeartData) {
            callback.getHeartData((List<EABleHeartData>) records, records.size());
        } else if (first instanceof EABleSleepData) {
            callback.getSleepData((List<EABleSleepData>) records, records.size());
        } else if (first instanceof EABleMultiData) {
            callback.getMultiData((List<EABleMultiData>) records, records.size());
        } else {
            LogUtils.e(TAG, "未知的手表数据:" + first.getClass().getSimpleName());
        }
    }

    /**
     * Copies and empties the queue under the lock, then fails the copies outside it, so callbacks
     * run without the lock held and a command one of them sends stays queued instead of failing
     * too.
     */
    private void failWaiting(int code, String message) {
        List<E03Command> failed;
        synchronized (waiting) {
            failed = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (E03Command command : failed) {
            fail(command, code, message);
        }
    }

    private void fail(E03Command command, int code, String message) {
        EABleResponse callBack = command.getCallBack();
        if (callBack != null) {
            // A command without a callback fails without any report.
            callBack.mutualFail(code, message);
        }
    }
}
