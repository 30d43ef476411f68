/*
 * Exposes the three views with ids in item_home_women_health, two TextViews and a RecyclerView, as
 * final public fields. The static inflate methods create the view tree from the layout resource
 * and return the matching binding, while bind attaches a binding to a view that was inflated
 * elsewhere. The overloads without a component argument pass DataBindingUtil's default component
 * and forward to the deprecated overloads.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;

public abstract class ItemHomeWomenHealthBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a handle; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView womenRecycler;

  /**
   * Fields are filled once; the subclass supplies the views it resolved and 0 for the
   * observed-field count.
   */
  protected ItemHomeWomenHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDay, TextView tvTitle, RecyclerView womenRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.womenRecycler = womenRecycler;
  }

  @NonNull
  public static ItemHomeWomenHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWomenHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when false, root only lends
    // its layout parameters.
    return ViewDataBinding.<ItemHomeWomenHealthBinding>inflateInternal(inflater, R.layout.item_home_women_health, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeWomenHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWomenHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeWomenHealthBinding>inflateInternal(inflater, R.layout.item_home_women_health, null, false, component);
  }

  public static ItemHomeWomenHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeWomenHealthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id.
    return (ItemHomeWomenHealthBinding)bind(component, view, R.layout.item_home_women_health);
  }
}
