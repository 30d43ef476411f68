/*
 * Gives typed access to the title_layout_e3 layout, a title TextView and a Toolbar, through the
 * data-binding library. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and bind wraps a view already inflated from it. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). The concrete binding passes both views in once,
 * so the fields never change after construction.
 */
package com.e03.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.R;

public abstract class TitleLayoutE3Binding extends ViewDataBinding {
  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Toolbar tooBar;

  /**
   * The views come in the order titleTxt, then tooBar; a subclass must pass them in that order
   * whatever their slots are.
   */
  protected TitleLayoutE3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTxt, Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static TitleLayoutE3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutE3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies the
    // layout params.
    return ViewDataBinding.<TitleLayoutE3Binding>inflateInternal(inflater, R.layout.title_layout_e3, root, attachToRoot, component);
  }

  @NonNull
  public static TitleLayoutE3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutE3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back unattached and its root's layout_ attributes have nothing
    // to resolve against.
    return ViewDataBinding.<TitleLayoutE3Binding>inflateInternal(inflater, R.layout.title_layout_e3, null, false, component);
  }

  public static TitleLayoutE3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleLayoutE3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the result is cast to this
    // type.
    return (TitleLayoutE3Binding)bind(component, view, R.layout.title_layout_e3);
  }
}
