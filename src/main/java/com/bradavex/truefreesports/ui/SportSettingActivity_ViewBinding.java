/*
 * Binds SportSettingActivity's views and click handlers by resource id, and undoes this in unbind.
 * The constructor fills the activity's view fields. It attaches a debouncing click listener to
 * llMapSelect, llSportReminder and llSportHeartRate that forwards to target.onClick, and keeps
 * those three views so unbind can detach their listeners. unbind clears the target's fields and
 * may be called only once.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportSettingActivity_ViewBinding implements Unbinder {
  private SportSettingActivity target;

  private View llMapSelectView;

  private View llSportReminderView;

  private View llSportHeartRateView;

  public SportSettingActivity_ViewBinding(SportSettingActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SportSettingActivity_ViewBinding(final SportSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSportReminder = Utils.findRequiredViewAsType(source, R.id.tvSportReminder, "field 'tvSportReminder'", TextView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tvMap, "field 'tvMap'", TextView.class);
    // llMapSelect is both a bound field and a click source, so it is found once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.llMapSelect, "field 'llMapSelect' and method 'onClick'");
    target.llMapSelect = Utils.castView(view, R.id.llMapSelect, "field 'llMapSelect'", LinearLayout.class);
    llMapSelectView = view;
    // The debouncing listener filters repeated clicks and forwards the rest to the activity's
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swVoice = Utils.findRequiredViewAsType(source, R.id.swVoice, "field 'swVoice'", Switch.class);
    target.swScreenOn = Utils.findRequiredViewAsType(source, R.id.swScreenOn, "field 'swScreenOn'", Switch.class);
    // These two rows have a click handler but no field, so only the view reference is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.llSportReminder, "method 'onClick'");
    llSportReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSportHeartRate, "method 'onClick'");
    llSportHeartRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportSettingActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSportReminder = null;
    target.tvMap = null;
    target.llMapSelect = null;
    target.swVoice = null;
    target.swScreenOn = null;

    // Detaching the listeners drops their references to the activity.
    llMapSelectView.setOnClickListener(null);
    llMapSelectView = null;
    llSportReminderView.setOnClickListener(null);
    llSportReminderView = null;
    llSportHeartRateView.setOnClickListener(null);
    llSportHeartRateView = null;
  }
}
