/*
 * Binds the five views that PressureDetectionActivity uses, looking each one up by id in a root
 * view and casting it to its field's type. Unbinding sets those fields to null again.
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

public class PressureDetectionActivity_ViewBinding implements Unbinder {
  private PressureDetectionActivity target;

  public PressureDetectionActivity_ViewBinding(PressureDetectionActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PressureDetectionActivity_ViewBinding(PressureDetectionActivity target, View source) {
    this.target = target;

    target.tooBar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'tooBar'", Toolbar.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.press_switch = Utils.findRequiredViewAsType(source, R.id.press_switch, "field 'press_switch'", Switch.class);
    target.tv_minutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tv_minutes'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PressureDetectionActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binder holds no reference to the activity afterwards.
    this.target = null;

    target.tooBar = null;
    target.title_txt = null;
    target.press_switch = null;
    target.tv_minutes = null;
    target.ll_time = null;
  }
}
