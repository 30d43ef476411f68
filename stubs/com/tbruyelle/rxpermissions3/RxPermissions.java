// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry here serves: asks
// for runtime permissions through a headless fragment (the framework's permission request) and
// hands the answer on as an RxJava 3 Observable, emitted on the main thread.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    /** one Permission for all the given ones: granted only if every one of them is */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            // With no permissions given, the loop never runs, so this stub emits one granted
            // Permission that names none. RxPermissions instead throws an IllegalArgumentException
            // when a request has no permission in it.
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(mFragment.requireContext(), permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
                return;
            }
            FragmentManager manager = mFragment.getChildFragmentManager();
            RequestFragment request = (RequestFragment) manager.findFragmentByTag(TAG);
            if (request == null) {
                request = new RequestFragment();
                manager.beginTransaction().add(request, TAG).commitNow();
            }
            request.request(permissions, emitter);
        });
    }

    /** The headless fragment that asks for the permissions and hears the answer. */
    public static class RequestFragment extends Fragment {

        private ObservableEmitter<Permission> mEmitter;
        private String[] mPermissions;
        private final ActivityResultLauncher<String[]> mLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            mPermissions = permissions;
            mEmitter = emitter;
            mLauncher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            if (mEmitter == null) {
                return;
            }
            boolean granted = true;
            boolean rationale = false;
            for (String permission : mPermissions) {
                boolean one = Boolean.TRUE.equals(result.get(permission))
                        || ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
                granted &= one;
                rationale |= !one && shouldShowRequestPermissionRationale(permission);
            }
            ObservableEmitter<Permission> emitter = mEmitter;
            mEmitter = null;
            emitter.onNext(new Permission(TextUtils.join(", ", mPermissions), granted, rationale));
            emitter.onComplete();
        }
    }
}
