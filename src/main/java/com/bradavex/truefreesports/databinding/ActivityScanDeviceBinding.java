/*
 * Holds typed references to the eleven views of the activity_scan_device layout. They run from the
 * toolbar and title text through the scan status, radar image, refresh container and device list
 * to the QR-code area, camera frame and search button. Static factories inflate or bind
 * R.layout.activity_scan_device and cast the result to this type. The concrete subclass supplies
 * each view to the constructor, which stores it in a final field. There is no included binding, so
 * nothing here is observed for changes.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addEvent;

  @NonNull
  public final FrameLayout cameraShow;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView radar;

  /**
   * The refresh container and deviceList come from separate slots of the mapped tree, 7 and 8, so
   * each can be reached directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final TextView scanDescription;

  @NonNull
  public final TextView scanStatus;

  @NonNull
  public final AppCompatButton searchBle;

  @NonNull
  public final TextView titleTxt;

  /**
   * The name tooBar stands as written; it refers to the toolbar with id too_bar, which is slot 1
   * in the subclass mapping.
   */
  @NonNull
  public final Toolbar tooBar;

  /**
   * Arguments come in alphabetical field order, not layout order, and the subclass picks each one
   * from the slot registered for its id.
   */
  protected ActivityScanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addEvent, FrameLayout cameraShow, RecyclerView deviceList, ImageView radar,
      SmartRefreshLayout refreshLayout, RelativeLayout rlQrCode, TextView scanDescription,
      TextView scanStatus, AppCompatButton searchBle, TextView titleTxt, Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEvent = addEvent;
    this.cameraShow = cameraShow;
    this.deviceList = deviceList;
    this.radar = radar;
    this.refreshLayout = refreshLayout;
    this.rlQrCode = rlQrCode;
    this.scanDescription = scanDescription;
    this.scanStatus = scanStatus;
    this.searchBle = searchBle;
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return (ActivityScanDeviceBinding)inflateInternal(inflater, R.layout.activity_scan_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the inflated tree stays detached.
    return (ActivityScanDeviceBinding)inflateInternal(inflater, R.layout.activity_scan_device, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanDeviceBinding)bind(component, view, R.layout.activity_scan_device);
  }
}
