/*
 * Abstract binding for the activity_e03_style_dial layout, whose only exposed member is the
 * included title bar binding. The inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and return the concrete subclass. The bind methods wrap a view
 * already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component.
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

public abstract class ActivityE03StyleDialBinding extends ViewDataBinding {
  /**
   * Child binding for the title include, set once by the constructor.
   */
  @NonNull
  public final TitleLayoutE3Binding titleLayoutE3;

  /**
   * Only the generated subclass calls this, passing its observed-field count and the title binding
   * taken from mapBindings.
   */
  protected ActivityE03StyleDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding titleLayoutE3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayoutE3 = titleLayoutE3;
  }

  @NonNull
  public static ActivityE03StyleDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03StyleDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityE03StyleDialBinding>inflateInternal(inflater, R.layout.activity_e03_style_dial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityE03StyleDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03StyleDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached because no parent is passed; the caller places the returned root itself.
    return ViewDataBinding.<ActivityE03StyleDialBinding>inflateInternal(inflater, R.layout.activity_e03_style_dial, null, false, component);
  }

  public static ActivityE03StyleDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityE03StyleDialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityE03StyleDialBinding)bind(component, view, R.layout.activity_e03_style_dial);
  }
}
