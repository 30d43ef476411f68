// Stand-in for Google Play services (common), not rebuilt: a client whose connect() reports
// "connected" from the main thread (the stand-in's APIs need no service connection).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(@Nullable Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private final ConnectionCallbacks mCallbacks;
    private final List<Api> mApis;
    private boolean mConnected;

    private GoogleApiClient(ConnectionCallbacks callbacks, List<Api> apis) {
        mCallbacks = callbacks;
        mApis = apis;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mConnected) {
                mConnected = true;
                if (mCallbacks != null) {
                    mCallbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean hasApi(Api api) {
        return mApis.contains(api);
    }

    public static final class Builder {

        private final ConnectionCallbacks mCallbacks;
        private final List<Api> mApis = new ArrayList<>();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            // The failure listener is dropped, so it is never called, while Play services calls it
            // when connecting fails.
            mCallbacks = callbacks;
        }

        public Builder addApi(Api api) {
            mApis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mCallbacks, mApis);
        }
    }
}
