/*
 * Draws a bar of five equal colored segments. Four numeric values sit above the boundaries between
 * segments, and text labels sit below the bar. Everything is stacked upward from the view's bottom
 * edge. The constructor reads text sizes, gaps and bar height from XML attributes. onMeasure then
 * forces the height to fit that stack, and draw paints bar, numbers and labels in turn. Each of
 * these translates the canvas origin to the bottom edge, so every y value is a negative offset.
 * setDescription supplies the colors and setLabString the labels, and each one triggers a redraw.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bradavex.truefreesports.R;

public class RateSectionDescriptionView extends View {

    private int[] description;
    private String[] labString;
    private int labSize;
    private int sectionColor;
    private int sectionSize;
    private Paint mPaint;
    private final int defaultSize = 10;
    private final int defaultColor = 0xff000000;
    private int sectionInterval;
    private int labInterval;
    private int progressHigh;
    /**
     * Drawn at x = 1/5, 2/5, 3/5 and 4/5 of the width, so each value sits on a boundary between
     * two segments.
     */
    private int[] section = new int[]{119, 139, 159, 179};

    public RateSectionDescriptionView(Context context) {
        this(context, null);
    }

    public RateSectionDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateSectionDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RateSectionDescriptionView);

        // Only attributes present in XML are visited, so any size or gap left unset stays 0 rather
        // than taking defaultSize.
        for (int i = 0; i < ta.length(); i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.RateSectionDescriptionView_lab_size) {
                labSize = ta.getDimensionPixelOffset(R.styleable.RateSectionDescriptionView_lab_size, defaultSize);
            } else if (attr == R.styleable.RateSectionDescriptionView_section_color) {
                sectionColor = ta.getColor(R.styleable.RateSectionDescriptionView_section_color, defaultColor);
            } else if (attr == R.styleable.RateSectionDescriptionView_section_size) {
                sectionSize = ta.getDimensionPixelOffset(R.styleable.RateSectionDescriptionView_section_size, defaultSize);
            } else if (attr == R.styleable.RateSectionDescriptionView_lab_interval) {
                labInterval = ta.getDimensionPixelOffset(R.styleable.RateSectionDescriptionView_lab_interval, defaultSize);
            } else if (attr == R.styleable.RateSectionDescriptionView_section_interval) {
                sectionInterval = ta.getDimensionPixelOffset(R.styleable.RateSectionDescriptionView_section_interval, defaultSize);
            } else if (attr == R.styleable.RateSectionDescriptionView_progress_height) {
                progressHigh = ta.getDimensionPixelOffset(R.styleable.RateSectionDescriptionView_progress_height, defaultSize);
            }
        }
        ta.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: label text 20 px, number text 16 px, gaps 4 and 6, bar 10 gives 56 px,
        // replacing whatever height the parent offered.
        float desiredHeight = getTxtHigh(labSize) + getTxtHigh(sectionSize) + labInterval + sectionInterval + progressHigh;
        if (maxHeight != desiredHeight) {
            // Width is taken from the spec size whatever its mode.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) desiredHeight);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawProgress(canvas);
        drawSection(canvas);
        drawLabTxt(canvas);
    }

    private void drawLabTxt(Canvas canvas) {
        if (null == labString) {
            return;
        }

        canvas.save();
        canvas.translate(0, getHeight());
        // Integer division happens before conversion, so a 503 px width gives 100 px columns and 3
        // px unused at the right.
        float width = getWidth() / 5;
        mPaint.setTextSize(labSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labString.length; i++) {
            // A null array paints black, and indexes past the array's end reuse its last color.
            // For example, with three colors, columns 4 and 5 take the third.
            if (description == null) {
                mPaint.setColor(defaultColor);
            } else if (i >= description.length) {
                mPaint.setColor(description[description.length - 1]);
            } else {
                mPaint.setColor(description[i]);
            }

            // Centered in column i, with the baseline raised by the font's bottom metric so
            // descenders end at the view's bottom edge.
            canvas.drawText(
                    labString[i],
                    ((width / 2) + i * width),
                    -getTxtBaseLine(labSize),
                    mPaint
            );
        }
        canvas.restore();
    }

    private void drawProgress(Canvas canvas) {
        if (progressHigh <= 0) {
            return;
        }
        float temp = getWidth() / 5;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.translate(0, getHeight());
        int i = 0;
        while (i < 5) {
            if (description == null) {
                mPaint.setColor(defaultColor);
            } else if (i >= description.length) {
                mPaint.setColor(description[description.length - 1]);
            } else {
                mPaint.setColor(description[i]);
            }

            // The ++i both advances the loop and yields the segment's right edge. The bar's bottom
            // sits one label height plus labInterval above the view's bottom.
            canvas.drawRect(new Rect((int) (i * temp), (int) (-getTxtHigh(labSize) - labInterval - progressHigh), (int) ((++i) * temp), (int) (-getTxtHigh(labSize) - labInterval)), mPaint);
        }
        canvas.restore();
    }

    private void drawSection(Canvas canvas) {
        if (null == section) {
            return;
        }
        canvas.save();
        canvas.translate(0, getHeight());
        mPaint.setColor(sectionColor);
        mPaint.setTextSize(sectionSize);
        float width = getWidth() / 5;
        for (int i = 0; i < section.length; i++) {
            canvas.drawText(
                    "" + section[i],
                    width * (i + 1),
                    -getTxtHigh(labSize) - labInterval - progressHigh - sectionInterval - getTxtBaseLine(sectionSize),
                    mPaint
            );
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * The array is kept by reference, and each entry fills one fifth of the width.
     */
    public void setLabString(String[] labString) {
        this.labString = labString;
        invalidate();
    }

    /**
     * Colors are ARGB ints, indexed per segment and per label.
     */
    public void setDescription(int[] description) {
        this.description = description;
        invalidate();
    }

    /**
     * Sets mPaint's text size as a side effect, so callers must set the size they draw with
     * afterwards.
     */
    private float getTxtHigh(int textSize) {
        mPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
    }

    /**
     * Returns the font's bottom metric, which places text just clear of an edge below it.
     */
    private float getTxtBaseLine(int textSize) {
        mPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.bottom;
    }

}
