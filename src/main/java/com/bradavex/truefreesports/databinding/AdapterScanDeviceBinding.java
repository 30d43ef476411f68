/*
 * Binds the views of one device row: a connect button, an id text, a type text and a watch icon.
 * The static factories inflate R.layout.adapter_scan_device or wrap an existing view of it, and
 * all routes end in the inherited inflateInternal or bind. The button and icon are typed as
 * AppCompat widgets, so the layout has to produce those classes for the subclass casts to hold.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class AdapterScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton deviceConnect;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final AppCompatImageView watchIcon;

  /**
   * Receives the four row views once. They are stored in final fields for the life of the binding.
   */
  protected AdapterScanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton deviceConnect, TextView deviceId, TextView deviceType,
      AppCompatImageView watchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceConnect = deviceConnect;
    this.deviceId = deviceId;
    this.deviceType = deviceType;
    this.watchIcon = watchIcon;
  }

  @NonNull
  public static AdapterScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot decides whether the new row is added to root or
    // only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to adapter_scan_device, so every overload inflates the same row.
    return (AdapterScanDeviceBinding)inflateInternal(inflater, R.layout.adapter_scan_device, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view has no container layout parameters.
    return (AdapterScanDeviceBinding)inflateInternal(inflater, R.layout.adapter_scan_device, null, false, component);
  }

  public static AdapterScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterScanDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from adapter_scan_device instead of creating a new one.
    return (AdapterScanDeviceBinding)bind(component, view, R.layout.adapter_scan_device);
  }
}
