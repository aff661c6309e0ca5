/*
 * Stand-in for Google Play services' LocationRequest (not served here). The stand-in provider
 * delivers one location for every request, so the settings do nothing.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }
}
