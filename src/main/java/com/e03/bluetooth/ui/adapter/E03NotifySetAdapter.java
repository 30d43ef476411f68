/*
 * Reuses the shared NotifySetAdapter unchanged for the E03 watch, passing the context and the app
 * list straight to it.
 */
package com.e03.bluetooth.ui.adapter;

import android.content.Context;

import com.bradavex.truefreesports.adapter.NotifySetAdapter;
import com.common.lib.base.been.AppPush;

import java.util.ArrayList;

/**
 * One row per app the E03 watch can show notifications of, each with its on/off switch.
 */
public class E03NotifySetAdapter extends NotifySetAdapter {

    public E03NotifySetAdapter(Context mContext, ArrayList<AppPush> dataList) {
        super(mContext, dataList);
    }
}
