/*
 * Measures how far the center of the map area left uncovered by a bottom sheet lies from the map's
 * own center, in density-independent pixels.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.graphics.Rect;
import android.view.View;

import com.google.android.gms.maps.MapView;

/**
 * Tells what portion of the map is occupied by your custom view.
 */
public class MapVisibleBounds {
    private final Rect total;
    private final Rect visible;
    private final float screenDensity;

    public static MapVisibleBounds coveredFromBottom(MapView map, View bottomSheet) {
        float screenDensity = bottomSheet.getResources().getDisplayMetrics().density;

        Rect mapTotalRect = getGlobalVisibleRect(map);
        Rect bottomSheetRect = getGlobalVisibleRect(bottomSheet);

        Rect mapVisibleRect = new Rect(mapTotalRect);
        // Only the bottom edge moves, so offsetCenterX is 0 here. For example, a map spanning
        // 0–1000 px with the sheet top at 600 gives centers 500 and 300, a 200 px offset, which
        // becomes 100 at density 2.
        mapVisibleRect.bottom = bottomSheetRect.top;

        return new MapVisibleBounds(mapTotalRect, mapVisibleRect, screenDensity);
    }

    private static Rect getGlobalVisibleRect(View view) {
        Rect rect = new Rect();

        view.getGlobalVisibleRect(rect);

        return rect;
    }

    public MapVisibleBounds(Rect total, Rect visible, float screenDensity) {
        this.total = total;
        this.visible = visible;
        this.screenDensity = screenDensity;
    }

    public int offsetCenterX() {
        return makeDensityIndependent(total.centerX() - visible.centerX());
    }

    public int offsetCenterY() {
        return makeDensityIndependent(total.centerY() - visible.centerY());
    }

    private int makeDensityIndependent(int measured) {
        // Adding 0.5 before the int cast rounds positive results to the nearest value, while
        // negative results are truncated toward zero.
        return (int) (measured / screenDensity + 0.5);
    }
}
