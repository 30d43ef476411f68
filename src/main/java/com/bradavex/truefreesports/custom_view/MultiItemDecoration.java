/*
 * Draws group headers and 1 px dividers between items of a RecyclerView backed by a
 * MultiSportAdapter, with no pinned header. getItemOffsets reserves a header-high gap above each
 * item the adapter marks as a header and 1 px above the rest, and onDraw paints either the header
 * band with its group name or the divider into that gap. Other adapter types get no offsets and no
 * drawing.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.adapter.MultiSportAdapter;

public class MultiItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = getClass().getSimpleName();
    private Paint mItemHeaderPaint;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private int deliverColor;
    private int heightColor;
    private int textColor;
    private int mItemHeaderHeight;
    private int textSize;
    private int mTextPaddingLeft;
    private Rect mTextRect = new Rect();

    public MultiItemDecoration(Context context, int textSize, int itemHeaderHeight, int paddingLeft, int textColor, int groupColor, int dividingColor) {
        super();
        // Sizes arrive in dp and are converted to pixels; zero or negative values fall back to 12
        // dp text, a 20 dp header and 9 dp padding.
        this.textSize = (int) SizeTransform.dp2px(textSize <= 0 ? 12.0F : textSize, context);
        this.mItemHeaderHeight = (int) SizeTransform.dp2px(itemHeaderHeight <= 0 ? 20.0F : itemHeaderHeight, context);
        this.mTextPaddingLeft = (int) SizeTransform.dp2px(paddingLeft <= 0 ? 9.0F : paddingLeft, context);
        this.textColor = textColor == 0 ? Color.BLACK : textColor;
        // Color.TRANSPARENT is 0, so a groupColor of 0 stays 0 and init then paints headers
        // yellow; a divider color of 0 stays transparent.
        this.heightColor = groupColor == 0 ? Color.TRANSPARENT : groupColor;
        this.deliverColor = dividingColor == 0 ? Color.TRANSPARENT : dividingColor;
        init();
    }

    /**
     * Reserves exactly the space onDraw fills: a full header height above header items, 1 px above
     * the rest.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof MultiSportAdapter) {
            if (((MultiSportAdapter) parent.getAdapter()).isItemHeader(parent.getChildLayoutPosition(view))) {
                outRect.top = mItemHeaderHeight;
            } else {
                outRect.top = 1;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof MultiSportAdapter) {
            MultiSportAdapter multiItemDecoration = (MultiSportAdapter) parent.getAdapter();
            final int childCount = parent.getChildCount();
            // Only attached children are visited, so headers are drawn only for groups whose first
            // item is on screen.
            for (int i = 0; i < childCount; i++) {
                final View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                if (multiItemDecoration.isItemHeader(position)) {
                    //draw background
                    c.drawRect(0, view.getTop() - mItemHeaderHeight, parent.getWidth(), view.getTop(), mItemHeaderPaint);
                    // The baseline sits half the glyph height below the header's middle so the
                    // name looks centred: with a 60 px header and 20 px text it lands 40 px below
                    // the header top.
                    mTextPaint.getTextBounds(multiItemDecoration.getGroupName(position), 0, multiItemDecoration.getGroupName(position).length(), mTextRect);
                    // draw text
                    c.drawText(multiItemDecoration.getGroupName(position),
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
     * Runs once from the constructor; among the colors only the header fallback can apply, since a
     * zero text color has already become black.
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
