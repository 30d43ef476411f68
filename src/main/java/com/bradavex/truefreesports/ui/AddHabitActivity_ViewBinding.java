/*
 * Binds views from AddHabitActivity's layout into that activity's fields, attaches click handlers
 * to four of them, and reverses both steps on unbind. The constructor finds each required view
 * under the given root and casts it to the field's type. The time, remind-mode, add and delete
 * views also get a DebouncingOnClickListener that forwards the clicked view to the activity's
 * method. Those four views are stored privately so unbind can clear their listeners. Unlike the
 * G03 binding, this one also binds the habit_color list into colorListView. Calling unbind twice
 * throws.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class AddHabitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  private AddHabitActivity target;

  /**
   * Keeps the add_habit view so its listener can be removed on unbind; the other three view fields
   * do the same for the remind-mode, time and delete views.
   */
  private View view7f09005e;

  private View view7f0901fe;

  private View view7f090200;

  private View view7f090141;

  @UiThread
  public AddHabitActivity_ViewBinding(AddHabitActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // this, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHabitActivity_ViewBinding(final AddHabitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class; the quoted string
    // only labels the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.habit_type_color, "field 'colorLayout'", RelativeLayout.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.habit_icon, "field 'iconView'", AppCompatImageView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.habit_name, "field 'nameEdit'", EditText.class);
    target.typeListView = Utils.findRequiredViewAsType(source, R.id.habit_type, "field 'typeListView'", RecyclerView.class);
    // colorListView is bound but gets no listener, so unbind only nulls the field and keeps no
    // separate view reference for it.
    target.colorListView = Utils.findRequiredViewAsType(source, R.id.habit_color, "field 'colorListView'", RecyclerView.class);
    // The view is looked up once, then cast into the field, stored for unbind and given its
    // listener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.habit_time, "field 'timeView' and method 'selectTime'");
    target.timeView = Utils.castView(view, R.id.habit_time, "field 'timeView'", TextView.class);
    view7f090200 = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled on the main thread, so a double tap calls selectTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTime(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.habit_remind_mode, "field 'remindView' and method 'selectRemindMethod'");
    target.remindView = Utils.castView(view, R.id.habit_remind_mode, "field 'remindView'", TextView.class);
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectRemindMethod(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_habit, "field 'addButton' and method 'addHabit'");
    target.addButton = Utils.castView(view, R.id.add_habit, "field 'addButton'", AppCompatButton.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addHabit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_habit, "field 'deleteButton' and method 'deleteHabit'");
    target.deleteButton = Utils.castView(view, R.id.delete_habit, "field 'deleteButton'", AppCompatButton.class);
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteHabit(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHabitActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to every bound view, including colorListView.
    target.toolbar = null;
    target.colorLayout = null;
    target.iconView = null;
    target.nameEdit = null;
    target.typeListView = null;
    target.colorListView = null;
    target.timeView = null;
    target.remindView = null;
    target.addButton = null;
    target.deleteButton = null;

    // Listeners are detached before the view references are dropped, so no click can reach the
    // activity after unbind.
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
