/*
 * Exposes the views of the activity_find_device screen as typed fields: the included title
 * binding, a button, a tips text and a tips icon, each set once in the constructor. The static
 * inflate overloads create the layout through inflateInternal, and the bind overloads wrap a tree
 * that is already inflated. The forms without a component argument supply DataBindingUtil's
 * default component and delegate to the forms that take one.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityFindDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final AppCompatButton findDevice;

  @NonNull
  public final TextView operatingTips;

  @NonNull
  public final ImageView tipsIcon;

  /**
   * Only a subclass calls this, after mapBindings has found each view; the implementation passes 1
   * for _localFieldCount, for the title include.
   */
  protected ActivityFindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, AppCompatButton findDevice, TextView operatingTips,
      ImageView tipsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.findDevice = findDevice;
    this.operatingTips = operatingTips;
    this.tipsIcon = tipsIcon;
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFindDeviceBinding)inflateInternal(inflater, R.layout.activity_find_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached, and the caller
    // must add it, for example through setContentView.
    return (ActivityFindDeviceBinding)inflateInternal(inflater, R.layout.activity_find_device, null, false, component);
  }

  public static ActivityFindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindDeviceBinding)bind(component, view, R.layout.activity_find_device);
  }
}
