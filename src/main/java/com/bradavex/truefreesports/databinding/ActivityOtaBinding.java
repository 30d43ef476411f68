/*
 * Abstract binding for the over-the-air update screen. It exposes eight views: a progress view and
 * its value text, the state and hint texts, the title text, and a table row holding the result
 * icon and text. The subclass builds it through the protected constructor. The static inflate and
 * bind overloads resolve it from R.layout.activity_ota, using the default DataBindingComponent
 * when none is given.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Has no included layouts, so every field is a plain view from the layout.
 */
public abstract class ActivityOtaBinding extends ViewDataBinding {
  @NonNull
  public final View otaProgress;

  @NonNull
  public final TextView otaResult;

  @NonNull
  public final AppCompatImageView otaResultIcon;

  @NonNull
  public final TextView otaState;

  @NonNull
  public final TextView otaStateHint;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TableRow resultLayout;

  @NonNull
  public final TextView titleTxt;

  /**
   * The subclass supplies each view already cast from its slot; the fields are final, so the views
   * cannot be replaced after construction.
   */
  protected ActivityOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View otaProgress, TextView otaResult, AppCompatImageView otaResultIcon, TextView otaState,
      TextView otaStateHint, TextView progressValue, TableRow resultLayout, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaProgress = otaProgress;
    this.otaResult = otaResult;
    this.otaResultIcon = otaResultIcon;
    this.otaState = otaState;
    this.otaStateHint = otaStateHint;
    this.progressValue = progressValue;
    this.resultLayout = resultLayout;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * }
   */
  @NonNull
  @Deprecated
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for activity_ota and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)
   * }
   */
  @NonNull
  @Deprecated
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not resolved against a container.
    return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, null, false, component);
  }

  public static ActivityOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)
   * }
   */
  @Deprecated
  public static ActivityOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that must come from activity_ota; the cast fails
    // for other layouts.
    return (ActivityOtaBinding)bind(component, view, R.layout.activity_ota);
  }
}
