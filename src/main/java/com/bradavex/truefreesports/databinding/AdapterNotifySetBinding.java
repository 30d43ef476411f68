/*
 * Exposes the three id'd views of adapter_notify_set, an ImageView, a TextView and a Switch, as
 * final fields, with static entry points to inflate or bind that layout. All inflate overloads end
 * in inflateInternal with the same resource id. The shorter forms supply the default component, or
 * a null parent with attachToRoot false so the caller adds the view. bind wraps a view already
 * inflated from the layout instead of inflating anew.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterNotifySetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final Switch appSwitch;

  /**
   * Here name order and layout order agree, so the subclass passes slots 1, 2 and 3 straight
   * through.
   */
  protected AdapterNotifySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName, Switch appSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSwitch = appSwitch;
  }

  @NonNull
  public static AdapterNotifySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNotifySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterNotifySetBinding)inflateInternal(inflater, R.layout.adapter_notify_set, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterNotifySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNotifySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterNotifySetBinding)inflateInternal(inflater, R.layout.adapter_notify_set, null, false, component);
  }

  public static AdapterNotifySetBinding bind(@NonNull View view) {
    // Delegates with the default component, the same one the non-deprecated inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNotifySetBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterNotifySetBinding)bind(component, view, R.layout.adapter_notify_set);
  }
}
