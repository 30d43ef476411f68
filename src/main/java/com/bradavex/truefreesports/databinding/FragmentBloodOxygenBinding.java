/*
 * Holds typed references to nine views of the fragment_blood_oxygen layout and offers the static
 * ways to get a binding. The inflate overloads inflate that layout, and the bind overloads attach
 * to a view that is already inflated. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated ones, which call into ViewDataBinding with
 * R.layout.fragment_blood_oxygen. Subclasses supply the views through the protected constructor.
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

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.BloodColumnView;

public abstract class FragmentBloodOxygenBinding extends ViewDataBinding {
  @NonNull
  public final TextView bloodAverage;

  @NonNull
  public final TextView bloodMax;

  @NonNull
  public final TextView bloodMin;

  @NonNull
  public final BloodColumnView columnIcon;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView showTime;

  @NonNull
  public final TextView stepNum;

  @NonNull
  public final TextView stepTime;

  @NonNull
  public final TextView timeFlag;

  /**
   * Stores each view exactly as passed. The caller decides which found view goes to which field,
   * so its argument order must match this parameter list.
   */
  protected FragmentBloodOxygenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bloodAverage, TextView bloodMax, TextView bloodMin, BloodColumnView columnIcon,
      LinearLayout selectLayout, TextView showTime, TextView stepNum, TextView stepTime,
      TextView timeFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodAverage = bloodAverage;
    this.bloodMax = bloodMax;
    this.bloodMin = bloodMin;
    this.columnIcon = columnIcon;
    this.selectLayout = selectLayout;
    this.showTime = showTime;
    this.stepNum = stepNum;
    this.stepTime = stepTime;
    this.timeFlag = timeFlag;
  }

  @NonNull
  public static FragmentBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBloodOxygenBinding>inflateInternal(inflater, R.layout.fragment_blood_oxygen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached anywhere.
    return ViewDataBinding.<FragmentBloodOxygenBinding>inflateInternal(inflater, R.layout.fragment_blood_oxygen, null, false, component);
  }

  public static FragmentBloodOxygenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBloodOxygenBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type; view must be the root of
    // fragment_blood_oxygen.
    return (FragmentBloodOxygenBinding)bind(component, view, R.layout.fragment_blood_oxygen);
  }
}
