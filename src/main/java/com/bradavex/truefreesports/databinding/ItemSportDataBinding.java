/*
 * Provides the ImageView and two TextViews of item_sport_data as public final fields. A caller
 * gets an instance either by inflating the layout through one of the inflate overloads or by
 * wrapping an existing view with bind. The shorter overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which call into ViewDataBinding.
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

public abstract class ItemSportDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, and the subclass maps its slots to this order.
   */
  protected ItemSportDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stepIcon, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepIcon = stepIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_sport_data into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemSportDataBinding>inflateInternal(inflater, R.layout.item_sport_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the root comes back detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<ItemSportDataBinding>inflateInternal(inflater, R.layout.item_sport_data, null, false, component);
  }

  public static ItemSportDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSportDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSportDataBinding)bind(component, view, R.layout.item_sport_data);
  }
}
