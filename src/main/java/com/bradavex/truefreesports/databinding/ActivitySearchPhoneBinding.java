/*
 * Holds typed references to the two views of the activity_search_phone layout, an image view and a
 * close button. Static factories inflate or bind R.layout.activity_search_phone and cast the
 * result to this type. The concrete subclass finds both views in the tree and passes them to the
 * constructor, which stores them in final fields.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ActivitySearchPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton closeFind;

  @NonNull
  public final ImageView gifImage;

  /**
   * closeFind and gifImage arrive in field order; the subclass takes them from slots 2 and 1 of
   * the mapped tree.
   */
  protected ActivitySearchPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton closeFind, ImageView gifImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeFind = closeFind;
    this.gifImage = gifImage;
  }

  @NonNull
  public static ActivitySearchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return (ActivitySearchPhoneBinding)inflateInternal(inflater, R.layout.activity_search_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the inflated tree stays detached.
    return (ActivitySearchPhoneBinding)inflateInternal(inflater, R.layout.activity_search_phone, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySearchPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchPhoneBinding)bind(component, view, R.layout.activity_search_phone);
  }
}
