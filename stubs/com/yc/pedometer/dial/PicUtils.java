// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: prepares a custom dial for the E03 watch: the dial's
// folder and type, its preview (the first picture in the folder), the background put in with the
// time drawn in the chosen colour, and the prepared picture, sent to the linked watch as a dial (see BluetoothLeService.sendDial).
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

public class PicUtils {

    private static final PicUtils INSTANCE = new PicUtils();

    private String mDialType;
    private String mFolderDial;
    private int mPathStatus;
    private Bitmap mPrepared;

    public static PicUtils getInstance() {
        return INSTANCE;
    }

    public void setDialType(String type) {
        mDialType = type;
    }

    public void setFolderDial(String folder) {
        mFolderDial = folder;
    }

    public void setPathStatus(int pathStatus) {
        mPathStatus = pathStatus;
    }

    /** where the preview of the named dial picture is kept (in the dial folder) */
    public String getDefaultPreviewSDPath(String image) {
        String name = image == null ? "" : new File(image).getName();
        return new File(mFolderDial == null ? "" : mFolderDial, name).getPath();
    }

    /** the first picture in the dial folder, or null */
    public Bitmap getDialDefaultPreview(Context context) {
        File[] files = mFolderDial == null ? null : new File(mFolderDial).listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        for (File file : files) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    /** the background scaled to the watch's screen, with the time drawn in the font colour */
    public Bitmap changeDialBackgroundAndColor(Context context, Bitmap background, boolean changeFontColor, int fontColor) {
        if (background == null) {
            return null;
        }
        int width = SPUtil.getInstance(context).getResolutionWidth();
        int height = SPUtil.getInstance(context).getResolutionHeight();
        Bitmap out = Bitmap.createScaledBitmap(background, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(changeFontColor ? fontColor : Color.WHITE);
        paint.setTextSize(height / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(out).drawText("10:08", width / 2f, height / 2f, paint);
        return out;
    }

    /** keeps the picture to be sent; false when there is none */
    public boolean dealWithCustomDialData(Context context, Bitmap preview) {
        mPrepared = preview;
        return preview != null;
    }

    /** sends the prepared picture to the linked watch as a dial; false when there is none or no watch is linked */
    public boolean syncCustomDialData(Context context) {
        Bitmap prepared = mPrepared;
        if (prepared == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        prepared.compress(Bitmap.CompressFormat.PNG, 100, out);
        UIFile dial = new UIFile("custom_" + System.currentTimeMillis(), out.size(), prepared);
        return BLEServiceOperate.getInstance(context).getBleService().sendDial(dial);
    }

    public String getDialType() {
        return mDialType;
    }

    public int getPathStatus() {
        return mPathStatus;
    }
}
