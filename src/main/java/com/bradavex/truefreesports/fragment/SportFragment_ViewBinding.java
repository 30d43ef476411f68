/*
 * Connects SportFragment to its layout. The constructor looks up the required tab layout and
 * pager, assigns them to the fragment's fields, and routes clicks on the more button through a
 * debouncing listener to ivMore. unbind clears those fields and the click listener.
 */
package com.bradavex.truefreesports.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;
import com.google.android.material.tabs.TabLayout;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View ivMoreView;

  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'ivMore'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivMore();
      }
    });
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    // Clearing target on the first unbind makes a second call throw rather than touch views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager2 = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
