/*
 * Gives typed access to the three views of the activity_add_watch layout, and has no included
 * title binding. A caller gets an instance through inflate or bind, which pass the fixed layout id
 * to ViewDataBinding and cast the result. The caller then uses addDevice, addWatch and skipButton
 * directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ActivityAddWatchBinding extends ViewDataBinding {
  /**
   * A RelativeLayout rather than a text view, so it covers a whole area of the screen.
   */
  @NonNull
  public final RelativeLayout addDevice;

  @NonNull
  public final TextView addWatch;

  @NonNull
  public final AppCompatButton skipButton;

  /**
   * Arguments arrive in field-name order and are stored once, since all the fields are final.
   */
  protected ActivityAddWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addDevice, TextView addWatch, AppCompatButton skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.addWatch = addWatch;
    this.skipButton = skipButton;
  }

  @NonNull
  public static ActivityAddWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a non-null root with attachToRoot false only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddWatchBinding)inflateInternal(inflater, R.layout.activity_add_watch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return (ActivityAddWatchBinding)inflateInternal(inflater, R.layout.activity_add_watch, null, false, component);
  }

  public static ActivityAddWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_add_watch.
    return (ActivityAddWatchBinding)bind(component, view, R.layout.activity_add_watch);
  }
}
