/*
 * Connects StyleDialActivity's view fields to views in its layout and disconnects them again. The
 * constructor looks up each id in the source view, casts it to the field's type and writes it into
 * the activity's package-visible fields. unbind nulls those fields and can succeed only once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StyleDialActivity_ViewBinding implements Unbinder {
    private StyleDialActivity target;

    @UiThread
    public StyleDialActivity_ViewBinding(StyleDialActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StyleDialActivity_ViewBinding(StyleDialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleText'", TextView.class);
        target.style_name = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'style_name'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.style_list, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StyleDialActivity target = this.target;
        if (target == null) {
            // A second unbind fails because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.titleText = null;
        target.style_name = null;
        target.refreshLayout = null;
        target.listView = null;
    }
}
