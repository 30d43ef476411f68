/*
 * Gives typed, final access to the twenty-four views of the fragment_day_sleep layout and provides
 * static factories that return the binding. Two fields use custom views, SleepDetailsView and
 * SleepProportionView, and the rest are text views apart from one LinearLayout. Inflate calls go
 * through ViewDataBinding.inflateInternal with this layout id, and bind calls wrap a tree that
 * already exists. The concrete subclass assigns every field in its constructor, so the fields can
 * be read right after a factory returns. Nothing here sets text or values on them.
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
import com.bradavex.truefreesports.custom_view.SleepDetailsView;
import com.bradavex.truefreesports.custom_view.SleepProportionView;

public abstract class FragmentDaySleepBinding extends ViewDataBinding {
  @NonNull
  public final TextView blinkDescription;

  @NonNull
  public final TextView blinkPercentage;

  @NonNull
  public final TextView blinkTime;

  @NonNull
  public final TextView deepDescription;

  @NonNull
  public final TextView deepPercentage;

  @NonNull
  public final TextView deepSleepTime;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView lightDescription;

  @NonNull
  public final TextView lightPercentage;

  @NonNull
  public final TextView lightSleepTime;

  @NonNull
  public final TextView rightDown;

  /**
   * The one container among the hints. It is a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  /**
   * Custom SleepDetailsView, exposed with its own type so callers can use its methods directly.
   */
  @NonNull
  public final SleepDetailsView sleepDetails;

  /**
   * sleepEnter and sleepEnterTime are two separate TextViews, as are sleepLeave and
   * sleepLeaveTime, each pair holding its own text.
   */
  @NonNull
  public final TextView sleepEnter;

  @NonNull
  public final TextView sleepEnterTime;

  @NonNull
  public final TextView sleepLeave;

  @NonNull
  public final TextView sleepLeaveTime;

  /**
   * Custom SleepProportionView, typed so no cast is required.
   */
  @NonNull
  public final SleepProportionView sleepProportion;

  @NonNull
  public final TextView soberDescription;

  @NonNull
  public final TextView soberFrequency;

  @NonNull
  public final TextView soberPercentage;

  @NonNull
  public final TextView soberTime;

  @NonNull
  public final TextView totalSleepTime;

  /**
   * Takes the twenty-four views in field order. The subclass's argument list has to line up with
   * this signature one-to-one, or views land in the wrong fields.
   */
  protected FragmentDaySleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blinkDescription, TextView blinkPercentage, TextView blinkTime,
      TextView deepDescription, TextView deepPercentage, TextView deepSleepTime, TextView leftHint,
      TextView lightDescription, TextView lightPercentage, TextView lightSleepTime,
      TextView rightDown, LinearLayout rightHint, TextView rightUp, SleepDetailsView sleepDetails,
      TextView sleepEnter, TextView sleepEnterTime, TextView sleepLeave, TextView sleepLeaveTime,
      SleepProportionView sleepProportion, TextView soberDescription, TextView soberFrequency,
      TextView soberPercentage, TextView soberTime, TextView totalSleepTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blinkDescription = blinkDescription;
    this.blinkPercentage = blinkPercentage;
    this.blinkTime = blinkTime;
    this.deepDescription = deepDescription;
    this.deepPercentage = deepPercentage;
    this.deepSleepTime = deepSleepTime;
    this.leftHint = leftHint;
    this.lightDescription = lightDescription;
    this.lightPercentage = lightPercentage;
    this.lightSleepTime = lightSleepTime;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
    this.sleepDetails = sleepDetails;
    this.sleepEnter = sleepEnter;
    this.sleepEnterTime = sleepEnterTime;
    this.sleepLeave = sleepLeave;
    this.sleepLeaveTime = sleepLeaveTime;
    this.sleepProportion = sleepProportion;
    this.soberDescription = soberDescription;
    this.soberFrequency = soberFrequency;
    this.soberPercentage = soberPercentage;
    this.soberTime = soberTime;
    this.totalSleepTime = totalSleepTime;
  }

  @NonNull
  public static FragmentDaySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDaySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the root is added to the parent is decided by attachToRoot. The parent can be null.
    return ViewDataBinding.<FragmentDaySleepBinding>inflateInternal(inflater, R.layout.fragment_day_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDaySleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDaySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentDaySleepBinding>inflateInternal(inflater, R.layout.fragment_day_sleep, null, false, component);
  }

  public static FragmentDaySleepBinding bind(@NonNull View view) {
    // Passes the default component through to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDaySleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree having been built from fragment_day_sleep.
    return (FragmentDaySleepBinding)bind(component, view, R.layout.fragment_day_sleep);
  }
}
