/*
 * Declares the binding type for title_layout, which exposes the title TextView and the Toolbar as
 * final fields. Static factories either inflate the layout or bind a tree that is already
 * inflated. The short inflate and bind overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass R.layout.title_layout to the ViewDataBinding
 * helpers.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class TitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Toolbar tooBar;

  /**
   * Stores the view references that the concrete subclass finds in the tree; that subclass passes
   * 0 as the local field count because it observes nothing.
   */
  protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTxt, Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; in both cases the binding for
    // the new tree is returned.
    return ViewDataBinding.<TitleLayoutBinding>inflateInternal(inflater, R.layout.title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and layout params from a parent are not
    // applied.
    return ViewDataBinding.<TitleLayoutBinding>inflateInternal(inflater, R.layout.title_layout, null, false, component);
  }

  public static TitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that already holds the title_layout tree; the layout id tells
    // the helper which binding type to create.
    return (TitleLayoutBinding)bind(component, view, R.layout.title_layout);
  }
}
