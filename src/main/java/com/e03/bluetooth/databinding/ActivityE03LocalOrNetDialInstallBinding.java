/*
 * Abstract binding for the activity_e03_local_or_net_dial_install layout, exposing only the
 * included title bar binding. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and return the concrete subclass that the data binding library
 * creates for it. The bind methods wrap a view already inflated from the same layout. Overloads
 * without a component pass DataBindingUtil's default component, which is why they are the ones
 * callers use.
 */
package com.e03.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.R;

public abstract class ActivityE03LocalOrNetDialInstallBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, assigned once in the constructor and never replaced.
   */
  @NonNull
  public final TitleLayoutE3Binding titleLayoutE3;

  /**
   * Called only by the generated subclass, which passes the count of observed fields and the child
   * binding it found while mapping the view tree.
   */
  protected ActivityE03LocalOrNetDialInstallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleLayoutE3Binding titleLayoutE3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayoutE3 = titleLayoutE3;
  }

  @NonNull
  public static ActivityE03LocalOrNetDialInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03LocalOrNetDialInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityE03LocalOrNetDialInstallBinding>inflateInternal(inflater, R.layout.activity_e03_local_or_net_dial_install, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityE03LocalOrNetDialInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  @Deprecated
  public static ActivityE03LocalOrNetDialInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityE03LocalOrNetDialInstallBinding>inflateInternal(inflater, R.layout.activity_e03_local_or_net_dial_install, null, false, component);
  }

  public static ActivityE03LocalOrNetDialInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityE03LocalOrNetDialInstallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityE03LocalOrNetDialInstallBinding)bind(component, view, R.layout.activity_e03_local_or_net_dial_install);
  }
}
