/*
 * Shows short toasts with a custom layout and keeps at most one on screen through the static toast
 * field. Each show cancels and drops the previous toast before building a new one, and cancel()
 * dismisses whatever toast is current. Both showToast variants inflate R.layout.layout_toast and
 * put the text in tv_toast. The variant without a Context uses the application context and sits 80
 * dp above the bottom; the other is centred.
 */
package com.common.lib.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.WatchApplication;

/**
 * 弹出框工具类
 */

public class ToastUtils {

    private static Toast toast;

    public static void showToast(String msg) {

        // Cancelling happens before the context checks, so even a call that returns early still
        // dismisses the previous toast.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (WatchApplication.getmContext() == null) {
            return;
        }
        if (WatchApplication.getmContext().getResources() == null) {
            return;
        }
        // Any failure here, such as a BadTokenException from the window, is printed and swallowed,
        // and toast may then be set but never shown.
        try {
            toast = new Toast(WatchApplication.getmContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, dip2px(WatchApplication.getmContext(), 80));
            LinearLayout root = (LinearLayout) LayoutInflater.from(WatchApplication.getmContext()).inflate(R.layout.layout_toast, null);
            TextView textView = (TextView) root.findViewById(R.id.tv_toast);
            toast.setView(root);
            textView.setText(msg);
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.33, 80 dp is
        // 106.4, becomes 106.9 and is cut to 106.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void showToast(Context mContext, String msg) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (mContext == null) {
            return;
        }
        if (mContext.getResources() == null) {
            return;
        }
        try {
            toast = new Toast(mContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_toast, null);
            TextView textView = (TextView) root.findViewById(R.id.tv_toast);
            textView.setText(msg);
            toast.setView(root);
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
