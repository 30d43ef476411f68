/*
 * Base class for fragments whose layout is inflated through data binding. onCreateView inflates
 * layoutId() into layoutDataBinding, creates the WaitingDialog once, and then calls initView, so
 * subclasses can use both the binding and the dialog there. onDestroy unbinds the binding and
 * tears down the dialog.
 */
package com.bradavex.truefreesports.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.common.lib.base.dialog.WaitingDialog;
import com.common.lib.utils.ToastUtils;

/**
 * Fragment基类
 * <p>
 *
 * @param <T> 布局的ViewDataBinding
 */

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected WaitingDialog waitingDialog;
    protected T layoutDataBinding;
    protected final String TAG = getClass().getSimpleName();

    /**
     * 设置布局
     *
     * @return 布局资源id
     */
    public abstract int layoutId();

    public void setTitle() {
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        layoutDataBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        // The dialog field outlives view re-creation until onDestroy, so it is built only on the
        // first onCreateView.
        if (waitingDialog == null)
            waitingDialog = new WaitingDialog(getActivity());
        initView();
        return layoutDataBinding.getRoot();
    }

    protected void showToast(String content) {
        ToastUtils.showToast(content);
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in onDestroy rather than onDestroyView, so the binding is kept until the
        // fragment itself is destroyed.
        if (layoutDataBinding != null) {
            layoutDataBinding.unbind();
        }
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog.destroyDialog();
            waitingDialog = null;
        }
        layoutDataBinding = null;
        super.onDestroy();
    }
}
