/*
 * Exposes the views of item_home_heart_rate as final fields: an ArcProgressView and four text
 * views, tvTime, tvAverage, tvMaximum and tvMinimum. Any of the static inflate or bind methods
 * produces the concrete subclass for that layout id. That subclass finds each view and passes it
 * to the protected constructor in field order.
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
import com.view.semicircleview.ArcProgressView;

public abstract class ItemHomeHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressView arctView;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvMaximum;

  @NonNull
  public final TextView tvMinimum;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order is alphabetical by field name, with arctView before the tv fields, and the
   * subclass relies on it. Mixing up the four TextView arguments would compile but show values in
   * the wrong places.
   */
  protected ItemHomeHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressView arctView, TextView tvAverage, TextView tvMaximum, TextView tvMinimum,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arctView = arctView;
    this.tvAverage = tvAverage;
    this.tvMaximum = tvMaximum;
    this.tvMinimum = tvMinimum;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeHeartRateBinding>inflateInternal(inflater, R.layout.item_home_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller adds the root view to its container.
    return ViewDataBinding.<ItemHomeHeartRateBinding>inflateInternal(inflater, R.layout.item_home_heart_rate, null, false, component);
  }

  public static ItemHomeHeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_home_heart_rate layout on the given view and casts it to
    // this type.
    return (ItemHomeHeartRateBinding)bind(component, view, R.layout.item_home_heart_rate);
  }
}
