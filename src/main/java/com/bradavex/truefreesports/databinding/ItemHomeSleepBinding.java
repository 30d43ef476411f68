/*
 * Exposes the views of item_home_sleep as final fields: a SleepColumnView plus text views
 * tvNoData, tvTime, tvTimeHour and tvTimeMinutes. The static inflate and bind methods all reach
 * ViewDataBinding with the item_home_sleep layout id and get back the concrete subclass. That
 * subclass collects the views and passes them to the protected constructor in field order.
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
import com.view.semicircleview.SleepColumnView;

public abstract class ItemHomeSleepBinding extends ViewDataBinding {
  @NonNull
  public final SleepColumnView sleepColumnView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeMinutes;

  /**
   * Alphabetical field order sets the parameter order. Callers must pass the four TextView
   * arguments as tvNoData, tvTime, tvTimeHour and tvTimeMinutes, because swaps would still
   * compile.
   */
  protected ItemHomeSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SleepColumnView sleepColumnView, TextView tvNoData, TextView tvTime, TextView tvTimeHour,
      TextView tvTimeMinutes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sleepColumnView = sleepColumnView;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMinutes = tvTimeMinutes;
  }

  @NonNull
  public static ItemHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the root to the given parent; false only uses the parent for layout
    // parameters.
    return ViewDataBinding.<ItemHomeSleepBinding>inflateInternal(inflater, R.layout.item_home_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSleepBinding>inflateInternal(inflater, R.layout.item_home_sleep, null, false, component);
  }

  public static ItemHomeSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeSleepBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeSleepBinding)bind(component, view, R.layout.item_home_sleep);
  }
}
