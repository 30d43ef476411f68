/*
 * Holds typed references to the views of the bind-hint layout, which the concrete subclass's
 * constructor fills once, and offers static inflate and bind entry points. Every entry point ends
 * in inflateInternal or bind with the activity_bind_hint layout id. The overloads without a
 * component pass DataBindingUtil's default component. The cast on each result holds only because
 * that layout id is fixed.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityBindHintBinding extends ViewDataBinding {
  /**
   * An included layout's binding, not a View; its views are reached through it.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final com.bradavex.truefreesports.custom_view.PointView point1;

  @NonNull
  public final com.bradavex.truefreesports.custom_view.PointView point2;

  @NonNull
  public final com.bradavex.truefreesports.custom_view.PointView point3;

  @NonNull
  public final TextView stateDescribe;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView watchIcon;

  protected ActivityBindHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, com.bradavex.truefreesports.custom_view.PointView point1, com.bradavex.truefreesports.custom_view.PointView point2, com.bradavex.truefreesports.custom_view.PointView point3, TextView stateDescribe,
      ImageView stateIcon, LinearLayout stateLayout, TextView stateText,
      AppCompatButton submitButton, AppCompatImageView watchIcon) {
    // _localFieldCount comes from the subclass and counts the fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.stateDescribe = stateDescribe;
    this.stateIcon = stateIcon;
    this.stateLayout = stateLayout;
    this.stateText = stateText;
    this.submitButton = submitButton;
    this.watchIcon = watchIcon;
  }

  @NonNull
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this type depends on the activity_bind_hint layout id passed here.
    return (ActivityBindHintBinding)inflateInternal(inflater, R.layout.activity_bind_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the caller must attach the root view itself.
    return (ActivityBindHintBinding)inflateInternal(inflater, R.layout.activity_bind_hint, null, false, component);
  }

  public static ActivityBindHintBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_bind_hint for the cast to hold.
    return (ActivityBindHintBinding)bind(component, view, R.layout.activity_bind_hint);
  }
}
