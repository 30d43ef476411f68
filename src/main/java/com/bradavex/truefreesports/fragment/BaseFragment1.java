/*
 * Base class for fragments that inflate a plain layout and bind views with Butter Knife.
 * onCreateView inflates layoutId(), binds the annotated fields, creates the WaitingDialog once and
 * then calls initView, so bound views and the dialog are ready there. The view binding is released
 * in onDestroyView, while the dialog lives until onDestroy.
 */
package com.bradavex.truefreesports.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.lib.base.dialog.WaitingDialog;
import com.common.lib.utils.ToastUtils;

/**
 * Fragment基类
 */

public abstract class BaseFragment1 extends Fragment {

    protected WaitingDialog waitingDialog;
    Unbinder unbinder;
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
        View layoutDataBinding = inflater.inflate(layoutId(), container, false);
        // Binding has to happen before initView, because subclasses read their @BindView fields
        // there.
        unbinder = ButterKnife.bind(this, layoutDataBinding);
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(getActivity());
        }
        initView();
        return layoutDataBinding;
    }

    protected void showToast(String content) {
        ToastUtils.showToast(content);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Runs the generated binding's unbind, which nulls the bound view fields.
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before being destroyed and is then nulled, so a later
        // onCreateView would build a new one.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog.destroyDialog();
            waitingDialog = null;
        }
        super.onDestroy();
    }
}
