/*
 * Holds typed references to the views of the activity_feed_back screen: an included title binding,
 * a text input, six image views and a send button, all assigned once in the constructor. Callers
 * reach it through the static inflate overloads, which create the layout through inflateInternal,
 * or through the bind overloads, which wrap a view tree already inflated from it. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView fiveImage;

  @NonNull
  public final ImageView fourImage;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatButton sendEmail;

  @NonNull
  public final ImageView sixImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Parameters arrive in alphabetical field order, not screen order, so a subclass has to cast
   * each mapped view into the matching position.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, ImageView firstImage, ImageView fiveImage, ImageView fourImage,
      EditText inputText, ImageView secondImage, AppCompatButton sendEmail, ImageView sixImage,
      ImageView thirdImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.firstImage = firstImage;
    this.fiveImage = fiveImage;
    this.fourImage = fourImage;
    this.inputText = inputText;
    this.secondImage = secondImage;
    this.sendEmail = sendEmail;
    this.sixImage = sixImage;
    this.thirdImage = thirdImage;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedBackBinding)inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFeedBackBinding)inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  /**
   * Wraps an existing view from activity_feed_back using the default component, without inflating
   * anything.
   */
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
