/*
 * Stand-in for Google Play services maps' MapsInitializer (not served here). The stand-in map
 * needs no set-up, so there is nothing to do.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
