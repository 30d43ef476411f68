// Stand-in for Google Play services (common), not rebuilt: the stand-in's maps and location
// work on this host, so Play services count as available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS without checking the device, unlike Play services.
        return ConnectionResult.SUCCESS;
    }
}
