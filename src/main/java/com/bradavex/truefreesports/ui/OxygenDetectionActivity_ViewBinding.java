/*
 * Fills the activity's five view fields by id from a view tree and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root. Each lookup is required,
 * so a missing id or a wrong view type fails at bind time. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class OxygenDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OxygenDetectionActivity target;

  public OxygenDetectionActivity_ViewBinding(OxygenDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OxygenDetectionActivity_ViewBinding(OxygenDetectionActivity target, View source) {
    this.target = target;

    target.tooBar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'tooBar'", Toolbar.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.press_switch = Utils.findRequiredViewAsType(source, R.id.press_switch, "field 'press_switch'", Switch.class);
    target.tv_minutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tv_minutes'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OxygenDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.title_txt = null;
    target.press_switch = null;
    target.tv_minutes = null;
    target.ll_time = null;
  }
}
