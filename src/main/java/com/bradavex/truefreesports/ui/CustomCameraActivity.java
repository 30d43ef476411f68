/*
 * Runs a full-screen camera screen that a paired watch can drive. onStart registers a receiver for
 * the watch's start and end actions and takes the CameraProxy from the texture view. Shutter taps
 * and start broadcasts both reach mOnImageAvailableListener, which hands each frame to
 * ImageSaveTask to decode, rotate and save off the main thread; the saved file then becomes the
 * album thumbnail. The isDestroy, isSwitching and isSaving flags are shared by every entry point
 * and stop re-entry, so each close sequence runs at most once. Close paths notify the watch,
 * release the camera and finish after a short delay, and onDestroy unregisters the receiver,
 * clears the handler and unbinds the views.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.media.Image;
import android.media.ImageReader;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.ToastUtils;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.camera.Camera2TextureView;
import com.bradavex.truefreesports.camera.CameraProxy;
import com.bradavex.truefreesports.custom_view.CircleImageView;
import com.bradavex.truefreesports.utils.BitmapUtils;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.nio.ByteBuffer;

public class CustomCameraActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * The bound views are filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy, so they are only usable between those two calls.
     */
    @BindView(R.id.view_camera)
    Camera2TextureView camera2TextureView;
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.flash_light)
    AppCompatImageView flash_light;
    @BindView(R.id.album)
    CircleImageView album;

    /**
     * Taken from the texture view in initCamera and released and nulled by cameraProxyOnDestroy.
     * The click handlers check isDestroy before using it, and the back, toolbar and stop paths set
     * isDestroy before nulling it.
     */
    private CameraProxy mCameraProxy;
    private Unbinder unbinder;
    /**
     * Also marks that initData has already run: onStart calls initData only while this is null,
     * and onDestroy unregisters it and clears it.
     */
    private TakePhotoBroadcast takePhotoBroadcast;

    /**
     * Set by any path that starts closing the screen and never cleared. Once it is true, capture,
     * switch, flash and the other close paths return early.
     */
    boolean isDestroy;
    /**
     * True from the start of a camera switch until a posted runnable clears it one second later.
     * Meanwhile the back key, the toolbar button and the end broadcast are ignored.
     */
    private volatile boolean isSwitching;
    /**
     * Set in the handler's -1 branch and cleared in onPostExecute. While it is true, further start
     * broadcasts are dropped and onStop waits 500 ms before finishing.
     */
    private volatile boolean isSaving;
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread.
     * Message -1 comes from the start broadcast and triggers a capture. Message 34 comes from a
     * failed camera connect; it shows the permission toast and finishes after 3 seconds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Checked again here because the broadcast's check and this message run as separate
            // steps. Setting isSaving before capturing makes a second queued -1 return without
            // capturing.
            if (msg.what == -1) {
                if (isSaving || isDestroy) return;
                isSaving = true;
                // Installs the save listener before the still capture, as clickPhoto does.
                mCameraProxy.setImageAvailableListener(mOnImageAvailableListener);
                try {
                    mCameraProxy.captureStillPicture();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 34) {
                ToastUtils.showToast(getString(R.string.open_camera_permissions));
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "执行页面关闭");
                            EABleFileUtils.getEaBleFileUtils().saveLog("执行页面关闭");
                            finish();
                        }
                    }, 3000);
                }
            }
        }
    };
    /**
     * Takes the next image from the reader and starts a new ImageSaveTask, which closes the image
     * after saving it. An exception while acquiring the image or starting the task is only logged,
     * and that frame is dropped.
     */
    private ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                Image image = reader.acquireNextImage();
                LogUtils.i(TAG, "开始保存图片:" + System.currentTimeMillis());
                new ImageSaveTask().execute(image);
            } catch (Exception e) {
                Log.e(TAG, "保存图片时发生异常:" + e.getMessage());
            }
        }
    };
    /**
     * Read from shared preferences in onCreate. BlueToothInfoUtils.isE03Watch uses it to choose
     * between the E03 enter/exit photograph commands and UiSendDeviceOrder.shutCamera.
     */
    String wName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the preview show over the lock screen, dismiss the keyguard, wake the
        // display and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_custom_camera);
        ImmersionBar.with(this)
                .statusBarColorInt(Color.BLACK)
                .statusBarDarkFont(false)
                .init();
        // Must come after setContentView, because the views are looked up in the window's decor
        // view.
        unbinder = ButterKnife.bind(this);
        wName = SharedUtils.getString("watch_name", this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after each stop, but initData runs only once because it is skipped
        // while the receiver exists.
        if (takePhotoBroadcast == null) {
            initData();
        }
    }

    /**
     * Registers the receiver for both watch actions as not exported, so only broadcasts sent from
     * within this app arrive. It then connects the camera, wires the toolbar close button, shows
     * the flash toggle only from API 23, and loads the latest saved thumbnail into the album
     * button.
     */
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter("com.east.apex.start.take.photo");
        String end_take_photo = "com.east.apex.end.take.photo";
        intentFilter.addAction(end_take_photo);
        if (takePhotoBroadcast == null)
            takePhotoBroadcast = new TakePhotoBroadcast();
        ContextCompat.registerReceiver(this, takePhotoBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        initCamera();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored during a switch so that the camera is not released mid-switch. This
                // follows the back-key sequence with a 1 second delay, but for an E03 watch it
                // sends the exit-photograph command instead of shutCamera.
                if (isDestroy || isSwitching)
                    return;
                isDestroy = true;
                EABleFileUtils.getEaBleFileUtils().saveLog("顶部返回键关闭页面");
                if (mHandler != null) {
                    cameraProxyOnDestroy();
                    // Drops any queued capture message, pending switch reset or delayed finish, so
                    // only this delayed finish runs.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean isE03Watch = new BlueToothInfoUtils().isE03Watch(wName);
                            if (!isE03Watch) {
                                UiSendDeviceOrder.shutCamera();
                            } else {
                                exitShakeTake();
                            }
                            finish();
                        }
                    }, 1000);
                }
            }
        });
        // The flash toggle is offered only from API 23 and starts in the off state.
        if (Build.VERSION.SDK_INT >= 23) {
            flash_light.setImageResource(R.mipmap.flash_off);
            flash_light.setVisibility(View.VISIBLE);
        } else {
            flash_light.setVisibility(View.GONE);
        }
        // When no thumbnail is returned (null), the album button keeps its layout image.
        BitmapUtils bitmapUtils = new BitmapUtils();
        Bitmap bitmap = bitmapUtils.getLatestThumbBitmap(this);
        if (bitmap != null) {
            album.setImageBitmap(bitmap);
        }
    }

    /**
     * Leaving the screen always ends it. Unless a close is already under way, it notifies the
     * watch, releases the camera and finishes. If a watch-triggered save is in flight, finishing
     * waits 500 ms.
     */
    @Override
    protected void onStop() {
        Log.e(TAG, "stop");
        super.onStop();
        // Returns when another close path has already run, so shutCamera and the release are not
        // sent twice.
        if (isDestroy) return;
        isDestroy = true;
        EABleFileUtils.getEaBleFileUtils().saveLog("当页面处于stop状态时,关闭页面");
        UiSendDeviceOrder.shutCamera();
        cameraProxyOnDestroy();
        if (isSaving) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        } else {
            finish();
        }
    }

    /**
     * Registers the connect callback on the proxy owned by the texture view. On success an E03
     * watch is switched into photograph mode. On failure isDestroy is set, pending messages are
     * cleared, and message 34 shows the permission toast and finishes after 3 seconds.
     */
    private void initCamera() {
        mCameraProxy = camera2TextureView.getCameraProxy();
        mCameraProxy.setDeviceConnectCallback(new CameraProxy.DeviceConnectCallback() {
            @Override
            public void connectSuccess(boolean isSucceed) {
                if (isSucceed) {
                    Log.e(TAG, "相机初始化成功");
                    boolean isE03Watch = new BlueToothInfoUtils().isE03Watch(wName);
                    if(isE03Watch){
                        enterShakeTake();
                    }
                } else {
                    isDestroy = true;
                    Log.e(TAG, "相机初始化失败");
                    EABleFileUtils.getEaBleFileUtils().saveLog("相机初始化失败,延迟3秒关闭页面");
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(34);
                    } else {
                        Log.e(TAG, "Handler不存在");
                        EABleFileUtils.getEaBleFileUtils().saveLog("Handler不存在");
                    }
                }
            }
        });
    }

    private void enterShakeTake() {
        E03Manager.getE03Manager().enterPhotograph();
    }

    private void exitShakeTake() {
        E03Manager.getE03Manager().exitPhotograph();
    }

    @OnClick({R.id.album})
    public void clickAlbum(View view) {
        if (ButtonUtils.isFastDoubleClick())
            return;
        String manufacturer = Build.BRAND;
        if (!TextUtils.isEmpty(manufacturer)) {
            if (manufacturer.equalsIgnoreCase("MEIZU")) {
                try {
                    ComponentName component = new ComponentName("com.meizu.media.gallery", "com.meizu.media.gallery.GalleryActivity");
                    Intent intent = new Intent();
                    intent.setComponent(component);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.Open_album_hint));
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("vnd.android.cursor.dir/image");
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("image/*");
                        startActivity(intent);
                    } catch (Exception ex) {
                        ToastUtils.showToast(getString(R.string.Open_album_hint));
                    }
                }
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("vnd.android.cursor.dir/image");
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("image/*");
                    startActivity(intent);
                } catch (Exception ex) {
                    ToastUtils.showToast(getString(R.string.Open_album_hint));
                }
            }
        }
    }

    /**
     * The captured frame reaches ImageSaveTask through mOnImageAvailableListener. A
     * CameraAccessException only prints a stack trace, and nothing is saved.
     */
    @OnClick({R.id.take_photo})
    public void clickPhoto(View view) {
        if (isDestroy || isSwitching)
            return;
        mCameraProxy.setImageAvailableListener(mOnImageAvailableListener);
        try {
            mCameraProxy.captureStillPicture();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the proxy is gone while the screen is still open, initCamera fetches it again before
     * switching. The second check stops the switch when there is still no proxy afterwards.
     */
    @OnClick({R.id.camera_switch})
    public void clickSwitch(View view) {
        if (isDestroy) {
            EABleFileUtils.getEaBleFileUtils().saveLog("切换的时候页面正在销毁");
            return;
        }
        if (isSwitching) {
            EABleFileUtils.getEaBleFileUtils().saveLog("相机正在切换");
            ToastUtils.showToast(getString(R.string.Hand_off));
            return;
        }
        if (mCameraProxy == null) {
            if (!isDestroy) {
                EABleFileUtils.getEaBleFileUtils().saveLog("相机代理不存在,且页面正常,开始初始化");
                initCamera();
            }
        }
        if (mCameraProxy == null || isDestroy) {
            EABleFileUtils.getEaBleFileUtils().saveLog("再次判断相机代理,页面是否正在销毁");
            return;
        }
        Log.e(TAG, "开始切换");
        // isSwitching is cleared by a timed runnable one second later, not by a camera callback.
        // During that second a further switch only shows a toast.
        isSwitching = true;
        // The other camera is opened with the texture view's current size and surface, and the
        // preview is then restarted.
        mCameraProxy.switchCamera(camera2TextureView.getWidth(), camera2TextureView.getHeight(), camera2TextureView.getSurfaceTexture());
        mCameraProxy.startPreview();

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isSwitching = false;
                    Log.e(TAG, "切换完成");
                }
            }, 1000);
        }
    }

    /**
     * The icon changes only when the proxy reports that closeFlash or startFlash succeeded, so the
     * icon stays in step with the proxy's flash state.
     */
    @OnClick({R.id.flash_light})
    public void clickLight(View view) {
        if (isDestroy) return;
        if (mCameraProxy.isFlashState()) {
            if (mCameraProxy.closeFlash()) {
                flash_light.setImageResource(R.mipmap.flash_off);
            }
        } else {
            if (mCameraProxy.startFlash()) {
                flash_light.setImageResource(R.mipmap.flash_on);
            }
        }
    }

    /**
     * Does not call super; the activity finishes after a 300 ms delay instead, once the watch is
     * told to shut the camera and the camera is released. Back is swallowed during a switch or
     * once closing has begun.
     */
    @Override
    public void onBackPressed() {
        if (isSwitching) {
            Log.e(TAG, "正在切换中....");
            return;
        }
        if (isDestroy) {
            EABleFileUtils.getEaBleFileUtils().saveLog("返回键关闭页面时,页面已处在关闭状态");
            return;
        }
        isDestroy = true;
        EABleFileUtils.getEaBleFileUtils().saveLog("返回键关闭页面");
        UiSendDeviceOrder.shutCamera();
        cameraProxyOnDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Decodes the frame on a background thread, rotates and mirrors it according to the proxy's
     * camera, saves it through BitmapUtils and returns the file path. Any exception, or a missing
     * image, plane or proxy, yields a null path.
     */
    private class ImageSaveTask extends AsyncTask<Image, Void, String> {
        /**
         * Captured when the task is created, so the save still holds a proxy reference after
         * mCameraProxy is set to null.
         */
        private final CameraProxy proxy = mCameraProxy;

        @Override
        protected String doInBackground(Image... params) {
            try {
                LogUtils.i(TAG, "正式开始保存图片:" + System.currentTimeMillis());
                if (params == null || params.length <= 0) return null;
                Image.Plane[] planes = params[0].getPlanes();
                if (planes == null || planes.length <= 0) return null;
                if (proxy == null) return null;
                // Only the first plane is read. All of its remaining bytes are copied out and
                // decoded as one encoded image.
                ByteBuffer buffer = params[0].getPlanes()[0].getBuffer();
                int length = buffer.remaining();
                byte[] bytes = new byte[length];
                buffer.get(bytes);
                long startTime = System.currentTimeMillis();
                proxy.getShowDegree();
                BitmapUtils bitmapUtils = new BitmapUtils();
                Bitmap srcBitmap = BitmapFactory.decodeByteArray(bytes, 0, length);
                Log.d(TAG, "BitmapFactory.decodeByteArray time: " + (System.currentTimeMillis() - startTime));
                startTime = System.currentTimeMillis();
                Bitmap targetBitmap = null;
                String MODEL = Build.MODEL;
                String manufacturer = Build.BRAND;
                // These models already deliver correctly oriented images
                if (MODEL.contains("ONEPLUS")
                        || MODEL.equalsIgnoreCase("HMA-AL00")
                        || MODEL.equalsIgnoreCase("MHA-AL00")
                        || MODEL.equalsIgnoreCase("HLK-AL00")
                        || MODEL.contains("PRO")
                        || MODEL.contains("R9sk")
                        || MODEL.contains("Note 8 Pro")
                        || MODEL.contains("TAS-AN00")) {
                    // The listed models get rotation 0, but front-camera mirroring still applies
                    // through isFrontCamera.
                    targetBitmap = bitmapUtils.rotateBitmap(srcBitmap,
                            0, proxy.isFrontCamera(), false);
                } else {
                    // With sensor orientation 270, the front camera rotates by -(360 - 270) = -90
                    // and the back camera by 270.
                    targetBitmap = bitmapUtils.rotateBitmap(srcBitmap,
                            proxy.isFrontCamera() ? -(360 - proxy.getOrientation()) : proxy.getOrientation(), proxy.isFrontCamera(), false);
                }
                Log.d(TAG, "rotateBitmap time: " + (System.currentTimeMillis() - startTime) + "  " + MODEL + "  " + manufacturer);
                startTime = System.currentTimeMillis();
                String path = bitmapUtils.saveBitmap(targetBitmap, CustomCameraActivity.this);
                Log.d(TAG, "saveBitmap time: " + (System.currentTimeMillis() - startTime));
                targetBitmap.recycle();
                srcBitmap.recycle();
                // Closing the Image returns its buffer to the ImageReader for the next capture.
                params[0].close();
                LogUtils.i(TAG, "结束保存图片:" + System.currentTimeMillis());
                return path;
            } catch (Exception e) {
                LogUtils.e(TAG, "保存图片报错:" + e.getLocalizedMessage());
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the main thread. album is null after the views are unbound, and the thumbnail
         * load is skipped then. isSaving is cleared even for a null path, so the next start
         * broadcast can capture again.
         */
        @Override
        protected void onPostExecute(String path) {
            try {
                LogUtils.e(TAG, "正式图片保存结束:" + System.currentTimeMillis());
                if (album != null && !TextUtils.isEmpty(path)) {
                    Glide.with(CustomCameraActivity.this)
                            .load(path)
                            .into(album);
                }
                isSaving = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For the start action it posts message -1, so the capture runs in the handler, which checks
     * isSaving again. For the end action it takes an E03 watch out of photograph mode, drops
     * queued work and finishes after 300 ms. Actions are compared ignoring case.
     */
    class TakePhotoBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(TAG, action);
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("com.east.apex.start.take.photo")) {
                    if (isSaving || isDestroy) {
                        return;
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(-1);
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.end.take.photo")) {
                    Log.e(TAG, "结束拍照");
                    EABleFileUtils.getEaBleFileUtils().saveLog("手表通知结束拍照");
                    if (isDestroy || isSwitching)
                        return;
                    isDestroy = true;
                    boolean isE03Watch = new BlueToothInfoUtils().isE03Watch(wName);
                    if(isE03Watch){
                        exitShakeTake();
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        EABleFileUtils.getEaBleFileUtils().saveLog("删除所有的任务,延迟300毫秒关闭页面");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                    }
                }
            }
        }
    }

    /**
     * Releases the camera and the proxy, then nulls the field so that later calls from the other
     * close paths and onDestroy do nothing.
     */
    private void cameraProxyOnDestroy() {
        if (mCameraProxy != null) {
            mCameraProxy.releaseCamera();
            mCameraProxy.onDestroy();
            mCameraProxy = null;
        }
    }

    /**
     * The receiver is unregistered first, so no broadcast posts to the handler afterwards. The
     * handler is then cleared and nulled, so delayed finishes and switch resets never run, and the
     * null checks on mHandler elsewhere skip posting. The views are unbound last.
     */
    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        if (takePhotoBroadcast != null) {
            unregisterReceiver(takePhotoBroadcast);
            takePhotoBroadcast = null;
        }
        cameraProxyOnDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
