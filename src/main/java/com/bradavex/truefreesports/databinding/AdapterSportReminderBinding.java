/*
 * Exposes the single title text of adapter_sport_reminder and provides static factories to inflate
 * that layout or to wrap an existing view of it. All overloads funnel into the inherited
 * inflateInternal or bind with R.layout.adapter_sport_reminder. Those without a component argument
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class AdapterSportReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The title view is stored once in a final field.
   */
  protected AdapterSportReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterSportReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. root is either the new parent or only a source of layout
    // parameters, depending on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSportReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates adapter_sport_reminder, whichever overload is used.
    return (AdapterSportReminderBinding)inflateInternal(inflater, R.layout.adapter_sport_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSportReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSportReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root receives no layout parameters from a container.
    return (AdapterSportReminderBinding)inflateInternal(inflater, R.layout.adapter_sport_reminder, null, false, component);
  }

  public static AdapterSportReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSportReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing adapter_sport_reminder view instead of inflating.
    return (AdapterSportReminderBinding)bind(component, view, R.layout.adapter_sport_reminder);
  }
}
