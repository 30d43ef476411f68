/*
 * Lets the user build a custom watch face from a cropped camera or album image and a chosen font
 * color, previews it, and sends it to the watch over Bluetooth. mHandler handles two kinds of
 * message: the crop result, under code 58180, and the install status codes 1 to 4 that
 * E03OnlineDialListener forwards. aysncTaskChange rebuilds the preview from mDialBackgroundBitmap,
 * changeFontColor and fontColor, and stores it in mDialPreViewBitmap. On install,
 * aysncTaskDealWithSyncData turns that stored preview into dial data, and WriteCommandToBLE then
 * prepares the transfer. isInstalling blocks the back key and is cleared on every success, failure
 * and disconnect path.
 */
package com.e03.bluetooth.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.base.dialog.TakePhotoDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.utils.FileUtils;
import com.e03.bluetooth.R;
import com.e03.bluetooth.callback.OnItemClickListener;
import com.e03.bluetooth.databinding.ActivityE03CustomDialBinding;
import com.e03.bluetooth.ui.adapter.E03CustomDialAdapter;
import com.e03.bluetooth.ui.dialog.MoreColorDialog;
import com.yalantis.ucrop.UCrop;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

// 自定义表盘
public class E03CustomDialActivity extends E03BaseActivity<ActivityE03CustomDialBinding> {
    /**
     * Created in initData and released in onDestroy; it shows fontColorIdList as the swatch grid.
     */
    private E03CustomDialAdapter e03CustomDialAdapter;
    /**
     * Holds color resource IDs, not color values, so clicks resolve them with getColor. The click
     * handler treats position 0 as restoring the dial's original font color and the last position
     * as opening MoreColorDialog.
     */
    private int[] fontColorIdList = {com.common.lib.R.color.radar_third_color, R.color.dialFontColor1, R.color.dialFontColor2, R.color.dialFontColor3, R.color.dialFontColor4, R.color.dialFontColor5, R.color.dialFontColor6, R.color.dialFontColor7, R.color.dialFontColor8, R.color.dialFontColor9, R.color.dialFontColor10, R.color.dialFontColor11};
    /**
     * Stays false until the user picks any color, and is passed to changeDialBackgroundAndColor on
     * every preview rebuild.
     */
    private boolean changeFontColor;
    private int[] colorPickerList = null;
    /**
     * The value -1 is what position 0 selects, to restore the original font color. Any other value
     * is a resolved ARGB color from the grid or the more-colors dialog.
     */
    private int fontColor = -1;
    private TakePhotoDialog takePhotoDialog;
    private MoreColorDialog moreColorDialog;
    /**
     * Written only by aysncTaskChange.onPostExecute, and read by aysncTaskDealWithSyncData as the
     * image to convert. showDefaultImage displays a preview without setting this field.
     */
    private Bitmap mDialPreViewBitmap;
    private boolean isInstalling;//正在安装
    /**
     * Lets the progress listener skip repeated percentages. Every completion or failure path
     * resets it to 0.
     */
    private int currentProgress;//当前进度
    /**
     * Replaced only when a cropped image exactly matches the watch resolution; otherwise the
     * earlier background, or null, stays in use.
     */
    Bitmap mDialBackgroundBitmap = null;
    // 表盘类型
    String type;

    /**
     * Created without an explicit looper, so it uses the looper of the thread that builds the
     * activity. All UI changes from crop results and install statuses go through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 58180 is posted by onActivityResult with the cropped file's path as msg.obj.
            if (msg.what == 58180) { // 获取到图片路径
                String path = (String) msg.obj;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory of the
                // decoded background.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap mDialBackgroundBitmap_temp = BitmapFactory.decodeFile(path, opts);
                if (mDialBackgroundBitmap_temp == null) {
                    return;
                }
                int resolutionWidth = SPUtil.getInstance(E03CustomDialActivity.this).getResolutionWidth();
                int resolutionHeigh = SPUtil.getInstance(E03CustomDialActivity.this).getResolutionHeight();
                // For example, with a stored resolution of 240x280, only a 240x280 decode is
                // accepted. A crop of any other size leaves mDialBackgroundBitmap unchanged, but
                // the preview below is still rebuilt.
                if (mDialBackgroundBitmap_temp.getWidth() == resolutionWidth && mDialBackgroundBitmap_temp.getHeight() == resolutionHeigh) {
                    // Dial type "2" gets rounded corners, matching the square preview that
                    // initData sets up for that type.
                    if (type.equals("2")) {
                        mDialBackgroundBitmap = Rgb.getInstance().roundedCornerBitmap(mDialBackgroundBitmap_temp);
                    } else {
                        mDialBackgroundBitmap = mDialBackgroundBitmap_temp;
                    }
                }
                new E03CustomDialActivity.aysncTaskChange().execute();

            } else if (msg.what == 1) {
                // Status 1 starts sending the processed dial data. A true result switches the
                // screen to progress mode; false takes the same reset path as the other failures.
                boolean isCanStart = PicUtils.getInstance().syncCustomDialData(E03CustomDialActivity.this);
                Log.e(TAG, "Custom发送表盘数据 =" + isCanStart);
                if (isCanStart) {
                    dataBinding.progressText.setVisibility(View.VISIBLE);
                    dataBinding.progress.setVisibility(View.VISIBLE);
                    dataBinding.install.setVisibility(View.GONE);
                    dataBinding.dialProgress.setVisibility(View.GONE);
                    dataBinding.progressText.setText(getString(R.string.Installing));
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    showToast(getString(R.string.Failed_to_install_dial));
                    currentProgress = 0;
                    dataBinding.install.setVisibility(View.VISIBLE);
                    isInstalling = false;
                }
            } else if (msg.what == 2) {//成功
                // Status 2 means success: it shows Completed, hides the progress bar, restores the
                // install button and Up navigation, and clears the install state.
                dataBinding.progressText.setText(getString(R.string.Completed));
                dataBinding.progressText.setVisibility(View.VISIBLE);

                dataBinding.progress.setVisibility(View.GONE);
                dataBinding.install.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                currentProgress = 0;
                isInstalling = false;
                Log.e(TAG, "Custom发送完成，成功");
            } else if (msg.what == 3) {
                //校验失败
                Log.e(TAG, "Custom发送完成，校验失败");

                // Status 3 (failed check) and status 4 (data too large) both hide the progress
                // views, show a toast and return the screen to the installable state.
                dataBinding.progressText.setVisibility(View.GONE);
                dataBinding.progress.setVisibility(View.GONE);
                dataBinding.progressText.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                showToast(getString(R.string.Failed_to_install_dial));

                currentProgress = 0;
                dataBinding.install.setVisibility(View.VISIBLE);
                isInstalling = false;
            } else if (msg.what == 4) {
                //表盘数据太大
                Log.e(TAG, "Custom发送完成，表盘数据太大");
                dataBinding.progressText.setVisibility(View.GONE);
                dataBinding.progress.setVisibility(View.GONE);
                dataBinding.progressText.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                showToast(getString(R.string.Failed_to_install_dial));
                dataBinding.install.setVisibility(View.VISIBLE);
                currentProgress = 0;
                isInstalling = false;
            }
        }
    };
    // 蓝牙断开时，延时按安装失败处理，使用户能够继续操作
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            // This action string must match the one registered in initData, or the receiver never
            // fires.
            if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                if (mHandler != null) {
                    // After 1000 ms the screen is reset as a failed install, so the user regains
                    // the buttons and back navigation. This runs whether or not an install was in
                    // progress.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataBinding.progressText.setVisibility(View.GONE);
                            dataBinding.progress.setVisibility(View.GONE);
                            dataBinding.progressText.setVisibility(View.GONE);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            showToast(getString(R.string.Failed_to_install_dial));
                            currentProgress = 0;
                            dataBinding.install.setVisibility(View.VISIBLE);
                            isInstalling = false;
                        }
                    }, 1000);

                }
            }
        }
    };

    /**
     * Marks CustomDial as the install source, which E03OnlineDialListener checks before forwarding
     * statuses. It then starts the background conversion and attaches the progress listener that
     * updates the percentage text.
     */
    private void prepareSyncWatch() {
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.CustomDial);//设置安装表盘的来源
        Log.e(TAG, "Custom开始处理数据");
        dealWithSyncDialData();


        WriteCommandToBLE.getInstance(this).setWatchSyncProgressListener(new WatchSyncProgressListener() {
            @Override
            public void WatchSyncProgress(int progress) {
                Log.e(TAG, "当前进度:" + progress);
                // The text is rewritten only when the percentage changes, e.g. 10, 10, 11 causes
                // two updates.
                if (currentProgress != progress) {
                    currentProgress = progress;
                    dataBinding.progressText.setText(getString(R.string.Installing) + " " + progress + "%");
                }

            }
        });
    }

    /**
     * Returns without any UI change if the stored connection flag is false. The install click
     * checks the same flag just before calling here.
     */
    private void dealWithSyncDialData() {
        boolean BleConnectStatus = SPUtil.getInstance(this).getBleConnectStatus();
        if (!BleConnectStatus) return;
        new aysncTaskDealWithSyncData().execute();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_e03_custom_dial;
    }


    /**
     * Registers the disconnect receiver before anything else, and onDestroy unregisters it. It
     * copies the intent's dial path, path status and type into the PicUtils singleton, which the
     * later preview and conversion calls read.
     */
    @Override
    protected void initData(Bundle data) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.east.apex.bluetooth.state.disconnect");
        registerReceiver(mReceiver, filter);
        //获取传递过来的表盘信息
        String dialPath = getIntent().getStringExtra("dial_path_sd_key");
        // Defaults to 0 when the extra is missing.
        int pathStatus2 = getIntent().getIntExtra("dial_path_where_key", 0);
        type = getIntent().getStringExtra("dial_type_key");
        Log.e(TAG, "传递过来的表盘类型:" + type);
        PicUtils.getInstance().setDialType(type);
        PicUtils.getInstance().setFolderDial(dialPath);
        PicUtils.getInstance().setPathStatus(pathStatus2);

        // For type "2", the preview's height is set to its layout width so the image area is
        // square.
        if (type.equals("2")) {
            // 预览图的高度设为与宽度相同
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dataBinding.currentImage.getLayoutParams();
            layoutParams.height = layoutParams.width;
            dataBinding.currentImage.setLayoutParams(layoutParams); // 使设置好的布局参数应用到控件
        }

        // 更多颜色
        colorPickerList = getResources().getIntArray(R.array.colorPickerList);
        // 字体颜色选择
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        // Six columns over the 12 color entries give two rows of swatches.
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dataBinding.zodiacList.setLayoutManager(gridLayoutManager);
        e03CustomDialAdapter = new E03CustomDialAdapter(fontColorIdList, this);
        e03CustomDialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClickListener(int position) {
                // The last cell opens the picker instead of choosing a color. Any other cell sets
                // changeFontColor and rebuilds the preview in the background.
                if (position == fontColorIdList.length - 1) {
                    // 其他颜色
                    showMoreColor();
                } else {
                    changeFontColor = true;
                    if (position == 0) {//如果点的是第一项,则恢复原来的字体颜色
                        fontColor = -1;
                    } else {
                        fontColor = getColor(fontColorIdList[position]);
                    }
                    changeTextColor();
                }
            }
        });
        dataBinding.zodiacList.setAdapter(e03CustomDialAdapter);

        // 拍照或选择图片
        dataBinding.selectTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 58350 is the one onRequestPermissionsResult checks before showing
                // the photo dialog.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 58350);
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(E03CustomDialActivity.this);
                    }
                    if (!takePhotoDialog.isShowing()) {
                        takePhotoDialog.show();
                    }
                }
            }
        });
        // Shows the dial's stock preview until the user changes color or background.
        showDefaultImage();
        // 安装
        dataBinding.install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides install and disables Up navigation before any check, so a disconnected
                // watch must undo both. The BLE service listener is attached before connection is
                // checked.
                dataBinding.install.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                isInstalling = true;   // 正在安装
                BluetoothLeService mBluetoothLeService = BLEServiceOperate.getInstance(E03CustomDialActivity.this).getBleService();
                if (mBluetoothLeService != null) {
                    mBluetoothLeService.setOnlineDialListener(new E03OnlineDialListener());
                }
                boolean is = SPUtil.getInstance(E03CustomDialActivity.this).getBleConnectStatus();
                if (is) {
                    prepareSyncWatch();

                } else {
                    showToast(getString(R.string.DisconnectedAgain));
                    isInstalling = false;
                    dataBinding.install.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    // 安装过程中禁用返回键
    @Override
    public void onBackPressed() {
        // Swallows the back key for the whole install, until a status, failure or disconnect path
        // clears isInstalling.
        if (isInstalling) return;
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog opens only if every requested permission was granted. A denial leaves the
        // screen unchanged with no message.
        if (requestCode == 58350) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                if (takePhotoDialog == null) {
                    takePhotoDialog = new TakePhotoDialog(E03CustomDialActivity.this);
                }
                if (!takePhotoDialog.isShowing()) {
                    takePhotoDialog.show();
                }
            }
        }
    }

    private void changeTextColor() {
        new aysncTaskChange().execute();
    }

    //当前的默认显示的图片
    private void showDefaultImage() {
        // Scales the stock preview by 1,1 for display only; nothing is stored for install.
        Bitmap dialDefaultPreview = PicUtils.getInstance().getDialDefaultPreview(this);
        if (dialDefaultPreview != null) {
            dataBinding.currentImage.setImageBitmap(Rgb.getInstance().zoomBitmap(dialDefaultPreview, 1, 1));
        } else {
            Log.e(TAG, "默认的预览图形不存在");
        }
    }


    /**
     * Rebuilds the preview off the main thread, then shows it and stores it on the main thread in
     * onPostExecute.
     */
    private class aysncTaskChange extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            long t = System.currentTimeMillis();
            // Gets the current background, which may still be null, together with the color
            // choice. The elapsed time is logged in milliseconds.
            Bitmap dialDefaultPreview = PicUtils.getInstance().changeDialBackgroundAndColor(E03CustomDialActivity.this, mDialBackgroundBitmap, changeFontColor, fontColor);
            Rgb.LogD(" 耗时" + (System.currentTimeMillis() - t) + " 豪秒");
            return dialDefaultPreview;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            mDialPreViewBitmap = bitmap;
            dataBinding.currentImage.setImageBitmap(Rgb.getInstance().zoomBitmap(bitmap, 1, 1));
        }
    }

    /**
     * Converts the stored preview to dial data in the background. Its Boolean result decides
     * whether the BLE transfer is prepared or the screen resets as failed.
     */
    private class aysncTaskDealWithSyncData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            long t = System.currentTimeMillis();
            boolean isCanStart = PicUtils.getInstance().dealWithCustomDialData(E03CustomDialActivity.this, mDialPreViewBitmap);
            Rgb.LogD(" 处理数据完成耗时 " + (System.currentTimeMillis() - t) + " 豪秒,isCanStart =" + isCanStart);
            return isCanStart;
        }

        @Override
        protected void onPostExecute(Boolean bitmap) {
            super.onPostExecute(bitmap);
            // On true, WriteCommandToBLE prepares the transfer. On false, the same reset as the
            // handler's failure branches runs here, since no status message will arrive.
            if (bitmap) {
                WriteCommandToBLE.getInstance(E03CustomDialActivity.this).prepareSendOnlineDialData();
                Rgb.LogD("处理数据完成 isCanStart = " + bitmap);
            } else {
                Rgb.LogD("处理数据失败 isCanStart = " + bitmap);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                showToast(getString(R.string.Failed_to_install_dial));
                currentProgress = 0;
                dataBinding.install.setVisibility(View.VISIBLE);
                isInstalling = false;
            }
        }
    }

    /**
     * Built once and reused. Unlike the grid, colorPickerList holds color values from a resource
     * array, so the chosen entry is used directly as fontColor.
     */
    private void showMoreColor() {
        if (moreColorDialog == null) {
            moreColorDialog = new MoreColorDialog(this, colorPickerList, new OnItemClickListener() {
                @Override
                public void itemClickListener(int position) {
                    changeFontColor = true;
                    fontColor = colorPickerList[position];
                    changeTextColor();
                }
            });
        }
        if (!moreColorDialog.isShowing()) {
            moreColorDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so cancelled camera, album or crop
        // screens are ignored.
        if (resultCode == 0) return;
        // The camera writes to the URI that TakePhotoDialog holds, so a destroyed or missing
        // dialog means the photo cannot be found.
        if (requestCode == AppCommon.REQUEST_TAKE) { // 拍照
            if (takePhotoDialog == null) return;
            Uri outputUri = takePhotoDialog.getUri();
            if (outputUri != null) {
                startCropImage(outputUri);
            }
        } else if (requestCode == AppCommon.REQUEST_ALBUM) { // 相册选择
            if (data == null || data.getData() == null) return;
            Uri uri = data.getData();
            startCropImage(uri);
        } else if (requestCode == UCrop.REQUEST_CROP) { // 裁剪完成
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) return;
            if (mHandler != null) {
                Message message = new Message();
                message.what = 58180;
                message.obj = resultUri.getPath();
                mHandler.sendMessage(message);
            }
        }
    }


    /**
     * The crop writes into a new file from FileUtils.createImageFile; its result comes back
     * through onActivityResult as UCrop.REQUEST_CROP.
     */
    private void startCropImage(Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(FileUtils.createImageFile(this)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(E03CustomDialActivity.this);
    }

    /**
     * Both the aspect ratio and the maximum output size are set to the watch resolution, so a
     * full-resolution crop matches the exact size check in mHandler.
     */
    private UCrop basisConfig(UCrop uCrop) { // 创建基础配置
        int ratioX = SPUtil.getInstance(this).getResolutionWidth();
        int ratioY = SPUtil.getInstance(this).getResolutionHeight();
        Log.e(TAG, "剪切宽:" + ratioX + ",剪切高:" + ratioY);
        uCrop = uCrop.withAspectRatio(ratioX, ratioY);
        uCrop = uCrop.withMaxResultSize(ratioX, ratioY);
        return uCrop;
    }

    private UCrop advancedConfig(UCrop uCrop) {// 创建高级配置
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG quality 100 keeps compression loss low before the image is converted for the watch.
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        uCrop = uCrop.withOptions(options);
        return uCrop;
    }

    @Override
    protected void onDestroy() {
        if (takePhotoDialog != null) {
            takePhotoDialog.destroyDialog();
            takePhotoDialog = null;
        }
        if (moreColorDialog != null) {
            moreColorDialog.destroyDialog();
            moreColorDialog = null;
        }
        if (e03CustomDialAdapter != null) {
            e03CustomDialAdapter.destroyAdapter();
            e03CustomDialAdapter = null;
        }
        unregisterReceiver(mReceiver);
        colorPickerList = null;
        fontColorIdList = null;
        mDialBackgroundBitmap = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Attached to the BLE service on each install click. It drops statuses unless the source is
     * CustomDial, and passes each status straight through as the message code, so 2 means success,
     * 3 a failed check and 4 data too large.
     */
    class E03OnlineDialListener implements OnlineDialListener {
        @Override
        public void onlineDialStatus(int status) {
            if (OnlineDialUtil.getInstance().getDialStatus() != OnlineDialUtil.DialStatus.CustomDial)
                return;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(status);
            }
        }
    }

    @Override
    protected void setTitle() {
        dataBinding.titleLayoutE3.titleTxt.setText(getString(R.string.Picture));
        setSupportActionBar(dataBinding.titleLayoutE3.tooBar);
        getSupportActionBar().setTitle("");
        dataBinding.titleLayoutE3.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }


}
