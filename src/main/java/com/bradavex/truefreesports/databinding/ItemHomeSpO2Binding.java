/*
 * Exposes the views of item_home_sp_o2 as final fields: a SeekBar and the text views tvNormal,
 * tvO2 and tvTime. All static inflate and bind methods resolve through ViewDataBinding with the
 * item_home_sp_o2 layout id to a concrete subclass. That subclass finds each view and calls the
 * protected constructor with them.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ItemHomeSpO2Binding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvO2;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow alphabetical field order: seekBar first, then tvNormal, tvO2 and tvTime. The
   * three TextView arguments can be swapped without a compile error, so the order must be kept.
   */
  protected ItemHomeSpO2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar, TextView tvNormal, TextView tvO2, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.tvNormal = tvNormal;
    this.tvO2 = tvO2;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemHomeSpO2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeSpO2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSpO2Binding>inflateInternal(inflater, R.layout.item_home_sp_o2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeSpO2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeSpO2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return ViewDataBinding.<ItemHomeSpO2Binding>inflateInternal(inflater, R.layout.item_home_sp_o2, null, false, component);
  }

  public static ItemHomeSpO2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeSpO2Binding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for the item_home_sp_o2 layout on the given view and casts it to this
    // type.
    return (ItemHomeSpO2Binding)bind(component, view, R.layout.item_home_sp_o2);
  }
}
