/*
 * Typed holder for the activity_shared_other_app layout: the included title binding and eight
 * TextViews, four label fields named health* and four matching *Status fields. Instances come from
 * the static inflate and bind factories. These pass R.layout.activity_shared_other_app to
 * ViewDataBinding and fill in the default component where none is given.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public abstract class ActivitySharedOtherAppBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView appleStatus;

  @NonNull
  public final TextView googleStatus;

  @NonNull
  public final TextView healthApple;

  @NonNull
  public final TextView healthGoogle;

  @NonNull
  public final TextView healthRelive;

  @NonNull
  public final TextView healthStrava;

  @NonNull
  public final TextView reliveStatus;

  @NonNull
  public final TextView stravaStatus;

  /**
   * Views arrive in alphabetical field order, and the concrete subclass must pass its mapped views
   * in that same order. Adding a view means changing this signature, the assignments and that call
   * together.
   */
  protected ActivitySharedOtherAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleLayoutE3Binding appTitle, TextView appleStatus,
      TextView googleStatus, TextView healthApple, TextView healthGoogle, TextView healthRelive,
      TextView healthStrava, TextView reliveStatus, TextView stravaStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.appleStatus = appleStatus;
    this.googleStatus = googleStatus;
    this.healthApple = healthApple;
    this.healthGoogle = healthGoogle;
    this.healthRelive = healthRelive;
    this.healthStrava = healthStrava;
    this.reliveStatus = reliveStatus;
    this.stravaStatus = stravaStatus;
  }

  @NonNull
  public static ActivitySharedOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySharedOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id; attachToRoot follows
    // LayoutInflater rules.
    return ViewDataBinding.<ActivitySharedOtherAppBinding>inflateInternal(inflater, R.layout.activity_shared_other_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySharedOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySharedOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, for the caller to
    // place.
    return ViewDataBinding.<ActivitySharedOtherAppBinding>inflateInternal(inflater, R.layout.activity_shared_other_app, null, false, component);
  }

  public static ActivitySharedOtherAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivitySharedOtherAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id. The view passed in should be the
    // root of activity_shared_other_app.
    return (ActivitySharedOtherAppBinding)bind(component, view, R.layout.activity_shared_other_app);
  }
}
