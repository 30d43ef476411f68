/*
 * Connects the three TextViews of a SportAdapter.SportViewHolder to views found by id in the row
 * layout, and clears them again on unbind.
 */
package com.bradavex.truefreesports.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportAdapter$SportViewHolder_ViewBinding implements Unbinder {
  private SportAdapter.SportViewHolder target;

  public SportAdapter$SportViewHolder_ViewBinding(SportAdapter.SportViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. The quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tvBpm, "field 'tvBpm'", TextView.class);
  }

  @Override
  public void unbind() {
    SportAdapter.SportViewHolder target = this.target;
    // A second call to unbind throws, because target has already been set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvBpm = null;
  }
}
