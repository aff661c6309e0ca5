/*
 * Stand-in for Google Play services maps' Projection (not served here). Web Mercator: at zoom z the
 * world is 256 * 2^z dp wide, and the camera target sits at the centre of the map view.
 */
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double WORLD_AT_ZOOM_0 = 256;
    private static final float MAX_ZOOM = 21;

    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public VisibleRegion getVisibleRegion() {
        double world = worldSize(camera.zoom);
        double centerX = x(camera.target.longitude) * world;
        double centerY = y(camera.target.latitude) * world;
        LatLng southwest = latLng((centerX - widthDp / 2) / world, (centerY + heightDp / 2) / world);
        LatLng northeast = latLng((centerX + widthDp / 2) / world, (centerY - heightDp / 2) / world);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** Where a point lies from the centre of the map view, in dp. */
    PointF offsetFromCenter(LatLng point) {
        double world = worldSize(camera.zoom);
        return new PointF((float) ((x(point.longitude) - x(camera.target.longitude)) * world),
                (float) ((y(point.latitude) - y(camera.target.latitude)) * world));
    }

    /** The camera that shows the whole box in a view of the given size. */
    static CameraPosition fit(LatLngBounds bounds, float widthDp, float heightDp) {
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double zoomForWidth = log2(widthDp / (WORLD_AT_ZOOM_0 * (east - west)));
        double zoomForHeight = log2(heightDp / (WORLD_AT_ZOOM_0 * (south - north)));
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomForWidth, zoomForHeight)));
        return CameraPosition.fromLatLngZoom(latLng((west + east) / 2, (north + south) / 2), zoom);
    }

    private static double worldSize(float zoom) {
        return WORLD_AT_ZOOM_0 * Math.pow(2, zoom);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** Longitude to 0..1 from west to east. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to 0..1 from north to south. */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
