/*
 * Binds the four views of the main screen's bottom navigation, a RadioGroup and three
 * RadioButtons, into fields of MainActivity. The views are looked up by id under the window's
 * decor view or under a given root. unbind nulls those fields and throws if it is called a second
 * time.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches the whole window, so the content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The lookup throws if page_bottom is missing or is not a RadioGroup.
    target.bottomGroup = Utils.findRequiredViewAsType(source, R.id.page_bottom, "field 'bottomGroup'", RadioGroup.class);
    target.homeRadio = Utils.findRequiredViewAsType(source, R.id.homePage, "field 'homeRadio'", RadioButton.class);
    target.deviceRadio = Utils.findRequiredViewAsType(source, R.id.device, "field 'deviceRadio'", RadioButton.class);
    target.myselfRadio = Utils.findRequiredViewAsType(source, R.id.mySelf, "field 'myselfRadio'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.bottomGroup = null;
    target.homeRadio = null;
    target.deviceRadio = null;
    target.myselfRadio = null;
  }
}
