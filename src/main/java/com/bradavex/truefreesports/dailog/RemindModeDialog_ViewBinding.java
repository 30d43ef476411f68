/*
 * Fills RemindModeDialog's eight TextView fields from views found by id and nulls them again on
 * unbind. No click handlers are bound here, because the dialog sets its own listeners in initView.
 */
package com.bradavex.truefreesports.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class RemindModeDialog_ViewBinding implements Unbinder {
  private RemindModeDialog target;

  public RemindModeDialog_ViewBinding(RemindModeDialog target) {
    // Searches the dialog window's decor view, so the dialog content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RemindModeDialog_ViewBinding(RemindModeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.noVibration = Utils.findRequiredViewAsType(source, R.id.no_vibration, "field 'noVibration'", TextView.class);
    target.singleVibrationShort = Utils.findRequiredViewAsType(source, R.id.single_vibration_short, "field 'singleVibrationShort'", TextView.class);
    target.twiceVibrationShort = Utils.findRequiredViewAsType(source, R.id.twice_vibration_short, "field 'twiceVibrationShort'", TextView.class);
    target.singleVibrationLong = Utils.findRequiredViewAsType(source, R.id.single_vibration_long, "field 'singleVibrationLong'", TextView.class);
    target.twiceVibrationLong = Utils.findRequiredViewAsType(source, R.id.twice_vibration_long, "field 'twiceVibrationLong'", TextView.class);
    target.keepVibration = Utils.findRequiredViewAsType(source, R.id.keep_vibration, "field 'keepVibration'", TextView.class);
    target.keepSoftVibration = Utils.findRequiredViewAsType(source, R.id.keep_soft_vibration, "field 'keepSoftVibration'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindModeDialog target = this.target;
    // Clearing twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the dialog's fields are cleared; the click listeners set in initView stay on the views.
    target.title_txt = null;
    target.noVibration = null;
    target.singleVibrationShort = null;
    target.twiceVibrationShort = null;
    target.singleVibrationLong = null;
    target.twiceVibrationLong = null;
    target.keepVibration = null;
    target.keepSoftVibration = null;
  }
}
