/*
 * Looks up a top sort row's title and sort icon by id, assigns them to
 * SportTopSortAdapter.SortViewHolder, and nulls them on unbind. Each lookup throws if its id is
 * missing or of the wrong type.
 */
package com.bradavex.truefreesports.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportTopSortAdapter$SortViewHolder_ViewBinding implements Unbinder {
  private SportTopSortAdapter.SortViewHolder target;

  public SportTopSortAdapter$SortViewHolder_ViewBinding(SportTopSortAdapter.SortViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportTopSortAdapter.SortViewHolder target = this.target;
    // Because the target is cleared next, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSort = null;
  }
}
