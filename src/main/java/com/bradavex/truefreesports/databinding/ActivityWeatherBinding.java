/*
 * Declares the base binding for activity_weather, exposing the toolbar, title, area, address, city
 * name, temperature-unit row and text, and submit button as final fields. A subclass fills them
 * through the constructor from views it has collected. The inflate and bind overloads create or
 * find that binding for activity_weather, with the short ones supplying DataBindingUtil's default
 * component.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ActivityWeatherBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView cityName;

  /**
   * The temperature-unit row is a RelativeLayout, separate from the temperatureUnit TextView.
   */
  @NonNull
  public final RelativeLayout rlTemperatureUnit;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Toolbar tooBar;

  /**
   * Arguments arrive in alphabetical field-name order, for example address from slot 4 and tooBar
   * from slot 1 of the subclass's bindings array.
   */
  protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView area, TextView cityName, RelativeLayout rlTemperatureUnit,
      AppCompatButton submit, TextView temperatureUnit, TextView titleTxt, Toolbar tooBar) {
    // The subclass passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.area = area;
    this.cityName = cityName;
    this.rlTemperatureUnit = rlTemperatureUnit;
    this.submit = submit;
    this.temperatureUnit = temperatureUnit;
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the deprecated overload that performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_weather; root supplies layout params and becomes the
    // parent only when attachToRoot is true.
    return (ActivityWeatherBinding)inflateInternal(inflater, R.layout.activity_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view is created without a parent and without parent layout params.
    return (ActivityWeatherBinding)inflateInternal(inflater, R.layout.activity_weather, null, false, component);
  }

  public static ActivityWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_weather.
    return (ActivityWeatherBinding)bind(component, view, R.layout.activity_weather);
  }
}
