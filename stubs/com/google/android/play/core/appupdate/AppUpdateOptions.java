// Stand-in for Play in-app update (com.google.android.play.core), not rebuilt: how an update flow is started.
package com.google.android.play.core.appupdate;

public final class AppUpdateOptions {

    private final int mType;

    private AppUpdateOptions(int type) {
        mType = type;
    }

    public static Builder newBuilder(int appUpdateType) {
        return new Builder(appUpdateType);
    }

    public int appUpdateType() {
        return mType;
    }

    public static final class Builder {

        private final int mType;

        private Builder(int type) {
            mType = type;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(mType);
        }
    }
}
