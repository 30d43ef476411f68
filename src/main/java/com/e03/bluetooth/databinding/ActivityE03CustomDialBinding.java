/*
 * Declares the typed view holder for the activity_e03_custom_dial layout. Each view is a public
 * final field set once in the constructor. The static inflate and bind factories all end in
 * ViewDataBinding's inflateInternal or bind with that layout id. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, and
 * ActivityE03CustomDialBindingImpl fills the fields from the array that mapBindings builds.
 */
package com.e03.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.R;

public abstract class ActivityE03CustomDialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView currentImage;

  @NonNull
  public final ProgressBar dialProgress;

  @NonNull
  public final Button install;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button selectTake;

  /**
   * This is the nested binding of the included title layout rather than a View; the Impl forwards
   * invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final TitleLayoutE3Binding titleLayoutE3;

  @NonNull
  public final RecyclerView zodiacList;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 1, for the title binding.
   */
  protected ActivityE03CustomDialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView currentImage, ProgressBar dialProgress, Button install,
      LinearLayout progress, TextView progressText, Button selectTake,
      TitleLayoutE3Binding titleLayoutE3, RecyclerView zodiacList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentImage = currentImage;
    this.dialProgress = dialProgress;
    this.install = install;
    this.progress = progress;
    this.progressText = progressText;
    this.selectTake = selectTake;
    this.titleLayoutE3 = titleLayoutE3;
    this.zodiacList = zodiacList;
  }

  @NonNull
  public static ActivityE03CustomDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03CustomDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityE03CustomDialBinding>inflateInternal(inflater, R.layout.activity_e03_custom_dial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityE03CustomDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03CustomDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload uses no parent and does not attach, so the caller must place the returned root
    // view itself, for example with setContentView.
    return ViewDataBinding.<ActivityE03CustomDialBinding>inflateInternal(inflater, R.layout.activity_e03_custom_dial, null, false, component);
  }

  public static ActivityE03CustomDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityE03CustomDialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result; view is expected to be the root of an inflated
    // activity_e03_custom_dial.
    return (ActivityE03CustomDialBinding)bind(component, view, R.layout.activity_e03_custom_dial);
  }
}
