// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: hears each
// activity before and after it is adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {

    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
