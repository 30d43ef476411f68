/*
 * Declares typed handles for every view of the activity_remind layout and for the reminderView
 * variable that click handlers are bound to. The views are three reminder text rows, three switch
 * rows with their containers, and the included title binding. The static inflate and bind
 * overloads all pass that layout id to the data binding library, which returns the concrete
 * subclass that fills these fields. Callers get an instance from one of these factories and then
 * call setReminderView so the subclass can wire the clicks.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.RemindActivity;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

/**
 * Every view field is final and set once by the constructor, so an instance always refers to the
 * views of one inflated tree.
 */
public abstract class ActivityRemindBinding extends ViewDataBinding {
  @NonNull
  public final TextView alarmReminder;

  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final TextView callReminder;

  @NonNull
  public final Switch callSwitch;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailReminder;

  @NonNull
  public final Switch emailSwitch;

  @NonNull
  public final TextView eventReminder;

  @NonNull
  public final TextView goalReminder;

  @NonNull
  public final LinearLayout smsLayout;

  @NonNull
  public final TextView smsReminder;

  @NonNull
  public final Switch smsSwitch;

  /**
   * getReminderView reads this field, and only the subclass's setReminderView writes it,
   * scheduling a rebind each time.
   */
  @Bindable
  protected RemindActivity mReminderView;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observed child slots to reserve.
   */
  protected ActivityRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alarmReminder, TitleLayoutE3Binding appTitle, LinearLayout callLayout,
      TextView callReminder, Switch callSwitch, LinearLayout emailLayout, TextView emailReminder,
      Switch emailSwitch, TextView eventReminder, TextView goalReminder, LinearLayout smsLayout,
      TextView smsReminder, Switch smsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmReminder = alarmReminder;
    this.appTitle = appTitle;
    this.callLayout = callLayout;
    this.callReminder = callReminder;
    this.callSwitch = callSwitch;
    this.emailLayout = emailLayout;
    this.emailReminder = emailReminder;
    this.emailSwitch = emailSwitch;
    this.eventReminder = eventReminder;
    this.goalReminder = goalReminder;
    this.smsLayout = smsLayout;
    this.smsReminder = smsReminder;
    this.smsSwitch = smsSwitch;
  }

  public abstract void setReminderView(@Nullable RemindActivity reminderView);

  @Nullable
  public RemindActivity getReminderView() {
    return mReminderView;
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component; the four-argument overload then inflates
    // activity_remind under root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRemindBinding)inflateInternal(inflater, R.layout.activity_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated with a null root and attachToRoot false, so the
    // caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRemindBinding)inflateInternal(inflater, R.layout.activity_remind, null, false, component);
  }

  public static ActivityRemindBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_remind view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRemindBinding)bind(component, view, R.layout.activity_remind);
  }
}
