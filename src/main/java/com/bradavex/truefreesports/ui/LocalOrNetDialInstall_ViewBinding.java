/*
 * Connects the fields of LocalOrNetDialInstall to the views with matching ids under a root view,
 * and routes taps on the install button and the system dial button to clickInstall and
 * setSystemDial. Both listeners are debounced. The two clickable views are also kept in this
 * object, so unbind can remove their listeners after it has cleared all eighteen target fields.
 * Lookups throw when an id is missing or its view has the wrong type, so the layout must contain
 * every one of these views.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class LocalOrNetDialInstall_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private LocalOrNetDialInstall target;

  /**
   * Held separately from target.installButton so the listener can still be removed after the
   * target field is set to null.
   */
  private View installButtonView;

  private View systemDialView;

  public LocalOrNetDialInstall_ViewBinding(LocalOrNetDialInstall target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public LocalOrNetDialInstall_ViewBinding(final LocalOrNetDialInstall target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleView'", TextView.class);
    target.currentImage = Utils.findRequiredViewAsType(source, R.id.current_image, "field 'currentImage'", AppCompatImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.dial_name, "field 'nameView'", TextView.class);
    View view;
    // Looked up untyped first so the same view can be stored here, cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.install_button, "field 'installButton' and method 'clickInstall'");
    target.installButton = Utils.castView(view, R.id.install_button, "field 'installButton'", AppCompatButton.class);
    installButtonView = view;
    // The debouncing listener drops further clicks until the re-enable posted by the first one has
    // run, so a quick double tap calls clickInstall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickInstall(clicked);
      }
    });
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.dial_description, "field 'descriptionView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.description_content, "field 'contentView'", TextView.class);
    target.systemLayout = Utils.findRequiredViewAsType(source, R.id.system_layout, "field 'systemLayout'", LinearLayout.class);
    target.netLayout = Utils.findRequiredViewAsType(source, R.id.net_layout, "field 'netLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.system_dial, "field 'dialButton' and method 'setSystemDial'");
    target.dialButton = Utils.castView(view, R.id.system_dial, "field 'dialButton'", AppCompatButton.class);
    systemDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSystemDial(clicked);
      }
    });
    // The net and delete buttons get no listener here.
    target.netButton = Utils.findRequiredViewAsType(source, R.id.net_dial, "field 'netButton'", AppCompatButton.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.net_dial_delete, "field 'deleteButton'", AppCompatButton.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.dial_progress, "field 'progressView'", ProgressBar.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.install_result, "field 'resultView'", AppCompatImageView.class);
    target.systemView = Utils.findRequiredViewAsType(source, R.id.system_progress, "field 'systemView'", ProgressBar.class);
    target.systemResultShow = Utils.findRequiredViewAsType(source, R.id.system_result_show, "field 'systemResultShow'", AppCompatImageView.class);
    target.netProgress = Utils.findRequiredViewAsType(source, R.id.net_progress, "field 'netProgress'", ProgressBar.class);
    target.netResultShow = Utils.findRequiredViewAsType(source, R.id.net_result_show, "field 'netResultShow'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LocalOrNetDialInstall target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.currentImage = null;
    target.nameView = null;
    target.installButton = null;
    target.descriptionView = null;
    target.contentView = null;
    target.systemLayout = null;
    target.netLayout = null;
    target.dialButton = null;
    target.netButton = null;
    target.deleteButton = null;
    target.progressView = null;
    target.resultView = null;
    target.systemView = null;
    target.systemResultShow = null;
    target.netProgress = null;
    target.netResultShow = null;

    // Removing the listeners stops the views from keeping a reference to the target through them.
    installButtonView.setOnClickListener(null);
    installButtonView = null;
    systemDialView.setOnClickListener(null);
    systemDialView = null;
  }
}
