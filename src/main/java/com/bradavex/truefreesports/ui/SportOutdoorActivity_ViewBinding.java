/*
 * Connects a SportOutdoorActivity to the views of its layout. The constructor fills the activity's
 * view fields by id, including stat labels, a GPS icon and a slide-up bottom container. It also
 * attaches debounced click listeners to five views: location, settings, pause, lock and start.
 * Every one of them calls the activity's single onClick with the clicked view. unbind clears the
 * fields and listeners, and it can be called only once per binding.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.CircleProgressBar;
import com.bradavex.truefreesports.ui.view.SlideBottomLayout;

public class SportOutdoorActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it, and that is how a repeated unbind is detected and
   * rejected.
   */
  private SportOutdoorActivity target;

  /**
   * The location button, which is both a field of the activity and a click source. It is kept here
   * so unbind can detach its listener.
   */
  private View view7f090258;

  /**
   * The settings button, which is bound only for clicks.
   */
  private View view7f09025b;

  /**
   * The pause, lock and start buttons follow, each kept only so its listener can be removed later.
   */
  private View view7f09025e;

  private View view7f090261;

  private View view7f09025f;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the activity has set
   * its content view.
   */
  public SportOutdoorActivity_ViewBinding(SportOutdoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws IllegalStateException with the quoted field
   * description. Fields assigned before the failing lookup stay set on the activity.
   */
  public SportOutdoorActivity_ViewBinding(final SportOutdoorActivity target, View source) {
    this.target = target;

    View view;
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.llGuide, "field 'llGuide'", LinearLayout.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rlStart, "field 'rlStart'", RelativeLayout.class);
    target.rlPause = Utils.findRequiredViewAsType(source, R.id.rlPause, "field 'rlPause'", RelativeLayout.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rlLock, "field 'rlLock'", RelativeLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.goalProgressBar = Utils.findRequiredViewAsType(source, R.id.goalProgressBar, "field 'goalProgressBar'", ProgressBar.class);
    target.llGoal = Utils.findRequiredViewAsType(source, R.id.llGoal, "field 'llGoal'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvGoalName = Utils.findRequiredViewAsType(source, R.id.tvGoalName, "field 'tvGoalName'", TextView.class);
    target.tvGoalPercent = Utils.findRequiredViewAsType(source, R.id.tvGoalPercent, "field 'tvGoalPercent'", TextView.class);
    target.ivSportLock = Utils.findRequiredViewAsType(source, R.id.ivSportLock, "field 'ivSportLock'", ImageView.class);
    target.ivSportStop = Utils.findRequiredViewAsType(source, R.id.ivSportStop, "field 'ivSportStop'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    // ivLocation is fetched once and used twice: it is cast into the activity's field, and it is
    // registered for clicks.
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    view7f090258 = view;
    // Debounced, so repeated taps that arrive while a click is still being handled are dropped
    // instead of reaching onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast requires the view with id slideLayout to be a SlideBottomLayout.
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'slideLayout'", SlideBottomLayout.class);
    target.stopProgressBar = Utils.findRequiredViewAsType(source, R.id.stopProgressBar, "field 'stopProgressBar'", CircleProgressBar.class);
    target.lockProgressBar = Utils.findRequiredViewAsType(source, R.id.lockProgressBar, "field 'lockProgressBar'", CircleProgressBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tvHeartNum, "field 'tvHeartNum'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tvPace, "field 'tvPace'", TextView.class);
    target.ivGps = Utils.findRequiredViewAsType(source, R.id.ivGps, "field 'ivGps'", ImageView.class);
    // Here the settings button is found by id ivSetting and has no field, so the activity can
    // reach it only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Pause, lock and start share one onClick with the location and settings buttons. The view
    // argument is the only thing that tells the clicks apart.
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
   * Throws IllegalStateException if the bindings were already cleared, because target is set to
   * null before the fields are released.
   */
  @Override
  public void unbind() {
    SportOutdoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGuide = null;
    target.rlStart = null;
    target.rlPause = null;
    target.rlLock = null;
    target.rlLayout = null;
    target.tvTitle = null;
    target.goalProgressBar = null;
    target.llGoal = null;
    target.llBottom = null;
    target.tvGoalName = null;
    target.tvGoalPercent = null;
    target.ivSportLock = null;
    target.ivSportStop = null;
    target.ivGuide = null;
    target.ivLocation = null;
    target.slideLayout = null;
    target.stopProgressBar = null;
    target.lockProgressBar = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvHeartNum = null;
    target.tvCalorie = null;
    target.tvPace = null;
    target.ivGps = null;

    // Detaching the listeners drops their captured reference to the activity, so no view can keep
    // it alive after unbind.
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
  }
}
