/*
 * Abstract typed holder for activity_personal_setting. It exposes the next and skip
 * AppCompatButtons, the nick EditText, the CircleImageView personIcon and the toolbar tooBar. It
 * has no included layout, and its fields are final and set once by the protected constructor.
 * Every static inflate or bind helper ends in inflateInternal or bind with
 * R.layout.activity_personal_setting.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.CircleImageView;

public abstract class ActivityPersonalSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final EditText nick;

  @NonNull
  public final CircleImageView personIcon;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final Toolbar tooBar;

  /**
   * The parameter order (nextButton, nick, personIcon, skipButton, tooBar) matches the field
   * order; a subclass passes its mapped views in that sequence.
   */
  protected ActivityPersonalSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton nextButton, EditText nick, CircleImageView personIcon,
      AppCompatButton skipButton, Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.nick = nick;
    this.personIcon = personIcon;
    this.skipButton = skipButton;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root, or whether root only
    // supplies layout parameters.
    return (ActivityPersonalSettingBinding)inflateInternal(inflater, R.layout.activity_personal_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return (ActivityPersonalSettingBinding)inflateInternal(inflater, R.layout.activity_personal_setting, null, false, component);
  }

  public static ActivityPersonalSettingBinding bind(@NonNull View view) {
    // Delegates with the default component; the two-argument bind is deprecated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPersonalSettingBinding)bind(component, view, R.layout.activity_personal_setting);
  }
}
