/*
 * Draws group headers and dividers for a RecyclerView backed by an AddressAdapter, with the
 * current group's header pinned to the top. getItemOffsets leaves a header-high gap above each
 * item the adapter marks as a header and a 1 px gap above the others; onDraw paints into those
 * gaps beneath the items, and onDrawOver paints the pinned header above them. With any other
 * adapter type every callback does nothing.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.adapter.AddressAdapter;

public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = getClass().getSimpleName();
    private Paint mItemHeaderPaint;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private int deliverColor;//分割线颜色
    private int heightColor;//矩形背景颜色
    private int textColor;//文字颜色
    /**
     * Header height in pixels, used for both the in-list gaps and the pinned header.
     */
    private int mItemHeaderHeight;//矩形背景高度
    private int textSize;
    private int mTextPaddingLeft;//文字padding
    /**
     * Reused for every text measurement so drawing allocates no Rect per frame.
     */
    private Rect mTextRect = new Rect();//文字rect


    /**
     * Construction method
     *
     * @param context          Context
     * @param textSize         text size
     * @param itemHeaderHeight item height
     * @param paddingLeft      left padding
     * @param textColor        text color of item
     * @param groupColor       item background
     * @param dividingColor    item dividing
     */
    public FloatingItemDecoration(Context context, int textSize, int itemHeaderHeight, int paddingLeft, int textColor, int groupColor, int dividingColor) {
        super();
        // Sizes arrive in dp and are converted to pixels; zero or negative values fall back to 12
        // dp text, a 20 dp header and 9 dp padding.
        this.textSize = (int) SizeTransform.dp2px(textSize <= 0 ? 12.0F : textSize, context);
        this.mItemHeaderHeight = (int) SizeTransform.dp2px(itemHeaderHeight <= 0 ? 20.0F : itemHeaderHeight, context);
        this.mTextPaddingLeft = (int) SizeTransform.dp2px(paddingLeft <= 0 ? 9.0F : paddingLeft, context);
        this.textColor = textColor == 0 ? Color.BLACK : textColor;
        // Color.TRANSPARENT is 0, so a groupColor of 0 stays 0 here and init then paints headers
        // yellow, while a divider color of 0 stays transparent.
        this.heightColor = groupColor == 0 ? Color.TRANSPARENT : groupColor;
        this.deliverColor = dividingColor == 0 ? Color.TRANSPARENT : dividingColor;
        init();
    }

    /**
     * Reserves the space onDraw fills: a full header height above header items and 1 px above the
     * rest.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof AddressAdapter) {
            if (((AddressAdapter) parent.getAdapter()).isItemHeader(parent.getChildLayoutPosition(view))) {
                outRect.top = mItemHeaderHeight;
            } else {
                outRect.top = 1;
            }
        }
    }

    /**
     * Walks only the attached children; each gets either a header band with its group name in the
     * gap above its top, or a 1 px divider in its 1 px gap.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof AddressAdapter) {
            AddressAdapter addressAdapter = (AddressAdapter) parent.getAdapter();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                if (addressAdapter.isItemHeader(position)) {
                    //draw background
                    c.drawRect(0, view.getTop() - mItemHeaderHeight, parent.getWidth(), view.getTop(), mItemHeaderPaint);
                    // Text bounds give the glyph height; the baseline sits half that below the
                    // header's middle so the text looks centred. With a 60 px header and 20 px
                    // text it lands 40 px below the header top.
                    mTextPaint.getTextBounds(addressAdapter.getGroupName(position), 0, addressAdapter.getGroupName(position).length(), mTextRect);
                    // draw text
                    c.drawText(addressAdapter.getGroupName(position),
                            mTextPaddingLeft,
                            view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2,
                            mTextPaint);
                } else {    //draw divider
                    c.drawRect(0, view.getTop() - 1, parent.getWidth(), view.getTop(), mLinePaint);
                }
            }
        }
    }

    /**
     * Draws the first visible item's group header over the top of the list; the cast below
     * requires a LinearLayoutManager.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof AddressAdapter) {
            AddressAdapter addressAdapter = (AddressAdapter) parent.getAdapter();
            int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(pos);
            // no visible item (e.g. empty list): nothing to draw
            if (holder == null) {
                return;
            }
            View view = holder.itemView;
            // If the next item starts a new group, the pinned header is pushed up by the incoming
            // one: it is cut off at the first item's bottom and the text rises by the amount cut.
            // With a 60 px header and that bottom at 40, bottom = 40 and the baseline moves up 20
            // px.
            boolean flag = addressAdapter.isItemHeader(pos + 1);
            if (flag) {
                int bottom = Math.min(mItemHeaderHeight, view.getBottom());
                // draw background
                c.drawRect(0, view.getTop() - mItemHeaderHeight, parent.getWidth(), bottom, mItemHeaderPaint);
                // draw content
                mTextPaint.getTextBounds(addressAdapter.getGroupName(pos), 0, addressAdapter.getGroupName(pos).length(), mTextRect);
                c.drawText(addressAdapter.getGroupName(pos),
                        mTextPaddingLeft,
                        mItemHeaderHeight / 2 + mTextRect.height() / 2 - (mItemHeaderHeight - bottom),
                        mTextPaint);
            } else {
                // Otherwise the header is drawn at full height from the top of the list.
                c.drawRect(0, 0, parent.getWidth(), mItemHeaderHeight, mItemHeaderPaint);
                mTextPaint.getTextBounds(addressAdapter.getGroupName(pos), 0, addressAdapter.getGroupName(pos).length(), mTextRect);
                c.drawText(addressAdapter.getGroupName(pos), mTextPaddingLeft, mItemHeaderHeight / 2 + mTextRect.height() / 2, mTextPaint);
            }
        }
    }


    /**
     * Runs once from the constructor; among the colors only the header fallback can apply, since
     * the constructor already turns a zero text color into black.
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
