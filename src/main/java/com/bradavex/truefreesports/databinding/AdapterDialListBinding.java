/*
 * Gives typed access to one dial-list row's views: an icon, a title text and a button. Every
 * inflate overload ends in inflateInternal with R.layout.adapter_dial_list, and the overloads
 * differ only in parent, attach flag and binding component. bind wraps views that already exist.
 * The concrete subclass maps the three views by id and passes them through the protected
 * constructor, after which the fields never change.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterDialListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialIcon;

  @NonNull
  public final TextView dialTitle;

  /**
   * This is an AppCompatButton, so callers attach click handling to it directly.
   */
  @NonNull
  public final AppCompatButton dialWith;

  protected AdapterDialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialIcon, TextView dialTitle, AppCompatButton dialWith) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialIcon = dialIcon;
    this.dialTitle = dialTitle;
    this.dialWith = dialWith;
  }

  /**
   * If attachToRoot is true, the inflated root is added to root; the default component from
   * DataBindingUtil is used.
   */
  @NonNull
  public static AdapterDialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterDialListBinding)inflateInternal(inflater, R.layout.adapter_dial_list, root, attachToRoot, component);
  }

  /**
   * Inflates with root null and attachToRoot false, so the returned root has no parent yet.
   */
  @NonNull
  public static AdapterDialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterDialListBinding)inflateInternal(inflater, R.layout.adapter_dial_list, null, false, component);
  }

  /**
   * The view must be the root of an adapter_dial_list layout, because the result is cast to this
   * type.
   */
  public static AdapterDialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDialListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterDialListBinding)bind(component, view, R.layout.adapter_dial_list);
  }
}
