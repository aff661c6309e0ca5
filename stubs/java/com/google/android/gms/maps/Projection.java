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
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;

public final class Projection {

    private static final double WORLD_AT_ZOOM_0 = 256;
    private static final float MAX_ZOOM = 21;

    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;
    private final SphericalMercatorProjection world;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.world = new SphericalMercatorProjection(WORLD_AT_ZOOM_0 * Math.pow(2, camera.zoom));
    }

    public VisibleRegion getVisibleRegion() {
        Point center = world.toPoint(camera.target);
        LatLng southwest = world.toLatLng(new Point(center.x - widthDp / 2, center.y + heightDp / 2));
        LatLng northeast = world.toLatLng(new Point(center.x + widthDp / 2, center.y - heightDp / 2));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** Where a point lies from the centre of the map view, in dp. */
    PointF offsetFromCenter(LatLng point) {
        Point at = world.toPoint(point);
        Point center = world.toPoint(camera.target);
        return new PointF((float) (at.x - center.x), (float) (at.y - center.y));
    }

    /** The camera that shows the whole box in a view of the given size. */
    static CameraPosition fit(LatLngBounds bounds, float widthDp, float heightDp) {
        SphericalMercatorProjection unit = new SphericalMercatorProjection(1);
        Point southwest = unit.toPoint(bounds.southwest);
        Point northeast = unit.toPoint(bounds.northeast);
        double zoomForWidth = log2(widthDp / (WORLD_AT_ZOOM_0 * (northeast.x - southwest.x)));
        double zoomForHeight = log2(heightDp / (WORLD_AT_ZOOM_0 * (southwest.y - northeast.y)));
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomForWidth, zoomForHeight)));
        Point center = new Point((southwest.x + northeast.x) / 2, (southwest.y + northeast.y) / 2);
        return CameraPosition.fromLatLngZoom(unit.toLatLng(center), zoom);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
