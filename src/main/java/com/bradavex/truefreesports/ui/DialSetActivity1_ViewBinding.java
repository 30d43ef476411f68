/*
 * Binds four views of a DialSetActivity1 to its fields by id from the window's decor view, and
 * unbind clears those fields once, throwing if called again.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class DialSetActivity1_ViewBinding implements Unbinder {
  private DialSetActivity1 target;

  @UiThread
  public DialSetActivity1_ViewBinding(DialSetActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialSetActivity1_ViewBinding(DialSetActivity1 target, View source) {
    this.target = target;

    // lineView is looked up without a type check since the field is a plain View; the others must
    // match their declared classes or the lookup throws.
    target.lineView = Utils.findRequiredView(source, R.id.bottom_line, "field 'lineView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleView'", TextView.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialSetActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target marks the binding spent, so any later unbind call throws instead of
    // clearing the fields twice.
    this.target = null;

    target.lineView = null;
    target.toolbar = null;
    target.titleView = null;
    target.tabGroup = null;
  }
}
