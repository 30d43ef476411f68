/*
 * Abstract binding for the notification switch screen. It exposes the included title binding and a
 * RecyclerView. Each inflate overload and the bind overload pair feeds
 * R.layout.activity_notify_switch to inflateInternal or to the bind lookup. The overloads without
 * a component pass the default DataBindingComponent.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public abstract class ActivityNotifySwitchBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final RecyclerView listLayout;

  /**
   * Called by the concrete subclass after it has mapped the views; _localFieldCount tells the base
   * class how many observed fields to track.
   */
  protected ActivityNotifySwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleLayoutE3Binding appTitle, RecyclerView listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.listLayout = listLayout;
  }

  @NonNull
  public static ActivityNotifySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which the deprecated overload then receives as
    // an Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * }
   */
  @NonNull
  @Deprecated
  public static ActivityNotifySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root (attaching only if attachToRoot) and returns the binding built
    // for that layout.
    return ViewDataBinding.<ActivityNotifySwitchBinding>inflateInternal(inflater, R.layout.activity_notify_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)
   * }
   */
  @NonNull
  @Deprecated
  public static ActivityNotifySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityNotifySwitchBinding>inflateInternal(inflater, R.layout.activity_notify_switch, null, false, component);
  }

  public static ActivityNotifySwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)
   * }
   */
  @Deprecated
  public static ActivityNotifySwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from activity_notify_switch; a view from another
    // layout yields a different binding type.
    return (ActivityNotifySwitchBinding)bind(component, view, R.layout.activity_notify_switch);
  }
}
