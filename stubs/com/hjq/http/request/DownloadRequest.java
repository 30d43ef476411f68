// Stand-in for EasyHttp (com.hjq.http), which no registry serves: downloads a URL into a file
// through OkHttp, reporting start, progress (0..100), completion or error, and end on the main
// thread. With an md5 given, a file already holding that content is not fetched again, and a
// download whose content does not match is deleted and reported as an error.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mOwner;
    private Object mTag;
    private File mFile;
    private String mUrl;
    private HttpMethod mMethod = HttpMethod.GET;
    private String mMd5;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public DownloadRequest tag(Object tag) {
        mTag = tag;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest md5(String md5) {
        mMd5 = md5;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        post(() -> mListener.onStart(mFile));
        if (!TextUtils.isEmpty(mMd5) && mFile.isFile() && mMd5.equalsIgnoreCase(md5Of(mFile))) {
            post(() -> mListener.onProgress(mFile, 100));
            complete(null);
            return;
        }
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(mUrl).tag(mTag);
        } catch (IllegalArgumentException e) {
            complete(e);
            return;
        }
        if (mOwner != null) {
            builder.tag(LifecycleOwner.class, mOwner);
        }
        if (mMethod == HttpMethod.POST) {
            builder.post(RequestBody.create(new byte[0], null));
        }
        EasyConfig.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                complete(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new ResponseException("download failed: HTTP " + r.code() + " " + r.message(), r);
                    }
                    save(r.body());
                    if (!TextUtils.isEmpty(mMd5) && !mMd5.equalsIgnoreCase(md5Of(mFile))) {
                        mFile.delete();
                        throw new IOException("md5 of the downloaded file does not match " + mMd5);
                    }
                    complete(null);
                } catch (Exception e) {
                    complete(e);
                }
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        File parent = mFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(() -> mListener.onProgress(mFile, progress));
                    }
                }
            }
        }
        if (lastProgress != 100) {
            post(() -> mListener.onProgress(mFile, 100));
        }
    }

    private void complete(Exception error) {
        post(() -> {
            if (error == null) {
                mListener.onComplete(mFile);
            } else {
                mListener.onError(mFile, error);
            }
            mListener.onEnd(mFile);
        });
    }

    /** Runs on the main thread while there is a listener and the owner is not destroyed. */
    private void post(Runnable runnable) {
        MAIN.post(() -> {
            // Unlike EasyHttp, which cancels a request once its lifecycle owner is destroyed, this
            // stub only drops the callbacks that run after that. Nothing here cancels the OkHttp
            // call, so the download keeps writing the file.
            if (mListener != null && (mOwner == null || mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED)) {
                runnable.run();
            }
        });
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
