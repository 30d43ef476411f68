/*
 * Holds typed references to the views of the adapter_period layout, and offers static factories
 * that either inflate that layout or wrap a view that is already inflated. Every factory ends in
 * the inherited inflateInternal or bind helper with R.layout.adapter_period as the layout id. The
 * short overloads pass DataBindingUtil.getDefaultComponent() as the component. A concrete subclass
 * finds the five views and passes them in through the protected constructor.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterPeriodBinding extends ViewDataBinding {
  @NonNull
  public final View dayBottom;

  @NonNull
  public final RelativeLayout dayCenter;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final LinearLayout dayLay;

  @NonNull
  public final TextView dayText;

  /**
   * Each view arrives already resolved from the layout and is stored once. Because the fields are
   * final, a binding never refers to a different view after construction.
   */
  protected AdapterPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dayBottom, RelativeLayout dayCenter, ImageView dayIcon, LinearLayout dayLay,
      TextView dayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayBottom = dayBottom;
    this.dayCenter = dayCenter;
    this.dayIcon = dayIcon;
    this.dayLay = dayLay;
    this.dayText = dayText;
  }

  @NonNull
  public static AdapterPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters, which is the usual choice inside a list adapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterPeriodBinding)inflateInternal(inflater, R.layout.adapter_period, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return (AdapterPeriodBinding)inflateInternal(inflater, R.layout.adapter_period, null, false, component);
  }

  public static AdapterPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPeriodBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated elsewhere from adapter_period instead of inflating a new one.
    return (AdapterPeriodBinding)bind(component, view, R.layout.adapter_period);
  }
}
