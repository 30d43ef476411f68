/*
 * Holds the steps shared by both dial makers. fit scales a picture and clips it to the screen
 * shape, and overlay stretches one picture over another. produce writes the common header on a
 * single background thread, runs the caller's Maker for the rest, and then posts the path to the
 * main thread. Each instance owns its own executor, so its files are made one at a time in the
 * order they were submitted; destroy stops that executor.
 */
package com.example.custom_dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared by the two dial makers: fits pictures to the watch screen and writes the dial file.
 * <p>
 * Dial file format (all numbers big-endian):
 * <pre>
 *   8 bytes  magic "CDIAL001"
 *   int      kind (KIND_POINTER or KIND_TEXT)
 *   int      coreType (the watch's pixel type, as given)
 *   int      screen width, int screen height, int screen type (0 square, else round)
 *   int      n, then n ints: the kind's values (pointer: hTop, mTop, sTop;
 *            text: startX, startY, wx, wy, dateX, txtColor)
 *   int      m, then m pictures, each: int width, int height, width*height*4 bytes RGBA
 *            (row by row; pointer: background, preview, hour, minute, second hand;
 *            text: background, preview). A missing picture is 0 x 0.
 * </pre>
 */
final class DialFile {

    static final int KIND_POINTER = 1;
    static final int KIND_TEXT = 2;
    private static final String TAG = "DialFile";
    /**
     * Written raw, with no length prefix, as the first eight bytes of every file.
     */
    private static final byte[] MAGIC = {'C', 'D', 'I', 'A', 'L', '0', '0', '1'};

    private final Context context;
    private final int coreType;
    /**
     * A single worker thread, so files from one instance are never written in parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DialFile(Context context, int coreType) {
        // Only the application context is kept, so the background task holds no Activity; it is
        // used only for getFilesDir.
        this.context = context.getApplicationContext();
        this.coreType = coreType;
    }

    /** the picture scaled to width x height and cut to the screen shape; radius for square screens */
    static Bitmap fit(Bitmap source, int width, int height, int radius, int screenType) {
        // Sizes of 0 or less are raised to 1 because createBitmap rejects them, which gives a 1 x
        // 1 clipped bitmap.
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path shape = new Path();
        RectF rect = new RectF(0, 0, out.getWidth(), out.getHeight());
        if (screenType == 0) {
            shape.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            shape.addOval(rect, Path.Direction.CW);
        }
        // The clip has to be set before drawing so that pixels outside the shape stay transparent;
        // with a null source the whole bitmap stays transparent.
        canvas.clipPath(shape);
        if (source != null) {
            // A null source rect stretches the whole source over the target without keeping its
            // aspect ratio; bitmap filtering smooths the scaling.
            canvas.drawBitmap(source, null, rect, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return out;
    }

    /** draws the picture over the whole of the target */
    static void overlay(Bitmap target, Bitmap picture) {
        if (picture != null) {
            // This canvas has no clip, so opaque pixels of the picture also cover the transparent
            // corners left by fit.
            new Canvas(target).drawBitmap(picture, null, new RectF(0, 0, target.getWidth(), target.getHeight()),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }

    interface Maker {
        void write(DataOutputStream out) throws IOException;
    }

    /** writes the file off the main thread and hands its path (empty on failure) to the callback on the main thread */
    void produce(String name, int kind, int screenWidth, int screenHigh, int screenType, Maker maker, CustomDialCallback callback) {
        // Everything runs on the worker thread, including the Maker, so Maker code must not touch
        // views.
        executor.execute(() -> {
            String path = "";
            File dir = new File(context.getFilesDir(), "custom_dial");
            // The millisecond suffix gives each call its own file, such as txt_ followed by the
            // time and .bin; earlier files are left in place.
            File file = new File(dir, name + "_" + System.currentTimeMillis() + ".bin");
            // If the directory cannot be made, path stays empty and the callback still fires.
            if (dir.isDirectory() || dir.mkdirs()) {
                try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
                    out.write(MAGIC);
                    out.writeInt(kind);
                    out.writeInt(coreType);
                    out.writeInt(screenWidth);
                    out.writeInt(screenHigh);
                    out.writeInt(screenType);
                    maker.write(out);
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    Log.e(TAG, "dial file not made: " + e.getMessage());
                    file.delete();
                }
            }
            // Copied to a final local because the posted lambda can only capture effectively final
            // values.
            String result = path;
            mainHandler.post(() -> {
                // With a null callback the result is simply dropped; the file is still written.
                if (callback != null) {
                    callback.dialPath(result);
                }
            });
        });
    }

    static void writeInts(DataOutputStream out, int... values) throws IOException {
        // The count comes first so that a reader knows how many ints follow: the pointer kind
        // writes 3 and the text kind writes 6.
        out.writeInt(values.length);
        for (int value : values) {
            out.writeInt(value);
        }
    }

    static void writePicture(DataOutputStream out, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            out.writeInt(0);
            out.writeInt(0);
            return;
        }
        // Bitmaps in any other config are copied to ARGB_8888 before their pixels are read.
        Bitmap rgba = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        out.writeInt(rgba.getWidth());
        out.writeInt(rgba.getHeight());
        int[] row = new int[rgba.getWidth()];
        // One row buffer is reused for every line, which keeps the extra memory to width * 4 bytes
        // instead of the whole image.
        ByteBuffer bytes = ByteBuffer.allocate(row.length * 4);
        for (int y = 0; y < rgba.getHeight(); y++) {
            rgba.getPixels(row, 0, row.length, 0, y, row.length, 1);
            bytes.clear();
            for (int pixel : row) {
                // getPixels gives packed ARGB ints, and the bytes are reordered to R, G, B, A; for
                // example, 0x80FF0000 is written as FF 00 00 80.
                bytes.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >>> 24));
            }
            out.write(bytes.array());
        }
    }

    void destroy() {
        // Queued files are dropped and never call back, and any later produce call throws
        // RejectedExecutionException.
        executor.shutdownNow();
    }
}
