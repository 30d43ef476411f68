// Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry here serves:
// hears the index the wheel settled on after the user turned it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
