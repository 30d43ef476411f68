/*
 * Owns one watch session. connectE03BluetoothConnect builds a fresh E03CommandCallback and BindE03
 * that share one E03BluetoothState, then starts binding. dataMutual forwards commands to that
 * callback, and closeE03Bluetooth shuts both objects down. The isDestroy flag only ever goes from
 * false to true: once it is set, later connects skip binding and commands are failed through their
 * own callbacks.
 */
package com.e03.bluetooth.core;

import android.content.Context;

import com.common.lib.listener.EABleConnectListener;
import com.common.lib.listener.EABleSportDataCallback;
import com.e03.bluetooth.api.BindWatch;
import com.e03.bluetooth.core.been.E03Command;
import com.e03.bluetooth.imp.E03CommandCallback;
import com.e03.bluetooth.listener.E03OperationListener;
import com.yc.pedometer.utils.LogUtils;

public class E03BluetoothConnect {
    private EABleConnectListener connectListener;
    private E03OperationListener e03Report;
    private BindWatch bindWatch;
    private E03CommandCallback e03CommandCallback;
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private EABleSportDataCallback eaBleSportDataCallback;
    private E03BluetoothState e03BluetoothState;
    /**
     * Volatile, so a close made on one thread is seen by connect and dataMutual running on other
     * threads.
     */
    private volatile boolean isDestroy;

    public E03BluetoothConnect(EABleConnectListener connectListener, Context context, E03OperationListener operationListener,EABleSportDataCallback eable){
        this.e03Report = operationListener;
        this.connectListener = connectListener;
        this.mContext = context;
        this.eaBleSportDataCallback = eable;
        // One state object serves the whole session and is handed to every callback and binder
        // that connect creates.
        e03BluetoothState = new E03BluetoothState();
    }

    public void setPairBt3(){
        // This does nothing before the first connect, because the callback is still null.
        if (e03CommandCallback != null){
            e03CommandCallback.setBt3Listener();
        }
    }

    public void connectE03BluetoothConnect(String macAddress,String name){
        LogUtils.e(TAG,"创建E03回调");
        // Each call replaces the previous callback and binder without closing them. Both are still
        // built even after destroy.
        e03CommandCallback = new E03CommandCallback(connectListener,mContext,e03Report,eaBleSportDataCallback,e03BluetoothState);
        bindWatch = new BindE03(connectListener,mContext,e03CommandCallback,e03BluetoothState);
        e03CommandCallback.setCurrentDeviceName(name);
        // bindWatch was just assigned, so in practice isDestroy alone decides whether binding
        // starts.
        if (bindWatch != null && !isDestroy){
            bindWatch.bindBluetooth(macAddress,name);
        }else {
            LogUtils.e(TAG,"执行类不存在");
        }
    }

    public void closeE03Bluetooth(){
        // Only the first call does any work; later calls return at once.
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        LogUtils.e(TAG,"关闭E03");
        if (e03CommandCallback != null){
            // The command callback is closed before the binder disconnects and unbinds.
            e03CommandCallback.closeCommand();
            e03CommandCallback = null;
        }
        if (bindWatch != null){
            bindWatch.closeBluetooth();
            bindWatch = null;
        }
        e03Report = null;
        connectListener = null;
        e03CommandCallback = null;
        mContext = null;
    }

    public void dataMutual(E03Command command){
        if (command != null){
            if (isDestroy) {
                // After destroy, the command's own callback receives mutualFail with code 5 and
                // null, and nothing is sent.
                if (command.getCallBack() != null){
                    command.getCallBack().mutualFail(5,null);
                }
                LogUtils.e(TAG,"E03处于销毁中........");
                return;
            }
            // Before any connect the callback is null, so the command is only logged and dropped,
            // with no failure reported to its callback.
            if (e03CommandCallback != null){
                e03CommandCallback.sendCommand(command);
            }else {
                LogUtils.e(TAG,"回调不存在-------------------------------------------------");
            }

        }
    }
}
