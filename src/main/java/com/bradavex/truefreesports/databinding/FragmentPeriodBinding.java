/*
 * Declares the typed binding for fragment_period, exposing four of its views as public final
 * fields: three TextViews and a RecyclerView named dateList. The protected constructor stores the
 * already-cast views in field order, and they are never reassigned. Instances come from the
 * inflate overloads, which end in inflateInternal with R.layout.fragment_period, or from bind on a
 * view already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default.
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

public abstract class FragmentPeriodBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentDay;

  @NonNull
  public final TextView currentLevel;

  @NonNull
  public final RecyclerView dateList;

  @NonNull
  public final TextView tabooDescription;

  /**
   * The subclass passes slots 1 to 4 here in order; swapping two TextView arguments would still
   * compile but wire the wrong views.
   */
  protected FragmentPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentDay, TextView currentLevel, RecyclerView dateList,
      TextView tabooDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDay = currentDay;
    this.currentLevel = currentLevel;
    this.dateList = dateList;
    this.tabooDescription = tabooDescription;
  }

  @NonNull
  public static FragmentPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null there are no parent layout parameters and nothing is attached, whatever
    // attachToRoot says.
    return ViewDataBinding.<FragmentPeriodBinding>inflateInternal(inflater, R.layout.fragment_period, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPeriodBinding>inflateInternal(inflater, R.layout.fragment_period, null, false, component);
  }

  public static FragmentPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPeriodBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPeriodBinding)bind(component, view, R.layout.fragment_period);
  }
}
