/*
 * Stand-in for Google Play services maps' LatLng (not served here): a point in degrees. The fields
 * and the (double, double) constructor keep the shape android-maps-utils is compiled against.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
