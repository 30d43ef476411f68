/*
 * Gives typed access to the home screen's blood-oxygen card: a container layout, a no-data text
 * and a value text. Every inflate overload ends in inflateInternal with
 * R.layout.adapter_home_blood_oxygen, and the overloads differ only in parent, attach flag and
 * binding component. bind wraps existing views. The concrete subclass maps the three views by id
 * and hands them to the protected constructor, after which the fields are final.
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

public abstract class AdapterHomeBloodOxygenBinding extends ViewDataBinding {
  /**
   * This is a LinearLayout container rather than a single widget, so code holding the binding can
   * treat the group as one view.
   */
  @NonNull
  public final LinearLayout bloodView;

  @NonNull
  public final TextView noBlood;

  @NonNull
  public final TextView oxygen;

  /**
   * The subclass passes the views in this parameter order, which is the reverse of their slot
   * order in its id table.
   */
  protected AdapterHomeBloodOxygenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bloodView, TextView noBlood, TextView oxygen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodView = bloodView;
    this.noBlood = noBlood;
    this.oxygen = oxygen;
  }

  /**
   * If attachToRoot is true, the inflated root is added to root; the default component from
   * DataBindingUtil is used.
   */
  @NonNull
  public static AdapterHomeBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterHomeBloodOxygenBinding)inflateInternal(inflater, R.layout.adapter_home_blood_oxygen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is not yet in any hierarchy.
   */
  @NonNull
  public static AdapterHomeBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterHomeBloodOxygenBinding)inflateInternal(inflater, R.layout.adapter_home_blood_oxygen, null, false, component);
  }

  /**
   * The view must be the root of an adapter_home_blood_oxygen layout, because the result is cast
   * to this type.
   */
  public static AdapterHomeBloodOxygenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeBloodOxygenBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterHomeBloodOxygenBinding)bind(component, view, R.layout.adapter_home_blood_oxygen);
  }
}
