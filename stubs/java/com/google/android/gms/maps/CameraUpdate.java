/*
 * Stand-in for Google Play services maps' CameraUpdate (not served here): either a camera position
 * or a box to fit into the map with a padding in pixels. Made by CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Fitting a box needs the map's size. */
    boolean needsSize() {
        return bounds != null;
    }

    CameraPosition cameraFor(int widthPx, int heightPx, float density) {
        if (position != null) {
            return position;
        }
        return Projection.fit(bounds, (widthPx - 2 * padding) / density, (heightPx - 2 * padding) / density);
    }
}
