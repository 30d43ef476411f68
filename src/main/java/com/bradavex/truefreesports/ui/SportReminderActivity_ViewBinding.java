/*
 * Binds SportReminderActivity's list, switch and time label, and sends debounced clicks on the
 * reminder-time row to its llReminderTime method. unbind clears all of this, and only once.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SportReminderActivity_ViewBinding implements Unbinder {
  private SportReminderActivity target;

  /**
   * The reminder-time row, kept so that unbind can detach its click listener.
   */
  private View view7f0902a6;

  /**
   * Looks views up under the window's decor view, so the layout must already be set.
   */
  public SportReminderActivity_ViewBinding(SportReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if any id is missing or has the wrong type. The row itself gets
   * no field, only a click listener.
   */
  public SportReminderActivity_ViewBinding(final SportReminderActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swReminder = Utils.findRequiredViewAsType(source, R.id.swReminder, "field 'swReminder'", Switch.class);
    target.tvReminderTime = Utils.findRequiredViewAsType(source, R.id.tvReminderTime, "field 'tvReminderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llReminderTime, "method 'llReminderTime'");
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llReminderTime(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled first. Removing the listener drops its captured
   * reference to the activity.
   */
  @Override
  public void unbind() {
    SportReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swReminder = null;
    target.tvReminderTime = null;

    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
