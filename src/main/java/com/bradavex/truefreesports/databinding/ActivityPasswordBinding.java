/*
 * Abstract binding for the password/registration screen. It exposes an included title binding,
 * account and check-code inputs, a LimitEditText for the password, a show-password icon, and two
 * buttons. The protected constructor receives these already resolved. The inflate and bind
 * overloads all resolve the binding from R.layout.activity_password, with the
 * parameterless-component variants supplying DataBindingUtil's default component.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.LimitEditText;

/**
 * appTitle is a binding of its own rather than a view, so a subclass has to attach it as a
 * contained binding for the title's updates to propagate.
 */
public abstract class ActivityPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final EditText checkCode;

  @NonNull
  public final AppCompatImageView passwordShow;

  @NonNull
  public final EditText registerAccount;

  @NonNull
  public final LimitEditText registerPassword;

  @NonNull
  public final AppCompatButton requestCheck;

  @NonNull
  public final AppCompatButton startRegister;

  /**
   * The argument order here fixes the order in which a subclass must pass its casted slots; a
   * mismatch leads to a wrong field or a cast failure.
   */
  protected ActivityPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, EditText checkCode, AppCompatImageView passwordShow,
      EditText registerAccount, LimitEditText registerPassword, AppCompatButton requestCheck,
      AppCompatButton startRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.checkCode = checkCode;
    this.passwordShow = passwordShow;
    this.registerAccount = registerAccount;
    this.registerPassword = registerPassword;
    this.requestCheck = requestCheck;
    this.startRegister = startRegister;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, then defers to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * }
   */
  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_password under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)
   * }
   */
  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller adds the root view to a hierarchy.
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, null, false, component);
  }

  public static ActivityPasswordBinding bind(@NonNull View view) {
    // Supplies the default component to the deprecated overload, which performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use {@link #bind(View)
   * }
   */
  @Deprecated
  public static ActivityPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_password; the result is cast to this binding type.
    return (ActivityPasswordBinding)bind(component, view, R.layout.activity_password);
  }
}
