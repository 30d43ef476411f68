/*
 * Holds a row's data binding in bindingHold so BaseAdapter subclasses in this package can reach
 * the bound views in setUI.
 */
package com.bradavex.truefreesports.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseHoldView <T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    T bindingHold;
    public BaseHoldView(View itemView, T bindingHold) {
        super(itemView);
        this.bindingHold = bindingHold;
    }
}
