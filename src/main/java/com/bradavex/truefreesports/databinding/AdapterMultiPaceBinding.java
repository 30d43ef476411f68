/*
 * Exposes the four id'd views of adapter_multi_pace, three TextViews and a ProgressBar, as final
 * fields, and supplies static inflate and bind entry points for that layout. Every inflate
 * overload lands in inflateInternal with the same resource. The shorter forms add the default
 * component, and the parent-less forms pass null with attachToRoot false, leaving the caller to
 * add the view. bind wraps a view tree already inflated from the layout.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterMultiPaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView paceDescribe;

  @NonNull
  public final TextView paceNumber;

  @NonNull
  public final ProgressBar paceProgress;

  @NonNull
  public final TextView paceTime;

  /**
   * paceProgress is the only ProgressBar, and the subclass casts slot 2 to that type, so changing
   * that widget in the layout means changing both classes.
   */
  protected AdapterMultiPaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView paceDescribe, TextView paceNumber, ProgressBar paceProgress, TextView paceTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paceDescribe = paceDescribe;
    this.paceNumber = paceNumber;
    this.paceProgress = paceProgress;
    this.paceTime = paceTime;
  }

  @NonNull
  public static AdapterMultiPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMultiPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterMultiPaceBinding)inflateInternal(inflater, R.layout.adapter_multi_pace, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMultiPaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMultiPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterMultiPaceBinding)inflateInternal(inflater, R.layout.adapter_multi_pace, null, false, component);
  }

  public static AdapterMultiPaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMultiPaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the lookup keyed by adapter_multi_pace yielding this class's
    // implementation.
    return (AdapterMultiPaceBinding)bind(component, view, R.layout.adapter_multi_pace);
  }
}
