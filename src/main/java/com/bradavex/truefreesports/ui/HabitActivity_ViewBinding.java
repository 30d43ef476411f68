/*
 * Assigns HabitActivity's toolbar, title and list fields from the given view tree and sets them
 * back to null on unbind.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class HabitActivity_ViewBinding implements Unbinder {
  private HabitActivity target;

  public HabitActivity_ViewBinding(HabitActivity target) {
    // The activity's decor view is the root searched for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  public HabitActivity_ViewBinding(HabitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout without one
    // of these views fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.event_list, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HabitActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.listView = null;
  }
}
