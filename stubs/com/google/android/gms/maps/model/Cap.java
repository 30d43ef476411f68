// Stand-in for Google Play services maps, not rebuilt: how a line's end is drawn.
package com.google.android.gms.maps.model;

public class Cap {
}
