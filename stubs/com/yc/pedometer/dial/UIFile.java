// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: a dial file installed on the watch.
package com.yc.pedometer.dial;

import android.graphics.Bitmap;

public class UIFile {

    private final String mName;
    private final long mSize;

    public UIFile(String name, long size) {
        mName = name;
        mSize = size;
    }

    public String getName() {
        return mName;
    }

    public long getSize() {
        return mSize;
    }

    /**
     * The dial's preview as the watch sent it; none here, since no E03 watch can be reached.
     */
    public Bitmap getPreview() {
        return null;
    }
}
