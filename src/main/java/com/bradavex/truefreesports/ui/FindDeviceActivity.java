package com.bradavex.truefreesports.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityFindDeviceBinding;

public class FindDeviceActivity extends BaseActivity<ActivityFindDeviceBinding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The tips and icon the layout starts with, put back when the search stops.
        final CharSequence startTips = dataBinding.operatingTips.getText();
        final Drawable startIcon = dataBinding.tipsIcon.getDrawable();
        dataBinding.findDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String btn=dataBinding.findDevice.getText().toString();
                // The button's own label holds the search state. A click while it reads
                // Start_search (case-insensitive) switches to the ringing tips, icon and ShutDown
                // label; any other click stops the search and puts back the starting screen.
                if(!TextUtils.isEmpty(btn)&&btn.equalsIgnoreCase(getString(R.string.Start_search))){
                    dataBinding.operatingTips.setText(getString(R.string.Device_ring_hint));
                    dataBinding.findDevice.setText(getString(R.string.ShutDown));
                    dataBinding.tipsIcon.setImageResource(R.mipmap.find_device_ring_icon);
                }else{
                    dataBinding.operatingTips.setText(startTips);
                    dataBinding.findDevice.setText(getString(R.string.Start_search));
                    dataBinding.tipsIcon.setImageDrawable(startIcon);
                }
            }
        });
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Find_device));
        // The toolbar's back arrow just closes this screen.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_find_device;
    }

    @Override
    protected void initViewObservable() {

    }
}
