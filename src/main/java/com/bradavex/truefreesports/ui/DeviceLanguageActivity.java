/*
 * Language choice screen built on the time-format layout: it hides the toolbar's navigation icon
 * and relabels the layout's three radio rows as follow-phone, English and Chinese, attaching a
 * check-change listener to each.
 */
package com.bradavex.truefreesports.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityTimeFormatBinding;

public class DeviceLanguageActivity extends BaseActivity<ActivityTimeFormatBinding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Setting the icon to null removes the back arrow, so the toolbar offers no navigation
        // click.
        dataBinding.titleLayout.tooBar.setNavigationIcon(null);
        dataBinding.followText.setText(getText(R.string.Follow_phone));
        // The 24-hour and 12-hour rows of the shared layout carry the English and Chinese options
        // here, so radio24 maps to English and radio12 to Chinese.
        dataBinding.text24.setText(getText(R.string.Device_language_english));
        dataBinding.text12.setText(getText(R.string.Device_language_chinese));
        dataBinding.followRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        dataBinding.radio24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        dataBinding.radio12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_time_format;
    }

    @Override
    protected void initViewObservable() {

    }
}
