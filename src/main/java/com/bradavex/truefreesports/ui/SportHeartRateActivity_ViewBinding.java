/*
 * ButterKnife binding for SportHeartRateActivity: the constructor finds swHeart and tvHeartNum in
 * the given view and wires the llUpperHeart row to the activity's click method, and unbind undoes
 * both.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportHeartRateActivity_ViewBinding implements Unbinder {
  private SportHeartRateActivity target;

  private View llUpperHeartView;

  /**
   * Binds against the activity window's decor view, which contains the whole content layout.
   */
  public SportHeartRateActivity_ViewBinding(SportHeartRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportHeartRateActivity_ViewBinding(final SportHeartRateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type.
    target.swHeart = Utils.findRequiredViewAsType(source, R.id.swHeart, "field 'swHeart'", Switch.class);
    target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tvHeartNum, "field 'tvHeartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUpperHeart, "method 'llUpperHeart'");
    llUpperHeartView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llUpperHeart(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportHeartRateActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swHeart = null;
    target.tvHeartNum = null;

    // The click listener is removed so the row no longer refers to the activity.
    llUpperHeartView.setOnClickListener(null);
    llUpperHeartView = null;
  }
}
