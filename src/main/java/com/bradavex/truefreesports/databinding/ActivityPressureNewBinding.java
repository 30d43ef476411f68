/*
 * Entry points that inflate or attach the pressure layout and return its binding object; this
 * layout exposes no view fields and no variables. Every inflate variant ends in inflateInternal
 * with the same layout resource. The overloads without a component pass DataBindingUtil's default
 * component, so callers rarely need the deprecated forms.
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

public abstract class ActivityPressureNewBinding extends ViewDataBinding {
  protected ActivityPressureNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPressureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPressureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPressureNewBinding)inflateInternal(inflater, R.layout.activity_pressure_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPressureNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPressureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created without layout parameters from a container
    // and is left unattached.
    return (ActivityPressureNewBinding)inflateInternal(inflater, R.layout.activity_pressure_new, null, false, component);
  }

  public static ActivityPressureNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPressureNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_pressure_new layout; the result is cast to
    // this type.
    return (ActivityPressureNewBinding)bind(component, view, R.layout.activity_pressure_new);
  }
}
