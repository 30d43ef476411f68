/*
 * Runs the first-run profile setup screen for a logged-in or tourist user. It proposes a generated
 * nickname, picks and crops an avatar, and then either hands the nickname, avatar and userId to
 * GenderActivity or saves default profile values at once. The skip path for tourists fills a
 * Person and passes it to personalSettingModel.saveTouristInfo. For registered users it posts the
 * profile to the server, then the saveRegisterMutable observer posts default daily goals. A
 * finished save ends on AddWatchActivity when the person has no device name, otherwise on
 * MainActivity. The fields file, mUri and imageUrl carry the avatar between the crop intents,
 * onActivityResult, mHandler and the save calls. mWeightDataCache links syncWeight to the weight
 * observer.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.lib.base.dialog.TakePhotoDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.FileUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityPersonalSettingBinding;
import com.bradavex.truefreesports.model_view.PersonalSettingModel;
import com.bradavex.truefreesports.model_view.WeightInputModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.UiSendBroadcast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.FileUploadInfo;
import com.veldenix.been.SetConfigInfo;
import com.veldenix.been.UserInfoEdit;
import com.veldenix.request_api.FileUploadRequest;
import com.veldenix.request_api.SetConfigRequest;
import com.veldenix.request_api.UserInfoRequest;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Calendar;

public class PersonalSettingActivity extends BaseActivity<ActivityPersonalSettingBinding> {
    PersonalSettingModel personalSettingModel;
    /**
     * Created lazily the first time it is needed, either from the avatar click or after the camera
     * permission is granted, and then reused. onActivityResult reads its Uri for camera results,
     * so it must exist before a take-photo result arrives.
     */
    private TakePhotoDialog takePhotoDialog;
    /**
     * Request code for the camera permission; onRequestPermissionsResult handles only results with
     * this code.
     */
    private final int CAMERA_REQUEST_CODE = 0x11;
    /**
     * Avatar location that is forwarded to GenderActivity and saved as uImage or avatar. For
     * tourists it is a local absolute file path; for registered users it is the file address
     * returned by the upload. It stays null when no avatar was chosen.
     */
    private String imageUrl;
    /**
     * Taken from the launching intent and passed on unchanged to GenderActivity.
     */
    private String userId;
    /**
     * Registered at most once in initData and unregistered in onDestroy. It lets another screen
     * close this one by broadcast.
     */
    ClosePageReceiver closePageReceiver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both ViewModels are scoped to this activity. weightInputModel must exist before
        // syncWeight runs, because syncWeight calls saveWeight or transData2Net on it.
        weightInputModel = new ViewModelProvider(this).get(WeightInputModel.class);
        personalSettingModel = new ViewModelProvider(this).get(PersonalSettingModel.class);
        // Last step of the tourist skip path. Whenever the model publishes the saved tourist
        // Person, the screen moves on and finishes.
        personalSettingModel.saveTouristMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                // No device name means no watch is bound yet, so the flow goes to AddWatchActivity
                // first. The same choice ends the other two observers and both request callbacks.
                if (TextUtils.isEmpty(person.uDeviceName)) {
                    startActivity(new Intent(PersonalSettingActivity.this, AddWatchActivity.class));
                } else {
                    startActivity(new Intent(PersonalSettingActivity.this, MainActivity.class));
                }
                finish();
            }
        });
        // Runs after a registered user's profile has been saved. It pushes a default set of daily
        // targets to the server before leaving the screen.
        personalSettingModel.saveRegisterMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                SetConfigRequest setConfigRequest = new SetConfigRequest();
                // These six targets must match the uGoal values written into person below, so that
                // the local copy agrees with what the server accepted.
                setConfigRequest.setTargetWeight(60_000f);
                setConfigRequest.setTargetSleepDuration(28_800);
                setConfigRequest.setTargetDistance(5_000f);
                setConfigRequest.setTargetStep(7000);
                setConfigRequest.setTargetCalorie(500_000);
                setConfigRequest.setTargetSportDuration(1800);
                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                EasyHttp.post(PersonalSettingActivity.this)
                        .tag(PersonalSettingActivity.this)
                        .api(setConfigRequest)
                        .request(new OnHttpListener<String>() {
                            @Override
                            public void onSucceed(String result) {
                                // Dismisses the waiting dialog that saveData showed before the
                                // user info request. On success saveData returns without
                                // dismissing it, so the dialog stays up through both requests.
                                waitingDialog.dismiss();
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<SetConfigInfo>() {
                                        }.getType();
                                        SetConfigInfo setConfigInfo = gson.fromJson(result, type);
                                        if (setConfigInfo != null) {
                                            // parseHttpStatus returning 0 means the server
                                            // accepted the config. Any other code, an empty body
                                            // or a parse exception falls through to the plain
                                            // navigation below, leaving the goals unsaved locally.
                                            int sCode = HttpStatusParse.getInstance().parseHttpStatus(setConfigInfo.getStatus());
                                            if (sCode == 0) {
                                                person.uGoalSportTime = 1800;
                                                person.uGoalSleepTime = 28_800;
                                                person.uGoalDistance = 5_000f;
                                                person.uGoalCalories = 500_000;
                                                person.uGoalSteps = 7000;
                                                person.uGoalWeight = 60_000f;
                                                // Turns on all five goal-reached switches, matching
                                                // what the tourist path in saveData sets.
                                                person.sport_time_reach_switch = 1;
                                                person.distance_reach_switch = 1;
                                                person.calorie_reach_switch = 1;
                                                person.step_reach_switch = 1;
                                                person.sleep_time_reach_switch = 1;
                                                // Navigation is left to the dailyMutable observer,
                                                // so this branch returns early to avoid starting a
                                                // second activity here.
                                                personalSettingModel.saveDailyGoal(person);
                                                return;
                                            }
                                        }
                                    } catch (Exception exception) {
                                    }
                                }
                                if (TextUtils.isEmpty(person.uDeviceName)) {
                                    startActivity(new Intent(PersonalSettingActivity.this, AddWatchActivity.class));
                                } else {
                                    startActivity(new Intent(PersonalSettingActivity.this, MainActivity.class));
                                }
                                finish();
                            }

                            @Override
                            public void onFail(Exception e) {
                                // A failed config request does not block setup. The user still
                                // moves on, only without the default goals stored locally.
                                waitingDialog.dismiss();
                                if (TextUtils.isEmpty(person.uDeviceName)) {
                                    startActivity(new Intent(PersonalSettingActivity.this, AddWatchActivity.class));
                                } else {
                                    startActivity(new Intent(PersonalSettingActivity.this, MainActivity.class));
                                }
                                finish();
                            }
                        });
            }
        });
        // Final step of the registered skip path, after the default goals have been saved locally.
        personalSettingModel.dailyMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (TextUtils.isEmpty(person.uDeviceName)) {
                    startActivity(new Intent(PersonalSettingActivity.this, AddWatchActivity.class));
                } else {
                    startActivity(new Intent(PersonalSettingActivity.this, MainActivity.class));
                }
                finish();
            }
        });
        // The same action string is checked again in ClosePageReceiver.onReceive. Both must change
        // together.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.shut.default.set.page");
        if (closePageReceiver == null) {
            closePageReceiver = new ClosePageReceiver();
            registerReceiver(closePageReceiver, intentFilter);
        }
        // The proposed nickname is a prefix plus 4 digits cut from the current millisecond clock.
        // For example, a clock of 1700000123456 gives the substring from index 6 to 9, "0123", so
        // the nick is "SPORTS_0123".
        long currentTime = Calendar.getInstance().getTimeInMillis();
        String nick;
        // A userId containing "tourist_id" gets the "Visitor_" prefix. A missing userId and a
        // registered userId both get "SPORTS_".
        if (!TextUtils.isEmpty(UIDataProvider.getUserId())) {
            if (!UIDataProvider.getUserId().contains("tourist_id")) {
                String timeStr = "" + currentTime;
                nick = "SPORTS_" + timeStr.substring(6, 10);
            } else {
                String timeStr = "" + currentTime;
                nick = "Visitor_" + timeStr.substring(6, 10);
            }
        } else {
            String timeStr = "" + currentTime;
            nick = "SPORTS_" + timeStr.substring(6, 10);
        }
        userId = getIntent().getStringExtra("userId");
        // Applies the same rule as TextListener: a nickname over 24 bytes is cut to its first 8
        // characters and the cursor is moved to the end.
        if (nick.getBytes(Charset.defaultCharset()).length > 24) {
            String cacheStr = nick.substring(0, 8);
            dataBinding.nick.setText(cacheStr);
            dataBinding.nick.setSelection(dataBinding.nick.getText().length());
            Log.e(TAG, "修改数据 " + cacheStr);
        } else {
            dataBinding.nick.setText(nick);
        }
        // Requests the camera permission first when it is missing. The photo dialog then opens
        // from onRequestPermissionsResult instead of from here.
        dataBinding.personIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Despite the variable name, this checks the camera permission only.
                int writePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalSettingActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(PersonalSettingActivity.this);
                    }
                    takePhotoDialog.show();
                }
            }
        });
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no copy, cut or paste menu appears for the nickname. Pasted text cannot bypass the
        // typing path this way.
        dataBinding.nick.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // Kept in a field so onDestroy can remove this exact watcher from the view.
        textListener = new TextListener();
        dataBinding.nick.addTextChangedListener(textListener);
        dataBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // The emptiness check runs before trim, so a nickname of only spaces would pass
                // it. TextListener strips spaces while typing, though, so the field should not
                // hold any.
                String nick = dataBinding.nick.getText().toString();
                if (TextUtils.isEmpty(nick)) {
                    showToast(getString(R.string.NicknameTips));
                    return;
                }
                // Does not save anything here. The nickname, avatar and userId are only forwarded
                // for the next setup step.
                Intent genderIntent = new Intent(PersonalSettingActivity.this, GenderActivity.class);
                genderIntent.putExtra("nick", nick.trim());
                genderIntent.putExtra("imageUri", imageUrl);
                genderIntent.putExtra("userId", userId);
                startActivity(genderIntent);
            }
        });
        // Skipping still requires a nickname. saveData repeats the empty check and fills every
        // other profile value with defaults.
        dataBinding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                saveData();
            }
        });
        // Reports the outcome of transData2Net started in syncWeight. It acts on the
        // mWeightDataCache that syncWeight built, so syncWeight must have run before a value
        // arrives.
        weightInputModel.dataMutable.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer temp) {
                //0说明网络同步失败，1说明网络同步成功
                if (temp == 0) {
                    // The record is stored locally only when the network sync failed. It is stored
                    // marked unsynced so it can be sent again later.
                    mWeightDataCache.setIsSync(false);
                    Log.e(TAG, "保存本地的体重数据:" + new Gson().toJson(mWeightDataCache));
                    weightInputModel.saveWeight(mWeightDataCache);
                } else {
                    // On success only the in-memory flag is set; nothing is written locally on
                    // this path.
                    mWeightDataCache.setIsSync(true);
                }
            }
        });
    }

    /**
     * Handles the answer to the camera request made from the avatar click. The photo dialog opens
     * only when every requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED. The first denied permission ends the
                // method, so the dialog is not shown.
                if (grantResults[i] == -1) {
                    //禁止并且不在询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        showToast(getString(R.string.Setting_Privacy_Camera));
                    }
                    return;
                }
            }
            // Same lazy creation as in the avatar click listener, because the dialog may not exist
            // yet when the permission is first granted.
            if (takePhotoDialog == null) {
                takePhotoDialog = new TakePhotoDialog(PersonalSettingActivity.this);
            }
            takePhotoDialog.show();
        }
    }


    /**
     * Created on the main thread as a field, so its messages run on the UI thread.
     * onActivityResult posts -1 to it once file holds a cropped image. -2 asks it to start the
     * system crop on file.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // -1 means file holds the final cropped image. Tourists keep it locally, while
            // registered users upload it first.
            if (msg.what == -1) {
                if (UIDataProvider.getUserId().contains("tourist_id")) {
                    // Tourists have no server account, so the local path itself becomes imageUrl.
                    Glide.with(PersonalSettingActivity.this).load(file).into(dataBinding.personIcon);
                    imageUrl = file.getAbsolutePath();
                } else {
                    //先把图片上传到服务器上，然后将返回的图片地址重新赋值给imageUrl
                    waitingDialog.show();
                    // The upload runs under a waiting dialog, and every outcome of the request
                    // dismisses it.
                    FileUploadRequest fileUploadRequest = new FileUploadRequest();
                    fileUploadRequest.setFile(file);
                    fileUploadRequest.setSATOKEN(UIDataProvider.getToken());
                    EasyHttp.post(PersonalSettingActivity.this)
                            .tag(PersonalSettingActivity.this)
                            .api(fileUploadRequest)
                            .request(new OnHttpListener<String>() {
                                @Override
                                public void onSucceed(String result) {
                                    waitingDialog.dismiss();
                                    if (!TextUtils.isEmpty(result)) {
                                        try {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<FileUploadInfo>() {
                                            }.getType();
                                            FileUploadInfo fileUploadInfo = gson.fromJson(result, type);
                                            if (fileUploadInfo != null) {
                                                int sCode = HttpStatusParse.getInstance().parseHttpStatus(fileUploadInfo.getStatus());
                                                // A non-zero status is used as a string resource id
                                                // for the error toast.
                                                if (sCode == 0) {
                                                    FileUploadInfo.FileInfo fileInfo = fileUploadInfo.getData();
                                                    if (fileInfo != null) {
                                                        // imageUrl takes the server's file address, but the
                                                        // preview loads the local file, so no download is
                                                        // needed.
                                                        imageUrl = fileInfo.getFile();
                                                        //图片上传成功,加载成功图片
                                                        Glide.with(PersonalSettingActivity.this).load(file).into(dataBinding.personIcon);
                                                    }
                                                } else {
                                                    showToast(getString(sCode));
                                                }
                                            }
                                        } catch (Exception exception) {
                                            // A response that cannot be parsed becomes a toast
                                            // from the exception's message resource. On this path
                                            // imageUrl keeps its previous value.
                                            int sCode = HttpStatusParse.getInstance().parseHttpException(exception);
                                            showToast(getString(sCode));
                                        }
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    waitingDialog.dismiss();
                                    int sCode = HttpStatusParse.getInstance().parseHttpException(e);
                                    showToast(getString(sCode));
                                }
                            });
                }
            } else if (msg.what == -2) {
                if (file == null) {
                    return;
                } else {
                    // From API 24 a file Uri cannot be handed to another app, so a FileProvider
                    // content Uri is used. The authority string must match the provider declared
                    // for this app.
                    if (Build.VERSION.SDK_INT >= 24) {
                        openCrop(FileProvider.getUriForFile(PersonalSettingActivity.this, "com.bradavex.truefreesports.fileprovider", file));
                    } else {
                        openCrop(Uri.fromFile(file));
                    }
                }
            }
        }
    };
    /**
     * Output target of the system crop set by openCrop. It is either a file Uri or, above API 29,
     * a MediaStore row. It is read back in the REQUEST_CROP branch.
     */
    private Uri mUri;
    /**
     * Current avatar image file. openCrop sets it as the crop target, the crop branches of
     * onActivityResult set it to the result, and mHandler loads or uploads it.
     */
    private File file;

    /**
     * Routes each picker and crop result to the next step. Camera and album results go to uCrop,
     * and both crop results end with message -1 to mHandler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled camera, album or crop screen leaves the
        // current avatar unchanged.
        if (resultCode == 0) return;
        if (requestCode == AppCommon.REQUEST_TAKE) {
            if (takePhotoDialog == null) return;
            // The camera wrote to the Uri the dialog prepared, so the image is read from there and
            // not from the returned intent.
            Uri uri = takePhotoDialog.getUri();
            if (uri != null) {
                startCropImage(uri);
            }
        } else if (requestCode == AppCommon.REQUEST_ALBUM) {
            // An album result without an intent or without a data Uri is ignored.
            if (data == null) return;
            if (data.getData() != null) {
                startCropImage(data.getData());
            }
        } else if (requestCode == AppCommon.REQUEST_CROP) {
            // Above API 29 openCrop sent a MediaStore content Uri. The real file path is read back
            // from its "_data" column so that file points at the cropped image. At or below API
            // 29, file already names the crop output.
            if (Build.VERSION.SDK_INT > 29) {
                String[] cols = {"_data"};
                Cursor cursor = getContentResolver().query(mUri, cols, null, null, null);
                cursor.moveToFirst();
                String imageUrl = cursor.getString(cursor.getColumnIndex(cols[0]));
                file = new File(imageUrl);
            }
            // Sent after both branches above, so the handler sees file set to the crop output.
            mHandler.sendEmptyMessage(-1);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // uCrop reports its output Uri in the result intent. A null Uri skips the handler, and
            // the avatar stays as it was.
            Uri cropImageUrl = UCrop.getOutput(data);
            if (cropImageUrl != null) {
                file = new File(cropImageUrl.getPath());
                mHandler.sendEmptyMessage(-1);
            }
        }
    }

    /**
     * Starts the system crop action on uri with a 1:1 ratio and a 200 by 200 output. It first
     * picks a new timestamp-named file in a "SPORTS" folder as the crop target and stores it in
     * file and mUri for onActivityResult.
     */
    private void openCrop(Uri uri) {
        Intent intent = null;
        // From API 24 the app-specific external DCIM folder is used when storage is mounted,
        // otherwise internal files. Older versions use the shared external storage root or the
        // system root directory.
        if (Build.VERSION.SDK_INT >= 24) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM + "/SPORTS"), System.currentTimeMillis() + ".jpg");
            } else {
                file = new File(getFilesDir().getPath() + "/SPORTS", System.currentTimeMillis() + ".jpg");
            }
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory().getPath() + "/SPORTS", System.currentTimeMillis() + ".jpg");
            } else {
                file = new File(Environment.getRootDirectory().getPath() + "/SPORTS", System.currentTimeMillis() + ".jpg");
            }
        }
        // This intent's result comes back under AppCommon.REQUEST_CROP, unlike the uCrop path,
        // which returns UCrop.REQUEST_CROP.
        intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200); // 输出图片大小
        intent.putExtra("outputY", 200);
        // At or below API 29 the crop app writes straight to a file Uri. Newer versions get a
        // MediaStore Images row whose DATA column holds the same target path.
        if (Build.VERSION.SDK_INT <= 29) {
            mUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri external = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            mUri = external;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, external);
        }
        intent.putExtra("outputFormat", "JPG");
        intent.putExtra("noFaceDetection", true); // no face detection

        intent.putExtra("return-data", false);
        startActivityForResult(intent, AppCommon.REQUEST_CROP);
    }

    /**
     * Releases everything this screen registered or started before the base teardown. This
     * includes the text watcher, the close receiver, pending handler messages, the photo dialog
     * and the avatar file references.
     */
    @Override
    protected void onDestroy() {
        dataBinding.nick.removeTextChangedListener(textListener);
        textListener = null;
        if (closePageReceiver != null) {
            unregisterReceiver(closePageReceiver);
            closePageReceiver = null;
        }
        // Removing queued messages stops a pending -1 or -2 from running against a destroyed view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (takePhotoDialog != null) {
            takePhotoDialog.destroyDialog();
            takePhotoDialog = null;
        }
        mUri = null;
        file = null;
        // Cancels every EasyHttp request tagged with this activity. All three requests here use
        // tag(this), so their callbacks no longer reach this screen after it closes.
        EasyHttp.cancel(this);
        personalSettingModel = null;
        super.onDestroy();
    }

    /**
     * The toolbar back arrow leaves setup the same way as the system back key. It sends the unbind
     * broadcast and restarts LoginActivity in a cleared task.
     */
    @Override
    protected void setTitle() {
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiSendBroadcast.sendUnbindBroadcast();
                Intent intent = new Intent(PersonalSettingActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so login becomes the
                // only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Backing out of setup is treated as leaving the account. Login opens in a fresh task, and
     * super then finishes this activity.
     */
    @Override
    public void onBackPressed() {
        UiSendBroadcast.sendUnbindBroadcast();
        Intent intent = new Intent(PersonalSettingActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Saves the profile with default values for every field except the nickname and avatar.
     * Tourists are saved through the model alone. Registered users are saved to the server first
     * and, after acceptance, locally, which then triggers the default goal request in initData.
     */
    private void saveData() {
        String nick = dataBinding.nick.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            showToast(getString(R.string.NicknameTips));
            return;
        }
        // The tourist check uses the same "tourist_id" substring test as nickname generation and
        // the avatar handler.
        if (UIDataProvider.getUserId().contains("tourist_id")) {
            //游客模式
            Person person = new Person();
            person.uGoalSteps = 7000;
            person.uGoalWeight = 60_000f;
            person.uGoalCalories = 500_000;
            person.uGoalDistance = 5000;
            person.uGoalSleepTime = 28_800;
            person.uGoalSportTime = 1800;
            person.uSex = 0;
            person.uHigh = 170.0f;
            person.uNick = nick;
            person.uBirthday = "1996-08-27";
            person.uUnit = 0;

            person.calorie_reach_switch = 1;
            person.sport_time_reach_switch = 1;
            person.sleep_time_reach_switch = 1;
            person.distance_reach_switch = 1;
            person.step_reach_switch = 1;

            // Null when no avatar was picked; it is a local file path for tourists.
            person.uImage = imageUrl;
            person.uWeight = 60_000f;
            // Must come before saveTouristInfo so the starting weight record is stored along with
            // the profile.
            syncWeight(person);
            personalSettingModel.saveTouristInfo(person);
        } else {
            // The avatar is sent only when one was chosen. The other fields are the same defaults
            // that are written locally after success.
            UserInfoRequest userInfoRequest = new UserInfoRequest();
            userInfoRequest.setSATOKEN(UIDataProvider.getToken());
            if (!TextUtils.isEmpty(imageUrl)) {
                userInfoRequest.setAvatar(imageUrl);
            }
            userInfoRequest.setNickName(nick);
            userInfoRequest.setUnit(0);
            userInfoRequest.setGender(0);
            userInfoRequest.setBirthday("1996-08-27");
            userInfoRequest.setHeight(170.0f);
            userInfoRequest.setWeight(60_000f);
            userInfoRequest.setCountryCode(UIDataProvider.getUserInfo().uCountryCode);
            // The dialog stays open on success. The SetConfigRequest callbacks in initData dismiss
            // it.
            waitingDialog.show();
            EasyHttp.post(this)
                    .tag(this)
                    .api(userInfoRequest)
                    .request(new OnHttpListener<String>() {
                        @Override
                        public void onSucceed(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<UserInfoEdit>() {
                                    }.getType();
                                    UserInfoEdit userInfoEdit = gson.fromJson(result, type);
                                    if (userInfoEdit != null) {
                                        int sCode = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                        if (sCode == 0) {
                                            //修改成功了
                                            Person person = UIDataProvider.getUserInfo();
                                            if (person == null) {
                                                person = new Person();
                                            }
                                            person.uWeight = 60_000f;
                                            person.uNick = nick;
                                            person.uUnit = 0;
                                            person.uSex = 0;
                                            person.uBirthday = "1996-08-27";
                                            person.uHigh = 170.0f;
                                            person.uImage = imageUrl;
                                            // Starts the weight upload and, through saveUserInfo,
                                            // the saveRegisterMutable chain. The early return
                                            // keeps the waiting dialog open for that chain.
                                            syncWeight(person);
                                            personalSettingModel.saveUserInfo(person);
                                            return;
                                        } else {
                                            waitingDialog.dismiss();
                                            showToast(getString(sCode));
                                        }
                                    }
                                } catch (Exception exception) {
                                    waitingDialog.dismiss();
                                    int sCode = HttpStatusParse.getInstance().parseHttpException(exception);
                                    showToast(getString(sCode));
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            waitingDialog.dismiss();
                            int sCode = HttpStatusParse.getInstance().parseHttpException(e);
                            showToast(getString(sCode));
                        }
                    });
        }
    }

    /**
     * Created in initData. syncWeight uses it to save or upload the starting weight, and its
     * dataMutable reports the upload outcome.
     */
    private WeightInputModel weightInputModel;
    /**
     * Shared between syncWeight, which builds it, and the dataMutable observer, which marks it
     * synced or saves it locally.
     */
    private WeightDataCache mWeightDataCache;

    /**
     * Records the person's current weight and height as a weight entry stamped now and for local
     * midnight of today. It saves the entry locally for tourists and sends it to the server for
     * registered users.
     */
    private void syncWeight(Person person) {
        mWeightDataCache = new WeightDataCache();
        mWeightDataCache.setWeight(person.uWeight);
        mWeightDataCache.setUnit(0);
        mWeightDataCache.setHeight(person.uHigh);
        mWeightDataCache.setUserId(UIDataProvider.getUserId());
        Calendar calendar = Calendar.getInstance();
        long timestamp = calendar.getTimeInMillis();
        Log.e(TAG, "当前修改时间:" + timestamp);
        mWeightDataCache.setTime_stamp(timestamp);
        // Clearing the time fields turns the stamp into local midnight of the same day. This day
        // key is stored beside the exact timestamp.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long targetDay = calendar.getTimeInMillis();
        mWeightDataCache.setDayStampTime(targetDay);
        // Tourists never sync, so the entry is stored locally as unsynced right away.
        if (UIDataProvider.getUserId().contains("tourist_id")) {
            mWeightDataCache.setIsSync(false);
            weightInputModel.saveWeight(mWeightDataCache);
        } else {
            //说明需要将该数据同步到网络上去
            Log.e(TAG, "开始设置的体重");
            // Recomputes today's local midnight, the same instant as targetDay above, for the
            // network call.
            Calendar twelveCal = Calendar.getInstance();
            twelveCal.set(Calendar.MILLISECOND, 0);
            twelveCal.set(Calendar.MINUTE, 0);
            twelveCal.set(Calendar.SECOND, 0);
            twelveCal.set(Calendar.HOUR_OF_DAY, 0);
            long twelveTime = twelveCal.getTimeInMillis();
            // The server expects seconds, so the milliseconds are divided by 1000. They are zero
            // after the reset, so the division is exact. Height is rounded, so 170.0f is sent as
            // 170.
            long twTime = twelveTime / 1000;
            weightInputModel.transData2Net(Math.round(person.uHigh), person.uWeight, UIDataProvider.getToken(), twTime);
        }
    }

    /**
     * Closes this screen when the broadcast registered in initData arrives. The action is compared
     * without case, after an empty check.
     */
    class ClosePageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("com.east.apex.shut.default.set.page")) {
                    finish();
                }
            }
        }
    }

    /**
     * Opens uCrop on the picked image, writing the result to a new file from
     * FileUtils.createImageFile. The result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCropImage(Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(FileUtils.createImageFile(this)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    /**
     * Keeps the uCrop output square and no larger than 200 by 200, the same size openCrop asks
     * from the system crop.
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {

        uCrop = uCrop.withAspectRatio(1, 1);
        //设置最大的图片裁剪大小
        uCrop = uCrop.withMaxResultSize(200, 200);
        return uCrop;
    }

    /**
     * Sets the uCrop screen up for a round avatar with a fixed frame. The saved image is still the
     * square crop.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        //设置图片压缩格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //设置图片压缩质量
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);//隐藏下部控制条
        // Dims the area outside a circle, so the user sees the round avatar shape while cropping.
        options.setCircleDimmedLayer(true);
        options.setShowCropFrame(false);// 是否显示裁剪框
        options.setShowCropGrid(false);// 是否画网格
        return uCrop.withOptions(options);
    }

    /**
     * The base activity inflates this layout into dataBinding.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * Set in initData and cleared in onDestroy after it is removed from the nickname field.
     */
    TextListener textListener;

    /**
     * Keeps the nickname free of spaces and within 24 bytes while the user types, by rewriting the
     * field text.
     */
    class TextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Works on the text with spaces removed. Over 24 bytes, it keeps the first 8 UTF-16 units;
         * otherwise it only removes spaces. For example, nine 3-byte characters make 27 bytes and
         * are cut to eight, 24 bytes. The text "ab cd" becomes "abcd".
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) return;
            String currentText = s.toString();
            String cacheV = currentText.replace(" ", "");
            // Android's default charset is UTF-8, where one UTF-16 unit needs at most 3 bytes.
            // Text over 24 bytes therefore has at least 9 units, so charAt(7) is in range.
            if (cacheV.getBytes(Charset.defaultCharset()).length > 24) {
                int end = Character.isHighSurrogate(cacheV.charAt(7)) ? 7 : 8;
                String cacheStr = cacheV.substring(0, end);
                // setText fires onTextChanged again. The 8-unit result (7 where the 8th would
                // split a surrogate pair) is at most 24 bytes and contains no spaces, so the
                // re-entry returns at the space check instead of looping.
                dataBinding.nick.setText(cacheStr);
                dataBinding.nick.setSelection(dataBinding.nick.getText().length());
                Log.e(TAG, "修改数据 " + cacheStr);
            } else {
                // Text within the limit and without spaces is left alone. This also ends the
                // re-entry caused by setText below.
                if (!currentText.contains(" ")) return;
                Log.e(TAG, "重置数据");
                dataBinding.nick.setText(cacheV);
                dataBinding.nick.setSelection(cacheV.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
