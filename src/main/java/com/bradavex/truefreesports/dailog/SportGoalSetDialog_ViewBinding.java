/*
 * Connects SportGoalSetDialog's annotated title and wheel fields to views found under a root view,
 * and routes clicks on the cancel and submit buttons to its onClick. The click views are kept so
 * unbind can detach their listeners and clear every reference.
 */
package com.bradavex.truefreesports.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.wheelview.widget.WheelView;

public class SportGoalSetDialog_ViewBinding implements Unbinder {
  private SportGoalSetDialog target;

  private View view7f0900ce;

  private View view7f0904d1;

  public SportGoalSetDialog_ViewBinding(SportGoalSetDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportGoalSetDialog_ViewBinding(final SportGoalSetDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.wheelViewRight = Utils.findRequiredViewAsType(source, R.id.wheelViewRight, "field 'wheelViewRight'", WheelView.class);
    target.wheelViewLeft = Utils.findRequiredViewAsType(source, R.id.wheelViewLeft, "field 'wheelViewLeft'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f0900ce = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after another, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportGoalSetDialog target = this.target;
    // Clears the target first so a second call fails instead of detaching listeners from views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wheelViewRight = null;
    target.wheelViewLeft = null;

    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
  }
}
