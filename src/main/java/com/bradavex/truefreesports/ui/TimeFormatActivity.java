/*
 * Time-format settings screen offering three mutually exclusive choices: follow the phone, 24-hour
 * or 12-hour clock. initData sets the three labels and wires a listener on each radio button.
 * setTitle sets the toolbar title and closes the screen when the navigation button is tapped.
 */
package com.bradavex.truefreesports.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityTimeFormatBinding;

/**
 * 时间格式
 */
public class TimeFormatActivity extends BaseActivity<ActivityTimeFormatBinding>{
    @Override
    protected void initViewObservable() {
    }

    /**
     * Layout id for the data-binding base class; savedInstanceState is not used.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_time_format;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dataBinding.followText.setText(getString(R.string.Follow_phone));
        dataBinding.text24.setText(getString(R.string.Hour_24_clock));
        dataBinding.text12.setText(getString(R.string.Hour_12_clock));
        // The three options are kept apart by hand. Each listener runs on any change, but only
        // when its option becomes checked does it uncheck the other two.
        dataBinding.followRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the other two calls their listeners with isChecked false, which
                    // do nothing, so the calls do not loop back.
                    dataBinding.radio24.setChecked(false);
                    dataBinding.radio12.setChecked(false);
                }
            }
        });

        dataBinding.radio24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dataBinding.followRadio.setChecked(false);
                    dataBinding.radio12.setChecked(false);
                }

            }
        });

        dataBinding.radio12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dataBinding.followRadio.setChecked(false);
                    dataBinding.radio24.setChecked(false);
                }

            }
        });

    }

    @Override
    protected void setTitle() {
        dataBinding.titleLayout.titleTxt.setText(getString(R.string.Time_format));
        dataBinding.titleLayout.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
