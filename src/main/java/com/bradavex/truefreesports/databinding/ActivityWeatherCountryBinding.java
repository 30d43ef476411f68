/*
 * Declares the base binding for activity_weather_country, exposing the toolbar, title, search
 * field, show and delete texts, selected-regions and country-name texts, the country RecyclerView
 * and the next button. The concrete subclass collects those views and passes them to the
 * constructor. The inflate and bind overloads create or look up that binding for
 * activity_weather_country, with the shorter ones filling in DataBindingUtil's default component.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;

public abstract class ActivityWeatherCountryBinding extends ViewDataBinding {
  /**
   * Only the view reference is kept here; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView delete;

  @NonNull
  public final AppCompatButton next;

  /**
   * searchCountry is an EditText, unlike the other text fields, which are TextViews.
   */
  @NonNull
  public final EditText searchCountry;

  @NonNull
  public final TextView selectedRegions;

  @NonNull
  public final TextView show;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Toolbar tooBar;

  /**
   * Parameters are in alphabetical field order, for example countryList from slot 8 and
   * searchCountry from slot 3 of the subclass's array.
   */
  protected ActivityWeatherCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView countryList, TextView countryName, TextView delete,
      AppCompatButton next, EditText searchCountry, TextView selectedRegions, TextView show,
      TextView titleTxt, Toolbar tooBar) {
    // The subclass passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.countryList = countryList;
    this.countryName = countryName;
    this.delete = delete;
    this.next = next;
    this.searchCountry = searchCountry;
    this.selectedRegions = selectedRegions;
    this.show = show;
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityWeatherCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the deprecated overload, which inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_weather_country; root only lends layout params unless
    // attachToRoot is true.
    return (ActivityWeatherCountryBinding)inflateInternal(inflater, R.layout.activity_weather_country, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created detached, with no parent layout params.
    return (ActivityWeatherCountryBinding)inflateInternal(inflater, R.layout.activity_weather_country, null, false, component);
  }

  public static ActivityWeatherCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from activity_weather_country.
    return (ActivityWeatherCountryBinding)bind(component, view, R.layout.activity_weather_country);
  }
}
