// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: bitmap helpers for dial pictures.
package com.yc.pedometer.dial;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

public class Rgb {

    private static final Rgb INSTANCE = new Rgb();

    public static Rgb getInstance() {
        return INSTANCE;
    }

    public static void LogD(String message) {
        Log.d("Rgb", message);
    }

    /** the bitmap with its corners rounded by a tenth of its shorter side */
    public Bitmap roundedCornerBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(source.getWidth(), source.getHeight()) / 10f;
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return out;
    }

    /** the bitmap scaled by the given factors */
    public Bitmap zoomBitmap(Bitmap source, float scaleX, float scaleY) {
        if (source == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scaleX)),
                Math.max(1, Math.round(source.getHeight() * scaleY)), true);
    }
}
