/*
 * Stand-in for Google Play services maps' GoogleMap (not served here). It keeps the camera, the
 * markers and the listeners, and its MapView draws the markers where the camera puts them. A camera
 * update moves the camera at once and tells the camera change listener; tapping a marker tells the
 * marker click listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    /** A box to fit, held until the view has a size. */
    private CameraUpdate pendingUpdate;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public Projection getProjection() {
        float density = view.getResources().getDisplayMetrics().density;
        return new Projection(camera, view.getWidth() / density, view.getHeight() / density);
    }

    public void animateCamera(CameraUpdate update) {
        if (update.needsSize() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            pendingUpdate = update;
            return;
        }
        camera = update.cameraFor(view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
        onCameraMoved();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        view.addMarkerView(marker);
        return marker;
    }

    void onSizeChanged() {
        CameraUpdate update = pendingUpdate;
        pendingUpdate = null;
        if (update != null) {
            animateCamera(update);
        } else {
            onCameraMoved();
        }
    }

    void onMarkerClicked(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    private void onCameraMoved() {
        view.placeMarkerViews();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }
}
