/*
 * Exposes typed references to the views of the activity_add_event layout. It is a longer form than
 * the alarm one: two Switches, one TableRow, several pairs of hint and value text views, a submit
 * button and the included title binding. The static inflate and bind overloads differ only in
 * whether a parent is given and which component is used. All of them reach ViewDataBinding with
 * the layout id fixed, and the caller works with the public fields afterwards.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public abstract class ActivityAddEventBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView cycleHint;

  @NonNull
  public final TextView cycleTime;

  @NonNull
  public final TextView eventHint;

  /**
   * Refers to a whole TableRow; setting its visibility affects every view inside the row at once.
   */
  @NonNull
  public final TableRow eventLayout;

  @NonNull
  public final TextView eventName;

  /**
   * One of two Switches here; eventSwitch and laterSwitch are separate controls, and each keeps
   * its own checked state.
   */
  @NonNull
  public final Switch eventSwitch;

  @NonNull
  public final TextView laterHint;

  /**
   * Second Switch, held apart from eventSwitch.
   */
  @NonNull
  public final Switch laterSwitch;

  @NonNull
  public final TextView laterTime;

  @NonNull
  public final TextView laterTimeHint;

  @NonNull
  public final TextView methodHint;

  @NonNull
  public final TextView nameHint;

  @NonNull
  public final TextView reminderMethod;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView timeHint;

  @NonNull
  public final TextView typeHint;

  @NonNull
  public final TextView typeName;

  /**
   * Takes nineteen views in the alphabetical order of the field names. The subclass must line up
   * each array slot with the right parameter, or two views of the same type, such as laterTime and
   * laterTimeHint, can silently swap.
   */
  protected ActivityAddEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView cycleHint, TextView cycleTime, TextView eventHint,
      TableRow eventLayout, TextView eventName, Switch eventSwitch, TextView laterHint,
      Switch laterSwitch, TextView laterTime, TextView laterTimeHint, TextView methodHint,
      TextView nameHint, TextView reminderMethod, TextView reminderTime, AppCompatButton submit,
      TextView timeHint, TextView typeHint, TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.cycleHint = cycleHint;
    this.cycleTime = cycleTime;
    this.eventHint = eventHint;
    this.eventLayout = eventLayout;
    this.eventName = eventName;
    this.eventSwitch = eventSwitch;
    this.laterHint = laterHint;
    this.laterSwitch = laterSwitch;
    this.laterTime = laterTime;
    this.laterTimeHint = laterTimeHint;
    this.methodHint = methodHint;
    this.nameHint = nameHint;
    this.reminderMethod = reminderMethod;
    this.reminderTime = reminderTime;
    this.submit = submit;
    this.timeHint = timeHint;
    this.typeHint = typeHint;
    this.typeName = typeName;
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false, a non-null root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on activity_add_event being inflated into a subclass of this type.
    return (ActivityAddEventBinding)inflateInternal(inflater, R.layout.activity_add_event, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivityAddEventBinding)inflateInternal(inflater, R.layout.activity_add_event, null, false, component);
  }

  public static ActivityAddEventBinding bind(@NonNull View view) {
    // Attaches to a view that already holds activity_add_event.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddEventBinding)bind(component, view, R.layout.activity_add_event);
  }
}
