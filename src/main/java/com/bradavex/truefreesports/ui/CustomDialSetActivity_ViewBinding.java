/*
 * Binds the dial-setting screen's views to the fields of a CustomDialSetActivity and routes two
 * button clicks to its handler methods, using ButterKnife's Utils and Unbinder. The constructor
 * looks up every view once, and unbind reverses this by nulling those fields and detaching the
 * listeners, after which the binding is spent.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class CustomDialSetActivity_ViewBinding implements Unbinder {
  private CustomDialSetActivity target;

  private View installClickView;

  private View takeClickView;

  /**
   * Uses the activity window's decor view as the root, so any view in the content layout can be
   * found by id.
   */
  @UiThread
  public CustomDialSetActivity_ViewBinding(CustomDialSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialSetActivity_ViewBinding(final CustomDialSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleView'", TextView.class);
    target.currentImageView = Utils.findRequiredViewAsType(source, R.id.current_image, "field 'currentImageView'", AppCompatImageView.class);
    target.dialProgressView = Utils.findRequiredViewAsType(source, R.id.dial_progress, "field 'dialProgressView'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.zodiac_list, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.install, "field 'installButton' and method 'clickInstallButton'");
    target.installButton = Utils.castView(view, R.id.install, "field 'installButton'", AppCompatButton.class);
    // The clickable views are kept in fields only so that unbind can remove their listeners later.
    installClickView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap usually reaches clickInstallButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstallButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_take, "field 'takeImage' and method 'clickSelectTake'");
    target.takeImage = Utils.castView(view, R.id.select_take, "field 'takeImage'", AppCompatImageView.class);
    takeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectTake(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialSetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.currentImageView = null;
    target.dialProgressView = null;
    target.progressBar = null;
    target.progressTextView = null;
    target.listView = null;
    target.installButton = null;
    target.takeImage = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    installClickView.setOnClickListener(null);
    installClickView = null;
    takeClickView.setOnClickListener(null);
    takeClickView = null;
  }
}
