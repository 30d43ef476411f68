/*
 * Drives long-press dragging of home list rows through ItemTouchHelper, allowing only up and down
 * moves and no swiping. Each stage of a drag goes to the HomeNewAdapter given to the constructor:
 * onItemMove on every position change, onItemSelect when a row is picked up, and onItemClear when
 * it is released.
 */
package com.bradavex.truefreesports.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class HomeNewTouchHelp extends ItemTouchHelper.Callback{
    private final String TAG = getClass().getSimpleName();
    private int viewWidth;
    private HomeNewAdapter homeAdapter;
    private int swipeFlags;
    private int dragFlags;

    public HomeNewTouchHelp(HomeNewAdapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }

    /**
     * 1.取消左右滑动
     * 2.只允许上下拖动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With zero swipe flags, onSwiped is never called, which is why it is empty.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * 控制是否可以滑动，默认为可以，这里我禁用了
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    /**
     * 控制是否开启拖动长按功能，默认为是
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        homeAdapter.onItemMove(viewHolder, viewHolder1);
        // Returning true makes ItemTouchHelper treat the held row as now sitting at the target's
        // position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only an active drag or swipe state reaches the adapter; the idle state sent on release
        // is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //选择了item回调回来，交给Adapter处理
            homeAdapter.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super first resets the row's drawn state; the adapter callback is skipped while
        // RecyclerView is computing layout, when adapter changes are not allowed.
        if (!recyclerView.isComputingLayout()){
            homeAdapter.onItemClear(viewHolder);
        }
    }
}
