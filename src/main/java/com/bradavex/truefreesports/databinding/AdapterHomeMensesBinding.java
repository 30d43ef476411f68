/*
 * Gives typed access to the single hint text of the home screen's menses card. All inflate
 * overloads end in inflateInternal with R.layout.adapter_home_menses, and they differ only in
 * parent, attach flag and binding component. bind wraps an existing view of that layout. The hint
 * field is filled once through the protected constructor by the subclass that finds the view.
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

import com.bradavex.truefreesports.R;

public abstract class AdapterHomeMensesBinding extends ViewDataBinding {
  @NonNull
  public final TextView mensesHint;

  /**
   * The local field count goes to ViewDataBinding and sets how many observed fields the subclass
   * can track.
   */
  protected AdapterHomeMensesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mensesHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mensesHint = mensesHint;
  }

  /**
   * If attachToRoot is true, the inflated root is added to root; the default component from
   * DataBindingUtil is used.
   */
  @NonNull
  public static AdapterHomeMensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeMensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterHomeMensesBinding)inflateInternal(inflater, R.layout.adapter_home_menses, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static AdapterHomeMensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeMensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterHomeMensesBinding)inflateInternal(inflater, R.layout.adapter_home_menses, null, false, component);
  }

  /**
   * The view must be the root of an adapter_home_menses layout, because the result is cast to this
   * type.
   */
  public static AdapterHomeMensesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeMensesBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterHomeMensesBinding)bind(component, view, R.layout.adapter_home_menses);
  }
}
