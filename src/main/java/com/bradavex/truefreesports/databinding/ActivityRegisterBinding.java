/*
 * Typed handle to the register layout: the included title bar, EditTexts for the account, password
 * and repeated password, two image views named passwordShow and duplicateShow, two TextViews named
 * selectAddress and safetyPrivacy, and a startRegister button. The constructor stores each view
 * once in a final field. Callers get an instance from the static inflate methods, which delegate
 * to inflateInternal with activity_register, or from bind on an inflated root. DataBindingUtil's
 * default component is filled in unless a deprecated overload passes one.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * Binding for the included title; the title's own views live on that object rather than here.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final EditText duplicatePassword;

  @NonNull
  public final AppCompatImageView duplicateShow;

  @NonNull
  public final AppCompatImageView passwordShow;

  @NonNull
  public final EditText registerAccount;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final TextView safetyPrivacy;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final AppCompatButton startRegister;

  /**
   * Subclasses pass views in this alphabetical order, which differs from slot order in the layout.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, EditText duplicatePassword, AppCompatImageView duplicateShow,
      AppCompatImageView passwordShow, EditText registerAccount, EditText registerPassword,
      TextView safetyPrivacy, TextView selectAddress, AppCompatButton startRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.duplicatePassword = duplicatePassword;
    this.duplicateShow = duplicateShow;
    this.passwordShow = passwordShow;
    this.registerAccount = registerAccount;
    this.registerPassword = registerPassword;
    this.safetyPrivacy = safetyPrivacy;
    this.selectAddress = selectAddress;
    this.startRegister = startRegister;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and falls through to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRegisterBinding)inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view has default layout parameters until the caller
    // adds it.
    return (ActivityRegisterBinding)inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_register layout and casts the result.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
