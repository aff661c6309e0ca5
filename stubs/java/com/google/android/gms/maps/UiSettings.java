/*
 * Stand-in for Google Play services maps' UiSettings (not served here). The stand-in map draws no
 * my-location button; the setting is only kept.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
