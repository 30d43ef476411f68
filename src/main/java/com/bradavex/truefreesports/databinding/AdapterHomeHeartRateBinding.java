/*
 * Gives typed access to the home screen's heart-rate card: a current-value text, a no-data text
 * and a container layout. Every inflate overload ends in inflateInternal with
 * R.layout.adapter_home_heart_rate, and the overloads differ only in parent, attach flag and
 * binding component. bind wraps views that already exist. The concrete subclass maps the three
 * views by id and passes them through the protected constructor, so the fields are set once.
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

public abstract class AdapterHomeHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentRate;

  @NonNull
  public final TextView noRate;

  /**
   * This is a LinearLayout container, not a single widget.
   */
  @NonNull
  public final LinearLayout rateView;

  /**
   * In the subclass, this parameter order matches the slot order 1 to 3 in its id table.
   */
  protected AdapterHomeHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentRate, TextView noRate, LinearLayout rateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentRate = currentRate;
    this.noRate = noRate;
    this.rateView = rateView;
  }

  /**
   * If attachToRoot is true, the inflated root is added to root; the default component from
   * DataBindingUtil is used.
   */
  @NonNull
  public static AdapterHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterHomeHeartRateBinding)inflateInternal(inflater, R.layout.adapter_home_heart_rate, root, attachToRoot, component);
  }

  /**
   * With root null and attachToRoot false, the caller must add the returned root.
   */
  @NonNull
  public static AdapterHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterHomeHeartRateBinding)inflateInternal(inflater, R.layout.adapter_home_heart_rate, null, false, component);
  }

  /**
   * The view must be the root of an adapter_home_heart_rate layout, because the result is cast to
   * this type.
   */
  public static AdapterHomeHeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterHomeHeartRateBinding)bind(component, view, R.layout.adapter_home_heart_rate);
  }
}
