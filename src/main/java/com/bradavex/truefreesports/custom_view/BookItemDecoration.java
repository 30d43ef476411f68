/*
 * Draws group headers and 1-pixel dividers for a RecyclerView whose adapter is a BookListAdapter,
 * and pins a sticky header for the first visible row at the top of the list. getItemOffsets
 * reserves a strip above each row: the header height for rows the adapter flags as group starts, 1
 * px for the rest. onDraw paints into those strips beneath the rows, and onDrawOver paints the
 * pinned header above everything. The three methods share the paints built once in init and the
 * header height, so the offset and drawing math must stay in step. The sticky header casts the
 * layout manager to LinearLayoutManager.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.adapter.BookListAdapter;

public class BookItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = getClass().getSimpleName();

    private Paint mLinePaint;
    private Paint mItemHeaderPaint;
    private Paint mTextPaint;

    private int textSize;
    private int textColor;
    //头部色
    private int heightColor;
    //线色
    private int deliverColor;

    private int mItemHeaderHeight;

    private int mTextPaddingLeft;

    /**
     * Reused scratch rectangle that receives the measured text bounds on each draw, so no Rect is
     * allocated per frame.
     */
    private Rect mTextRect = new Rect();

    public BookItemDecoration(Context context,
                                  int textSize,
                                  int mItemHeaderHeight,
                                  int mTextPaddingLeft,
                                  int textColor,
                                  int heightColor,
                                  int lineColor) {
        // Sizes go through SizeTransform.dp2px, and zero or negative arguments fall back to 12, 20
        // and 9 before conversion.
        this.textSize = (int) SizeTransform.dp2px(textSize <= 0 ? 12 : textSize, context);
        this.mItemHeaderHeight = (int) SizeTransform.dp2px(mItemHeaderHeight <= 0 ? 20 : mItemHeaderHeight, context);
        this.mTextPaddingLeft = (int) SizeTransform.dp2px(mTextPaddingLeft <= 0 ? 9 : mTextPaddingLeft, context);
        // A colour of 0 means "not given": text falls back to black, the header colour is replaced
        // by yellow later in init, and the divider colour stays 0, which is fully transparent, so
        // dividers would not show.
        this.textColor = textColor == 0 ? Color.BLACK : textColor;
        this.heightColor = heightColor == 0 ? 0 : heightColor;
        this.deliverColor = lineColor == 0 ? 0 : lineColor;
        // Must run after the fields above are set, because each paint reads its colour or size
        // from them.
        init();
    }

    /**
     * 为item设置偏移, 可以简单理解为设置item的间隔(必须和onDraw中相对应)
     *
     * @param outRect item对应的偏移矩形
     * @param view     当前的item
     * @param parent   其实就是parent
     * @param state    没用的参数
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For any other adapter outRect is left untouched, so rows get no extra space and nothing
        // is drawn by the other callbacks either.
        if (parent.getAdapter() instanceof BookListAdapter) {
            if (((BookListAdapter) parent.getAdapter()).isItemHeader(parent.getChildLayoutPosition(view))) {
                //当前的item为头部，则设置头部的高度
                outRect.top = mItemHeaderHeight;
            } else {
                //非头部，高度为1
                outRect.top = 1;
            }
        }
    }


    /**
     * 这里进行绘制操作(在item的下面进行绘制)
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof BookListAdapter) {
            BookListAdapter bookAdapter = (BookListAdapter) parent.getAdapter();
            final int childCount = parent.getChildCount();
            for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
                View childView = parent.getChildAt(layoutPos);
                // The layout position is used directly as the adapter index for isItemHeader and
                // getGroupName, just as in getItemOffsets.
                int adapterPos = parent.getChildLayoutPosition(childView);
                //当前的item是否为头部
                boolean isHeader = bookAdapter.isItemHeader(adapterPos);
                String groupName = bookAdapter.getGroupName(adapterPos);
                // Header rows draw into the mItemHeaderHeight strip above the child. The text
                // baseline is centred in it; e.g. child top 100, header 40, text height 20 gives
                // baseline 100 - 40 + 20 + 10 = 90.
                if (isHeader) {
                    //绘制头部的背景颜色
                    c.drawRect(0, childView.getTop() - mItemHeaderHeight,
                            parent.getWidth(), childView.getTop(),
                            mItemHeaderPaint);
                    //计算文本的宽度
                    mTextPaint.getTextBounds(groupName, 0,
                            TextUtils.isEmpty(groupName) ? 0 : groupName.length(),
                            mTextRect);

                    //绘制头部的文本
                    c.drawText(groupName,
                            mTextPaddingLeft,
                            childView.getTop() - mItemHeaderHeight + (mItemHeaderHeight / 2) + (mTextRect.height() / 2),
                            mTextPaint);
                } else {
                    // Non-header rows fill the 1 px gap reserved by getItemOffsets with the
                    // divider paint.
                    c.drawRect(0, childView.getTop() - 1,
                            parent.getWidth(), childView.getTop(),
                            mLinePaint);
                }
            }
        }
    }

    /**
     * 在item的上层绘制悬停的头部
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof BookListAdapter) {
            BookListAdapter bookAdapter = (BookListAdapter) parent.getAdapter();
            // The first visible position also serves as the adapter position; if no holder is
            // bound there yet, nothing is pinned this frame.
            int layoutPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            int adapterPos = layoutPos;
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(layoutPos);
            if (viewHolder == null) {
                return;
            }
            View childView = viewHolder.itemView;
            // When the next row starts a new group, the pinned header is pushed up so the two
            // headers don't overlap.
            boolean isBottomHeaderView = bookAdapter.isItemHeader(layoutPos + 1);
            String groupName = bookAdapter.getGroupName(adapterPos);

            // showHeight is the first row's bottom edge, capped at the header height, so the
            // pinned strip shrinks as that row leaves. E.g. header 40, row bottom 25: the strip
            // ends at y=25 and the baseline moves up by 15, to 20 + 10 - 15 = 15 for text 20 px
            // high.
            if (isBottomHeaderView) {
                //解决顶部头部和底部头部碰撞问题
                //底部头部需要显示的高度
                int showHeight = Math.min(mItemHeaderHeight, childView.getBottom());

                //绘制头部的背景颜色
                c.drawRect(0, childView.getTop() - mItemHeaderHeight,
                        parent.getWidth(), showHeight,
                        mItemHeaderPaint);
                //计算文本的宽度
                mTextPaint.getTextBounds(groupName, 0,
                        TextUtils.isEmpty(groupName) ? 0 : groupName.length(),
                        mTextRect);
                c.drawText(groupName,
                        mTextPaddingLeft,
                        (mItemHeaderHeight / 2) + (mTextRect.height() / 2) - (mItemHeaderHeight - showHeight),
                        mTextPaint);
            } else {
                // With no group change below, the full header is drawn at the top of the list,
                // from y=0 to the header height.
                c.drawRect(0, 0, parent.getWidth(), mItemHeaderHeight, mItemHeaderPaint);
                //计算文本的宽度
                mTextPaint.getTextBounds(groupName, 0,
                        TextUtils.isEmpty(groupName) ? 0 : groupName.length(),
                        mTextRect);
                //绘制头部的文本
                c.drawText(groupName,
                        mTextPaddingLeft,
                        (mItemHeaderHeight / 2) + (mTextRect.height() / 2),
                        mTextPaint);
            }
        }
    }

    /**
     * The null checks mean each paint is built only once. Fallbacks here are yellow for the
     * header, 14 for the text size and blue for the text colour.
     */
    private void init() {
        if (mLinePaint == null) {
            mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mLinePaint.setColor(deliverColor);
        }

        if (mItemHeaderPaint == null) {
            mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mItemHeaderPaint.setColor(heightColor == 0 ? Color.YELLOW : heightColor);
        }

        if (mTextPaint == null) {
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setTextSize(textSize == 0 ? 14 : textSize);
            mTextPaint.setColor(textColor == 0 ? Color.BLUE : textColor);
        }
    }
}
