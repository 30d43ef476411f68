/*
 * Holds typed handles for item_home_workout_records: two LinearLayouts, llData and llNoData, a
 * RecyclerView and a TextView, all set in the constructor and never reassigned. Instances come
 * from the inflate overloads, which inflate the layout resource, or from bind on an existing view.
 * Each overload without a component forwards DataBindingUtil's default component to its deprecated
 * counterpart, which does the work through the base class.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;

public abstract class ItemHomeWorkoutRecordsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerWalk;

  @NonNull
  public final TextView tvMore;

  /**
   * The subclass resolves the views and passes them in; _localFieldCount goes to the base class,
   * and the subclass passes 0.
   */
  protected ItemHomeWorkoutRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llData, LinearLayout llNoData, RecyclerView recyclerWalk,
      TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData = llData;
    this.llNoData = llNoData;
    this.recyclerWalk = recyclerWalk;
    this.tvMore = tvMore;
  }

  @NonNull
  public static ItemHomeWorkoutRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkoutRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated root; when attachToRoot is true, that root is
    // also added to the parent.
    return ViewDataBinding.<ItemHomeWorkoutRecordsBinding>inflateInternal(inflater, R.layout.item_home_workout_records, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeWorkoutRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkoutRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return ViewDataBinding.<ItemHomeWorkoutRecordsBinding>inflateInternal(inflater, R.layout.item_home_workout_records, null, false, component);
  }

  public static ItemHomeWorkoutRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeWorkoutRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id, and its result is cast to this type.
    return (ItemHomeWorkoutRecordsBinding)bind(component, view, R.layout.item_home_workout_records);
  }
}
