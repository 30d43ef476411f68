/*
 * Runs a feedback screen where the user types a message, optionally attaches up to six square
 * images, and posts both to the server. Tapping an image slot records the slot's view id in
 * currentImage and, once camera and storage permissions are held, shows TakePhotoDialog. The
 * camera or album result goes through a cropper into the shared file field, and message -1 on
 * mHandler uploads that file right away. The returned URL is stored in urlMap under the slot id,
 * and the next slot is revealed. On send, the text plus a platform and version suffix and the
 * comma-joined URLs are posted, and a delayed message 34 closes the screen after a success.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.common.lib.base.dialog.TakePhotoDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.utils.FileUtils;
import com.common.lib.utils.NetUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityFeedBackBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.BitmapUtils;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.FeedBackInfo;
import com.veldenix.been.FileUploadInfo;
import com.veldenix.request_api.FeedRequest;
import com.veldenix.request_api.FileUploadRequest;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * dataBinding, waitingDialog, showToast and TAG are not declared in this class and are used as
 * inherited from BaseActivity.
 */
public class FeedbackActivity extends BaseActivity<ActivityFeedBackBinding> {
    /**
     * Created lazily, and only once the camera and the storage or media permission are both held;
     * onActivityResult reads its getUri() after a camera capture.
     */
    private TakePhotoDialog takePhotoDialog;
    /**
     * Image that message -1 uploads and Glide then shows as the slot thumbnail; it is set by the
     * UCrop result, by openCrop, or by the MediaStore lookup after a system crop.
     */
    private File file;
    /**
     * View id of the slot being filled; it is set by the slot's click listener before the picker
     * opens and read only when the upload succeeds, to pick the map key and the ImageView.
     */
    private int currentImage;
    /**
     * Output Uri handed to the system cropper in openCrop; above SDK 29 it is a MediaStore Uri,
     * and the REQUEST_CROP branch queries it to find the file path.
     */
    private Uri mUri;
    /**
     * Slot view id to uploaded URL; uploading again into the same slot replaces that slot's URL.
     * HashMap iteration order is not slot order, so the joined image list may not follow the
     * slots.
     */
    private Map<Integer, String> urlMap;
    /**
     * One name per slot, passed to starTakeImage by the matching click listener.
     */
    private final String feedFirstImage = "feedFirst.jpg";
    private final String feedSecondImage = "feedSecond.jpg";
    private final String feedThirdImage = "feedThird.jpg";
    private final String feedFourImage = "feedFour.jpg";
    private final String feedFiveImage = "feedFive.jpg";
    private final String feedSixImage = "feedSix.jpg";
    private final String PLATFORM = "ANDROID";
    private final String VERSION_2 = "1.0.4.1";
    /**
     * The no-argument Handler binds to the creating thread's Looper, here the main thread. Because
     * of that, the upload callbacks and view changes below run on the UI thread even when the
     * message comes from a background thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message -1 uploads the current file; the waiting dialog stays up until either
            // callback dismisses it.
            if (msg.what == -1){
                waitingDialog.show();
                FileUploadRequest fileUploadRequest = new FileUploadRequest();
                fileUploadRequest.setFile(file);
                fileUploadRequest.setSATOKEN(UIDataProvider.getToken());
                EasyHttp.post(FeedbackActivity.this)
                        .tag(FeedbackActivity.this)
                        .api(fileUploadRequest)
                        .request(new OnHttpListener<String>() {
                            @Override
                            public void onSucceed(String result) {
                                waitingDialog.dismiss();
                                // An empty body only dismisses the dialog, with no toast and no
                                // slot update.
                                if (!TextUtils.isEmpty(result)){
                                    try {
                                        Gson gson = new Gson();
                                        FileUploadInfo fileUploadInfo = gson.fromJson(result,new TypeToken<FileUploadInfo>(){}.getType());
                                        if (fileUploadInfo != null){
                                            // parseHttpStatus yields 0 for success; any other
                                            // value is used as a string resource id for the toast.
                                            int status = HttpStatusParse.getInstance().parseHttpStatus(fileUploadInfo.getStatus());
                                            if (status == 0){
                                                FileUploadInfo.FileInfo fileInfo = fileUploadInfo.getData();
                                                if (fileInfo != null){
                                                    String net = fileInfo.getFile();
                                                    // The URL is stored only when non-empty, but the
                                                    // thumbnail below is still drawn whenever the status
                                                    // is 0, even if data or file is missing.
                                                    if (!TextUtils.isEmpty(net)){
                                                        if (urlMap == null){
                                                            urlMap = new HashMap<>();
                                                        }
                                                        urlMap.put(currentImage,net);
                                                    }
                                                }
                                                // Draws the uploaded image into the slot just filled
                                                // and reveals the next one; for example, filling
                                                // firstImage makes secondImage visible. The final
                                                // else covers sixImage, which has no next slot.
                                                if (currentImage == R.id.firstImage){
                                                    dataBinding.secondImage.setVisibility(View.VISIBLE);
                                                    Glide.with(FeedbackActivity.this).load(file).into(dataBinding.firstImage);
                                                }else if (currentImage == R.id.secondImage){
                                                    dataBinding.thirdImage.setVisibility(View.VISIBLE);
                                                    Glide.with(FeedbackActivity.this).load(file).into(dataBinding.secondImage);
                                                }else if (currentImage == R.id.thirdImage){
                                                    dataBinding.fourImage.setVisibility(View.VISIBLE);
                                                    Glide.with(FeedbackActivity.this).load(file).into(dataBinding.thirdImage);
                                                }else if (currentImage == R.id.fourImage){
                                                    dataBinding.fiveImage.setVisibility(View.VISIBLE);
                                                    Glide.with(FeedbackActivity.this).load(file).into(dataBinding.fourImage);
                                                }else if (currentImage == R.id.fiveImage){
                                                    dataBinding.sixImage.setVisibility(View.VISIBLE);
                                                    Glide.with(FeedbackActivity.this).load(file).into(dataBinding.fiveImage);
                                                }else {
                                                    Glide.with(FeedbackActivity.this).load(file).into(dataBinding.sixImage);
                                                }
                                            }else {
                                                showToast(getString(status));
                                            }
                                        }
                                    }catch (Exception e){
                                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                    }
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Network failure: the dialog is dismissed, the slot keeps its old
                                // image and urlMap is left unchanged.
                                waitingDialog.dismiss();
                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                Log.e(TAG,"上传文件时出现异常:"+e.getMessage());
                            }
                        });
            }else if (msg.what == -2){
                //crop image
                if (file != null){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(FeedbackActivity.this,"com.bradavex.truefreesports.fileprovider",file);
                        openCrop(uri);
                    } else {
                        openCrop(Uri.fromFile(file));
                    }
                }
            }else if (msg.what == 34){
                finish();
            }
        }
    };

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Widths are only known after layout, so this runs once on the first layout and removes
        // itself first. Setting height to the measured width makes the slots square. All six slots
        // receive the same LayoutParams object.
        dataBinding.firstImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dataBinding.firstImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = dataBinding.firstImage.getWidth();
                TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) dataBinding.firstImage.getLayoutParams();
                layoutParams.height = width;
                dataBinding.firstImage.setLayoutParams(layoutParams);
                dataBinding.secondImage.setLayoutParams(layoutParams);
                dataBinding.thirdImage.setLayoutParams(layoutParams);
                dataBinding.fourImage.setLayoutParams(layoutParams);
                dataBinding.fiveImage.setLayoutParams(layoutParams);
                dataBinding.sixImage.setLayoutParams(layoutParams);
            }
        });
        //send email
        dataBinding.sendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps.
                if (ButtonUtils.isFastDoubleClick()){
                    return;
                }
                // Disabled to block duplicate sends. Every failure path below turns it back on,
                // while the success path leaves it off because the screen is about to close.
                dataBinding.sendEmail.setEnabled(false);
                String content = dataBinding.inputText.getText().toString();
                if (!TextUtils.isEmpty(content)){
                    // Only spaces are stripped, so text made only of spaces counts as empty: "   "
                    // becomes "" and falls through to the tips toast. Text with a newline or tab
                    // stays non-empty.
                    String content2 = content.replaceAll(" ","");
                    if(!TextUtils.isEmpty(content2)){
                        NetUtils netUtils = new NetUtils();
                        // Two separate checks; failing either one shows the unreachable toast and
                        // re-enables the button.
                        if (!netUtils.isActiveNet()){
                            showToast(getString(R.string.Network_unreachable));
                            dataBinding.sendEmail.setEnabled(true);
                            return;
                        }
                        boolean is = NetUtils.isNetworkAvailable();
                        if (!is){
                            showToast(getString(R.string.Network_unreachable));
                            dataBinding.sendEmail.setEnabled(true);
                            return;
                        }
                        String localInfo = content + "\r\nfrom "+PLATFORM+",Version:"+VERSION_2;
                        String imageUrl = "";
                        // Each URL is followed by a comma and the last one is trimmed below; for
                        // example, URLs a and b build "a,b," and then send "a,b".
                        if ((urlMap != null) && (!urlMap.isEmpty())){
                            for (Integer key:urlMap.keySet()){
                                String url = urlMap.get(key);
                                imageUrl += url+",";
                            }
                        }
                        FeedRequest feedRequest = new FeedRequest();
                        feedRequest.setContent(localInfo);
                        feedRequest.setSATOKEN(UIDataProvider.getToken());
                        // With no uploaded images, setImages is never called.
                        if (!TextUtils.isEmpty(imageUrl)){
                            feedRequest.setImages(imageUrl.substring(0,imageUrl.length() - 1));
                        }
                        EasyHttp.post(FeedbackActivity.this)
                                .tag(FeedbackActivity.this)
                                .api(feedRequest)
                        .request(new OnHttpListener<String>() {
                            @Override
                            public void onSucceed(String result) {
                                if (!TextUtils.isEmpty(result)){
                                    try {
                                        Gson gson = new Gson();
                                        FeedBackInfo feedBackInfo = gson.fromJson(result,new TypeToken<FeedBackInfo>(){}.getType());
                                        if (feedBackInfo != null){
                                            int status = HttpStatusParse.getInstance().parseHttpStatus(feedBackInfo.getStatus());
                                            // On success the button stays disabled and message 34
                                            // closes the screen 2 seconds later.
                                            if (status == 0){
                                                showToast(getString(R.string.FeedSuccess));
                                                if (mHandler != null){
                                                    mHandler.sendEmptyMessageDelayed(34,2 * 1000);
                                                }
                                            }else {
                                                dataBinding.sendEmail.setEnabled(true);
                                                showToast(getString(status));
                                            }
                                            // Skips the re-enable at the end for any parsed reply.
                                            // A null parse result falls through instead.
                                            return;
                                        }
                                    }catch (Exception e){
                                        // Parsing errors re-enable here and again at the end of
                                        // onSucceed, which is harmless.
                                        dataBinding.sendEmail.setEnabled(true);
                                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                    }
                                }
                                // Reached for an empty body, a null parse result, or after an
                                // exception.
                                dataBinding.sendEmail.setEnabled(true);
                            }

                            @Override
                            public void onFail(Exception e) {
                                dataBinding.sendEmail.setEnabled(true);
                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                Log.e(TAG,"反馈问题时出现错误:"+e.getMessage());
                            }
                        });
                        // Returns so the empty-text tips toast below is not shown after a request
                        // was sent.
                        return;
                    }
                }
                // Reached when the text is empty or only spaces.
                showToast(getString(R.string.FeedbackTips));
                dataBinding.sendEmail.setEnabled(true);
            }
        });
        //first
        dataBinding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot id has to be set before the picker opens, because the upload handler
                // reads it only after the async upload returns.
                currentImage = R.id.firstImage;
                starTakeImage(feedFirstImage);
            }
        });
        //second
        dataBinding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImage = R.id.secondImage;
                starTakeImage(feedSecondImage);
            }
        });
        //third
        dataBinding.thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImage = R.id.thirdImage;
                starTakeImage(feedThirdImage);
            }
        });
        //four
        dataBinding.fourImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImage = R.id.fourImage;
                starTakeImage(feedFourImage);
            }
        });
        //five
        dataBinding.fiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImage = R.id.fiveImage;
                starTakeImage(feedFiveImage);
            }
        });
        //six
        dataBinding.sixImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImage = R.id.sixImage;
                starTakeImage(feedSixImage);
            }
        });
    }

    @Override
    protected void setTitle() {
        // The toolbar's back arrow closes the screen without sending anything.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Feedback));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from any picker or cropper is ignored, leaving file and currentImage as they
        // were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The camera wrote its photo to the Uri held by TakePhotoDialog, and that Uri is passed to
        // UCrop.
        if (requestCode == AppCommon.REQUEST_TAKE) {
            //打开相机
            if (takePhotoDialog != null){
                Uri uri = takePhotoDialog.getUri();
                if (uri != null){
                    startCropImage(uri);
                }
            }
            return;
        }
        // An album pick returns a content Uri in the data Intent.
        if (requestCode == AppCommon.REQUEST_ALBUM) {
            //打开相册
            if (data != null && data.getData() != null) {
                startCropImage(data.getData());
            }
            return;
        }
        // Result of the system cropper started in openCrop. Above SDK 29, mUri is a MediaStore
        // row, so the file path is read back from its DATA column. At SDK 29 and below, openCrop
        // already set file to the output file. Either way, message -1 then uploads it.
        if (requestCode == AppCommon.REQUEST_CROP) {
            if (Build.VERSION.SDK_INT > 29){
                final String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(mUri,filePathColumn,null,null,null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath = cursor.getString(columnIndex);
                file = new File(imagePath);
            }
            mHandler.sendEmptyMessage(-1);
            return;
        }
        // Result of UCrop: the output is the temporary file from FileUtils.createImageFile, which
        // becomes the file to upload.
        if (requestCode == UCrop.REQUEST_CROP){
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null){
                file = new File(resultUri.getPath());
                mHandler.sendEmptyMessage(-1);
            }
            return;
        }
    }

    @Override
    protected void onDestroy() {
        if (urlMap != null){
            urlMap.clear();
            urlMap = null;
        }
        file = null;
        if (mHandler != null){
            // Drops any pending message, including the delayed 34 finish and a queued -1 upload,
            // so none of them runs after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (takePhotoDialog != null){
            takePhotoDialog.destroyDialog();
            takePhotoDialog = null;
        }
        mUri = null;
        super.onDestroy();
    }

    /**
     * Permission chain: camera first (request code 30), then READ_MEDIA_IMAGES from SDK 33 or
     * WRITE_EXTERNAL_STORAGE below it (request code 31). The dialog opens only when both are held;
     * otherwise the request is made, and onRequestPermissionsResult continues the chain.
     */
    private void starTakeImage(String path) {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 31);
                    return;
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(this);
                    }
                    takePhotoDialog.show();
                }
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
                    return;
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(this);
                    }
                    takePhotoDialog.show();
                }
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 30);
        }
    }

    /**
     * Sets up the system crop action for a 1:1 crop with a 200 by 200 output and starts it with
     * REQUEST_CROP. The result lands in the matching onActivityResult branch.
     */
    private void openCrop(Uri uri) {
        // Construct an intent for activity
        boolean mIsExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);;
        // When external storage is mounted, the output is a timestamp-named JPEG under the app's
        // external files DCIM/SPORTS directory; otherwise file keeps its previous value.
        String fileName = Environment.DIRECTORY_DCIM + "/SPORTS";
        if (mIsExit) {
            file = new File(this.getExternalFilesDir(fileName), System.currentTimeMillis() + ".jpg");
        }
        Intent realCrop = new Intent("com.android.camera.action.CROP");
        realCrop.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        realCrop.setDataAndType(uri, "image/*");
        realCrop.putExtra("crop", "true");
        realCrop.putExtra("aspectX", 1);
        realCrop.putExtra("aspectY", 1);
        realCrop.putExtra("outputX", 200);
        realCrop.putExtra("outputY", 200);
        if (Build.VERSION.SDK_INT <= 29){
            mUri = Uri.fromFile(file);
            realCrop.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        }else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA,file.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,System.currentTimeMillis() + ".jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg");
            mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
            realCrop.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        }
        realCrop.putExtra("outputFormat", "JPG");
        realCrop.putExtra("noFaceDetection", true);
        realCrop.putExtra("return-data", false);

        // The result is handled by the REQUEST_CROP branch of onActivityResult, which uploads
        // file.
        startActivityForResult(realCrop, AppCommon.REQUEST_CROP);
    }

    /**
     * Scales and saves oldFile on a new thread so the main thread is not blocked, then posts
     * message -1, whose upload runs back on the main thread through mHandler.
     */
    private void updateIconFile(File oldFile) {
        if (oldFile != null) {
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    BitmapUtils bitmapUtils = new BitmapUtils();
                    bitmapUtils.scaleAndSave(oldFile);
                    mHandler.sendEmptyMessage(-1);
                }
            }.start();
        }
    }

    /**
     * UCrop writes the crop to a new temporary file; its result arrives with UCrop.REQUEST_CROP in
     * onActivityResult.
     */
    private void startCropImage(@NonNull Uri image) {
        // Create temp image file
        UCrop start = UCrop.of(image, Uri.fromFile(FileUtils.createImageFile(this)));
        start = basisConfig(start);
        start = advancedConfig(start);
        start.start(this);
    }

    /**
     * Saves as JPEG at quality 100, hides the bottom toolbar and lets the user resize the crop
     * frame freely.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        //隐藏底部工具栏
        options.setHideBottomControls(true);
        //是否能调整裁剪框
        options.setFreeStyleCropEnabled(true);
        return uCrop.withOptions(options);
    }

    /**
     * Starts with a square frame and caps the result size; for example, a 2000 by 2000 square crop
     * is scaled down to at most 800 by 800.
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        uCrop = uCrop.withAspectRatio(1f, 1f);
        uCrop = uCrop.withMaxResultSize(800,1200);
        return uCrop;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 30) {
            // An empty grantResults array, which Android passes when the request is interrupted,
            // leaves result true.
            boolean result = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
            if (result) {
                // Camera granted: the same storage or media check as in starTakeImage runs next,
                // so a still-missing permission triggers request code 31.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 31);
                        return;
                    } else {
                        if (takePhotoDialog == null) {
                            takePhotoDialog = new TakePhotoDialog(FeedbackActivity.this);
                        }
                        takePhotoDialog.show();
                    }
                } else {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
                        return;
                    } else {
                        if (takePhotoDialog == null) {
                            takePhotoDialog = new TakePhotoDialog(FeedbackActivity.this);
                        }
                        takePhotoDialog.show();
                    }
                }
            } else {
                // Camera denied: the user is asked to enable it and no dialog opens.
                showToast(getString(R.string.Please_turn_on_camera_permissions));
            }
        }
       else if (requestCode == 31) {
            boolean result = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
            if (result) {
                if (takePhotoDialog == null) {
                    takePhotoDialog = new TakePhotoDialog(FeedbackActivity.this);
                }
                takePhotoDialog.show();
            } else {
                showToast(getString(R.string.File_save_permission));
            }
        }
    }
}
