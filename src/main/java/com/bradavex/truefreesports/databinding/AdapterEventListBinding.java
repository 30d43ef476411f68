/*
 * Gives typed access to one event-list row's views: the event name, an on/off switch, an icon and
 * a reminder time. Every inflate overload ends in inflateInternal with
 * R.layout.adapter_event_list, and the overloads vary only in parent, attach flag and binding
 * component. bind wraps an existing row. The concrete subclass maps the four views by id and
 * passes them through the protected constructor, so each field is set once.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterEventListBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventName;

  /**
   * This is a platform android.widget.Switch, not the AppCompat one, so its look follows the
   * device theme.
   */
  @NonNull
  public final Switch eventSwitch;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final TextView remindTime;

  /**
   * The subclass passes the views in this parameter order, which differs from their slot order in
   * its id table.
   */
  protected AdapterEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventName, Switch eventSwitch, ImageView listIcon, TextView remindTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventName = eventName;
    this.eventSwitch = eventSwitch;
    this.listIcon = listIcon;
    this.remindTime = remindTime;
  }

  /**
   * If attachToRoot is true, the inflated root is added to root; the default component from
   * DataBindingUtil is used.
   */
  @NonNull
  public static AdapterEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterEventListBinding)inflateInternal(inflater, R.layout.adapter_event_list, root, attachToRoot, component);
  }

  /**
   * With no parent and no attachment, the caller must add the returned root itself.
   */
  @NonNull
  public static AdapterEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterEventListBinding)inflateInternal(inflater, R.layout.adapter_event_list, null, false, component);
  }

  /**
   * The view must be the root of an adapter_event_list layout, because the result is cast to this
   * type.
   */
  public static AdapterEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEventListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterEventListBinding)bind(component, view, R.layout.adapter_event_list);
  }
}
