/*
 * Shows a full-screen "find my phone" alert: it wakes the screen, shows over the lock screen,
 * starts the ring sound through the PlaySearchPhoneMusic singleton and loops a square ring
 * animation. The screen closes through the close button, the back key or the
 * "com.east.apex.end.search.phone" broadcast, and onDestroy then unregisters the receiver and
 * stops the sound. The watch name saved under "watch_name" is passed to isE03Watch to pick the
 * handling. For non-E03 watches, the close button and back key call stopSearchPhone before
 * finishing, but the broadcast path only finishes.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.PlaySearchPhoneMusic;
import com.bradavex.truefreesports.databinding.ActivitySearchPhoneBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;

public class SearchPhoneActivity extends AppCompatActivity {
   /**
    * Set by setContentView in onCreate and released with unbind() in onDestroy, so it must not be
    * used after onDestroy.
    */
   private ActivitySearchPhoneBinding activitySearchPhoneBinding;
    private final String TAG = getClass().getSimpleName();
    int soundResId;
    //广播接收
    private EndSearchBroadcast endSearchBroadcast;
    /**
     * Watch name read once in onCreate. The close button, back key and broadcast handler each pass
     * it to isE03Watch to choose which stop handling runs.
     */
    String wName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持亮屏，点亮屏幕并在锁屏上显示
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // These flags together let the alert light the screen, keep it lit, and appear above the
        // keyguard while the phone is locked or asleep.
        getWindow().addFlags(flag | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        activitySearchPhoneBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_phone);
        //注册结束查找手机广播
        IntentFilter intentFilter = new IntentFilter("com.east.apex.end.search.phone");
        // The receiver is created only if the field is empty; onDestroy sets the field back to
        // null after unregistering it.
        if (endSearchBroadcast == null) {
            endSearchBroadcast = new EndSearchBroadcast();
        }
        Log.e(TAG, "页面已出现");
        // Registration here is paired with the unregister in onDestroy, so the two calls must stay
        // in these two callbacks.
        registerReceiver(endSearchBroadcast, intentFilter);
        // The sound started here is stopped only in onDestroy, so every path that finishes the
        // activity also ends the ring.
        PlaySearchPhoneMusic.getInstance().startPlaySearchPhoneMusic(this);
        wName = SharedUtils.getString("watch_name", this);
        //让view的高度等于其宽度
        activitySearchPhoneBinding.gifImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e(TAG, "重置宽高");
                activitySearchPhoneBinding.gifImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = activitySearchPhoneBinding.gifImage.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activitySearchPhoneBinding.gifImage.getLayoutParams();
                params.height = width;
                activitySearchPhoneBinding.gifImage.setLayoutParams(params);

            }

        });
        // In onResourceReady the listener makes a GIF loop forever instead of using its own loop
        // count. Both callbacks return false, so Glide still shows the image or runs its normal
        // failure handling.
        Glide.with(this).load(R.drawable.search_ring).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.e(TAG, "导入失败");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                }
                return false;
            }
        }).into(activitySearchPhoneBinding.gifImage);
        // Branches on the watch type, then closes the screen in both cases; the ring stops in
        // onDestroy.
        activitySearchPhoneBinding.closeFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new BlueToothInfoUtils().isE03Watch(wName)) {
                    e03SearchPhoneResponse(false);
                } else {
                    stopSearchPhone();
                }
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (endSearchBroadcast != null) {
            unregisterReceiver(endSearchBroadcast);
            endSearchBroadcast = null;
        }
        // Runs on every exit path, whether the screen was closed by button, back key or broadcast.
        PlaySearchPhoneMusic.getInstance().stopSearchPhone(this);
        activitySearchPhoneBinding.unbind();
        super.onDestroy();
    }

    /**
     * 停止查找手机命令
     */
    private void stopSearchPhone() {
        UiSendDeviceOrder.closeFindPhone();
        if (UIDataProvider.getConnectState()) {
            UiSendDeviceOrder.stopSearchPhone();
        }
    }

    /**
     * 结束查找手机
     */
    class EndSearchBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase("com.east.apex.end.search.phone")) {
                    if (new BlueToothInfoUtils().isE03Watch(wName)) {
                        e03SearchPhoneResponse(false);
                    }
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same branching as the close button: non-E03 watches get stopSearchPhone, E03 watches the
        // other call. super.onBackPressed then closes the screen.
        if (!new BlueToothInfoUtils().isE03Watch(wName)) {
            stopSearchPhone();
        } else {
            e03SearchPhoneResponse(false);
        }
        super.onBackPressed();
    }
    private void e03SearchPhoneResponse(boolean b) {
        UIDataProvider.getConnectState();
    }
}
