/*
 * Declares typed fields for the address layout's views and static entry points that inflate or
 * bind it, while the concrete subclass fills the fields from view slots. The overloads without a
 * component pass DataBindingUtil's default component, and the deprecated overloads take one
 * explicitly. Every path uses the activity_address layout id, and the casts on their results are
 * valid only because of that.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final AppCompatButton submitAddress;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1, for appTitle.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addressList, TitleLayoutE3Binding appTitle, AppCompatButton submitAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressList = addressList;
    this.appTitle = appTitle;
    this.submitAddress = submitAddress;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the generic binding type, and the cast holds because the layout id
    // is fixed.
    return (ActivityAddressBinding)inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the caller must add the returned root view
    // itself.
    return (ActivityAddressBinding)inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  public static ActivityAddressBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_address for the result to be of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
