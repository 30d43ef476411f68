// Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry here serves:
// a picker that shows its adapter's items around the current one (the current item between two
// divider lines, with the label after it); dragging turns it item by item, and the item it settles
// on is reported to the OnItemSelectedListener. Cyclic wheels wrap around.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private int mDividerColor = Color.LTGRAY;
    private int mGravity = Gravity.CENTER;
    private int mItemsVisible = 11;
    private String mLabel;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorCenter = Color.DKGRAY;
    private int mTextColorOut = Color.LTGRAY;
    private float mTextSize = 15f;
    private int mTextXOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private float mScroll;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mScroll = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        if (mCyclic) {
            return ((mCurrentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, mCurrentItem));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setItemsVisibleCount(int count) {
        mItemsVisible = Math.max(1, count);
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = Math.max(1f, multiplier);
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    /** size in sp */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextXOffset(int offset) {
        mTextXOffset = offset;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getResources().getDisplayMetrics())
                * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * (mItemsVisible | 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        mPaint.setColor(mDividerColor);
        mPaint.setStrokeWidth(1f);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
        if (count == 0) {
            return;
        }
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getResources().getDisplayMetrics()));
        int shift = Math.round(mScroll / itemHeight);
        float rest = mScroll - shift * itemHeight;
        int half = (int) Math.ceil(getHeight() / itemHeight / 2f) + 1;
        for (int offset = -half; offset <= half; offset++) {
            int index = mCurrentItem - shift + offset;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            boolean center = offset == 0;
            String text = String.valueOf(mAdapter.getItem(index));
            if (center && mLabel != null) {
                text = text + mLabel;
            }
            mPaint.setColor(center ? mTextColorCenter : mTextColorOut);
            float x;
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                x = mTextXOffset;
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                x = getWidth() - mTextXOffset;
            } else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                x = getWidth() / 2f + mTextXOffset;
            }
            float y = centerY + offset * itemHeight + rest + mPaint.getTextSize() / 3f;
            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScroll = event.getY() - mDownY;
                invalidate();
                return true;
            // Release snaps at once to the nearest item and reports it, with no fling or animated
            // settling, unlike the library's WheelView, which keeps turning with inertia after a
            // fast swipe.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float itemHeight = itemHeight();
                int steps = Math.round((event.getY() - mDownY) / itemHeight);
                if (steps == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a tap above or below the middle turns the wheel to the tapped item
                    steps = -Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                mScroll = 0;
                int previous = getCurrentItem();
                mCurrentItem = mCurrentItem - steps;
                if (!mCyclic) {
                    mCurrentItem = Math.max(0, Math.min(itemCount() - 1, mCurrentItem));
                }
                invalidate();
                if (mListener != null && getCurrentItem() != previous) {
                    mListener.onItemSelected(getCurrentItem());
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
