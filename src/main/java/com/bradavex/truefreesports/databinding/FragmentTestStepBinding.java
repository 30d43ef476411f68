/*
 * Gives fragment code a binding for the fragment_test_step layout that exposes no view fields,
 * only the inflate and bind entry points. Each entry point falls through to ViewDataBinding with
 * the fragment_test_step layout id. It returns the concrete subclass built for that layout, which
 * the caller uses for its root view.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class FragmentTestStepBinding extends ViewDataBinding {
  protected FragmentTestStepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTestStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, so adapters registered there apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestStepBinding>inflateInternal(inflater, R.layout.fragment_test_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root in a container itself.
    return ViewDataBinding.<FragmentTestStepBinding>inflateInternal(inflater, R.layout.fragment_test_step, null, false, component);
  }

  public static FragmentTestStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTestStepBinding)bind(component, view, R.layout.fragment_test_step);
  }
}
