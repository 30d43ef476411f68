/*
 * Draws a ring-shaped progress arc for mStepNum out of mMaxStepNum, in a square view. update
 * stores the target and direction and starts BarAnimation. On each frame the animation recomputes
 * the percentage and sweep angle, and onDraw draws the arc clockwise from 12 o'clock. onMeasure
 * sizes the strokes and inset by scaling values meant for a 500-px-wide view to the actual size. A
 * Listener is told when the animation reaches its last frame.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.common.lib.utils.LogUtils;
import com.bradavex.truefreesports.R;

import java.text.DecimalFormat;

public class CircleProgressBar extends View {

    private BarAnimation mAnim;

    private Paint mFinishWheelPaint;

    private Paint mCenterWheelPaint;
    private Paint mDefaultWheelPaint;
    private Paint mTitlePaint;
    private Paint mStepPaint;

    private float mCircleStrokeWidth;
    private float pressExtraStrokeWidth;

    private RectF mWheelRect = new RectF();

    private float mSweepAnglePer = 0;

    private float mPercent;

    private DecimalFormat mDecimalFormat = new DecimalFormat("#.0");

    /**
     * 数目
     */
    private int mMaxStepNum = 100;
    private int mStepNum;
    /**
     * Static, so the last setMaxStepNum call on any instance sets it for all of them.
     */
    public static String GOAL_STEP;

    public CircleProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        mFinishWheelPaint = new Paint();
        mFinishWheelPaint.setStyle(Paint.Style.STROKE);
        mFinishWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mFinishWheelPaint.setAntiAlias(true);
        // The first attribute of the CircleProgressBar styleable gives the arc colour, with
        // color_11E096 as the fallback.
        mFinishWheelPaint.setColor(mTypeArray.getColor(0, getResources().getColor(R.color.color_11E096)));

        mCenterWheelPaint = new Paint();
        mCenterWheelPaint.setColor(Color.rgb(243, 243, 243));
        mCenterWheelPaint.setStyle(Paint.Style.STROKE);
        mCenterWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mCenterWheelPaint.setAntiAlias(true);

        mDefaultWheelPaint = new Paint();
        mDefaultWheelPaint.setColor(Color.rgb(127, 127, 127));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mDefaultWheelPaint.setAntiAlias(true);

        mTitlePaint = new Paint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setColor(Color.WHITE);

        mStepPaint = new Paint();
        mStepPaint.setAntiAlias(true);
        mStepPaint.setColor(Color.WHITE);

        mAnim = new BarAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Angle -90 is 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(mWheelRect, -90, mSweepAnglePer,
                false, mFinishWheelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // The view is always square, taken from the smaller offered dimension.
        int size = Math.min(width, height);

        setMeasuredDimension(size, size);

        // E.g. size 250 gives stroke 10 and extra 5, so the arc rectangle is inset by 15 and the
        // stroke stays inside the view.
        mCircleStrokeWidth = getTextScale(20f, size);
        pressExtraStrokeWidth = getTextScale(10f, size);

        mWheelRect.set(mCircleStrokeWidth + pressExtraStrokeWidth,
                mCircleStrokeWidth + pressExtraStrokeWidth,
                size - mCircleStrokeWidth - pressExtraStrokeWidth,
                size - mCircleStrokeWidth - pressExtraStrokeWidth);

        mTitlePaint.setTextSize(getTextScale(60f, size));
        //设置步数文字大小
        mStepPaint.setTextSize(getTextScale(120f, size));

        mFinishWheelPaint.setStrokeWidth(mCircleStrokeWidth);
        mCenterWheelPaint.setStrokeWidth(mCircleStrokeWidth);
        mDefaultWheelPaint.setStrokeWidth(mCircleStrokeWidth - getTextScale(2f, size));
        mDefaultWheelPaint.setShadowLayer(getTextScale(10f, size), 0, 0, Color.rgb(127, 127, 127));
    }

    public float getPercent() {
        return mPercent;
    }

    private boolean increasing = true;

    /**
     * duration is in milliseconds. increasing selects whether the arc grows from 0 to the target
     * or shrinks from the target to 0.
     */
    public void update(int stepNum, int duration, boolean increasing) {
        this.increasing = increasing;
        this.mStepNum = stepNum;
        mAnim.setDuration(duration);
        startAnimation(mAnim);
    }

    public class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            LogUtils.d("CircleProgressBar", interpolatedTime + "");
            if (increasing) {
                // The percent is rounded to one decimal. Commas are swapped for dots because
                // locales with a comma separator would make Float.parseFloat fail. E.g. 50 of 100
                // at time 0.5 gives 25.0 % and a sweep of 90 degrees.
                String percentStr = mDecimalFormat.format((mStepNum * interpolatedTime) * 100 / mMaxStepNum);
                percentStr = percentStr.replaceAll(",", ".");
                mPercent = Float.parseFloat(percentStr);
                if (mPercent > 100) {
                    mPercent = 100;
                }
                mSweepAnglePer = mStepNum * interpolatedTime * 360 / mMaxStepNum;
            } else {
                // Mirrors the branch above with 1 - interpolatedTime, so values fall from the
                // target down to 0.
                mPercent = Float.parseFloat(mDecimalFormat.format((mStepNum * (1 - interpolatedTime)) * 100 / mMaxStepNum)
                        .replaceAll(",", "."));
                if (mPercent > 100) {
                    mPercent = 100;
                }
                mSweepAnglePer = mStepNum * (1 - interpolatedTime) * 360 / mMaxStepNum;
            }
            // Fires on the frame where the interpolated time reaches 1.
            if (interpolatedTime >= 1) {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
            requestLayout();
        }
    }

    /**
     * Cancels any running animation and empties the arc. mPercent keeps its last value.
     */
    public void finish() {
        if ((mAnim != null)) {
            clearAnimation();
            mAnim.cancel();
            mSweepAnglePer = 0;
            requestLayout();
        }
    }

    private Listener mListener;

    /**
     * The maximum is the divisor for every ratio here; 0 makes setAnimationTime throw from integer
     * division.
     */
    public void setMaxStepNum(int maxStepNum) {
        mMaxStepNum = maxStepNum;
        GOAL_STEP = String.valueOf(maxStepNum);
    }

    public void setColor(int color) {
        mFinishWheelPaint.setColor(color);
        mStepPaint.setColor(color);
    }

    /**
     * Scales the time by the share of the goal reached; e.g. 2000 ms for 30 of 100 gives 600 ms.
     * update sets its own duration, which replaces this one.
     */
    public void setAnimationTime(int time) {
        mAnim.setDuration(time * mStepNum / mMaxStepNum);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onFinish();
    }

    /**
     * Converts a length designed for a 500-px-wide view to targetW; e.g. 60 at width 250 gives 30.
     */
    public float getTextScale(float refPix, float targetW) {
        return refPix / 500f * targetW;
    }
}
