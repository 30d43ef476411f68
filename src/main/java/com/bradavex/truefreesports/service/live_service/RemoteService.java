/*
 * A sticky foreground service that binds to WatchService with BIND_IMPORTANT. Whenever that
 * binding drops, it starts WatchService again and rebinds with the same connection, so each
 * disconnect triggers one restart. Clients that bind receive an anonymous ProcessConnection stub
 * with an empty body.
 */
package com.bradavex.truefreesports.service.live_service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bradavex.truefreesports.ProcessConnection;
import com.bradavex.truefreesports.service.blue_service.WatchService;
import com.bradavex.truefreesports.utils.Channel;

/**
 * Description:双进程保活服务
 */
public class RemoteService extends Service {

    private Notification notification;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ProcessConnection.Stub() {
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initNotification();
        // Binds again on each start command with the same connection object.
        bindService(new Intent(this, WatchService.class), mServiceConnection, Context.BIND_IMPORTANT);
        return START_STICKY;
    }

    /**
     * Builds the notification only on the first call. Later start commands reuse it, keeping a
     * single foreground notification under id 1.
     */
    private void initNotification() {
        if (notification == null) {
            notification = Channel.getInstance().createNotification(this);
            startForeground(1, notification);
        } else {
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the foreground notification while the service is being
        // destroyed.
        stopForeground(true);
        super.onDestroy();
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        // Called when the WatchService process is lost. On API 26+ a background start must go
        // through startForegroundService, which obliges WatchService to call startForeground
        // shortly after.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            //当WatchService被杀死而断开连接时，重新启动并绑定
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0+
                startForegroundService(new Intent(RemoteService.this, WatchService.class));
            } else {
                startService(new Intent(RemoteService.this, WatchService.class));
            }
            bindService(new Intent(RemoteService.this, WatchService.class), mServiceConnection, Context.BIND_IMPORTANT);
        }
    };
}
