/*
 * Binding for adapter_third_bind that has no view fields, so callers can only reach the root view
 * through the inherited accessors. The static factories inflate R.layout.adapter_third_bind or
 * wrap an existing view, and all routes end in the inherited inflateInternal or bind. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class AdapterThirdBindBinding extends ViewDataBinding {
  /**
   * No views are passed, so construction only records the component, root and field count.
   */
  protected AdapterThirdBindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterThirdBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether root becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterThirdBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is always adapter_third_bind.
    return (AdapterThirdBindBinding)inflateInternal(inflater, R.layout.adapter_third_bind, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterThirdBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterThirdBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so the root view gets no layout parameters from a parent.
    return (AdapterThirdBindBinding)inflateInternal(inflater, R.layout.adapter_third_bind, null, false, component);
  }

  public static AdapterThirdBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterThirdBindBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing adapter_third_bind view instead of creating one.
    return (AdapterThirdBindBinding)bind(component, view, R.layout.adapter_third_bind);
  }
}
