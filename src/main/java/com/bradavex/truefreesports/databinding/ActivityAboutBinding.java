/*
 * Holds typed references to the views of the activity_about layout and offers static ways to get
 * them, either by inflating the layout or by attaching to a view that already holds it. Every
 * factory passes the fixed layout id to ViewDataBinding, which returns the concrete subclass, and
 * callers then read the public fields directly. The title bar is a nested TitleLayoutE3Binding,
 * not a View.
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

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * Nested binding for the included title layout; its own views are reached through this object.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView companyProfile;

  @NonNull
  public final TextView serviceTreaty;

  @NonNull
  public final TextView updateApp;

  @NonNull
  public final TextView userAgreement;

  /**
   * Only stores views the subclass has already found; _localFieldCount tells ViewDataBinding how
   * many observed slots to reserve.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView appVersion, TextView companyProfile,
      TextView serviceTreaty, TextView updateApp, TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.appVersion = appVersion;
    this.companyProfile = companyProfile;
    this.serviceTreaty = serviceTreaty;
    this.updateApp = updateApp;
    this.userAgreement = userAgreement;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false, a non-null root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutBinding)inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (ActivityAboutBinding)inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_about.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
