/*
 * Gives typed access to the weight-input screen's views: the included title layout, two text views
 * and a submit button. Every inflate overload ends in inflateInternal with
 * R.layout.activity_weight_input, and the overloads differ only in parent, attach flag and binding
 * component. bind wraps views that already exist instead of creating new ones. The concrete
 * subclass finds the views and fills the final fields through the protected constructor, so the
 * fields are set once and never reassigned.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityWeightInputBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included title layout rather than a plain view, so the title's own
   * views are reached through this object.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView inputDate;

  @NonNull
  public final TextView inputWeight;

  @NonNull
  public final AppCompatButton submit;

  /**
   * The local field count goes to ViewDataBinding and sets how many observed fields the subclass
   * can track.
   */
  protected ActivityWeightInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView inputDate, TextView inputWeight,
      AppCompatButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.inputDate = inputDate;
    this.inputWeight = inputWeight;
    this.submit = submit;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app has set one.
   */
  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWeightInputBinding)inflateInternal(inflater, R.layout.activity_weight_input, root, attachToRoot, component);
  }

  /**
   * With root null and attachToRoot false, the returned root view has no parent, and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWeightInputBinding)inflateInternal(inflater, R.layout.activity_weight_input, null, false, component);
  }

  /**
   * The view must be the root of an activity_weight_input layout, because the result is cast to
   * this type.
   */
  public static ActivityWeightInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWeightInputBinding)bind(component, view, R.layout.activity_weight_input);
  }
}
