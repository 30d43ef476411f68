/*
 * Holds an icon, a name and the container of one share entry from adapter_share, and creates that
 * binding either by inflating the layout or by wrapping an existing view. Each factory ends in the
 * inherited inflateInternal or bind with R.layout.adapter_share. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The concrete subclass passes the three views in
 * through the protected constructor.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final LinearLayout shareView;

  /**
   * shareView is the container passed alongside the icon and name. In the concrete subclass it is
   * the root view.
   */
  protected AdapterShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareIcon, TextView shareName, LinearLayout shareView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIcon = shareIcon;
    this.shareName = shareName;
    this.shareView = shareView;
  }

  @NonNull
  public static AdapterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through. attachToRoot controls whether root receives the
    // inflated entry.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding mapped to adapter_share extends this class.
    return (AdapterShareBinding)inflateInternal(inflater, R.layout.adapter_share, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the entry with no parent, so no layout parameters come from a container.
    return (AdapterShareBinding)inflateInternal(inflater, R.layout.adapter_share, null, false, component);
  }

  public static AdapterShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view that was already inflated from adapter_share.
    return (AdapterShareBinding)bind(component, view, R.layout.adapter_share);
  }
}
