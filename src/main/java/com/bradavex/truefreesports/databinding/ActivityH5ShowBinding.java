/*
 * Abstract typed holder for the activity_h5_show layout. Its fields are the included title
 * binding, a WebView and a ProgressBar, all set once by the constructor. Every static inflate and
 * bind method resolves to inflateInternal or bind with R.layout.activity_h5_show; they differ only
 * in parent handling and in which binding component they pass.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityH5ShowBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final WebView h5Show;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  protected ActivityH5ShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, WebView h5Show, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.h5Show = h5Show;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityH5ShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5ShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityH5ShowBinding)inflateInternal(inflater, R.layout.activity_h5_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5ShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5ShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not added to any
    // ViewGroup.
    return (ActivityH5ShowBinding)inflateInternal(inflater, R.layout.activity_h5_show, null, false, component);
  }

  public static ActivityH5ShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityH5ShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the activity_h5_show layout id and casts the result to this type.
    return (ActivityH5ShowBinding)bind(component, view, R.layout.activity_h5_show);
  }
}
