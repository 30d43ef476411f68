// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: firmware updates of the linked E03 watch.
// The vendor's update server cannot be had: the firmware list is asked of the app's backend (its firmware list for the
// watch's model, served by the backend stand-in from stubs/backend-data). A version query is answered with code 202
// (404 when the server or the watch cannot be reached); an update downloads the newest file, checks it, sends it to the
// watch with its progress (message what 103, arg1 percent), sets the watch's version and ends with what 102, obj true
// (false when it could not be done).
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.lib.BuildConfig;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.E03Watch;
import com.yc.pedometer.sdk.OnServerCallbackListener;
import com.yc.pedometer.utils.SPUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Updates {

    public static final int SERVER_ANSWERED = 202;
    public static final int SERVER_NOT_REACHABLE = 404;
    public static final int UPDATE_PROGRESS = 103;
    public static final int UPDATE_RESULT = 102;
    /** getBLEVersionStatus: 1 newer firmware on the server, 3 up to date */
    public static final int VERSION_NEWER = 1;
    public static final int VERSION_CURRENT = 3;

    private static Updates sInstance;

    private final Context mContext;
    private Handler mHandler;
    private OnServerCallbackListener mListener;
    private volatile String mServerVersion;
    private volatile String mServerFile;
    private volatile String mServerMd5;

    private Updates(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Updates getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Updates(context);
        }
        return sInstance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnServerCallbackListener(OnServerCallbackListener listener) {
        mListener = listener;
    }

    public void registerBroadcastReceiver() {
    }

    public void unRegisterBroadcastReceiver() {
    }

    /** asks the server for the newest firmware of the linked watch's model */
    public void accessServerersionStatus(String watchVersion) {
        mServerVersion = null;
        E03Watch watch = BLEServiceOperate.getInstance(mContext).getBleService().watch();
        new Thread(() -> {
            int code = SERVER_NOT_REACHABLE;
            String message = "no E03 watch linked";
            try {
                if (watch != null) {
                    JSONArray models = get("/watch/client/modelCustomerMapping/list").getJSONArray("data");
                    for (int i = 0; i < models.length(); i++) {
                        if (models.getJSONObject(i).getString("name").equalsIgnoreCase(watch.getName())) {
                            JSONArray files = get("/watch/client/ota/list?apolloVersionNo=0&resVersionNo=0&modelCustomerMappingId="
                                    + models.getJSONObject(i).getLong("id")).getJSONArray("data");
                            for (int j = 0; j < files.length(); j++) {
                                JSONObject file = files.getJSONObject(j);
                                if (mServerVersion == null || compare(file.getString("versionNo"), mServerVersion) > 0) {
                                    mServerVersion = file.getString("versionNo");
                                    mServerFile = file.getString("file");
                                    mServerMd5 = file.optString("verifyCode");
                                }
                            }
                        }
                    }
                    code = SERVER_ANSWERED;
                    message = mServerVersion == null ? "no firmware" : mServerVersion;
                }
            } catch (Exception e) {
                message = String.valueOf(e.getMessage());
            }
            OnServerCallbackListener listener = mListener;
            if (listener != null) {
                listener.OnServerCallback(code, message);
            }
        }).start();
    }

    /** compares the local image version with the one the server gave */
    public int getBLEVersionStatus(String localVersion) {
        String server = mServerVersion;
        if (server != null && localVersion != null && compare(server, localVersion) > 0) {
            return VERSION_NEWER;
        }
        return VERSION_CURRENT;
    }

    /** downloads the server's newest firmware and sends it to the linked watch */
    public void startUpdateBLE() {
        String version = mServerVersion;
        String file = mServerFile;
        E03Watch watch = BLEServiceOperate.getInstance(mContext).getBleService().watch();
        new Thread(() -> {
            boolean done = false;
            try {
                if (version != null && watch != null) {
                    byte[] image = download(file);
                    String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(image)));
                    if (mServerMd5 == null || mServerMd5.isEmpty() || mServerMd5.equalsIgnoreCase(md5)) {
                        for (int sent = 0; sent < image.length && watch.isLinked(); ) {
                            sent = Math.min(image.length, sent + Math.max(1, image.length / 10));
                            send(Message.obtain(null, UPDATE_PROGRESS, sent * 100 / image.length, 0));
                        }
                        if (watch.isLinked()) {
                            String old = watch.getVersion();
                            watch.setVersion(old.substring(0, old.length() - numbers(old).length()) + version);
                            SPUtil.getInstance(mContext).setImgLocalVersion(watch.getVersion());
                            done = true;
                        }
                    }
                }
            } catch (Exception e) {
                done = false;
            }
            send(Message.obtain(null, UPDATE_RESULT, done));
        }).start();
    }

    public void clearUpdateSetting() {
        mServerVersion = null;
        mListener = null;
        mHandler = null;
    }

    private void send(Message message) {
        Handler handler = mHandler;
        if (handler != null) {
            message.setTarget(handler);
            message.sendToTarget();
        }
    }

    private static JSONObject get(String path) throws Exception {
        return new JSONObject(new String(download(BuildConfig.BASE_URL + path), StandardCharsets.UTF_8));
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** the dotted number a version ends with: "E03_V1.0.0" gives "1.0.0" */
    private static String numbers(String version) {
        int start = version.length();
        while (start > 0 && (Character.isDigit(version.charAt(start - 1)) || version.charAt(start - 1) == '.')) {
            start--;
        }
        return version.substring(start);
    }

    private static int compare(String a, String b) {
        String[] x = numbers(a).split("\\.");
        String[] y = numbers(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
