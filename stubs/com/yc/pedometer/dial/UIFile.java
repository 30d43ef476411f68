// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: a dial file installed on the watch,
// with the preview the watch sends of it (a dial sent from the phone: the picture it was made from; one the watch came with:
// a plain picture of its name).
package com.yc.pedometer.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class UIFile {

    private final String mName;
    private final long mSize;
    private Bitmap mPreview;

    public UIFile(String name, long size) {
        this(name, size, null);
    }

    public UIFile(String name, long size, Bitmap preview) {
        mName = name;
        mSize = size;
        mPreview = preview;
    }

    public String getName() {
        return mName;
    }

    public long getSize() {
        return mSize;
    }

    /**
     * The dial's preview as the watch sent it.
     */
    public synchronized Bitmap getPreview() {
        if (mPreview == null) {
            mPreview = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mPreview);
            canvas.drawColor(Color.HSVToColor(new float[]{(mName.hashCode() & 0xffff) % 360, 0.6f, 0.5f}));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(18);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mName, 60, 66, paint);
        }
        return mPreview;
    }
}
