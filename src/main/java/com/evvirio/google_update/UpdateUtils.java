/*
 * Asks Google Play's in-app update service whether a newer build of the app is published and, when
 * one is available or an immediate update is already under way, launches Play's full-screen
 * immediate update flow over the calling Activity. checkNewVersion and getServiceVersion each
 * create a fresh AppUpdateManager, store it in a shared field, and handle the update info in a
 * completion listener that runs after the method returns. skipPlayStore starts the immediate flow
 * straight from an AppUpdateInfo the caller already holds, using its own local manager.
 */
package com.evvirio.google_update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class UpdateUtils {
    final String TAG = getClass().getSimpleName();
    /**
     * Request code passed to startUpdateFlowForResult; the flow's outcome comes back to the
     * Activity's result callback tagged with this value.
     */
    public static final int UPDATE_APP = 89;

    /**
     * Overwritten by each check; the listener in checkNewVersion reads this field when it runs, so
     * a second check started before the first completes makes the first listener use the newer
     * manager.
     */
    AppUpdateManager appUpdateManager;

    @SuppressLint("WrongConstant")
    public void checkNewVersion(Context mContext) {

        appUpdateManager = AppUpdateManagerFactory.create(mContext);

        final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        if (appUpdateInfoTask != null) {
            Log.e(TAG,"开始检测新的App版本");

            // Runs once the Play query finishes, on the main thread by default, so the update flow
            // starts after this method has returned.
            appUpdateInfoTask.addOnCompleteListener(new OnCompleteListener<AppUpdateInfo>() {
                @Override
                public void onComplete(@NonNull Task<AppUpdateInfo> task) {

                    Log.e(TAG,"获取到App信息");

                    if (task != null) {
                        final AppUpdateInfo appUpdateInfo = task.getResult();
                        if (appUpdateInfo != null) {

                            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is included so an immediate
                            // update that was interrupted is resumed rather than left half done.
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                try {
                                    // mContext must be an Activity; any other Context makes the
                                    // cast throw, and the catch below swallows that along with
                                    // intent failures, so no flow is shown.
                                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) mContext, UPDATE_APP);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                }
            });
        }

    }

    @SuppressLint("WrongConstant")
    public boolean getServiceVersion(Context context){
        boolean result = false;

        appUpdateManager = AppUpdateManagerFactory.create(context.getApplicationContext());

        final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        if (appUpdateInfoTask != null) {
            Log.e(TAG,"开始检测新的App版本");

            // Whatever this listener computes cannot reach the caller, because the method has
            // already returned by the time the query completes.
            appUpdateInfoTask.addOnCompleteListener(new OnCompleteListener<AppUpdateInfo>() {
                @Override
                public void onComplete(@NonNull Task<AppUpdateInfo> task) {

                    Log.e(TAG,"获取到App信息");

                    if (task != null) {
                        final AppUpdateInfo appUpdateInfo = task.getResult();
                        if (appUpdateInfo != null) {
                            // The outcome of this check is not used; the method always returns false
                            if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            }
                        }
                    }

                }
            });
        }

        return result;
    }

    public void skipPlayStore(Activity activity, AppUpdateInfo appUpdateInfo) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

        try {
            // Uses the AppUpdateOptions overload with the Activity as launcher and the same
            // request code; if Play cannot send the intent, the exception is only printed and no
            // flow appears.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), UPDATE_APP);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
