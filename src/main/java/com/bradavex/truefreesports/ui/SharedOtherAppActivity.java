/*
 * Builds the third-party sharing screen. initData sizes each icon to fixed dp bounds and sets it
 * as a compound drawable: a right arrow at the end of the four status rows and a brand icon at the
 * start of the four health rows. setTitle sets the title text and makes the toolbar arrow close
 * the screen. setCompoundDrawables draws each icon at its current bounds, so the setBounds call
 * must come before it.
 */
package com.bradavex.truefreesports.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivitySharedOtherAppBinding;

public class SharedOtherAppActivity extends BaseActivity<ActivitySharedOtherAppBinding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // One arrow Drawable instance is shared by all four status rows, so all four use the same
        // 9×14 dp bounds.
        Drawable allIcon = getDrawable(R.mipmap.right_arrow);

        // dp2px results are truncated to int pixel sizes. A Drawable that was never given bounds
        // would be drawn at zero size by setCompoundDrawables.
        allIcon.setBounds(0, 0, (int) SizeTransform.dp2px(9, this),
                (int) SizeTransform.dp2px(14, this));

        dataBinding.appleStatus.setCompoundDrawables(null, null, allIcon, null);

        dataBinding.googleStatus.setCompoundDrawables(null, null, allIcon, null);

        dataBinding.stravaStatus.setCompoundDrawables(null, null, allIcon, null);

        dataBinding.reliveStatus.setCompoundDrawables(null, null, allIcon, null);

        // Each brand icon gets its own size: 16×20 dp for apple, 15×16 for google, 16×21 for
        // strava and 16×16 for relive.
        Drawable appleIcon = getDrawable(R.mipmap.apple_icon);

        appleIcon.setBounds(0, 0, (int) SizeTransform.dp2px(16, this),
                (int) SizeTransform.dp2px(20, this));

        dataBinding.healthApple.setCompoundDrawables(appleIcon, null, null, null);

        Drawable googleIcon = getDrawable(R.mipmap.google_icon);

        googleIcon.setBounds(0, 0, (int) SizeTransform.dp2px(15, this),
                (int) SizeTransform.dp2px(16, this));

        dataBinding.healthGoogle.setCompoundDrawables(googleIcon, null, null, null);

        Drawable stravaIcon = getDrawable(R.mipmap.strava_icon);

        stravaIcon.setBounds(0, 0, (int) SizeTransform.dp2px(16, this),
                (int) SizeTransform.dp2px(21, this));

        dataBinding.healthStrava.setCompoundDrawables(stravaIcon, null, null, null);

        Drawable reliveIcon = getDrawable(R.mipmap.relive_icon);

        reliveIcon.setBounds(0, 0, (int) SizeTransform.dp2px(16, this),
                (int) SizeTransform.dp2px(16, this));

        dataBinding.healthRelive.setCompoundDrawables(reliveIcon, null, null, null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shared_other_app;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.ThirdPath));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
