/*
 * Abstract typed holder for activity_hint_txt, giving direct access to two title TextViews, two
 * content TextViews and the toolbar field tooBar. It has no included title binding, so the
 * constructor only stores five views. The static inflate and bind helpers resolve to
 * inflateInternal or bind with R.layout.activity_hint_txt.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ActivityHintTxtBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintContent;

  @NonNull
  public final TextView hintContent2;

  @NonNull
  public final TextView hintTitle;

  @NonNull
  public final TextView hintTitle2;

  @NonNull
  public final Toolbar tooBar;

  /**
   * Parameters follow the field order (hintContent, hintContent2, hintTitle, hintTitle2, tooBar),
   * and a subclass must pass views in that order.
   */
  protected ActivityHintTxtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintContent, TextView hintContent2, TextView hintTitle, TextView hintTitle2,
      Toolbar tooBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintContent = hintContent;
    this.hintContent2 = hintContent2;
    this.hintTitle = hintTitle;
    this.hintTitle2 = hintTitle2;
    this.tooBar = tooBar;
  }

  @NonNull
  public static ActivityHintTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHintTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHintTxtBinding)inflateInternal(inflater, R.layout.activity_hint_txt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHintTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHintTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the layout is inflated without a parent.
    return (ActivityHintTxtBinding)inflateInternal(inflater, R.layout.activity_hint_txt, null, false, component);
  }

  public static ActivityHintTxtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHintTxtBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes the binding for the activity_hint_txt layout and casts it to this type.
    return (ActivityHintTxtBinding)bind(component, view, R.layout.activity_hint_txt);
  }
}
