/*
 * The stamps are static, so all buttons that use one method share one window, and the two methods
 * keep separate stamps so that a normal tap does not block adding a watch.
 */
package com.bradavex.truefreesports.utils;

/**
 * Drops a second tap that comes too soon after the last accepted one. A rejected tap does not move
 * the stamp, as in BaseActivity1.isFastClick.
 */
public class ButtonUtils {
    private static long lastClickTime;
    private static long lastAddWatchClickTime;

    /**
     * @return true when the tap comes within 300 ms of the last accepted one
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // For example, taps at 0, 200 and 400 ms: the 200 ms tap is dropped, and the 400 ms tap is
        // accepted because the stamp stayed at 0.
        if (Math.abs(time - lastClickTime) < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Adding a watch starts a scan page, so its window is longer: 1 s.
     */
    public static boolean isFastDoubleAddWatchClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastAddWatchClickTime) < 1000) {
            return true;
        }
        lastAddWatchClickTime = time;
        return false;
    }
}
