/*
 * Declares the binding type for title_second_layout, which exposes the hint container, the menu
 * image, the title text and the Toolbar as final fields. Static factories inflate the layout or
 * bind a tree that is already inflated. The non-deprecated overloads supply DataBindingUtil's
 * default component and forward to the deprecated ones, which call the ViewDataBinding helpers
 * with R.layout.title_second_layout.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class TitleSecondLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout titleHint;

  @NonNull
  public final AppCompatImageView titleMenu;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Toolbar tooBar;

  /**
   * Receives the four views that the concrete subclass has already found; that subclass passes a
   * local field count of 0.
   */
  protected TitleSecondLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout titleHint, AppCompatImageView titleMenu, TextView titleTxt, Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleHint = titleHint;
    this.titleMenu = titleMenu;
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static TitleSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<TitleSecondLayoutBinding>inflateInternal(inflater, R.layout.title_second_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TitleSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is created detached and keeps no layout
    // params from a parent.
    return ViewDataBinding.<TitleSecondLayoutBinding>inflateInternal(inflater, R.layout.title_second_layout, null, false, component);
  }

  public static TitleSecondLayoutBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleSecondLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the helper builds for the given view, and the result is
    // cast to this type.
    return (TitleSecondLayoutBinding)bind(component, view, R.layout.title_second_layout);
  }
}
