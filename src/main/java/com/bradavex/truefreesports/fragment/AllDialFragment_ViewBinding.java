/*
 * Butter Knife binding for AllDialFragment. The constructor looks up the all_dial_list
 * RecyclerView in the inflated layout and assigns it to the fragment's field. unbind clears that
 * field and throws IllegalStateException if it is called a second time.
 */
package com.bradavex.truefreesports.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class AllDialFragment_ViewBinding implements Unbinder {
  private AllDialFragment target;

  public AllDialFragment_ViewBinding(AllDialFragment target, View source) {
    this.target = target;

    target.allDialList = Utils.findRequiredViewAsType(source, R.id.all_dial_list, "field 'allDialList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllDialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allDialList = null;
  }
}
