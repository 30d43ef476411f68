/*
 * Declares the typed handles for the activity_event layout: a toolbar with a title text view, a
 * SwipeRecyclerView list, a no-data text view and an add button. The constructor assigns them
 * once. Every inflate and bind overload ends in inflateInternal or the base bind with
 * R.layout.activity_event, and the overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addEvent;

  /**
   * The list is a SwipeRecyclerView from the com.yanzhenjie.recyclerview library, not a plain
   * RecyclerView, so its swipe API is available here.
   */
  @NonNull
  public final SwipeRecyclerView eventList;

  /**
   * A separate text view, distinct from the list; it is a field of its own.
   */
  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView titleTxt;

  /**
   * The layout's toolbar.
   */
  @NonNull
  public final Toolbar tooBar;

  /**
   * Assigns the five views in the order of the parameters.
   */
  protected ActivityEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addEvent, SwipeRecyclerView eventList, TextView noData, TextView titleTxt,
      Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEvent = addEvent;
    this.eventList = eventList;
    this.noData = noData;
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for the layout parameters.
    return (ActivityEventBinding)inflateInternal(inflater, R.layout.activity_event, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the view is not attached and the XML root's layout parameters go
    // unresolved.
    return (ActivityEventBinding)inflateInternal(inflater, R.layout.activity_event, null, false, component);
  }

  public static ActivityEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_event.
    return (ActivityEventBinding)bind(component, view, R.layout.activity_event);
  }
}
