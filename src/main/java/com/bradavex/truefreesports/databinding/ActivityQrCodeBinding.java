/*
 * Typed handle to the QR code layout, exposing the included title bar as its own
 * TitleLayoutE3Binding, the FrameLayout named cameraShow and the searchBle button. Callers get an
 * instance through inflate, which delegates to inflateInternal with activity_qr_code, or through
 * bind on a root view that is already inflated. The variants without a component argument fill in
 * DataBindingUtil's default.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  /**
   * This is the included title layout's binding, not a View; the title's own views are reached
   * through that binding's fields.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final FrameLayout cameraShow;

  @NonNull
  public final AppCompatButton searchBle;

  /**
   * Only subclasses call this, passing views that mapBindings has already located; the three final
   * fields are set once here.
   */
  protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, FrameLayout cameraShow, AppCompatButton searchBle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.cameraShow = cameraShow;
    this.searchBle = searchBle;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQrCodeBinding)inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return (ActivityQrCodeBinding)inflateInternal(inflater, R.layout.activity_qr_code, null, false, component);
  }

  public static ActivityQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrCodeBinding)bind(component, view, R.layout.activity_qr_code);
  }
}
