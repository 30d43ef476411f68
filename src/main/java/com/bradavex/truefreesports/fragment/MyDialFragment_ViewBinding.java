/*
 * Binds MyDialFragment's myDialList to the RecyclerView with id all_dial_list inside the given
 * view; unbind clears that field, and calling it a second time throws IllegalStateException.
 */
package com.bradavex.truefreesports.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class MyDialFragment_ViewBinding implements Unbinder {

    private MyDialFragment target;

    public MyDialFragment_ViewBinding(MyDialFragment target, View source) {

        this.target = target;

        // Fails with an exception naming the field if the id is absent or the view is not a
        // RecyclerView.
        target.myDialList = Utils.findRequiredViewAsType(source, R.id.all_dial_list, "field 'myDialList'", RecyclerView.class);

    }

    @Override
    public void unbind() {

        MyDialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.myDialList = null;

    }

}
