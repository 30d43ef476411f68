// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: once set up,
// adapts every created activity: calls the listener's onAdaptBefore, scales the activity's display
// density so that the design width (or height) in dp fills the screen when the manifest gives a
// design size, then calls onAdaptAfter.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import me.jessyan.autosize.utils.AutoSizeLog;

public final class AutoSize {

    private static boolean sInitialised;

    private AutoSize() {
    }

    /** sets up in whichever process calls it */
    public static void initCompatMultiProcess(Context context) {
        // Sets up at once here; the library instead queries its init content provider from the
        // calling process, and that provider sets it up.
        checkAndInit((Application) context.getApplicationContext());
    }

    public static synchronized void checkAndInit(Application application) {
        if (sInitialised) {
            return;
        }
        sInitialised = true;
        readDesignSize(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Adapts only when an activity is created; the library adapts again on each start,
                // and also adapts fragments when custom fragments are on.
                adapt(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private static void readDesignSize(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                AutoSizeConfig.getInstance().setDesignSize(info.metaData.getInt("design_width_in_dp"),
                        info.metaData.getInt("design_height_in_dp"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            AutoSizeLog.d("no application info: " + e.getMessage());
        }
    }

    static void adapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        int design = config.isBaseOnWidth() ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        int screen = config.isBaseOnWidth() ? config.getScreenWidth() : config.getScreenHeight();
        if (design > 0 && screen > 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            float density = (float) screen / design;
            float fontScale = config.isExcludeFontScale() ? 1f : metrics.scaledDensity / metrics.density;
            // Changes only this activity's metrics; the library also changes the application's.
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            metrics.scaledDensity = density * fontScale;
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }
}
