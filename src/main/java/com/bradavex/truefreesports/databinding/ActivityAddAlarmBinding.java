/*
 * Exposes typed references to the views of the activity_add_alarm layout. These are pairs of hint
 * and value text views, a Switch, two TableRows, a submit button and a nested binding for the
 * included title bar. The static inflate and bind methods pass through to ViewDataBinding with the
 * layout id fixed. Callers then read and wire up the public fields directly. Every field is final
 * and set once in the constructor.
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

public abstract class ActivityAddAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView alarmHint;

  /**
   * A Switch, so its checked state is read from this field rather than from a text view.
   */
  @NonNull
  public final Switch alarmSwitch;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView cycleHint;

  @NonNull
  public final TextView cycleTime;

  /**
   * Refers to a whole TableRow; changing its visibility shows or hides every view inside the row
   * at once.
   */
  @NonNull
  public final TableRow lazyLayout;

  @NonNull
  public final TextView methodHint;

  /**
   * Also a TableRow, so it too controls a whole row instead of one text view.
   */
  @NonNull
  public final TableRow methodLayout;

  @NonNull
  public final TextView reminderMethod;

  @NonNull
  public final TextView sleepHint;

  @NonNull
  public final TextView sleepTime;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView timeHint;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the layout. The
   * subclass must pass the matching array slot to each parameter, or a view lands in the wrong
   * field; a type mismatch fails at the cast.
   */
  protected ActivityAddAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alarmHint, Switch alarmSwitch, TextView alarmTime, TitleLayoutE3Binding appTitle,
      TextView cycleHint, TextView cycleTime, TableRow lazyLayout, TextView methodHint,
      TableRow methodLayout, TextView reminderMethod, TextView sleepHint, TextView sleepTime,
      AppCompatButton submit, TextView timeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmHint = alarmHint;
    this.alarmSwitch = alarmSwitch;
    this.alarmTime = alarmTime;
    this.appTitle = appTitle;
    this.cycleHint = cycleHint;
    this.cycleTime = cycleTime;
    this.lazyLayout = lazyLayout;
    this.methodHint = methodHint;
    this.methodLayout = methodLayout;
    this.reminderMethod = reminderMethod;
    this.sleepHint = sleepHint;
    this.sleepTime = sleepTime;
    this.submit = submit;
    this.timeHint = timeHint;
  }

  @NonNull
  public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on activity_add_alarm being inflated into a subclass of this type.
    return (ActivityAddAlarmBinding)inflateInternal(inflater, R.layout.activity_add_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which is the same as root null and
    // attachToRoot false.
    return (ActivityAddAlarmBinding)inflateInternal(inflater, R.layout.activity_add_alarm, null, false, component);
  }

  public static ActivityAddAlarmBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_add_alarm, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddAlarmBinding)bind(component, view, R.layout.activity_add_alarm);
  }
}
