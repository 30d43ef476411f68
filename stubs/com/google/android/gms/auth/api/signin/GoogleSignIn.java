// Stand-in for Google Play services sign-in, not rebuilt: sign-in is not available here, so
// there is no signed-in account, no permission is held, and a permission request comes back to
// the asking fragment or activity as cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {

    private static final String TAG = "GoogleSignIn";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return false;
    }

    @SuppressWarnings("deprecation")
    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        Log.w(TAG, "Google sign-in is not available");
        // Play services starts a consent screen for a result; this stub starts no activity, and
        // only the cancel, posted to the main looper, reaches the fragment after this call
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    static <T> Task<T> notAvailable() {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("Google sign-in is not available"));
        return source.getTask();
    }
}
