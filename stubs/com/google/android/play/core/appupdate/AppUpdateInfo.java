// Stand-in for Play in-app update (com.google.android.play.core), not rebuilt: what the store says about the installed version.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {

    private final int mAvailability;
    private final int mAvailableVersionCode;

    AppUpdateInfo(int availability, int availableVersionCode) {
        mAvailability = availability;
        mAvailableVersionCode = availableVersionCode;
    }

    public int updateAvailability() {
        return mAvailability;
    }

    public int availableVersionCode() {
        return mAvailableVersionCode;
    }
}
