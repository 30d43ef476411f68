/*
 * Serves as the typed entry point for the activity_dial_set layout, whose binding exposes no child
 * views: callers can reach only the root through getRoot. The inflate overloads go to
 * inflateInternal, the bind overloads to the base bind, and all of them name
 * R.layout.activity_dial_set. The overloads without a component use DataBindingUtil's default
 * component.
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

public abstract class ActivityDialSetBinding extends ViewDataBinding {
  /**
   * There are no view fields to store; only the base state is set up.
   */
  protected ActivityDialSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDialSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and is attached to only when attachToRoot is true.
    return (ActivityDialSetBinding)inflateInternal(inflater, R.layout.activity_dial_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the view is never attached to anything here.
    return (ActivityDialSetBinding)inflateInternal(inflater, R.layout.activity_dial_set, null, false, component);
  }

  public static ActivityDialSetBinding bind(@NonNull View view) {
    // Binds a view that already exists, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_dial_set.
    return (ActivityDialSetBinding)bind(component, view, R.layout.activity_dial_set);
  }
}
