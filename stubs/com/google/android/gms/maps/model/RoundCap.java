// Stand-in for Google Play services maps, not rebuilt: a round line end.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
