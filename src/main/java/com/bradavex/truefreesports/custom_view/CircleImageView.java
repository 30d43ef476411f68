/*
 * Shapes an image into a circle or a rounded rectangle by painting over everything outside the
 * shape with a filled path. The constructor reads the styled attributes and keeps the raw radii in
 * attrRadii. onMeasure records the size, squares it for a circle and calls resetCorner, which
 * clamps the radii to half the shorter side. onDraw then draws the image and lays the mask over
 * it. The corners are covered with the paint's colour (maskColor when it is non-zero), not made
 * transparent.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bradavex.truefreesports.R;

public class CircleImageView extends AppCompatImageView {
    private final String TAG = this.getClass().getSimpleName();

    //自定义属性
    private boolean isCircle;
    /**
     * A uniform radius; when non-zero it overrides all four per-corner radii in onDraw.
     */
    private int cornerRadius;
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;
    /**
     * Colour painted outside the shape; 0 leaves the Paint's default colour in place.
     */
    private int maskColor;

    //辅助变量
    private int width;
    private int height;
    /**
     * Eight values in x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect reads. Rebuilt on every draw.
     */
    private float[] srcRadii;
    /**
     * Attribute radii in the order uniform, top-left, top-right, bottom-left, bottom-right. They
     * are kept unclamped so resetCorner can start from them again after each measure.
     */
    private int[] attrRadii;
    private Paint paint;
    private Xfermode xfermode;

    private Context context;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        final int indexCount;//属性个数

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, 0, 0);
        indexCount = typedArray.getIndexCount();
        // Only attributes actually set in XML are visited. Dimensions pass through Math.abs, so a
        // negative radius becomes positive.
        for (int i = 0; i < indexCount; ++i) {
            int index = typedArray.getIndex(i);

            if (index == R.styleable.CircleImageView_isCircle) {
                isCircle = typedArray.getBoolean(index, isCircle);

            } else if (index == R.styleable.CircleImageView_cornerRadius) {
                cornerRadius = Math.abs(typedArray.getDimensionPixelOffset(index, cornerRadius));

            } else if (index == R.styleable.CircleImageView_cornerTopLeftRadius) {
                cornerTopLeftRadius = Math.abs(typedArray.getDimensionPixelOffset(index, cornerTopLeftRadius));

            } else if (index == R.styleable.CircleImageView_cornerTopRightRadius) {
                cornerTopRightRadius = Math.abs(typedArray.getDimensionPixelOffset(index, cornerTopRightRadius));

            } else if (index == R.styleable.CircleImageView_cornerBottomLeftRadius) {
                cornerBottomLeftRadius = Math.abs(typedArray.getDimensionPixelOffset(index, cornerBottomLeftRadius));

            } else if (index == R.styleable.CircleImageView_cornerBottomRightRadius) {
                cornerBottomRightRadius = Math.abs(typedArray.getDimensionPixelOffset(index, cornerBottomRightRadius));

            } else if (index == R.styleable.CircleImageView_maskColor) {
                maskColor = typedArray.getColor(index, maskColor);

            }
        }
        typedArray.recycle();
        attrRadii = new int[]{cornerRadius, cornerTopLeftRadius, cornerTopRightRadius, cornerBottomLeftRadius, cornerBottomRightRadius};

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);//画笔类型为实心
        if (maskColor != 0) {
            paint.setColor(maskColor);//填充颜色
        }
        paint.setAntiAlias(true);//抗锯齿
        //设置Xfermode
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A circle forces a square using the smaller measured size.
        if (isCircle) {//如果是圆形，专门处理
            // For a circle the smaller measured side wins; e.g. 120x80 becomes 80x80, so the
            // circle drawn later fits.
            width = Math.abs(Math.min(getMeasuredWidth(), getMeasuredHeight()));
            height = width;
            setMeasuredDimension(width, width);
        } else {//如果其他
            width = Math.abs(getMeasuredWidth());
            height = Math.abs(getMeasuredHeight());
        }
        // This runs on every measure. The clamp starts again from the attribute values, so a
        // radius cut down for a small size is restored later.
        resetCorner();
    }

    /**
     * Restores the attribute radii, then caps each at half of the smaller side. E.g. a 100x60 view
     * with radius 50 gets 30, since maxDim is 60.
     */
    private void resetCorner() {
        cornerRadius = attrRadii[0];
        cornerTopLeftRadius = attrRadii[1];
        cornerTopRightRadius = attrRadii[2];
        cornerBottomLeftRadius = attrRadii[3];
        cornerBottomRightRadius = attrRadii[4];
        int maxDim = Math.min(width, height);

        if ((maxDim / 2) < cornerTopRightRadius) {
            cornerTopRightRadius = maxDim / 2;
        }

        if ((maxDim / 2) < cornerRadius) {
            cornerRadius = maxDim / 2;
        }

        if ((maxDim / 2) < cornerBottomRightRadius) {
            cornerBottomRightRadius = maxDim / 2;
        }

        if ((maxDim / 2) < cornerBottomLeftRadius) {
            cornerBottomLeftRadius = maxDim / 2;
        }

        if ((maxDim / 2) < cornerTopLeftRadius) {
            cornerTopLeftRadius = maxDim / 2;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The filter turns on anti-aliasing and bitmap filtering for paints used by the drawing
        // that follows on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the mask path drawn afterwards lies on top of it.
        super.onDraw(canvas);
        //获取一个遮盖区域，叠在canvas上
        //X：Xor异或操作，返回两图层交集以外的区域

        Path circlePath = new Path();
        if (isCircle) {//圆形
            // The circle is centred in the view with radius width/2, which fits because onMeasure
            // made width equal height.
            circlePath.addCircle(width * 1f / 2, height * 1f / 2, width * 1f / 2, Path.Direction.CCW);
        } else {
            // Unset entries stay 0, which gives square corners.
            srcRadii = new float[8];
            if (cornerRadius != 0) {//四周
                for (int i = 0; i < 8; i++) {
                    srcRadii[i] = cornerRadius;
                }
            } else {//分别设置
                if (cornerTopLeftRadius != 0) {
                    srcRadii[0] = cornerTopLeftRadius;
                    srcRadii[1] = cornerTopLeftRadius;
                }
                if (cornerBottomLeftRadius != 0) {
                    srcRadii[6] = cornerBottomLeftRadius;
                    srcRadii[7] = cornerBottomLeftRadius;
                }
                if (cornerTopRightRadius != 0) {
                    srcRadii[2] = cornerTopRightRadius;
                    srcRadii[3] = cornerTopRightRadius;
                }
                if (cornerBottomRightRadius != 0) {
                    srcRadii[4] = cornerBottomRightRadius;
                    srcRadii[5] = cornerBottomRightRadius;
                }
            }
            circlePath.addRoundRect(new RectF(0, 0, width, height), srcRadii, Path.Direction.CCW);
        }

        Path reCirclePath = new Path();
        reCirclePath.addRect(new RectF(0, 0, width, height), Path.Direction.CCW);
        //求异或，得到形状以外的遮盖区域
        circlePath.op(reCirclePath, Path.Op.XOR);
        canvas.drawPath(circlePath, paint);
    }
}
