/*
 * Declares the typed binding for fragment_online_dial, which exposes no child views, so the class
 * adds nothing to the ViewDataBinding base except static factories. The inflate overloads converge
 * on inflateInternal with R.layout.fragment_online_dial, and bind wraps a view already inflated
 * from that layout. The overloads without a component supply DataBindingUtil's default.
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

public abstract class FragmentOnlineDialBinding extends ViewDataBinding {
  /**
   * The subclass passes a local field count of 0 because nothing is observed.
   */
  protected FragmentOnlineDialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineDialBinding>inflateInternal(inflater, R.layout.fragment_online_dial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentOnlineDialBinding>inflateInternal(inflater, R.layout.fragment_online_dial, null, false, component);
  }

  public static FragmentOnlineDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineDialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base method returning a binding created for this layout id.
    return (FragmentOnlineDialBinding)bind(component, view, R.layout.fragment_online_dial);
  }
}
