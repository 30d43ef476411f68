package com.e03.bluetooth.ui.fragment;

import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.fragment.BaseFragment;

/**
 * Base of the E03 fragments: the app's data-binding fragment (layoutId, initView,
 * layoutDataBinding, waitingDialog, showToast).
 */
public abstract class E03BaseFragment<T extends ViewDataBinding> extends BaseFragment<T> {
}
