/*
 * Binds EventTypeDialog's view fields by resource id and clears them again. A missing view or a
 * view of the wrong type shows up at bind time, not as a later null pointer. The one-argument
 * constructor looks views up in the dialog window's decor view, which means the window already has
 * to hold the inflated layout. unbind can run only once per binding.
 */
package com.bradavex.truefreesports.dailog;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class EventTypeDialog_ViewBinding implements Unbinder {
  private EventTypeDialog target;

  public EventTypeDialog_ViewBinding(EventTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws when the id is absent or the view is not the expected
   * class. The quoted field name goes into that error message.
   */
  public EventTypeDialog_ViewBinding(EventTypeDialog target, View source) {
    this.target = target;

    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.typeSleep = Utils.findRequiredViewAsType(source, R.id.type_sleep, "field 'typeSleep'", TextView.class);
    target.typeMotion = Utils.findRequiredViewAsType(source, R.id.type_motion, "field 'typeMotion'", TextView.class);
    target.typeDrink = Utils.findRequiredViewAsType(source, R.id.type_drink, "field 'typeDrink'", TextView.class);
    target.typeMedicine = Utils.findRequiredViewAsType(source, R.id.type_medicine, "field 'typeMedicine'", TextView.class);
    target.typeMeeting = Utils.findRequiredViewAsType(source, R.id.type_meeting, "field 'typeMeeting'", TextView.class);
    target.typeCustom = Utils.findRequiredViewAsType(source, R.id.type_custom, "field 'typeCustom'", TextView.class);
    target.customRow = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'customRow'", TableRow.class);
  }

  @Override
  public void unbind() {
    EventTypeDialog target = this.target;
    // A second unbind is refused with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog drop its view references once the binding is released.
    target.title_txt = null;
    target.typeSleep = null;
    target.typeMotion = null;
    target.typeDrink = null;
    target.typeMedicine = null;
    target.typeMeeting = null;
    target.typeCustom = null;
    target.customRow = null;
  }
}
