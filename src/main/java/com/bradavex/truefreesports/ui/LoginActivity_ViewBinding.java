/*
 * Binds nine views from the login layout into fields of LoginActivity and clears them again later.
 * The one-argument constructor hands the activity's window decor view to the two-argument
 * constructor, which finds each view by id and casts it to its field's type. unbind then nulls
 * every field and may run only once per binding.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The decor view is the root of the whole window, so this constructor works only after the
   * activity's content view has been set; before that, the required lookups find nothing.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another class; the
    // quoted text names the field in that error.
    target.accountText = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'accountText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'passwordText'", EditText.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.showPassword, "field 'showImage'", ImageView.class);
    target.forgetText = Utils.findRequiredViewAsType(source, R.id.forgetPassword, "field 'forgetText'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'loginButton'", AppCompatButton.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.button_register, "field 'registerButton'", AppCompatButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.third_list, "field 'listView'", RecyclerView.class);
    target.safeText = Utils.findRequiredViewAsType(source, R.id.safetyPrivacy, "field 'safeText'", TextView.class);
    target.touristButton = Utils.findRequiredViewAsType(source, R.id.button_tourist, "field 'touristButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any repeat call fails at the check above.
    this.target = null;

    target.accountText = null;
    target.passwordText = null;
    target.showImage = null;
    target.forgetText = null;
    target.loginButton = null;
    target.registerButton = null;
    target.listView = null;
    target.safeText = null;
    target.touristButton = null;
  }
}
