/*
 * Sets up each screen in a fixed order: status bar styling, the content view and its binding, the
 * shared waiting dialog, then setTitle, initData and initViewObservable. Subclasses can therefore
 * use dataBinding and waitingDialog from setTitle on. onDestroy tears these down before calling
 * super.
 */
package com.bradavex.truefreesports.ui;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.common.lib.base.dialog.WaitingDialog;
import com.common.lib.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base screen with data binding: inflates initContentView through DataBindingUtil (dataBinding is
 * null for a layout that has no binding class), then runs setTitle, initData and
 * initViewObservable. A tap whose ACTION_DOWN comes within 300 ms of the last accepted one is
 * dropped, as in BaseActivity1.
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected V dataBinding;
    protected WaitingDialog waitingDialog;
    /**
     * Time of the last accepted ACTION_DOWN. It starts at 0, so the first tap always passes.
     */
    private long LAST_CLICK_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).init();
        // Subclasses get the saved state when choosing their layout.
        dataBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        if (dataBinding != null) {
            // Needed for LiveData bound in the layout to update with this screen's lifecycle.
            dataBinding.setLifecycleOwner(this);
        }
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(this);
        }
        setTitle();
        initData(savedInstanceState);
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog.destroyDialog();
            waitingDialog = null;
        }
        if (dataBinding != null) {
            dataBinding.unbind();
        }
        super.onDestroy();
    }

    /**
     * @return the layout id of the screen
     */
    public abstract int initContentView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViewObservable();

    protected void setTitle() {

    }

    protected void showToast(String message) {
        ToastUtils.showToast(message);
    }

    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A dropped tap does not move LAST_CLICK_TIME, so the 300 ms window counts from the last
        // accepted tap. Example: taps at 1000, 1200 and 1350 ms; the second is dropped and the
        // third passes, 350 ms after the first.
        if (Math.abs(time - LAST_CLICK_TIME) < 300) {
            return true;
        }
        LAST_CLICK_TIME = time;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!allowMultiClick() && isFastClick()) {
                // Returning true swallows the ACTION_DOWN, so no view sees the start of that
                // gesture.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A subclass returns true here to turn the tap filter off.
     */
    public boolean allowMultiClick() {
        return false;
    }
}
