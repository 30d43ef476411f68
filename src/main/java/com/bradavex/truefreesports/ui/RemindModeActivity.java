/*
 * Shows a list of vibration reminder choices, each with a sized icon, and returns the picked
 * choice to the calling screen. initData sizes and attaches the seven icons through
 * getFitDrawable. It then gives each row a click handler that puts an int extra "remindMethod" in
 * an Intent, sets it as the result with code 145 and finishes. The toolbar back arrow finishes
 * without setting a result, so the caller then gets the default canceled result with no
 * remindMethod extra.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityRemindModeBinding;

public class RemindModeActivity extends BaseActivity<ActivityRemindModeBinding> {
    @Override
    protected void initData(Bundle bundle) {
        //对无提示进行设置
        dataBinding.noVibration.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_no,17, 17),null,null,null);
        // Icon sizes are given per row in dp, width then height, so each glyph keeps its own
        // proportions; only the left slot of each row gets a drawable.
        dataBinding.singleVibrationShort.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_single_short,16, 20),null,null,null);
        dataBinding.twiceVibrationShort.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_two_short,15, 19),null,null,null);
        dataBinding.singleVibrationLong.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_single_long,18, 18),null,null,null);
        dataBinding.twiceVibrationLong.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_two_long,18, 17),null,null,null);
        dataBinding.keepVibration.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_keep,14, 17),null,null,null);
        dataBinding.keepSoftVibration.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_two_long,18, 17),null,null,null);
        // The codes do not follow row order: no vibration returns 0, single short 2, twice short
        // 4, single long 1, twice long 3, keep 5 and keep soft 6, so a caller reading remindMethod
        // must use this mapping, not the row position.
        dataBinding.noVibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remindMethod", 0);
                // Calling finish right after setResult delivers the extra to the caller's result
                // callback; the same pattern repeats in every handler below.
                setResult(145, intent);
                finish();
            }
        });
        dataBinding.singleVibrationShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remindMethod", 2);
                setResult(145, intent);
                finish();
            }
        });
        dataBinding.twiceVibrationShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remindMethod", 4);
                setResult(145, intent);
                finish();
            }
        });
        dataBinding.singleVibrationLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remindMethod", 1);
                setResult(145, intent);
                finish();
            }
        });
        dataBinding.twiceVibrationLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remindMethod", 3);
                setResult(145, intent);
                finish();
            }
        });
        dataBinding.keepVibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remindMethod", 5);
                setResult(145, intent);
                finish();
            }
        });
        dataBinding.keepSoftVibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remindMethod", 6);
                setResult(145, intent);
                finish();
            }
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
     * would have empty bounds and would not show. Example: dp_w 17 and dp_h 17 give a square of 17
     * dp converted to pixels for this screen's density, cast down to int.
     */
    private Drawable getFitDrawable(int id,int dp_w,int dp_h){
        Drawable drawable1 = getDrawable(id);
        drawable1.setBounds(0,0,(int)SizeTransform.dp2px(dp_w,RemindModeActivity.this),
              (int)SizeTransform.dp2px(dp_h,RemindModeActivity.this));
        return drawable1;
    }
    @Override
    protected void setTitle() {
        // Runs the base title setup first, then replaces the title text and makes the navigation
        // arrow simply finish.
        super.setTitle();
        dataBinding.appTitle.titleTxt.setText(getString(R.string.ReminderMethod));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_remind_mode;
    }
}
