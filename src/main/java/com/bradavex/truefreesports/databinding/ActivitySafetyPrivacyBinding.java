/*
 * Gives typed access to the views of the activity_safety_privacy layout: an included title
 * binding, a text view, a switch and a list. It also provides static factories that inflate or
 * bind that layout. Every factory ends in inflateInternal or the base bind call with
 * R.layout.activity_safety_privacy and casts the result to this type. The concrete subclass finds
 * each view in the tree and passes it to the constructor. The constructor stores it in a final
 * field, so the references never change for the life of the binding.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivitySafetyPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final Switch joinRanking;

  @NonNull
  public final RecyclerView thirdList;

  /**
   * Each view argument lands in the field of the same name. _localFieldCount tells the base class
   * how many child objects it must observe; the subclass passes 1 for the title binding.
   */
  protected ActivitySafetyPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView changePassword, Switch joinRanking,
      RecyclerView thirdList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.changePassword = changePassword;
    this.joinRanking = joinRanking;
    this.thirdList = thirdList;
  }

  @NonNull
  public static ActivitySafetyPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafetyPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return (ActivitySafetyPrivacyBinding)inflateInternal(inflater, R.layout.activity_safety_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySafetyPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafetyPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the inflated tree stays detached and gets no parent
    // layout params.
    return (ActivitySafetyPrivacyBinding)inflateInternal(inflater, R.layout.activity_safety_privacy, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySafetyPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySafetyPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySafetyPrivacyBinding)bind(component, view, R.layout.activity_safety_privacy);
  }
}
