/*
 * Declares typed handles for the activity_remind_mode layout: the included title binding and seven
 * TextView rows named after vibration options. No bindable variables are declared, so an instance
 * only exposes views. The static inflate and bind overloads hand the activity_remind_mode layout
 * id to the data binding library, which builds the concrete subclass.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityRemindModeBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView keepSoftVibration;

  @NonNull
  public final TextView keepVibration;

  @NonNull
  public final TextView noVibration;

  @NonNull
  public final TextView singleVibrationLong;

  @NonNull
  public final TextView singleVibrationShort;

  @NonNull
  public final TextView twiceVibrationLong;

  @NonNull
  public final TextView twiceVibrationShort;

  /**
   * Fields are assigned once here from views the subclass has already located; _localFieldCount
   * reserves observed slots for child bindings.
   */
  protected ActivityRemindModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView keepSoftVibration, TextView keepVibration,
      TextView noVibration, TextView singleVibrationLong, TextView singleVibrationShort,
      TextView twiceVibrationLong, TextView twiceVibrationShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.keepSoftVibration = keepSoftVibration;
    this.keepVibration = keepVibration;
    this.noVibration = noVibration;
    this.singleVibrationLong = singleVibrationLong;
    this.singleVibrationShort = singleVibrationShort;
    this.twiceVibrationLong = twiceVibrationLong;
    this.twiceVibrationShort = twiceVibrationShort;
  }

  @NonNull
  public static ActivityRemindModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component and delegates to the overload that attaches to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemindModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRemindModeBinding)inflateInternal(inflater, R.layout.activity_remind_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemindModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemindModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRemindModeBinding)inflateInternal(inflater, R.layout.activity_remind_mode, null, false, component);
  }

  public static ActivityRemindModeBinding bind(@NonNull View view) {
    // Wraps an existing activity_remind_mode view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemindModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRemindModeBinding)bind(component, view, R.layout.activity_remind_mode);
  }
}
