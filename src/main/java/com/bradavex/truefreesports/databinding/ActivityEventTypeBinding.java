/*
 * Declares typed view handles for the activity_event_type screen: an included title binding and
 * six TextView choices, all set once by the constructor and never reassigned. Every inflate
 * overload ends in inflateInternal with that layout, and the bind overloads wrap a view tree that
 * already exists. The shorter forms only add DataBindingUtil's default component and delegate to
 * the forms that take one.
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

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityEventTypeBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView typeCustom;

  @NonNull
  public final TextView typeDrink;

  @NonNull
  public final TextView typeMedicine;

  @NonNull
  public final TextView typeMeeting;

  @NonNull
  public final TextView typeMotion;

  @NonNull
  public final TextView typeSleep;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the implementation
   * passes 1 here, for the included title binding.
   */
  protected ActivityEventTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView typeCustom, TextView typeDrink, TextView typeMedicine,
      TextView typeMeeting, TextView typeMotion, TextView typeSleep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.typeCustom = typeCustom;
    this.typeDrink = typeDrink;
    this.typeMedicine = typeMedicine;
    this.typeMeeting = typeMeeting;
    this.typeMotion = typeMotion;
    this.typeSleep = typeSleep;
  }

  @NonNull
  public static ActivityEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEventTypeBinding)inflateInternal(inflater, R.layout.activity_event_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout parameters for the root, and the
    // caller must attach the returned root view itself.
    return (ActivityEventTypeBinding)inflateInternal(inflater, R.layout.activity_event_type, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated rather than creating one, using the default
   * component.
   */
  public static ActivityEventTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventTypeBinding)bind(component, view, R.layout.activity_event_type);
  }
}
