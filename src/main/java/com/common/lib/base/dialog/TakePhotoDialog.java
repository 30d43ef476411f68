/*
 * Bottom sheet that offers camera capture, an album pick, or cancel. Each choice dismisses the
 * dialog first and then starts an activity for result from the hosting Activity with
 * AppCommon.REQUEST_TAKE or REQUEST_ALBUM. After a camera result, the caller reads getUri() to
 * find where the photo was written. The constructor's context must be an Activity because both
 * launches cast it. destroyDialog clears the stored context and URI.
 */
package com.common.lib.base.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.common.lib.R;
import com.common.lib.common.AppCommon;
import com.common.lib.utils.FileUtils;

import java.io.File;

public class TakePhotoDialog extends BaseDialog {
    private TextView cancel, takePicture, album;
    /**
     * Output location of the most recent camera request, or null when no location could be
     * created.
     */
    Uri uri;
    private Context mContext;

    public TakePhotoDialog(Context context) {
        super(context, R.style.dialogBottom);
        mContext = context;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_take_photo;
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        if (window != null)
            window.setGravity(Gravity.BOTTOM);
        cancel = view.findViewById(R.id.cancel);
        cancel.setClickable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        takePicture = view.findViewById(R.id.takePicture);
        takePicture.setClickable(true);
        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Below API 29 the photo goes to a file made by FileUtils. From API 24 that file
                // must be shared as a FileProvider content URI, because file URIs passed to other
                // apps throw FileUriExposedException. API 29 and above use a MediaStore entry
                // instead.
                if (Build.VERSION.SDK_INT < 29) {
                    File file = FileUtils.createImageFile(mContext);
                    if (file != null) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(mContext, "com.bradavex.truefreesports.fileprovider", file);
                        } else
                            uri = Uri.fromFile(file);
                    } else
                        uri = null;
                } else {
                    uri = createImageUri(mContext);
                }
                // Without a URI the camera is not launched and the tap only closes the dialog.
                if (uri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // Lets the camera app write the image into the URI this app owns.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//授权
                    ((Activity) mContext).startActivityForResult(intent, AppCommon.REQUEST_TAKE);
                }
            }
        });
        album = view.findViewById(R.id.album);
        album.setClickable(true);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent;
                // API 30 and above pick from the MediaStore image collection, while older versions
                // use a generic content chooser. Both are limited to images by the type set below.
                if (Build.VERSION.SDK_INT >= 30) {
                    intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                } else
                    intent = new Intent(Intent.ACTION_GET_CONTENT);

                intent.setType("image/*");
                ((Activity) mContext).startActivityForResult(intent, AppCommon.REQUEST_ALBUM);
            }
        });
    }

    /**
     * Inserts a MediaStore row named after the current time in milliseconds, for example
     * 1234567890123.jpg, under Pictures/0/. It uses the external collection when storage is
     * mounted and the internal one otherwise. ContentResolver.insert can return null, and the
     * caller handles that. RELATIVE_PATH needs API 29, which matches the only call site.
     */
    private Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        long abc = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, abc + ".jpg");
        contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/*");
        contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/0/");

        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
        }
    }

    @Override
    public void destroyDialog() {
        // Drops the context reference so the dialog does not keep the Activity alive.
        mContext = null;
        uri = null;
        super.destroyDialog();
    }
}
