/*
 * Gives typed access to one address row's views: a full-name text, a select icon and a short-name
 * text. All inflate overloads end in inflateInternal with R.layout.adapter_address, and they
 * differ only in parent, attach flag and binding component. bind wraps a row view that was already
 * inflated. The concrete subclass looks up the three views and hands them to the protected
 * constructor, and after that the fields are final.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView fullName;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView shortName;

  /**
   * The subclass passes the views in this parameter order, which differs from their slot order in
   * its id table.
   */
  protected AdapterAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fullName, ImageView selectIcon, TextView shortName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullName = fullName;
    this.selectIcon = selectIcon;
    this.shortName = shortName;
  }

  /**
   * If attachToRoot is true, the inflated root is added to root.
   */
  @NonNull
  public static AdapterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterAddressBinding)inflateInternal(inflater, R.layout.adapter_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static AdapterAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterAddressBinding)inflateInternal(inflater, R.layout.adapter_address, null, false, component);
  }

  /**
   * The view must be the root of an adapter_address layout, because the result is cast to this
   * type.
   */
  public static AdapterAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterAddressBinding)bind(component, view, R.layout.adapter_address);
  }
}
