/*
 * A plain holder for a digital dial's inputs, filled by setters and read by
 * NewRGBAPlatformDiffTxtUtils.produceDialBin; nothing here is checked or derived.
 */
package com.example.custom_dial;

import android.graphics.Bitmap;

/**
 * What a digital dial is made of: the background, the preview, where the time (startX, startY),
 * the week day (wx, wy) and the date (dateX, wy) stand on the screen and their colour, and the watch
 * screen (size, type 0 square with rounded corners, else round; corner radius and preview size).
 */
public class CustomDiffTxtColorDialParam {

    /**
     * This must be non-null, and both screen sizes must be above zero, or produceDialBin reports
     * failure.
     */
    private Bitmap backBitmap;
    /**
     * Written into the dial file as given, without resizing; a null preview is written as 0 x 0.
     */
    private Bitmap previewBitmap;
    private int screenWidth;
    private int screenHigh;
    /**
     * A value of 0 selects the rounded-square cut in DialFile.fit; any other value cuts an oval.
     */
    private int screenType;
    /**
     * Given at pWidth scale and rescaled with integer maths as cornerRadius * screenWidth /
     * pWidth; for example, 20 with pWidth 120 and screen width 240 becomes 40.
     */
    private int cornerRadius;
    /**
     * The top-left of the time text in screen pixels, written to the file unchanged; the thumbnail
     * scales it down to preview size.
     */
    private int startX;
    private int startY;
    private int wx;
    /**
     * The week day and the date both use this y, so they always share one row.
     */
    private int wy;
    private int dateX;
    /**
     * An ARGB colour int, written to the file as is and used as the thumbnail's paint colour.
     */
    private int txtColor;
    /**
     * Used only to rescale cornerRadius to the screen; a value of 0 or less leaves the radius
     * unscaled.
     */
    private int pWidth;
    private int pHigh;

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHigh() {
        return screenHigh;
    }

    public void setScreenHigh(int screenHigh) {
        this.screenHigh = screenHigh;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getWx() {
        return wx;
    }

    public void setWx(int wx) {
        this.wx = wx;
    }

    public int getWy() {
        return wy;
    }

    public void setWy(int wy) {
        this.wy = wy;
    }

    public int getDateX() {
        return dateX;
    }

    public void setDateX(int dateX) {
        this.dateX = dateX;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    public int getpWidth() {
        return pWidth;
    }

    public void setpWidth(int pWidth) {
        this.pWidth = pWidth;
    }

    public int getpHigh() {
        return pHigh;
    }

    public void setpHigh(int pHigh) {
        this.pHigh = pHigh;
    }
}
