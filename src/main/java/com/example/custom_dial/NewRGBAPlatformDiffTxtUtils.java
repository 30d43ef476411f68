/*
 * Wraps one DialFile. produceDialThumbnail runs on the caller's thread and returns a new bitmap,
 * while produceDialBin queues the file on the DialFile's worker and answers through the callback.
 * The showData flag affects only thumbnails and stays set across calls. After destroy,
 * produceDialBin can no longer run.
 */
package com.example.custom_dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Makes digital dials: the preview thumbnail (background fitted to the preview, with a sample
 * time, week day and date drawn where the screen coordinates put them, when showData is on) and
 * the dial file (see DialFile for its format) with the background fitted to the screen, the
 * preview, the text positions and colour.
 */
public class NewRGBAPlatformDiffTxtUtils {

    private final DialFile dialFile;
    private boolean showData;

    public NewRGBAPlatformDiffTxtUtils(Context context, int coreType) {
        dialFile = new DialFile(context, coreType);
    }

    /** whether thumbnails show the sample time, week day and date */
    public void showData(boolean show) {
        showData = show;
    }

    public Bitmap produceDialThumbnail(Bitmap backBitmap, int screenWidth, int screenHigh, int radius, int screenType,
                                       int startX, int startY, int wx, int wy, int txtColor, int dateX,
                                       int previewWidth, int previewHigh) {
        // The screen sizes must be positive because they divide the scale factors below; bad input
        // returns null.
        if (backBitmap == null || screenWidth <= 0 || screenHigh <= 0) {
            return null;
        }
        Bitmap thumbnail = DialFile.fit(backBitmap, previewWidth, previewHigh, radius, screenType);
        if (showData) {
            // The scale maps screen coordinates to preview pixels: a 120 preview on a 240 screen
            // gives 0.5, so startX 40 lands at 20.
            float scaleX = (float) thumbnail.getWidth() / screenWidth;
            float scaleY = (float) thumbnail.getHeight() / screenHigh;
            Canvas canvas = new Canvas(thumbnail);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(txtColor);
            // The time text is a fifth of the screen height, scaled down, so a 240 screen at scale
            // 0.5 gives 24 pixels.
            paint.setTextSize(screenHigh / 5f * scaleY);
            // drawText places text on a baseline, so adding one text size moves the top of the
            // text to about the given y.
            canvas.drawText("10:08", startX * scaleX, startY * scaleY + paint.getTextSize(), paint);
            paint.setTextSize(screenHigh / 14f * scaleY);
            canvas.drawText("MON", wx * scaleX, wy * scaleY + paint.getTextSize(), paint);
            // The date uses the week day's row wy; only its x is different.
            canvas.drawText("01-01", dateX * scaleX, wy * scaleY + paint.getTextSize(), paint);
        }
        return thumbnail;
    }

    public void produceDialBin(CustomDiffTxtColorDialParam param, CustomDialCallback callback) {
        if (param == null || param.getBackBitmap() == null || param.getScreenWidth() <= 0 || param.getScreenHigh() <= 0) {
            // Bad input still goes through produce, so the callback gets an empty path on the main
            // thread like any other failure; the throwing Maker makes produce take its catch path.
            dialFile.produce("txt", DialFile.KIND_TEXT, 0, 0, 0, out -> {
                throw new IllegalArgumentException("no background or screen size");
            }, callback);
            return;
        }
        dialFile.produce("txt", DialFile.KIND_TEXT, param.getScreenWidth(), param.getScreenHigh(), param.getScreenType(), out -> {
            // The corner radius is given at preview scale and rescaled to the screen with integer
            // maths: 20 * 240 / 120 = 40.
            int radius = param.getpWidth() > 0
                    ? param.getCornerRadius() * param.getScreenWidth() / param.getpWidth() : param.getCornerRadius();
            Bitmap background = DialFile.fit(param.getBackBitmap(), param.getScreenWidth(), param.getScreenHigh(), radius, param.getScreenType());
            DialFile.writeInts(out, param.getStartX(), param.getStartY(), param.getWx(), param.getWy(), param.getDateX(), param.getTxtColor());
            // The picture count must match the two writePicture calls that follow, in the order
            // background, then preview.
            out.writeInt(2);
            DialFile.writePicture(out, background);
            DialFile.writePicture(out, param.getPreviewBitmap());
        }, callback);
    }

    public void destroy() {
        dialFile.destroy();
    }
}
