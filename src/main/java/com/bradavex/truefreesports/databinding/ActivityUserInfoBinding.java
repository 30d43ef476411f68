/*
 * Declares the base binding for activity_user_info, holding final references to the toolbar,
 * title, head image, eleven-view profile rows and delete button so callers need no findViewById.
 * The concrete subclass supplies every view through the constructor, and the static inflate and
 * bind overloads create or look up that subclass for the activity_user_info layout. The short
 * overloads pass DataBindingUtil's default component to the deprecated ones that take it
 * explicitly.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.CircleImageView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * Declared as the app's CircleImageView, so the cast in the subclass requires that type in the
   * layout.
   */
  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Toolbar tooBar;

  @NonNull
  public final TextView userBirthday;

  @NonNull
  public final AppCompatButton userDelete;

  @NonNull
  public final TextView userHeight;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final TextView userRegion;

  @NonNull
  public final TextView userSex;

  @NonNull
  public final TextView userUnit;

  @NonNull
  public final TextView userWeight;

  /**
   * Parameters follow alphabetical order of the field names; the subclass picks each from its
   * bindings array by slot, such as userDelete from slot 11.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView headImage, TextView titleTxt, Toolbar tooBar, TextView userBirthday,
      AppCompatButton userDelete, TextView userHeight, TextView userNick, TextView userRegion,
      TextView userSex, TextView userUnit, TextView userWeight) {
    // The subclass passes 0 local fields, so none of these views is observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.titleTxt = titleTxt;
    this.tooBar = tooBar;
    this.userBirthday = userBirthday;
    this.userDelete = userDelete;
    this.userHeight = userHeight;
    this.userNick = userNick;
    this.userRegion = userRegion;
    this.userSex = userSex;
    this.userUnit = userUnit;
    this.userWeight = userWeight;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and uses the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_user_info under root and returns the binding; root only
    // lends layout params unless attachToRoot is true.
    return (ActivityUserInfoBinding)inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view is created detached, with no parent layout params.
    return (ActivityUserInfoBinding)inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from activity_user_info; the cast assumes that
    // layout.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
