/*
 * Declares the typed handles for the activity_crop_image layout: a toolbar and two text views,
 * which the constructor sets once and which stay final. All inflate and bind overloads route into
 * inflateInternal or the base bind with R.layout.activity_crop_image. The ones without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ActivityCropImageBinding extends ViewDataBinding {
  /**
   * A text view that callers use as a tappable menu entry or as a label.
   */
  @NonNull
  public final TextView titleMenu;

  @NonNull
  public final TextView titleTxt;

  /**
   * The layout's toolbar.
   */
  @NonNull
  public final Toolbar tooBar;

  /**
   * The implementing class passes 0 for _localFieldCount, because nothing in this layout is
   * observed.
   */
  protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleMenu, TextView titleTxt, Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleMenu = titleMenu;
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return (ActivityCropImageBinding)inflateInternal(inflater, R.layout.activity_crop_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, layout parameters from the XML root are not applied against any
    // parent.
    return (ActivityCropImageBinding)inflateInternal(inflater, R.layout.activity_crop_image, null, false, component);
  }

  public static ActivityCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_crop_image.
    return (ActivityCropImageBinding)bind(component, view, R.layout.activity_crop_image);
  }
}
