/*
 * Binds the dial-setting screen's views into fields of M51ZodiacDialSetActivity and routes clicks
 * on the two style layouts and the install button to that activity's handler methods. The
 * constructor finds each view by id and casts it where needed. It keeps the three clickable views
 * in fields so that unbind can detach their listeners after nulling the activity's fields. unbind
 * may run only once.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class M51ZodiacDialSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private M51ZodiacDialSetActivity target;

  /**
   * Holds the style_1 view so unbind can remove the click listener attached to it.
   */
  private View view7f0904c7;

  /**
   * Holds the style_2 view for the same listener removal.
   */
  private View view7f0904c9;

  /**
   * Holds the install view for the same listener removal.
   */
  private View view7f09023c;

  public M51ZodiacDialSetActivity_ViewBinding(M51ZodiacDialSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call its methods.
   */
  public M51ZodiacDialSetActivity_ViewBinding(final M51ZodiacDialSetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleView'", TextView.class);
    // findRequiredView does no cast, so currentImage receives the view as a plain View.
    target.currentImage = Utils.findRequiredView(source, R.id.current_image, "field 'currentImage'");
    target.nameView = Utils.findRequiredViewAsType(source, R.id.dial_name, "field 'nameView'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.dial_progress, "field 'progressView'", AppCompatImageView.class);
    target.installView = Utils.findRequiredViewAsType(source, R.id.install_button, "field 'installView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.description_content, "field 'contentView'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.style_1, "field 'selectLayout' and method 'clickStyle1Layout'");
    // castView checks that the view found above is a RelativeLayout before it is stored.
    target.selectLayout = Utils.castView(view, R.id.style_1, "field 'selectLayout'", RelativeLayout.class);
    view7f0904c7 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStyle1Layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.style_2, "field 'select2Layout' and method 'clickStyle2Layout'");
    target.select2Layout = Utils.castView(view, R.id.style_2, "field 'select2Layout'", RelativeLayout.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStyle2Layout(p0);
      }
    });
    // firstImage and secondImage, like currentImage, are stored uncast.
    target.firstImage = Utils.findRequiredView(source, R.id.style_1_image, "field 'firstImage'");
    target.secondImage = Utils.findRequiredView(source, R.id.style_2_image, "field 'secondImage'");
    target.zodiacView = Utils.findRequiredViewAsType(source, R.id.zodiac_list, "field 'zodiacView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.install, "field 'installButton' and method 'clickInstallButton'");
    target.installButton = Utils.castView(view, R.id.install, "field 'installButton'", AppCompatButton.class);
    view7f09023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstallButton(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    M51ZodiacDialSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.currentImage = null;
    target.nameView = null;
    target.progressView = null;
    target.installView = null;
    target.contentView = null;
    target.selectLayout = null;
    target.select2Layout = null;
    target.firstImage = null;
    target.secondImage = null;
    target.zodiacView = null;
    target.installButton = null;
    target.progressBar = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // captured target after unbind.
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f09023c.setOnClickListener(null);
    view7f09023c = null;
  }
}
