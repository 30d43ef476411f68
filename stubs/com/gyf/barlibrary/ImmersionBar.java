// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry here serves: sets the
// activity window's status-bar colour, transparency (content drawn under the bars) and dark-font
// flag through the framework's Window calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public final class ImmersionBar {

    private final Activity mActivity;
    private Integer mStatusBarColor;
    private boolean mDarkFont;
    private boolean mTransparentStatusBar;
    private boolean mTransparentNavigationBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        return statusBarColorInt(ContextCompat.getColor(mActivity, colorRes));
    }

    public ImmersionBar statusBarColorInt(int color) {
        mStatusBarColor = color;
        mTransparentStatusBar = false;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mTransparentStatusBar = true;
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentBar() {
        transparentStatusBar();
        mTransparentNavigationBar = true;
        return this;
    }

    /**
     * Only the Android 5.0+ route is taken here: the colour and system-UI flags are set straight
     * on the window. ImmersionBar itself also supports Android 4.4, where it puts a coloured view
     * under a translucent status bar.
     */
    public void init() {
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mTransparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (mTransparentNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (mStatusBarColor != null) {
            window.setStatusBarColor(mStatusBarColor);
        }
    }

    /** nothing is held per activity, so there is nothing to release */
    public void destroy() {
    }
}
