package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.NetUtils;
import com.bradavex.truefreesports.been.FrontGps;
import com.bradavex.truefreesports.ota.IDownloadCallback;

import java.io.File;

/**
 * Downloads a chain of AGPS files in the background and reports the outcome by broadcast. run sets
 * a 300-second timeout on a private HandlerThread and then starts the first download. Each
 * FileDown.onSuccess records the file path and asks AgpsUpdateUtils for the next file, until
 * onAllSuccess or onFailure ends the chain. The isDown flag, shared by the timeout and the
 * callbacks, decides whether the timeout still fires, and each end state removes the pending
 * timeout.
 */
public class DownAgpsFile extends Thread {

    private final String TAG = getClass().getSimpleName();
    //下载帮助类
    AgpsUpdateUtils agpsUpdateUtils;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private boolean isDestroy;
    private Context mContext;
    FrontGps frontGps;

    /**
     * The HandlerThread is started here rather than in run, so its looper already exists when run
     * posts the timeout.
     */
    public DownAgpsFile(Context c, FrontGps frontGps) {
        mHandlerThread = new HandlerThread(this.getName());
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        this.mContext = c;
        this.frontGps = frontGps;
    }

    @Override
    public void run() {
        super.run();
        if (mHandler != null) {
            //下载超时处理
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDown) {
                        isDown = false;
                        if (mContext != null) {
                            mContext.sendBroadcast(new Intent("com.east.apex.bluetooth.agps.fail"));
                        }
                    }
                }
            }, 300 * 1000);
        }
        downFile();
    }

    private void downFile() {
        if (agpsUpdateUtils == null) {
            agpsUpdateUtils = new AgpsUpdateUtils();
        }

        NetUtils netUtils = new NetUtils();
        // With no active network, the timeout is removed and the fail action is sent at once. With
        // a network, isDown is set before the request, so the timeout can see that a download is
        // running.
        if (netUtils.isActiveNet()) {
            EABleFileUtils.getEaBleFileUtils().saveAgpsLog("开始下载AGPS文件");
            isDown = true;
            agpsUpdateUtils.downAgpsFile(new FileDown(), false, mContext);
        } else {
            isDown = false;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            EABleFileUtils.getEaBleFileUtils().saveAgpsLog("网络未开,无法下载AGPS文件");
            if (mContext != null) {
                mContext.sendBroadcast(new Intent("com.east.apex.bluetooth.agps.fail"));
            }
        }
    }

    private boolean isDown;

    class FileDown implements IDownloadCallback {

        @Override
        public void onSuccess(File file) {
            if (isDestroy) {
                return;
            }
            //每下载一个AGPS文件就存入本地
            String json = BackSharedUtils.getCacheString("agps_file");
            if (TextUtils.isEmpty(json)) {
                BackSharedUtils.cacheString("agps_file", file.getPath());
            } else {
                BackSharedUtils.cacheString("agps_file", json + "," + file.getPath());
            }
            NetUtils netUtils = new NetUtils();
            // The next file is requested with this same callback, so downloads chain until
            // AgpsUpdateUtils calls onAllSuccess or onFailure. A lost network ends the chain as a
            // failure but keeps the files saved so far.
            if (netUtils.isActiveNet() && agpsUpdateUtils != null) {
                EABleFileUtils.getEaBleFileUtils().saveAgpsLog("下载下一个AGPS文件");
                agpsUpdateUtils.downAgpsFile(this, false, mContext);
            } else {
                isDown = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                EABleFileUtils.getEaBleFileUtils().saveAgpsLog("网络断连,AGPS文件下载失败");
                if (mContext != null) {
                    mContext.sendBroadcast(new Intent("com.east.apex.bluetooth.agps.fail"));
                }
            }
        }

        @Override
        public void progress(int progress) {
            if (isDestroy) {
            }
        }

        @Override
        public void onFailure(Throwable e) {
            isDown = false;
            EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS文件下载失败");
            String fileJson = BackSharedUtils.getCacheString("agps_file");
            if (!TextUtils.isEmpty(fileJson)) {
                // A failure deletes every file recorded so far and clears the cached list, so a
                // later attempt starts from nothing.
                String[] paths = fileJson.split(",");
                if (paths != null) {
                    for (int i = 0; i < paths.length; i++) {
                        File file = new File(paths[i]);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                }
            }
            BackSharedUtils.clearPointData("agps_file");
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mContext != null) {
                mContext.sendBroadcast(new Intent("com.east.apex.bluetooth.agps.fail"));
            }
        }

        @Override
        public void onAllSuccess() {
            // isDown and the timeout are cleared before the isDestroy check. Only a download that
            // has not been destroyed sends the success broadcast, which carries the FrontGps given
            // to the constructor as an extra.
            isDown = false;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (isDestroy) {
                return;
            }
            EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS文件全部下载完成");
            Log.e(TAG, "AGPS全部下载完成");

            if (mContext != null) {
                Intent intent = new Intent("com.east.apex.bluetooth.agps.success");
                intent.putExtra("frontGps", frontGps);
                mContext.sendBroadcast(intent);
            }
        }


    }

    /**
     * 停止Thread
     */
    @Override
    public void interrupt() {
        // isDestroy is set first, so callbacks that arrive during teardown return early. The
        // download is then cancelled, the handler thread is quit and its pending timeout removed,
        // and the context is dropped; every broadcast checks for that context before sending.
        isDestroy = true;
        if (agpsUpdateUtils != null) {
            agpsUpdateUtils.cancelOtaDown();
        }

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        agpsUpdateUtils = null;
        mContext = null;
        super.interrupt();
    }
}
