/*
 * Declares the typed handles for the activity_circle layout: an included title binding, eight
 * check boxes (a once box and one box per weekday) and a submit button. The constructor assigns
 * them once, and they are final. Every inflate and bind overload ends in inflateInternal or the
 * base bind with R.layout.activity_circle, and supplies DataBindingUtil's default component when
 * the caller gives none. The cast to this type relies on that layout resolving to
 * ActivityCircleBindingImpl.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityCircleBinding extends ViewDataBinding {
  /**
   * This is the binding of the included title layout, not a view; the title's views are reached
   * through its own fields.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final CheckBox fridayCheck;

  @NonNull
  public final CheckBox mondayCheck;

  @NonNull
  public final CheckBox onceCheck;

  @NonNull
  public final CheckBox saturdayCheck;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final CheckBox sundayCheck;

  @NonNull
  public final CheckBox thursdayCheck;

  @NonNull
  public final CheckBox tuesdayCheck;

  @NonNull
  public final CheckBox wednesdayCheck;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the implementing class
   * passes 1 for appTitle.
   */
  protected ActivityCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, CheckBox fridayCheck, CheckBox mondayCheck, CheckBox onceCheck,
      CheckBox saturdayCheck, AppCompatButton submit, CheckBox sundayCheck, CheckBox thursdayCheck,
      CheckBox tuesdayCheck, CheckBox wednesdayCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.fridayCheck = fridayCheck;
    this.mondayCheck = mondayCheck;
    this.onceCheck = onceCheck;
    this.saturdayCheck = saturdayCheck;
    this.submit = submit;
    this.sundayCheck = sundayCheck;
    this.thursdayCheck = thursdayCheck;
    this.tuesdayCheck = tuesdayCheck;
    this.wednesdayCheck = wednesdayCheck;
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so one set through
    // DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters; with attachToRoot false, the inflated view is not added
    // to root.
    return (ActivityCircleBinding)inflateInternal(inflater, R.layout.activity_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, like the four-argument overload below it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so layout parameters from the XML root element cannot be resolved
    // against a parent.
    return (ActivityCircleBinding)inflateInternal(inflater, R.layout.activity_circle, null, false, component);
  }

  public static ActivityCircleBinding bind(@NonNull View view) {
    // Binds a view inflated earlier instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_circle; the layout id passed here selects the
    // binding class.
    return (ActivityCircleBinding)bind(component, view, R.layout.activity_circle);
  }
}
