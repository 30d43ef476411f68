/*
 * Base activity whose onCreate runs a fixed setup order: status bar styling, the content view from
 * the subclass's layout id, ButterKnife binding, a waiting dialog, and then the setTitle, initData
 * and initViewObservable hooks. onDestroy undoes the bar, dialog and bindings before calling the
 * superclass. dispatchTouchEvent drops a touch-down that comes within 300 ms of the last accepted
 * one, unless a subclass overrides allowMultiClick to return true.
 */
package com.bradavex.truefreesports;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.lib.base.dialog.WaitingDialog;
import com.common.lib.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity1 extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    protected WaitingDialog waitingDialog;
    /**
     * Starts at zero, so the first tap is always far enough from it to be accepted.
     */
    private long LAST_CLICK_TIME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).init();
        initViewDataBinding();
        // Must follow initViewDataBinding, because ButterKnife looks up views in the layout that
        // setContentView has already inflated.
        unbinder = ButterKnife.bind(this);
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(this);
        }
        // The hooks run last, so subclasses can already use the bound views and waitingDialog.
        setTitle();
        initData();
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
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected void setTitle() {

    }

    protected void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化ViewDataBinding
     */
    private void initViewDataBinding() {
        setContentView(initContentView());

    }

    /**
     * 注册 UI 事件
     */
    protected abstract void initViewObservable();

    /**
     * @param activity owner of the ViewModel
     * @param tClass   ViewModel type
     * @return ViewModel instance
     */
    protected <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> tClass) {
        // The provider is scoped to the given activity, so the same activity and class yield the
        // same ViewModel instance.
        return new ViewModelProvider(activity).get(tClass);
    }

    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The timestamp only moves when a tap is accepted. For taps at 0, 200 and 400 ms, the 200
        // ms tap is rejected and the 400 ms tap is accepted, because it is 400 ms from the last
        // accepted tap. The abs also rejects a time earlier than the stored one by less than 300
        // ms.
        if (Math.abs(time - LAST_CLICK_TIME) < 300) {
            return true;
        }
        LAST_CLICK_TIME = time;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered, so the move and up events of an accepted gesture always
        // pass through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!allowMultiClick() && isFastClick()) {
                // Returning true consumes the rejected touch-down, so no child view receives it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean allowMultiClick() {
        return false;
    }
}
