/*
 * Packs an Android Bitmap into a byte buffer: a 4-byte header with a format byte, width and
 * height, followed by each pixel as big-endian RGB565, optionally followed by one alpha byte per
 * pixel. imageConvertRgb565 builds the pixel bytes, getImageHead builds the header, and the two
 * are concatenated.
 */
package com.bradavex.truefreesports.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 进行图片转换的工具类
 */
public class ImageTransformUtils {
    /**
     * 将单个bitmap转换为rgb565格式（带透明度时每像素3字节，否则2字节），并在前面加上4字节头部
     *
     * @param bitmap      Bitmap对象
     * @param isUsedForJl 是否附加透明度字节
     * @return 头部加像素数据
     */
    public byte[] imageConvertRgb565(Bitmap bitmap, boolean isUsedForJl) {
        //获取图片宽高并生成头部
        byte[] des;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] imgHeadData = getImageHead(width, height, isUsedForJl);

        // Example: a 2x3 bitmap has 6 pixels, giving 12 pixel bytes, or 18 with alpha, plus the 4
        // header bytes.
        int pixelsAmount = width * height;
        int[] content = new int[pixelsAmount];
        byte[] pixelsBytes;
        if (!isUsedForJl) {
            pixelsBytes = new byte[pixelsAmount * 2];
        } else {
            pixelsBytes = new byte[pixelsAmount * 3];
        }
        //将每个像素点取出，并进行一定的移位操作，实现rgb565的功能
        bitmap.getPixels(content, 0, width, 0, 0, width, height);
        int seg = 0;
        int A, R, G, B;
        for (int i = 0; i < pixelsAmount; i++) {
            int pixel = content[i];
            R = Color.red(pixel) >> 3;//取红色像素数据的高5位
            R = R << 11;//将R的值移到正确的位置
            G = Color.green(pixel) >> 2;//取绿色像素数据的高6位
            G = G << 5;//将G的值移到正确的位置
            B = Color.blue(pixel) >> 3;//取蓝色像素数据的高5位
            A = Color.alpha(pixel);
            // Example: opaque red 0xFFFF0000 gives R = 31<<11 = 0xF800 with G and B at 0, so the
            // bytes are 0xF8 then 0x00; with alpha, 0xFF follows.
            int color = R | G | B;//得到各像素点的res数据放入Color中
            // Keeps only the low 16 bits; R, G and B together already fit in 16 bits, so no colour
            // data is lost.
            color = (short) color & 0xFFFF;
            pixelsBytes[seg++] = (byte) (color >> 8);
            pixelsBytes[seg++] = (byte) color;
            if (isUsedForJl) {
                pixelsBytes[seg++] = (byte) (A & 0xFF);
            }
        }
        //拼接头部和像素数据
        des = new byte[imgHeadData.length + pixelsBytes.length];
        System.arraycopy(imgHeadData, 0, des, 0, imgHeadData.length);
        System.arraycopy(pixelsBytes, 0, des, imgHeadData.length, pixelsBytes.length);
        return des;
    }

    /**
     * Byte 0 is 4 without alpha and 5 with it; bytes 1 to 3 are bits 8 to 31 of width<<10 |
     * height<<21. Example: 240x240 gives 0x1E03C000, so the bytes are 0xC0, 0x03, 0x1E. Widths up
     * to 2047 stay clear of the height bits.
     */
    private byte[] getImageHead(int width, int height, boolean isUsedForJl) {
        byte[] headData = new byte[4];
        //宽度左移10位
        int endInt = (width | 0) << 10;
        //高度左移21位
        endInt = endInt | (height << 21);
        if (!isUsedForJl) {
            headData[0] = 4;
        } else {
            headData[0] = 5;
        }
        headData[1] = (byte) (endInt >> 8);
        headData[2] = (byte) (endInt >> 16);
        headData[3] = (byte) (endInt >> 24);
        return headData;
    }
}
