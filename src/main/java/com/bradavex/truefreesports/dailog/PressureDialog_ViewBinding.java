/*
 * Connects PressureDialog's annotated fields and its onClick method to views found by id, and
 * undoes this on unbind. Each of the three buttons gets a debouncing listener that forwards the
 * click to target.onClick, which then branches on the view id.
 */
package com.bradavex.truefreesports.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;
import com.view.semicircleview.AnimationArcTextView;

public class PressureDialog_ViewBinding implements Unbinder {
  private PressureDialog target;

  private View tvCancelView;
  private View tvOKView;
  private View tvRestartView;

  public PressureDialog_ViewBinding(PressureDialog target) {
    // With no source given, views are searched in the dialog window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PressureDialog_ViewBinding(final PressureDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw if the id is absent or the view has the wrong
    // type, and the message names the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // The button views are kept here so unbind can still clear their listeners after the target's
    // fields are nulled.
    tvCancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestart, "field 'tvRestart' and method 'onClick'");
    target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.mArcTextView = Utils.findRequiredViewAsType(source, R.id.arctView, "field 'mArcTextView'", AnimationArcTextView.class);
  }

  @Override
  public void unbind() {
    PressureDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvOK = null;
    target.tvRestart = null;
    target.view_line = null;
    target.mArcTextView = null;

    // The listeners are removed so the views no longer reach the dialog through them.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
  }
}
