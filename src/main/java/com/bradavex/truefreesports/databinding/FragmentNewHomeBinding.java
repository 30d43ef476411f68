/*
 * Declares the typed binding for fragment_new_home, exposing eleven of its views as public final
 * fields, among them a SemicircleView, a SmartRefreshLayout and a RecyclerView. The protected
 * constructor takes the views already cast, in the same order as the fields, and stores each once.
 * The static inflate overloads all resolve to inflateInternal with R.layout.fragment_new_home, and
 * bind wraps a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.semicircleview.SemicircleView;

public abstract class FragmentNewHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connectState;

  @NonNull
  public final TextView dayCalorie;

  @NonNull
  public final TextView dayDistance;

  @NonNull
  public final LinearLayout dayInfo;

  @NonNull
  public final TextView dayStep;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SemicircleView semicircleView;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvStep;

  /**
   * The subclass supplies these from its bindings array by position; several parameters share the
   * TextView type, so reordering them would compile yet bind the wrong views.
   */
  protected FragmentNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView connectState, TextView dayCalorie, TextView dayDistance, LinearLayout dayInfo,
      TextView dayStep, TextView distanceUnit, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SemicircleView semicircleView, TextView tvKcal,
      TextView tvStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectState = connectState;
    this.dayCalorie = dayCalorie;
    this.dayDistance = dayDistance;
    this.dayInfo = dayInfo;
    this.dayStep = dayStep;
    this.distanceUnit = distanceUnit;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.semicircleView = semicircleView;
    this.tvKcal = tvKcal;
    this.tvStep = tvStep;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the tree is attached follows attachToRoot; when root is null, nothing is attached
    // and no parent layout parameters apply.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always returns a detached root, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentNewHomeBinding>inflateInternal(inflater, R.layout.fragment_new_home, null, false, component);
  }

  public static FragmentNewHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base-class bind with this layout id and casts the result to this type.
    return (FragmentNewHomeBinding)bind(component, view, R.layout.fragment_new_home);
  }
}
