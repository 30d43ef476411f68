/*
 * Connects OutdoorSportFragment to its inflated layout. The constructor looks up seven views by id
 * into the fragment's fields and gives ivGoal, ivGo and ivSetting debounced listeners that all
 * call the fragment's onClick. Each clickable view is kept so that unbind can detach its listener,
 * and unbind clears every field and may run only once.
 */
package com.bradavex.truefreesports.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class OutdoorSportFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws IllegalStateException.
   */
  private OutdoorSportFragment target;

  /**
   * Holds the ivGoal view so that unbind can remove its listener.
   */
  private View view7f0a01ab;

  /**
   * Holds the ivGo view so that unbind can remove its listener.
   */
  private View view7f0a0160;

  /**
   * Holds the ivSetting view so that unbind can remove its listener.
   */
  private View view7f0a01b7;

  public OutdoorSportFragment_ViewBinding(final OutdoorSportFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when an id is missing from the layout, and the string
    // names the field in the error.
    target.rlOutdoorSport = Utils.findRequiredViewAsType(source, R.id.rlOutdoorSport, "field 'rlOutdoorSport'", RelativeLayout.class);
    target.rlIndoorSport = Utils.findRequiredViewAsType(source, R.id.rlIndoorSport, "field 'rlIndoorSport'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvIndoorCalorie = Utils.findRequiredViewAsType(source, R.id.tvIndoorCalorie, "field 'tvIndoorCalorie'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", TextView.class);
    target.tvIndoorToday = Utils.findRequiredViewAsType(source, R.id.tvIndoorToday, "field 'tvIndoorToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoal, "method 'onClick'");
    view7f0a01ab = view;
    // Debouncing ignores repeat taps in quick succession, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGo, "method 'onClick'");
    view7f0a0160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    view7f0a01b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OutdoorSportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOutdoorSport = null;
    target.rlIndoorSport = null;
    target.tvTitle = null;
    target.tvDistance = null;
    target.tvIndoorCalorie = null;
    target.tvToday = null;
    target.tvIndoorToday = null;

    // Removing each listener drops its reference to the fragment.
    view7f0a01ab.setOnClickListener(null);
    view7f0a01ab = null;
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    view7f0a01b7.setOnClickListener(null);
    view7f0a01b7 = null;
  }
}
