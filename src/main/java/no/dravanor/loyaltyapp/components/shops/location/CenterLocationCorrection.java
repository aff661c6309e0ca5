/*
 * Shifts a map coordinate by the visible-bounds center offset, given in pixels at the given zoom,
 * and returns the shifted coordinate.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;

public class CenterLocationCorrection {

    public LatLng withVisibleBounds(LatLng location, int zoom, MapVisibleBounds mapBounds) {
        // Sets the world width in pixels for 256-pixel tiles. Zoom 3 gives 256·8 = 2048, so an
        // offset of 10 moves the point 10/2048 of the world's width.
        double size = 256d  * Math.pow(2, zoom);
        SphericalMercatorProjection projection = new SphericalMercatorProjection(size);
        Point point = projection.toPoint(location);
        Point adjustedPoint = new Point(point.x + mapBounds.offsetCenterX(), point.y + mapBounds.offsetCenterY());
        return projection.toLatLng(adjustedPoint);
    }


}
