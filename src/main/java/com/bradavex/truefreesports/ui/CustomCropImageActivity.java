/*
 * Screen that reads crop settings from the launching Intent and wires a title bar whose back arrow
 * closes it and whose menu item prepares a new image file and a Uri for it. The Handler created in
 * initData is emptied and dropped in onDestroy.
 */
package com.bradavex.truefreesports.ui;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;

import com.common.lib.utils.FileUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityCropImageBinding;

import java.io.File;

public class CustomCropImageActivity extends BaseActivity<ActivityCropImageBinding> {
    Uri oriUri;

    int widthRatio;

    int highRatio;

    boolean isShowOver;

    private final int CROP_CODE = -20;
    private Handler mHandler;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The width and height ratios come from Intent extras and fall back to 0 when the caller
        // did not supply them; isShowOver likewise defaults to false.
        widthRatio = getIntent().getIntExtra("widthRatio", 0);
        highRatio = getIntent().getIntExtra("highRatio", 0);
        mHandler = new Handler();
        isShowOver = getIntent().getBooleanExtra("isShowOver", false);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so nothing posted to this
            // Handler runs after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setTitle() {
        super.setTitle();
        dataBinding.titleTxt.setText(getString(R.string.main_action_title));
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataBinding.titleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File takePhoto = FileUtils.createImageFile(CustomCropImageActivity.this);
                Uri imageUri;
                // From API 24 (N) a raw file Uri cannot be shared outside the app, so the Uri is
                // built through the FileProvider registered under this authority; older releases
                // use the plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(CustomCropImageActivity.this,
                            "com.bradavex.truefreesports.fileprovider", takePhoto);
                } else {
                    imageUri = Uri.fromFile(takePhoto);
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void initViewObservable() {

    }
}
