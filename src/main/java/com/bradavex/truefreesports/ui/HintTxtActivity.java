/*
 * Shows one or two explanatory title-and-text pairs picked by the "flag" extra, with a small icon
 * at the start of each title. Flags are matched ignoring case. "heartRateFlag" also reveals the
 * second pair for resting heart rate, "BMIFlag" and unknown flags only receive the icon, and an
 * empty or missing flag leaves the layout as it is.
 */
package com.bradavex.truefreesports.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityHintTxtBinding;

public class HintTxtActivity extends BaseActivity<ActivityHintTxtBinding> {
    @Override
    protected void setTitle() {
        // The toolbar arrow only closes the screen.
        dataBinding.tooBar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String flag = getIntent().getStringExtra("flag");
        // Returning here skips the icon too, so the title keeps whatever the layout defines.
        if (TextUtils.isEmpty(flag))
            return;
        dataBinding.hintTitle.setCompoundDrawables(getFitDrawable(R.mipmap.txt_hint_icon, 15, 17), null, null, null);
        if (flag.equalsIgnoreCase("bloodFlag")) {
            dataBinding.hintTitle.setText(getString(R.string.Blood_oxygen_interpretation_title));
            dataBinding.hintContent.setText(getString(R.string.Blood_oxygen_interpretation));
        } else if (flag.equalsIgnoreCase("BMIFlag")) {
        } else if (flag.equalsIgnoreCase("heartRateFlag")) {
            dataBinding.hintTitle.setText(getString(R.string.Heart_rate_interpretation_title));
            dataBinding.hintContent.setText(getString(R.string.Heart_rate_interpretation));

            // The second title and content are only made visible in this branch.
            dataBinding.hintTitle2.setCompoundDrawables(getFitDrawable(R.mipmap.txt_hint_icon, 15, 17), null, null, null);
            dataBinding.hintTitle2.setText(getString(R.string.Resting_heart_interpretation_title));
            dataBinding.hintContent2.setText(getString(R.string.Resting_heart_interpretation));
            dataBinding.hintContent2.setVisibility(View.VISIBLE);
            dataBinding.hintTitle2.setVisibility(View.VISIBLE);
        } else if (flag.equalsIgnoreCase("pressFlag")) {
            dataBinding.hintTitle.setText(getString(R.string.Pressure_interpretation_title));
            dataBinding.hintContent.setText(getString(R.string.Pressure_interpretation));
        } else if (flag.equalsIgnoreCase("sleepFlag")) {
            dataBinding.hintTitle.setText(getString(R.string.Sleep_interpretation_title));
            dataBinding.hintContent.setText(getString(R.string.Sleep_interpretation));
        } else if (flag.equalsIgnoreCase("stepFlag")) {
            dataBinding.hintTitle.setText(getString(R.string.Step_interpretation_title));
            dataBinding.hintContent.setText(getString(R.string.Step_interpretation));
        } else if (flag.equalsIgnoreCase("weightFlag")) {
            dataBinding.hintTitle.setText(getString(R.string.Weight_interpretation_title));
            dataBinding.hintContent.setText(getString(R.string.Weight_interpretation));
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set here; width and height
     * are dp values, 15 by 17 at both call sites, converted to pixels by SizeTransform.dp2px.
     */
    private Drawable getFitDrawable(int resID, int width, int height) {
        Drawable start;
        start = getDrawable(resID);
        start.setBounds(0, 0, (int) SizeTransform.dp2px(width, this), (int) SizeTransform.dp2px(height, this));
        return start;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_hint_txt;
    }
}
