/*
 * Butterknife binder that fills the toolbar, title and list fields of a G03HabitActivity from a
 * view tree by id, then clears them on unbind.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class G03HabitActivity_ViewBinding implements Unbinder {
  private G03HabitActivity target;

  public G03HabitActivity_ViewBinding(G03HabitActivity target) {
    // With no source view, ids are looked up in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public G03HabitActivity_ViewBinding(G03HabitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.event_list, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    G03HabitActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.listView = null;
  }
}
