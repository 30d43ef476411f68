package com.e03.bluetooth.ui.activity;

import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.ui.BaseActivity;

/**
 * Base of the E03 screens: the app's data-binding screen (initContentView, setTitle, initData,
 * initViewObservable, dataBinding, waitingDialog, showToast).
 */
public abstract class E03BaseActivity<V extends ViewDataBinding> extends BaseActivity<V> {
}
