/*
 * Works like the digital maker but for hands: the thumbnail is built on the caller's thread, and
 * the file is written on the DialFile's worker and reported through the callback. Only the
 * background is required for a thumbnail; no screen size is checked here.
 */
package com.example.custom_dial;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes hands dials: the preview thumbnail (background and style picture fitted to the preview)
 * and the dial file (see DialFile for its format) with the background (frame drawn over it)
 * fitted to the screen, the preview and the three hands.
 */
public class NewRGBApointUtils {

    private final DialFile dialFile;

    public NewRGBApointUtils(Context context, int coreType) {
        dialFile = new DialFile(context, coreType);
    }

    public Bitmap produceDialThumbnail(Bitmap backBitmap, int previewWidth, int previewHigh, int radius, int screenType, Bitmap styleBitmap) {
        if (backBitmap == null) {
            return null;
        }
        Bitmap thumbnail = DialFile.fit(backBitmap, previewWidth, previewHigh, radius, screenType);
        // The style picture is stretched over the whole thumbnail after the shape clip; a null
        // style leaves just the fitted background.
        DialFile.overlay(thumbnail, styleBitmap);
        return thumbnail;
    }

    public void produceDialBin(CustomPointDialParam param, CustomDialCallback callback) {
        if (param == null || param.getBackBitmap() == null || param.getScreenWidth() <= 0 || param.getScreenHigh() <= 0) {
            // Bad input is still sent through produce, so the callback receives an empty path on
            // the main thread.
            dialFile.produce("point", DialFile.KIND_POINTER, 0, 0, 0, out -> {
                throw new IllegalArgumentException("no background or screen size");
            }, callback);
            return;
        }
        dialFile.produce("point", DialFile.KIND_POINTER, param.getScreenWidth(), param.getScreenHigh(), param.getScreenType(), out -> {
            int radius = param.getPreviewWidth() > 0
                    ? param.getCornerRadius() * param.getScreenWidth() / param.getPreviewWidth() : param.getCornerRadius();
            Bitmap background = DialFile.fit(param.getBackBitmap(), param.getScreenWidth(), param.getScreenHigh(), radius, param.getScreenType());
            // The frame is stretched to the full screen size after the background is fitted, and
            // it is not clipped to the screen shape.
            DialFile.overlay(background, param.getFrameBitmap());
            DialFile.writeInts(out, param.gethTop(), param.getmTop(), param.getsTop());
            // The count of five must match the writePicture calls below and their order:
            // background, preview, hour, minute, second.
            out.writeInt(5);
            DialFile.writePicture(out, background);
            DialFile.writePicture(out, param.getPreviewBitmap());
            DialFile.writePicture(out, param.getHourBitmap());
            DialFile.writePicture(out, param.getMinuteBitmap());
            DialFile.writePicture(out, param.getSecondBitmap());
        }, callback);
    }

    public void destroy() {
        dialFile.destroy();
    }
}
