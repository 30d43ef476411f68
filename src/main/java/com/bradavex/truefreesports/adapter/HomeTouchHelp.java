/*
 * Marked deprecated, this ItemTouchHelper callback lets home list rows be dragged up and down
 * after a long press, with swiping turned off. Each stage of a drag goes to the HomeAdapter passed
 * in: onItemMove as rows swap, onItemSelect when a row is picked up, and onItemClear when it is
 * let go.
 */
package com.bradavex.truefreesports.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class HomeTouchHelp extends ItemTouchHelper.Callback{
    private final String TAG = getClass().getSimpleName();
    private int viewWidth;
    private HomeAdapter homeAdapter;
    private int swipeFlags;
    private int dragFlags;

    public HomeTouchHelp(HomeAdapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }

    /**
     * 1.取消左右滑动
     * 2.只允许上下拖动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With no swipe direction set, onSwiped never runs, so its empty body is enough.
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
        // A true result makes ItemTouchHelper continue the drag from the target row's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Picking up a row reports it to the adapter; the idle state that follows release is left
        // to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //选择了item回调回来，交给Adapter处理
            homeAdapter.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The row's visual state is restored by super in every case, but the adapter is not called
        // during a layout pass, where RecyclerView forbids data changes.
        if (!recyclerView.isComputingLayout()){
            homeAdapter.onItemClear(viewHolder);
        }
    }
}
