// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh), whose served builds need the old support library:
// hears a pull-up at the end of the content that asks for more.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
