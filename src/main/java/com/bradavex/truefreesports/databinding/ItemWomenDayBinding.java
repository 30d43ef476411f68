/*
 * Exposes the ImageView and TextView of item_women_day, ivType and tvDate, as final public fields
 * set by the constructor. Instances come from inflate, which creates the tree from the layout
 * resource, or from bind on an existing view. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ItemWomenDayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDate;

  /**
   * The subclass passes in the resolved views and its observed-field count; nothing is read from
   * the layout here.
   */
  protected ItemWomenDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivType, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivType = ivType;
    this.tvDate = tvDate;
  }

  @NonNull
  public static ItemWomenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWomenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; when false, it stays detached and a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<ItemWomenDayBinding>inflateInternal(inflater, R.layout.item_women_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWomenDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWomenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWomenDayBinding>inflateInternal(inflater, R.layout.item_women_day, null, false, component);
  }

  public static ItemWomenDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWomenDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind for item_women_day is cast to this type.
    return (ItemWomenDayBinding)bind(component, view, R.layout.item_women_day);
  }
}
