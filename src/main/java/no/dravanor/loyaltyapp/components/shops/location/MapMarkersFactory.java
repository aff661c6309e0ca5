/*
 * Turns a list of shops into Google Maps markers, one per shop id, and hands out only the markers
 * a map has not received yet. setItems replaces the shops and drops every cached marker.
 * getAvailableBounds spans all shop positions. getMarkersWithinBounds picks the shops inside a
 * viewport, reuses or builds their markers, and leaves out those already added through
 * Marker.addToMap. The shop id travels in the marker title, so getMarkerId can map a tapped map
 * marker back to its shop.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.util.SparseArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

import rx.Observable;

public class MapMarkersFactory {

    private final MapMarkerIconFactory iconFactory;
    private final List<ShopRRO> items;
    /**
     * Cache of marker wrappers keyed by shop id. Each wrapper holds its own added state, so
     * clearing this cache makes every shop count as not added again.
     */
    private final SparseArray<Marker> markers;

    public MapMarkersFactory(MapMarkerIconFactory iconFactory) {
        this.iconFactory = iconFactory;
        items = new ArrayList<>();
        markers = new SparseArray<>();
    }

    public void setItems(List<ShopRRO> items) {
        markers.clear();

        this.items.clear();
        this.items.addAll(items);
    }

    public Observable<LatLngBounds> getAvailableBounds() {
        // Deferred so the bounds come from the items present at subscription, not at call time.
        // With no items the builder has no points and build() throws IllegalStateException, which
        // reaches the subscriber as an error.
        return Observable.defer(() -> Observable.just(buildBoundsFromAvailableLocations()));
    }

    private LatLngBounds buildBoundsFromAvailableLocations() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (ShopRRO item : items) {
            bounds.include(new LatLng(item.latitude, item.longitude));
        }
        return bounds.build();
    }

    public Observable<List<Marker>> getMarkersWithinBounds(LatLngBounds bounds) {
        // Each subscription filters the current items, swaps each shop for its cached or new
        // marker, and keeps only markers not yet on a map. Calling again after addToMap therefore
        // yields only newly visible shops.
        return Observable.defer(() -> getItemsWithinBounds(bounds))
            .map(this::findOrCreateItemMarker)
            .filter(this::isMarkerNotAdded)
            .toList();
    }

    private Observable<ShopRRO> getItemsWithinBounds(LatLngBounds bounds) {
        return Observable.from(items)
            .filter(item -> isWithinBounds(item, bounds));
    }

    private boolean isWithinBounds(ShopRRO item, LatLngBounds bounds) {
        return bounds.contains(new LatLng(item.latitude, item.longitude));
    }

    Marker findOrCreateItemMarker(ShopRRO item) {
        // Items with a repeated id share the first marker built for that id, including its
        // position and icon.
        Marker marker = markers.get(item.id);
        if (marker == null) {
            marker = createItemMarker(item);
            markers.put(item.id, marker);
        }
        return marker;
    }

    private Marker createItemMarker(ShopRRO item) {
        return new Marker.Builder()
            .id(item.id)
            .position(item.latitude, item.longitude)
            .icon(iconFactory.getMarkerIcon())
            .build();
    }

    boolean isMarkerNotAdded(Marker marker) {
        return !marker.isAdded();
    }

    public Integer getMarkerId(com.google.android.gms.maps.model.Marker marker) {
        return MarkerUtils.getId(marker);
    }

    public static class Marker {
        private final MarkerOptions options;
        private com.google.android.gms.maps.model.Marker marker;

        private Marker(MarkerOptions options) {
            this.options = options;
        }

        public void addToMap(GoogleMap map) {
            if (!isAdded()) {
                marker = map.addMarker(options);
            }
        }

        private boolean isAdded() {
            return marker != null;
        }

        public static class Builder {
            private final MarkerOptions options = new MarkerOptions();

            public Builder id(Integer id) {
                MarkerUtils.setId(options, id);
                return this;
            }

            public Builder position(double latitude, double longitude) {
                options.position(new LatLng(latitude, longitude));
                return this;
            }

            public Builder icon(BitmapDescriptor icon) {
                options.icon(icon);
                return this;
            }

            public Marker build() {
                return new Marker(options);
            }
        }
    }

    private static class MarkerUtils {
        public static Integer getId(com.google.android.gms.maps.model.Marker marker) {
            // Parses the title written by setId back to an int, so "42" becomes 42. A title that
            // is not a decimal number throws NumberFormatException.
            return Integer.valueOf(marker.getTitle());
        }

        public static void setId(MarkerOptions markerOptions, Integer id) {
            markerOptions.title(Integer.toString(id));
        }
    }
}
