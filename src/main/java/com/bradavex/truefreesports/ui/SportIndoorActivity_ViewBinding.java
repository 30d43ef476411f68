/*
 * Connects a SportIndoorActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in a field of the activity. It also attaches debounced click
 * listeners to four views, and all four forward to the activity's single onClick. unbind reverses
 * this by clearing the fields and removing the listeners, and it may run only once per binding.
 * Between construction and unbind, every bound view field of the activity is non-null.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.CircleProgressBar;

public class SportIndoorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private SportIndoorActivity target;

  /**
   * Keeps the settings button so unbind can remove its click listener. The next three fields do
   * the same for the pause, lock and start buttons.
   */
  private View view7f090257;

  private View view7f09025e;

  private View view7f090261;

  private View view7f09025f;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set, or the lookups below find nothing and throw.
   */
  public SportIndoorActivity_ViewBinding(SportIndoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field when the id is absent
   * from source. The cast variants also throw when the view is of another type, so a layout change
   * fails here rather than as a later NullPointerException. If a lookup throws partway, the fields
   * assigned before it stay set.
   */
  public SportIndoorActivity_ViewBinding(final SportIndoorActivity target, View source) {
    this.target = target;

    View view;
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.llGuide, "field 'llGuide'", LinearLayout.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rlStart, "field 'rlStart'", RelativeLayout.class);
    target.rlPause = Utils.findRequiredViewAsType(source, R.id.rlPause, "field 'rlPause'", RelativeLayout.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rlLock, "field 'rlLock'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.goalProgressBar = Utils.findRequiredViewAsType(source, R.id.goalProgressBar, "field 'goalProgressBar'", ProgressBar.class);
    target.llGoal = Utils.findRequiredViewAsType(source, R.id.llGoal, "field 'llGoal'", LinearLayout.class);
    target.tvGoalName = Utils.findRequiredViewAsType(source, R.id.tvGoalName, "field 'tvGoalName'", TextView.class);
    target.tvGoalPercent = Utils.findRequiredViewAsType(source, R.id.tvGoalPercent, "field 'tvGoalPercent'", TextView.class);
    target.ivSportLock = Utils.findRequiredViewAsType(source, R.id.ivSportLock, "field 'ivSportLock'", ImageView.class);
    target.ivSportStop = Utils.findRequiredViewAsType(source, R.id.ivSportStop, "field 'ivSportStop'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    target.stopProgressBar = Utils.findRequiredViewAsType(source, R.id.stopProgressBar, "field 'stopProgressBar'", CircleProgressBar.class);
    target.lockProgressBar = Utils.findRequiredViewAsType(source, R.id.lockProgressBar, "field 'lockProgressBar'", CircleProgressBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // The view with id ivIndoorSetting both fills the field ivSetting and gets a click listener,
    // so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.ivIndoorSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivIndoorSetting, "field 'ivSetting'", ImageView.class);
    view7f090257 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not call onClick twice. Every handler passes on the clicked view,
    // which leaves the activity to tell the buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sportRecyclerView = Utils.findRequiredViewAsType(source, R.id.sportRecyclerView, "field 'sportRecyclerView'", RecyclerView.class);
    // Pause, lock and start are bound for clicks only, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ivSportPause, "method 'onClick'");
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWhiteLock, "method 'onClick'");
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSportStart, "method 'onClick'");
    view7f09025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call, because target is cleared before anything else happens.
   */
  @Override
  public void unbind() {
    SportIndoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGuide = null;
    target.rlStart = null;
    target.rlPause = null;
    target.rlLock = null;
    target.tvTitle = null;
    target.goalProgressBar = null;
    target.llGoal = null;
    target.tvGoalName = null;
    target.tvGoalPercent = null;
    target.ivSportLock = null;
    target.ivSportStop = null;
    target.ivGuide = null;
    target.stopProgressBar = null;
    target.lockProgressBar = null;
    target.tvDistance = null;
    target.ivSetting = null;
    target.sportRecyclerView = null;

    // Each anonymous listener captures the activity. A view that outlived the binding would keep
    // the activity reachable through its listener, so every listener is removed here.
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
  }
}
