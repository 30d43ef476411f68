/*
 * Gives typed access to the views of the activity_gender screen: a radio group and one radio
 * button, three wheel pickers, next and skip buttons and a toolbar, all assigned once by the
 * constructor. There is no included layout, so no other binding is nested here. The inflate
 * overloads go through inflateInternal with that layout, and the bind overloads wrap an existing
 * tree. The forms without a component argument use DataBindingUtil's default component.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.contrarywind.view.WheelView;

public abstract class ActivityGenderBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton man;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final WheelView selectDay;

  @NonNull
  public final WheelView selectMonth;

  @NonNull
  public final WheelView selectYear;

  @NonNull
  public final RadioGroup sexLayout;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final Toolbar tooBar;

  /**
   * Views are passed in alphabetical field order, and the implementation's casts must line up with
   * these positions; for example, the third argument is selectDay.
   */
  protected ActivityGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton man, AppCompatButton nextButton, WheelView selectDay, WheelView selectMonth,
      WheelView selectYear, RadioGroup sexLayout, AppCompatButton skipButton, Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.man = man;
    this.nextButton = nextButton;
    this.selectDay = selectDay;
    this.selectMonth = selectMonth;
    this.selectYear = selectYear;
    this.sexLayout = sexLayout;
    this.skipButton = skipButton;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGenderBinding)inflateInternal(inflater, R.layout.activity_gender, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGenderBinding)inflateInternal(inflater, R.layout.activity_gender, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_gender, without creating new views.
   */
  public static ActivityGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGenderBinding)bind(component, view, R.layout.activity_gender);
  }
}
