/*
 * Gives typed access to the views of item_walk: two ImageViews, a LinearLayout and five TextViews,
 * each stored once in the constructor. The inflate overloads create the tree from the layout
 * resource and return its binding, and bind wraps a view that is already inflated. Forms without a
 * component argument pass DataBindingUtil's default component to the deprecated forms, which do
 * the inflating or binding through ViewDataBinding.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ItemWalkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivOutWalk;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final TextView tvKmTime;

  @NonNull
  public final TextView walkDistance;

  @NonNull
  public final TextView walkStep;

  @NonNull
  public final TextView walkTime;

  @NonNull
  public final TextView walkTitle;

  /**
   * Views arrive already cast by the subclass; this constructor only forwards the root and
   * observed-field count to the base and stores the eight references.
   */
  protected ItemWalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivApp, ImageView ivOutWalk, LinearLayout stepLayout, TextView tvKmTime,
      TextView walkDistance, TextView walkStep, TextView walkTime, TextView walkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivApp = ivApp;
    this.ivOutWalk = ivOutWalk;
    this.stepLayout = stepLayout;
    this.tvKmTime = tvKmTime;
    this.walkDistance = walkDistance;
    this.walkStep = walkStep;
    this.walkTime = walkTime;
    this.walkTitle = walkTitle;
  }

  @NonNull
  public static ItemWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_walk into root; a non-null parent supplies layout parameters even
    // when attachToRoot is false.
    return ViewDataBinding.<ItemWalkBinding>inflateInternal(inflater, R.layout.item_walk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and nothing is attached.
    return ViewDataBinding.<ItemWalkBinding>inflateInternal(inflater, R.layout.item_walk, null, false, component);
  }

  public static ItemWalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalkBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for the item_walk layout id to this type.
    return (ItemWalkBinding)bind(component, view, R.layout.item_walk);
  }
}
