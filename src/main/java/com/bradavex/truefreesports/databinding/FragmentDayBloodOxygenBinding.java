/*
 * Gives code typed access to eight views of fragment_day_blood_oxygen, including a ScatterChart,
 * and provides the static inflate and bind entry points for that layout. The overloads without a
 * component substitute DataBindingUtil's default component and delegate to the deprecated ones.
 * Those pass R.layout.fragment_day_blood_oxygen to ViewDataBinding.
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
import com.github.mikephil.charting.charts.ScatterChart;

public abstract class FragmentDayBloodOxygenBinding extends ViewDataBinding {
  @NonNull
  public final ScatterChart bloodLine;

  @NonNull
  public final TextView bloodMax;

  @NonNull
  public final TextView bloodMin;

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
   * Assigns fields in parameter order. Six of the views are TextViews, so a subclass that swapped
   * two of those arguments would compile but bind the wrong views.
   */
  protected FragmentDayBloodOxygenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScatterChart bloodLine, TextView bloodMax, TextView bloodMin,
      LinearLayout selectLayout, TextView showTime, TextView stepNum, TextView stepTime,
      TextView timeFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodLine = bloodLine;
    this.bloodMax = bloodMax;
    this.bloodMin = bloodMin;
    this.selectLayout = selectLayout;
    this.showTime = showTime;
    this.stepNum = stepNum;
    this.stepTime = stepTime;
    this.timeFlag = timeFlag;
  }

  @NonNull
  public static FragmentDayBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the layout to root; false uses root only for layout parameters, and
    // a null root is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which resource is inflated, so this binding type only fits
    // fragment_day_blood_oxygen.
    return ViewDataBinding.<FragmentDayBloodOxygenBinding>inflateInternal(inflater, R.layout.fragment_day_blood_oxygen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<FragmentDayBloodOxygenBinding>inflateInternal(inflater, R.layout.fragment_day_blood_oxygen, null, false, component);
  }

  public static FragmentDayBloodOxygenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayBloodOxygenBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding view as fragment_day_blood_oxygen to this type.
    return (FragmentDayBloodOxygenBinding)bind(component, view, R.layout.fragment_day_blood_oxygen);
  }
}
