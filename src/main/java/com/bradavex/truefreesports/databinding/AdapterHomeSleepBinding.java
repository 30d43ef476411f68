/*
 * Gives typed access to the two TextViews of adapter_home_sleep, sleepHour and sleepMin, and
 * provides static ways to inflate or bind that layout. Every inflate path funnels into
 * inflateInternal with the same resource id. The overloads without a component argument fill in
 * the default component, and those without a parent pass null and false. bind instead wraps a view
 * tree already inflated from this layout.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterHomeSleepBinding extends ViewDataBinding {
  @NonNull
  public final TextView sleepHour;

  @NonNull
  public final TextView sleepMin;

  /**
   * _localFieldCount sets how many observable fields the base class tracks, and the subclass
   * passes 0.
   */
  protected AdapterHomeSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sleepHour, TextView sleepMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sleepHour = sleepHour;
    this.sleepMin = sleepMin;
  }

  @NonNull
  public static AdapterHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root straight away. With false, root only
    // supplies layout parameters.
    return (AdapterHomeSleepBinding)inflateInternal(inflater, R.layout.adapter_home_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterHomeSleepBinding)inflateInternal(inflater, R.layout.adapter_home_sleep, null, false, component);
  }

  public static AdapterHomeSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeSleepBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterHomeSleepBinding)bind(component, view, R.layout.adapter_home_sleep);
  }
}
