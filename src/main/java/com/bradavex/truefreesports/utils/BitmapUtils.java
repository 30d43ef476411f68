/*
 * Writes, shrinks, turns and reads back pictures through Android's bitmap and media APIs. The
 * methods share no state apart from the log tag, so they can be called in any order. saveBitmap
 * writes a new time-stamped JPEG and hands it to the media scanner, while scaleAndSave writes its
 * JPEG over the file it was given. rotateBitmap builds a new bitmap from a matrix and can recycle
 * the source. getLatestThumbBitmap asks MediaStore for the newest image and decodes it at an
 * eighth of its size.
 */
package com.bradavex.truefreesports.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture helpers: save a picture where the gallery finds it, shrink a picture file before upload,
 * turn and mirror a camera picture, and read the newest picture of the gallery as a thumbnail.
 */
public class BitmapUtils {
    private final String TAG = getClass().getSimpleName();
    /**
     * The longest side a picture keeps after scaleAndSave.
     */
    private static final int MAX_SIDE = 1080;

    /**
     * Saves the picture as a JPEG in the app's pictures folder and lets the gallery know of it.
     * Returns the file's path; a picture that cannot be written throws.
     */
    public String saveBitmap(Bitmap bitmap, Context context) throws IOException {
        // getExternalFilesDir gives null when shared storage is not available; the internal files
        // folder is used instead, so the save still has a place to go.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // mkdirs also returns false for a folder that already exists, so the exists check has to
        // come first or an existing folder would throw.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources before the scan below, so the scanner
            // sees the finished file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The scan runs in the background; with a null callback nothing is told when it ends, and
        // the path is returned at once.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    /**
     * Shrinks the picture file in place so that its longest side is at most 1080 pixels, as a
     * JPEG. A file that is already small enough, or cannot be read, is left as it is.
     */
    public void scaleAndSave(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading pixels. If the file
        // cannot be decoded, both are -1, so longest is -1 and the method returns below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= MAX_SIDE) {
            return;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles only while the decoded side would stay at least 1080. For
        // example, longest 4000 gives 4000/2 = 2000, which is 1080 or more, so the size is 2; then
        // 4000/4 = 1000 stops the loop. The decoded 2000 is then cut to exactly 1080 below, so the
        // scaling step never has to enlarge.
        while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        // Continuing the example, a 2000×1500 decode gives a scale of 1080/2000 = 0.54, which
        // makes 1080×810. A decode that already lands on 1080 gives a scale of 1, and the bitmap
        // is reused.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true) : bitmap;
        // The file is opened for writing only after the decode has finished reading it, because
        // opening the stream empties the file.
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "压缩图片失败:" + e.getMessage());
        }
        // scaled is the same object as bitmap when no scaling was needed, so this check keeps that
        // bitmap from being recycled twice.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
    }

    /**
     * The picture turned by the given degrees, and mirrored left to right for the front camera.
     * With recycle set, the source is recycled when a new picture was made.
     */
    public Bitmap rotateBitmap(Bitmap source, int degree, boolean mirror, boolean recycle) {
        // Nothing to do returns the very same object, and recycle is then ignored.
        if (degree == 0 && !mirror) {
            return source;
        }
        Matrix matrix = new Matrix();
        if (mirror) {
            // The mirror is applied before the rotation, so a mirrored front-camera picture is
            // turned as seen after mirroring.
            matrix.postScale(-1f, 1f);
        }
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // createBitmap can hand back the source itself, for example for 360 degrees without a
        // mirror; the check keeps the returned bitmap from being recycled.
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }

    /**
     * A small copy of the newest picture in the gallery, or null when there is none or it cannot
     * be read.
     */
    public Bitmap getLatestThumbBitmap(Context context) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Uri uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 keeps every eighth pixel each way, so a 4000×3000 picture decodes
            // to 500×375.
            options.inSampleSize = 8;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Log.e(TAG, "读取相册失败:" + e.getMessage());
            return null;
        }
    }
}
