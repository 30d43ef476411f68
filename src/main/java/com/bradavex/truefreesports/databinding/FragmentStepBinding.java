/*
 * Exposes the step screen's eighteen views as public final fields: three StepViews, an
 * MPAndroidChart BarChart, a LinearLayout named selectLayout and text views for totals,
 * descriptions and achievements. The static inflate overloads create R.layout.fragment_step, and
 * the bind overloads attach to a view already inflated from it. Both paths go through
 * ViewDataBinding, which constructs the concrete subclass that calls the protected constructor.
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
import com.bradavex.truefreesports.custom_view.StepView;
import com.github.mikephil.charting.charts.BarChart;

public abstract class FragmentStepBinding extends ViewDataBinding {
  /**
   * The name is used as it stands; the matching view id is c_total.
   */
  @NonNull
  public final TextView cTotal;

  @NonNull
  public final TextView calorieAchieve;

  @NonNull
  public final TextView calorieDescription;

  /**
   * Like distanceIcon and stepIcon, this is a StepView, not an ImageView, so image setters do not
   * apply.
   */
  @NonNull
  public final StepView calorieIcon;

  /**
   * Holds a BarChart despite its name, so it takes chart data rather than a drawable.
   */
  @NonNull
  public final BarChart columnIcon;

  @NonNull
  public final TextView distanceAchieve;

  @NonNull
  public final TextView distanceDescription;

  @NonNull
  public final StepView distanceIcon;

  @NonNull
  public final TextView distanceTotal;

  /**
   * A LinearLayout, so it offers only container operations, no text.
   */
  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView showTime;

  @NonNull
  public final TextView stepAchieve;

  @NonNull
  public final TextView stepDescription;

  @NonNull
  public final StepView stepIcon;

  @NonNull
  public final TextView stepNum;

  @NonNull
  public final TextView stepTime;

  @NonNull
  public final TextView stepTotal;

  @NonNull
  public final TextView timeFlag;

  /**
   * Eighteen views in the alphabetical order of their field names, with cTotal first and timeFlag
   * last; same-typed views passed out of order would compile but bind the wrong fields.
   */
  protected FragmentStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cTotal, TextView calorieAchieve, TextView calorieDescription, StepView calorieIcon,
      BarChart columnIcon, TextView distanceAchieve, TextView distanceDescription,
      StepView distanceIcon, TextView distanceTotal, LinearLayout selectLayout, TextView showTime,
      TextView stepAchieve, TextView stepDescription, StepView stepIcon, TextView stepNum,
      TextView stepTime, TextView stepTotal, TextView timeFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cTotal = cTotal;
    this.calorieAchieve = calorieAchieve;
    this.calorieDescription = calorieDescription;
    this.calorieIcon = calorieIcon;
    this.columnIcon = columnIcon;
    this.distanceAchieve = distanceAchieve;
    this.distanceDescription = distanceDescription;
    this.distanceIcon = distanceIcon;
    this.distanceTotal = distanceTotal;
    this.selectLayout = selectLayout;
    this.showTime = showTime;
    this.stepAchieve = stepAchieve;
    this.stepDescription = stepDescription;
    this.stepIcon = stepIcon;
    this.stepNum = stepNum;
    this.stepTime = stepTime;
    this.stepTotal = stepTotal;
    this.timeFlag = timeFlag;
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is the usual route into the
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStepBinding>inflateInternal(inflater, R.layout.fragment_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentStepBinding>inflateInternal(inflater, R.layout.fragment_step, null, false, component);
  }

  public static FragmentStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_step layout; the result of ViewDataBinding.bind is
    // cast to this class.
    return (FragmentStepBinding)bind(component, view, R.layout.fragment_step);
  }
}
