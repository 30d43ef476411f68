/*
 * Downloads GPS assistance data on a background thread and saves it to a file. run checks for a
 * network, posts a fixed JSON request and streams the binary reply into a timestamped file. Every
 * outcome is reported through SendBackBroad.startUpdateAgps as a status code: 0 on success, and -1
 * to -5 for the separate failure paths. On success, the saved file's absolute path is cached under
 * the key agps_file.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.common.lib.WatchApplication;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SendBackBroad;
import com.bradavex.truefreesports.R;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AGPSUpdate extends Thread {
    private final String TAG = this.getClass().getSimpleName();

    private volatile boolean isDestroy;

    @Override
    public void run() {
        super.run();
        try {
            // 开始链接网络，下载文件
            if (!new NetUtils().isActiveNet()) {
                SendBackBroad.startUpdateAgps(-3);
                Log.e(TAG, "网络问题");
                LogData2File.getInstance().saveLogData("下载AGPS文件时，遇到网络问题");
                return;
            }
            // A fresh random int goes into the device id on each run. A draw of 42 gives dId=42X
            // in the header, and a negative draw gives a leading minus sign.
            String bearerSchem = "RXN-BASIC cId=YOUR_CLIENT_ID,mId=RXN-BASIC,dId=" + new Random().nextInt() + "X,pw=YOUR_PASSWORD";
            String paramHex = "[{\"rtAssistance\":{\"format\":\"rtcm\",\"msgs\":[\"GPS:1NAF\",\"BDS:2NAF\",\"QZS:2NAF\"]}}]";
            // The body is plain ASCII, so this byte count equals the character count and matches
            // the body RequestBody sends.
            int len = paramHex.getBytes().length;

            Log.e(TAG, "参数字符串:" + paramHex + ",字节数:" + len);


            Request req = EasyHttp.post(ApplicationLifecycle.getInstance())
                    .createRequestBuilder("https://icoe-api.rx-networks.cn/rxn-api/locationApi/rtcm", null)
                    .addHeader("Authorization", bearerSchem)
                    .addHeader("Accept", "application/octet-stream")
                    .addHeader("Content-length", len + "")
                    .post(RequestBody.create(paramHex, MediaType.parse("application/json"))).build();

            // execute blocks until the reply arrives and throws IOException on network failure;
            // the catch below reports that as -5.
            Response httpResponse = EasyConfig.getInstance().getClient().newCall(req).execute();
            if (httpResponse == null) {
                Log.e(TAG, "AGPS未获取到响应结果");
                LogData2File.getInstance().saveLogData("AGPS未获取到响应结果");
                SendBackBroad.startUpdateAgps(-1);
                return;
            }
            // isSuccessful covers HTTP 200 to 299; any other status is reported as -4, with the
            // code logged.
            if (httpResponse.isSuccessful()) {
                InputStream inputStream = httpResponse.body().byteStream();
                if (inputStream == null) {
                    Log.e(TAG, "未返回任何数据");
                    LogData2File.getInstance().saveLogData("服务器未返回任何AGPS数据");
                    SendBackBroad.startUpdateAgps(-2);
                    return;
                }

                FileOutputStream outputStream = null;
                String fileName = System.currentTimeMillis() + "_agps";
                String path = "";
                // On Android N and later, the app-specific Downloads folder is used when external
                // storage is mounted, else internal files. Before N, a folder named after the app
                // on shared storage is used only if write permission is granted, else internal
                // files.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        File externalFilesDir = WatchApplication.getmContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        path = externalFilesDir.getPath() + "/gps_down/back";
                    } else {
                        File externalFilesDir = WatchApplication.getmContext().getFilesDir();
                        path = externalFilesDir.getPath() + "/gps_down/back";
                    }
                } else {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        if (ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            path = Environment.getExternalStorageDirectory().getPath() + "/" + WatchApplication.getmContext().getString(R.string.app_name) + "/gps_down/back";
                        } else {
                            path = WatchApplication.getmContext().getFilesDir().getPath() + "/gps_down/back";
                        }
                    } else {
                        path = WatchApplication.getmContext().getFilesDir().getPath() + "/gps_down/back";
                    }
                }
                File dirs = new File(path);
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }

                // Names carry the current millisecond time, so each download normally gets a new
                // file; a clash is deleted first so the copy starts from an empty file.
                File file = new File(path, fileName);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                outputStream = new FileOutputStream(file);

                byte[] buff = new byte[1024];
                int offet = 0;
                // Copies in 1024-byte chunks, writing only the count read each time, so a final
                // short read of 300 bytes writes 300, not 1024.
                while ((offet = inputStream.read(buff)) != -1) {
                    outputStream.write(buff, 0, offet);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                // The path is cached before the success broadcast, so it is already stored when
                // code 0 goes out.
                BackSharedUtils.cacheString("agps_file", file.getAbsolutePath());
                SendBackBroad.startUpdateAgps(0);
                Log.e(TAG, "AGPS服务器响应成功");
            } else {
                SendBackBroad.startUpdateAgps(-4);
                Log.e(TAG, "AGPS下载错误:" + httpResponse.code());
                LogData2File.getInstance().saveLogData("AGPS下载错误:" + httpResponse.code());
            }

        } catch (IOException e) {
            SendBackBroad.startUpdateAgps(-5);
            Log.e(TAG, "下载文件或者保存文件时出现异常");
            LogData2File.getInstance().saveLogData("下载文件或者保存文件时出现异常");
        }
    }
}
