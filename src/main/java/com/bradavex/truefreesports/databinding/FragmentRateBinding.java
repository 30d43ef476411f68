/*
 * Holds the rate screen's views as public final fields. Among them are a CandleStickChart from
 * MPAndroidChart, a RateSectionDescriptionView and text views such as averageRate, maxRate and
 * minRate. The static inflate and bind overloads turn R.layout.fragment_rate, or a view already
 * inflated from it, into a binding through ViewDataBinding. Its concrete subclass fills these
 * fields by calling the protected constructor.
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
import com.bradavex.truefreesports.custom_view.RateSectionDescriptionView;
import com.github.mikephil.charting.charts.CandleStickChart;

public abstract class FragmentRateBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageRate;

  @NonNull
  public final TextView firstLab;

  @NonNull
  public final TextView fiveLab;

  @NonNull
  public final TextView fourLab;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView maxRate;

  @NonNull
  public final TextView minRate;

  /**
   * A candle chart rather than a bar chart, so code that fills it must supply candle entries.
   */
  @NonNull
  public final CandleStickChart rateColumn;

  @NonNull
  public final RateSectionDescriptionView rateDescription;

  @NonNull
  public final TextView rightDown;

  /**
   * A LinearLayout, not a TextView like leftHint, so it cannot be given text directly.
   */
  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  @NonNull
  public final TextView secondLab;

  @NonNull
  public final TextView thirdLab;

  /**
   * Fourteen views, taken in the alphabetical order of their field names. A subclass that swaps
   * two views of the same type still compiles but gives the fields the wrong views.
   */
  protected FragmentRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView averageRate, TextView firstLab, TextView fiveLab, TextView fourLab,
      TextView leftHint, TextView maxRate, TextView minRate, CandleStickChart rateColumn,
      RateSectionDescriptionView rateDescription, TextView rightDown, LinearLayout rightHint,
      TextView rightUp, TextView secondLab, TextView thirdLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRate = averageRate;
    this.firstLab = firstLab;
    this.fiveLab = fiveLab;
    this.fourLab = fourLab;
    this.leftHint = leftHint;
    this.maxRate = maxRate;
    this.minRate = minRate;
    this.rateColumn = rateColumn;
    this.rateDescription = rateDescription;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
    this.secondLab = secondLab;
    this.thirdLab = thirdLab;
  }

  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; the returned binding still
    // refers only to views of the new subtree.
    return ViewDataBinding.<FragmentRateBinding>inflateInternal(inflater, R.layout.fragment_rate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRateBinding>inflateInternal(inflater, R.layout.fragment_rate, null, false, component);
  }

  /**
   * For a view inflated elsewhere: it must be the root of a fragment_rate layout, and the default
   * component is passed on.
   */
  public static FragmentRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRateBinding)bind(component, view, R.layout.fragment_rate);
  }
}
