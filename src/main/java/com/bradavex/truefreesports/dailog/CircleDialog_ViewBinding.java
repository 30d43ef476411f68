/*
 * Assigns each of CircleDialog's eighteen bound views by resource id and clears them all again on
 * unbind, following ButterKnife's binding pattern. It writes the dialog's package-private fields
 * directly, so it must stay in the same package and its field names must match the dialog's.
 */
package com.bradavex.truefreesports.dailog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class CircleDialog_ViewBinding implements Unbinder {
    private CircleDialog target;

    /**
     * Searches the dialog window's decor view, so the window must exist and its content must
     * already be set when this runs.
     */
    public CircleDialog_ViewBinding(CircleDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleDialog_ViewBinding(CircleDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and puts
        // the quoted field description in the message. A missing view therefore fails here rather
        // than later as a null.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.monLayout = Utils.findRequiredViewAsType(source, R.id.layout_mon, "field 'monLayout'", RelativeLayout.class);
        target.tueLayout = Utils.findRequiredViewAsType(source, R.id.layout_tue, "field 'tueLayout'", RelativeLayout.class);
        target.wedLayout = Utils.findRequiredViewAsType(source, R.id.layout_wed, "field 'wedLayout'", RelativeLayout.class);
        target.thuLayout = Utils.findRequiredViewAsType(source, R.id.layout_thu, "field 'thuLayout'", RelativeLayout.class);
        target.friLayout = Utils.findRequiredViewAsType(source, R.id.layout_fri, "field 'friLayout'", RelativeLayout.class);
        target.satLayout = Utils.findRequiredViewAsType(source, R.id.layout_sat, "field 'satLayout'", RelativeLayout.class);
        target.sunLayout = Utils.findRequiredViewAsType(source, R.id.layout_sun, "field 'sunLayout'", RelativeLayout.class);
        target.onceLayout = Utils.findRequiredViewAsType(source, R.id.layout_once, "field 'onceLayout'", RelativeLayout.class);
        target.mondayCheck = Utils.findRequiredViewAsType(source, R.id.monday_check, "field 'mondayCheck'", CheckBox.class);
        target.tuesdayCheck = Utils.findRequiredViewAsType(source, R.id.tuesday_check, "field 'tuesdayCheck'", CheckBox.class);
        target.wednesdayCheck = Utils.findRequiredViewAsType(source, R.id.wednesday_check, "field 'wednesdayCheck'", CheckBox.class);
        target.thursdayCheck = Utils.findRequiredViewAsType(source, R.id.thursday_check, "field 'thursdayCheck'", CheckBox.class);
        target.fridayCheck = Utils.findRequiredViewAsType(source, R.id.friday_check, "field 'fridayCheck'", CheckBox.class);
        target.saturdayCheck = Utils.findRequiredViewAsType(source, R.id.saturday_check, "field 'saturdayCheck'", CheckBox.class);
        target.sundayCheck = Utils.findRequiredViewAsType(source, R.id.sunday_check, "field 'sundayCheck'", CheckBox.class);
        target.onceCheck = Utils.findRequiredViewAsType(source, R.id.once_check, "field 'onceCheck'", CheckBox.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        CircleDialog target = this.target;
        // Clearing target before the fields means a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this runs, every bound field is null, so the dialog's views must not be used again
        // until they are bound anew.
        target.title_txt = null;
        target.monLayout = null;
        target.tueLayout = null;
        target.wedLayout = null;
        target.thuLayout = null;
        target.friLayout = null;
        target.satLayout = null;
        target.sunLayout = null;
        target.onceLayout = null;
        target.mondayCheck = null;
        target.tuesdayCheck = null;
        target.wednesdayCheck = null;
        target.thursdayCheck = null;
        target.fridayCheck = null;
        target.saturdayCheck = null;
        target.sundayCheck = null;
        target.onceCheck = null;
        target.submit = null;
    }
}
