/*
 * Shows the "searching for watch" screen while the watch is made to ring. On open it sends
 * findWatch(1) through DeviceFragmentModel when a device is connected, and listens on LiveEventBus
 * for "find_device" results and "stop_search_watch" events, closing the screen when either signals
 * an end. The toolbar arrow, back key and cancel button all send findWatch(0) when connected, then
 * close. Views are bound with ButterKnife in setTitle and unbound in onDestroy.
 */
package com.bradavex.truefreesports.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.common.lib.base.been.UiOrderInfo;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.model_view.DeviceFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SearchWatchActivity extends BaseActivity {
    @BindView(R.id.tooBar)
    Toolbar mToolbar;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.gif_image)
    AppCompatImageView gif_image;
    private Unbinder mBind;
    /**
     * Created in initData; findWatch(1) starts the watch ringing and findWatch(0) stops it. Other
     * methods check it for null because it is assigned only in initData.
     */
    private DeviceFragmentModel deviceFragmentModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        deviceFragmentModel = new ViewModelProvider(this).get(DeviceFragmentModel.class);
        // Without a connection no start order is sent, but the screen still opens and listens for
        // events.
        if (UIDataProvider.getConnectState()) {
            deviceFragmentModel.findWatch(1);
        }
        // A resultCode of 0 keeps the screen open; any other code, or a null event, closes it
        // without sending findWatch(0).
        LiveEventBus.get("find_device", UiOrderInfo.class).observe(this, findDataBack -> {
            if (findDataBack != null) {
                if (findDataBack.resultCode != 0) {
                    finish();
                }
            } else {
                finish();
            }
        });
        // Any event on this key closes the screen, whatever its content, and no stop order is
        // sent.
        LiveEventBus.get("stop_search_watch", UiOrderInfo.class).observe(this, findDataBack -> finish());
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        super.setTitle();
        // The @BindView fields stay null until this call, so it must come before the view calls
        // below; the returned Unbinder is kept for onDestroy.
        mBind = ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.search_ring).into(gif_image);
        title_txt.setText(R.string.SearchWatch);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(getDrawable(R.mipmap.exit_page));
        mToolbar.setNavigationOnClickListener(v -> {
            if (deviceFragmentModel != null && UIDataProvider.getConnectState()) {
                deviceFragmentModel.findWatch(0);
            }
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        if (deviceFragmentModel != null && UIDataProvider.getConnectState()) {
            deviceFragmentModel.findWatch(0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // mBind is null if setTitle never ran, so unbind is skipped in that case.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stop_search_watch;
    }

    /**
     * Wired to R.id.cancel through the generated SearchWatchActivity_ViewBinding.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        if (deviceFragmentModel != null && UIDataProvider.getConnectState()) {
            deviceFragmentModel.findWatch(0);
        }
        finish();
    }

}
