/*
 * Binds SportSortActivity's title and its two RecyclerView fields by resource id, from the
 * activity window's decor view or a given source view, and sets them to null in unbind. A second
 * unbind call throws IllegalStateException, because the first call clears the target reference.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportSortActivity_ViewBinding implements Unbinder {
  private SportSortActivity target;

  public SportSortActivity_ViewBinding(SportSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportSortActivity_ViewBinding(SportSortActivity target, View source) {
    this.target = target;

    // The title field is bound from id title_txt, not an id matching its field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tvTitle'", TextView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
  }
}
