/*
 * Declares the typed view holder for activity_e03_dial_set: a tab RadioGroup with two
 * RadioButtons, a bottom line, a FrameLayout page host, and the included title bar. The fields are
 * filled once by the constructor. The inflate and bind factories route to ViewDataBinding with
 * that layout id, using the default component unless one is passed. ActivityE03DialSetBindingImpl
 * supplies the views from its mapped slot array.
 */
package com.e03.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.R;

public abstract class ActivityE03DialSetBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allDial;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout dialPage;

  @NonNull
  public final RadioButton myDial;

  @NonNull
  public final RadioGroup tabGroup;

  /**
   * This is the included title layout's own binding rather than a View; the Impl invalidates and
   * executes it along with this one.
   */
  @NonNull
  public final TitleLayoutE3Binding titleLayoutE3;

  /**
   * The Impl passes 1 as _localFieldCount, for the observed title binding.
   */
  protected ActivityE03DialSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allDial, View bottomLine, FrameLayout dialPage, RadioButton myDial,
      RadioGroup tabGroup, TitleLayoutE3Binding titleLayoutE3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDial = allDial;
    this.bottomLine = bottomLine;
    this.dialPage = dialPage;
    this.myDial = myDial;
    this.tabGroup = tabGroup;
    this.titleLayoutE3 = titleLayoutE3;
  }

  @NonNull
  public static ActivityE03DialSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03DialSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the views to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityE03DialSetBinding>inflateInternal(inflater, R.layout.activity_e03_dial_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityE03DialSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03DialSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<ActivityE03DialSetBinding>inflateInternal(inflater, R.layout.activity_e03_dial_set, null, false, component);
  }

  public static ActivityE03DialSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityE03DialSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_e03_dial_set; the generic result is cast
    // to this type.
    return (ActivityE03DialSetBinding)bind(component, view, R.layout.activity_e03_dial_set);
  }
}
