/*
 * Links SystemStyleDialActivity's toolbar, title, style label and grid fields to views by id, and
 * clears them on unbind. It follows the online-dial binding but has no refresh layout field.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SystemStyleDialActivity_ViewBinding implements Unbinder {
    private SystemStyleDialActivity target;

    @UiThread
    public SystemStyleDialActivity_ViewBinding(SystemStyleDialActivity target) {
        // Without an explicit source, the window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemStyleDialActivity_ViewBinding(SystemStyleDialActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or its view is not of the expected type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleText'", TextView.class);
        target.style_name = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'style_name'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.style_list, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemStyleDialActivity target = this.target;
        if (target == null) {
            // Calling unbind twice fails here because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.titleText = null;
        target.style_name = null;
        target.listView = null;
    }
}
