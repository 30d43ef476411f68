// Stand-in for MobTech MobSDK (com.mob), not rebuilt: keeps the context and the privacy-policy
// answer; sharing itself is not available (see cn.sharesdk.framework.ShareSDK).
package com.mob;

import android.content.Context;

public final class MobSDK {

    public interface PolicyGrantResultCallback {

        void onResult(boolean granted);
    }

    private static Context sContext;
    private static boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void submitPolicyGrantResult(boolean granted, PolicyGrantResultCallback callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            callback.onResult(granted);
        }
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
