/*
 * Looks up the four views of a bottom sort-list row by id inside the inflated row, assigns them to
 * the matching fields of SportBottomSortAdapter.SortViewHolder, and clears those fields again on
 * unbind. The constructor runs when the holder calls ButterKnife.bind, and each required lookup
 * throws if its id is missing from the layout or has the wrong view type.
 */
package com.bradavex.truefreesports.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportBottomSortAdapter$SortViewHolder_ViewBinding implements Unbinder {
  private SportBottomSortAdapter.SortViewHolder target;

  public SportBottomSortAdapter$SortViewHolder_ViewBinding(
      SportBottomSortAdapter.SortViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportBottomSortAdapter.SortViewHolder target = this.target;
    // The target reference is nulled right after this check, so unbinding the same binding a
    // second time throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.viewLine = null;
    target.llItem = null;
  }
}
