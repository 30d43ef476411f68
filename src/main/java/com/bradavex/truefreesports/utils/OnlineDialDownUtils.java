/*
 * Downloads a watch-face file to local storage and drives the first two steps of sending such a
 * file to the watch through EABleManager. downDialFile picks a storage location from the API
 * level, the storage state and the write permission. It then downloads with EasyHttp and forwards
 * progress, success and failure to an IDownloadCallback. requestOtaInfo builds an EABleOtaRequest
 * from a file or a byte array and sends it; the request carries the type, the size without a
 * 4-byte header, the address read from that header, and a 16-bit CRC. sendOtaData then hands the
 * data itself to EABleManager.
 */
package com.bradavex.truefreesports.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.common.lib.WatchApplication;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaRequestType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ota.IDownloadCallback;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 在线表盘下载
 */
public class OnlineDialDownUtils {

    /**
     * 下载表盘文件
     */
    public void downDialFile(String downLoadUrl,IDownloadCallback downloadCallback,String version,long dialId,Context mContext){
        //从云端下载
        if (TextUtils.isEmpty(downLoadUrl)) {
            // An empty URL is reported through the callback as a NullPointerException, and no
            // download starts.
            if (downloadCallback != null) {
                downloadCallback.onFailure(new NullPointerException());
            }
            return;
        }
        File localFile ;
        //手机外部存储是否挂载
        boolean isStorage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        //sdk 24及以后版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //外部挂载存储路径（使用应用程序沙盒内的路径存储文件）
            if (isStorage) {
                // Each path is named dial-<version>-<dialId> under a dial folder, so the same
                // version and id map to the same file.
                localFile = new File(mContext
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/dial",
                        "dial-" + version + "-" + dialId);
            } else {
                //沙盒存储
                localFile = new File(mContext
                        .getFilesDir().getPath() + "/dial", "dial-" + version + "-" + dialId);
            }
        } else {
            // Below API 24 the shared external directory is used only when write permission is
            // granted. Otherwise the path falls under the app's internal files directory.
            if (isStorage && ActivityCompat
                    .checkSelfPermission(WatchApplication.getmContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                localFile = new File(
                        Environment.getExternalStorageDirectory().getPath() +"/"+
                                mContext.getString(R.string.app_name) + "/" + "dial",
                        "dial-" + version + "-" + dialId);
            } else {
                localFile = new File(mContext
                        .getFilesDir().getPath() + "/dial", "dial-" + version + "-" + dialId);
            }
        }
        // A leftover file at that path is deleted first so the download writes a fresh file.
        if (localFile.exists()) {
            localFile.delete();
        }
        //发起网络请求
        EasyHttp.download(ApplicationLifecycle.getInstance())
                .tag("dial_down")
                .file(localFile)
                .url(downLoadUrl)
                .method(HttpMethod.GET)
                .listener(new OnDownloadListener() {
                    // onStart and onEnd are left empty; only progress, completion and errors reach
                    // the callback.
                    @Override
                    public void onStart(File file) {

                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        if (downloadCallback != null) {
                            downloadCallback.progress(progress);
                        }
                    }

                    @Override
                    public void onComplete(File file) {

                        if (downloadCallback != null) {
                            downloadCallback.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onEnd(File file) {

                    }


                }).start();
    }


    /**
     * Reads the first four bytes as a little-endian address, so bytes 00 10 00 00 give 0x1000, or
     * 4096, and reports the remaining length as current_size. The CRC covers the whole file,
     * header included. Returns null if the file cannot be opened or read.
     */
    private EABleOtaRequest getOtaRequest(File file) {
        EABleOtaRequest eaBleOtaRequest = new EABleOtaRequest();
        eaBleOtaRequest.setE_type(OtaRequestType.user_wf);
        eaBleOtaRequest.setCurrent_size((int) file.length() - 4);
        try {
            FileInputStream fis = new FileInputStream(file);
            //传前4位地址
            byte[] addrData = new byte[4];
            fis.read(addrData);
            fis.close();
            int resAddr = addrData[0]&0xFF | ((addrData[1]&0xFF)<<8) | ((addrData[2]&0xFF)<<16) | ((addrData[3]&0xFF)<<24);
            eaBleOtaRequest.setRes_addr(resAddr);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            return null;
        }
        // The int CRC is narrowed to short, keeping its low 16 bits.
        eaBleOtaRequest.setCrc((short) getCrcCheck(file, true));
        //单位是字节
        eaBleOtaRequest.setWait_bytes(2048);
        //是否弹窗 1表示是，0表示否
        eaBleOtaRequest.setPop_up_interface(1);
        //是否测试模式 1表示是
        eaBleOtaRequest.setIs_test_mode(1);
        return eaBleOtaRequest;
    }


    /**
     * Reads the whole file into memory and passes it to CrcUtils with the file's length on disk;
     * isFile is passed through unchanged.
     */
    private int getCrcCheck(File file, boolean isFile) {
        FileInputStream fis = null;
        byte[] result = null;
            try {
                fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                int n;
                while ((n = fis.read(bytes)) != -1) {
                    bos.write(bytes, 0, n);
                }
                result = bos.toByteArray();
                fis.close();
                bos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return CrcUtils.get16BitCrc(result, (int) file.length(), isFile);

    }
    /**
     * 开始升级
     * Ota升级信息请求，第一步
     */
    public void requestOtaInfo(Channel9901Callback eaBleCallback, File file) {
        // total_size, like current_size, leaves out the 4-byte address header; a request that
        // cannot be built is reported through mutualFail with code 9.
        int size = (int) (file.length() - 4);
        EABleOtaRequest eaBleOtaRequest = getOtaRequest(file);
        if (eaBleOtaRequest == null) {
            eaBleCallback.mutualFail(9, null);
            return;
        }
        eaBleOtaRequest.setTotal_size(size);
        EABleManager.getInstance().updateOtaInfo(eaBleOtaRequest, eaBleCallback);
    }

    public void requestOtaInfo(Channel9901Callback eaBleCallback, byte[] file) {
        // A null array is ignored without calling the callback.
        if (file != null){
            int size =  file.length - 4;
            EABleOtaRequest eaBleOtaRequest = getOtaRequest(file);
            eaBleOtaRequest.setTotal_size(size);
            EABleManager.getInstance().updateOtaInfo(eaBleOtaRequest, eaBleCallback);
        }
    }

    /**
     * Builds the same request as the File version from bytes already in memory; the array needs at
     * least four bytes for the header reads.
     */
    public EABleOtaRequest getOtaRequest(byte[] file) {
        EABleOtaRequest eaBleOtaRequest = new EABleOtaRequest();
        eaBleOtaRequest.setE_type(OtaRequestType.user_wf);
        eaBleOtaRequest.setCurrent_size(file.length- 4);


        int resAddr = file[0]&0xFF | ((file[1]&0xFF)<<8) | ((file[2]&0xFF)<<16) | ((file[3]&0xFF)<<24);
        eaBleOtaRequest.setRes_addr(resAddr);


        eaBleOtaRequest.setCrc((short) getCrcCheck(file, true));
        //单位是字节
        eaBleOtaRequest.setWait_bytes(2048);
        //是否弹窗 1表示是，0表示否
        eaBleOtaRequest.setPop_up_interface(1);
        //是否测试模式 1表示是
        eaBleOtaRequest.setIs_test_mode(1);
        return eaBleOtaRequest;
    }


    private int getCrcCheck(byte[] file, boolean isFile) {

        return CrcUtils.get16BitCrc(file, file.length, isFile);

    }


    /**
     * 开始发送升级固件
     * Ota升级，第二步
     */
    public void sendOtaData(Channel9901Callback callback, File file, int currentSize, int fileSize) {
        // Delegates unchanged to EABleManager; this class keeps no transfer state, so currentSize
        // and fileSize must come from the caller.
        EABleManager.getInstance().sendOtaData(callback, file, currentSize, fileSize);

    }

    /**
     * 开始发送升级固件
     * Ota升级，第二步
     */
    public void sendOtaData(Channel9901Callback callback, byte[]  file, int currentSize, int fileSize) {
        // Byte-array counterpart of the method above, delegating the same way.
        EABleManager.getInstance().sendOtaData(callback, file, currentSize, fileSize);

    }

}
