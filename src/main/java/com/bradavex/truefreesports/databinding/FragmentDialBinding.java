/*
 * Declares the typed binding for the fragment_dial layout, which exposes no child views, so the
 * class adds nothing to the ViewDataBinding base except static factories. Callers get an instance
 * from the inflate overloads, which all end in inflateInternal with R.layout.fragment_dial, or
 * from bind on a view already inflated from that layout. The overloads without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class FragmentDialBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to the base; the concrete subclass passes 0 because it
   * observes no fields.
   */
  protected FragmentDialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the returned view.
    return ViewDataBinding.<FragmentDialBinding>inflateInternal(inflater, R.layout.fragment_dial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and has no
    // parent layout parameters.
    return ViewDataBinding.<FragmentDialBinding>inflateInternal(inflater, R.layout.fragment_dial, null, false, component);
  }

  public static FragmentDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialBinding)bind(component, view, R.layout.fragment_dial);
  }
}
