/*
 * Connects SportTipsDialog's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and assigns it to the dialog's field. It routes clicks on
 * submit and cancel to the dialog's onClick. unbind reverses this, clearing the fields and the
 * click listeners.
 */
package com.bradavex.truefreesports.dailog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportTipsDialog_ViewBinding implements Unbinder {
  private SportTipsDialog target;

  /**
   * Kept apart from target.submit because unbind clears that field but still has to remove the
   * listener from this view.
   */
  private View submitClickView;

  /**
   * Cancel has no field on the dialog, so this reference is the only way unbind can reach its
   * listener.
   */
  private View cancelClickView;

  @UiThread
  public SportTipsDialog_ViewBinding(SportTipsDialog target) {
    // Uses the dialog window's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportTipsDialog_ViewBinding(final SportTipsDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view;
    // Required lookups throw if the id is absent from the layout, so a layout missing any of these
    // views fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from the same
    // listener set is still pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.center_line = Utils.findRequiredView(source, R.id.center_line, "field 'center_line'");
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportTipsDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.submit = null;
    target.center_line = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
