/*
 * Stand-in for Google Play services maps' UiSettings (not served here). The stand-in map draws no
 * my-location button, so the setting does nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
