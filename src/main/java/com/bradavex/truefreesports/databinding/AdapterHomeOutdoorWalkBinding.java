/*
 * Holds direct references to the seven id'd views of the adapter_home_outdoor_walk layout and
 * offers static ways to create or attach a binding for it. Every inflate overload ends in
 * inflateInternal with that one layout resource. The shorter overloads fill in the default binding
 * component, and the root-less ones pass a null parent with attachToRoot false, so the caller
 * attaches the view itself. bind wraps a view that was already inflated. The view references are
 * fixed at construction and never reassigned, so callers reach each view through these fields.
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

public abstract class AdapterHomeOutdoorWalkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final TextView walkCalorie;

  @NonNull
  public final TextView walkDistance;

  @NonNull
  public final TextView walkStep;

  @NonNull
  public final TextView walkTime;

  @NonNull
  public final TextView walkTitle;

  /**
   * Parameters arrive in name order, not layout order, and the subclass picks each one from its
   * own bindings slot. Any reordering here must be mirrored there.
   */
  protected AdapterHomeOutdoorWalkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout distanceLayout, LinearLayout stepLayout,
      TextView walkCalorie, TextView walkDistance, TextView walkStep, TextView walkTime,
      TextView walkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceLayout = distanceLayout;
    this.stepLayout = stepLayout;
    this.walkCalorie = walkCalorie;
    this.walkDistance = walkDistance;
    this.walkStep = walkStep;
    this.walkTime = walkTime;
    this.walkTitle = walkTitle;
  }

  @NonNull
  public static AdapterHomeOutdoorWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeOutdoorWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterHomeOutdoorWalkBinding)inflateInternal(inflater, R.layout.adapter_home_outdoor_walk, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeOutdoorWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeOutdoorWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterHomeOutdoorWalkBinding)inflateInternal(inflater, R.layout.adapter_home_outdoor_walk, null, false, component);
  }

  public static AdapterHomeOutdoorWalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeOutdoorWalkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from adapter_home_outdoor_walk, since the lookup is
    // keyed by that layout id.
    return (AdapterHomeOutdoorWalkBinding)bind(component, view, R.layout.adapter_home_outdoor_walk);
  }
}
