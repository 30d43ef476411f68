/*
 * Declares the typed binding for fragment_home, exposing sixteen of its views as public final
 * fields so callers reach them without findViewById. The protected constructor receives the views
 * already cast, in declaration order, and stores each once; nothing reassigns them. Instances come
 * from the static inflate overloads, which all end in inflateInternal with R.layout.fragment_home,
 * or from bind on an existing view, with the overloads that take no component using
 * DataBindingUtil's default. The fields include RingView, SmartRefreshLayout and RecyclerView
 * types, so the views carrying those ids must be of matching classes for the subclass casts to
 * succeed.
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
import com.bradavex.truefreesports.custom_view.RingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bindDevice;

  @NonNull
  public final TextView calorie;

  @NonNull
  public final ImageView connectState;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final TextView dayCalorie;

  @NonNull
  public final TextView dayDistance;

  @NonNull
  public final LinearLayout dayInfo;

  @NonNull
  public final TextView dayStep;

  @NonNull
  public final TextView dayTime;

  /**
   * Typed as a TextView, so it is handled as text even though its name ends in Layout.
   */
  @NonNull
  public final TextView delectLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final TextView step;

  @NonNull
  public final TextView time;

  /**
   * Typed as a plain View, so only View methods are available here without a further cast.
   */
  @NonNull
  public final View vacancy;

  /**
   * Argument order must match the order in which the subclass passes its cast array entries;
   * swapping two same-typed TextViews would still compile but wire the wrong views to these
   * fields.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bindDevice, TextView calorie, ImageView connectState, RecyclerView dataList,
      TextView dayCalorie, TextView dayDistance, LinearLayout dayInfo, TextView dayStep,
      TextView dayTime, TextView delectLayout, TextView distance, SmartRefreshLayout refreshLayout,
      RingView ringView, TextView step, TextView time, View vacancy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDevice = bindDevice;
    this.calorie = calorie;
    this.connectState = connectState;
    this.dataList = dataList;
    this.dayCalorie = dayCalorie;
    this.dayDistance = dayDistance;
    this.dayInfo = dayInfo;
    this.dayStep = dayStep;
    this.dayTime = dayTime;
    this.delectLayout = delectLayout;
    this.distance = distance;
    this.refreshLayout = refreshLayout;
    this.ringView = ringView;
    this.step = step;
    this.time = time;
    this.vacancy = vacancy;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root is not attached to anything.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
