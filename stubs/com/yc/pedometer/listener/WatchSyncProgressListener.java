// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: hears the progress (0..100) of a transfer to the watch.
package com.yc.pedometer.listener;

public interface WatchSyncProgressListener {

    void WatchSyncProgress(int progress);
}
