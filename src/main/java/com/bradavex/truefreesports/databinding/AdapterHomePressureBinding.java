/*
 * Exposes the three id'd views of adapter_home_pressure, two TextViews and a LinearLayout, as
 * final fields, and offers static inflate and bind entry points. All inflate overloads end in
 * inflateInternal with the same layout resource. Those without a parent pass null and false, and
 * those without a component use the default one. bind wraps an already inflated view instead of
 * creating a new one.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterHomePressureBinding extends ViewDataBinding {
  @NonNull
  public final TextView noPress;

  @NonNull
  public final TextView pressRecord;

  @NonNull
  public final LinearLayout pressView;

  /**
   * noPress and pressRecord arrive in name order, and the subclass fills them from slots 2 and 1.
   */
  protected AdapterHomePressureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noPress, TextView pressRecord, LinearLayout pressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noPress = noPress;
    this.pressRecord = pressRecord;
    this.pressView = pressView;
  }

  @NonNull
  public static AdapterHomePressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomePressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterHomePressureBinding)inflateInternal(inflater, R.layout.adapter_home_pressure, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomePressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomePressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container, so the
    // caller must attach the view and supply its layout parameters.
    return (AdapterHomePressureBinding)inflateInternal(inflater, R.layout.adapter_home_pressure, null, false, component);
  }

  public static AdapterHomePressureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomePressureBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterHomePressureBinding)bind(component, view, R.layout.adapter_home_pressure);
  }
}
