/*
 * Stand-in for Google Play services maps' MapView (not served here). It draws no tiles: a plain
 * background with one image view per marker, placed by the map's camera, its anchor at the bottom
 * centre of the icon. A marker's view carries the marker title as its content description, and a
 * click on it is a tap on the marker.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xD8));
    }

    /** Hands the map over on the main thread after this call, as the real one does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }

    // The stand-in holds no tiles or renderer state, so the lifecycle calls have nothing to do.

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (map != null) {
            map.onSizeChanged();
        }
    }

    void addMarkerView(Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(marker.getIcon().getBitmap());
        view.setContentDescription(marker.getTitle());
        view.setOnClickListener(v -> map.onMarkerClicked(marker));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        markerViews.put(marker, view);
        placeMarkerView(marker, view);
    }

    void placeMarkerViews() {
        for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
            placeMarkerView(entry.getKey(), entry.getValue());
        }
    }

    private void placeMarkerView(Marker marker, View view) {
        float density = getResources().getDisplayMetrics().density;
        PointF offset = map.getProjection().offsetFromCenter(marker.getPosition());
        int iconWidth = marker.getIcon().getBitmap().getWidth();
        int iconHeight = marker.getIcon().getBitmap().getHeight();
        view.setTranslationX(getWidth() / 2f + offset.x * density - iconWidth / 2f);
        view.setTranslationY(getHeight() / 2f + offset.y * density - iconHeight);
    }
}
