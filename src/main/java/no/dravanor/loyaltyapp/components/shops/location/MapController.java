package no.dravanor.loyaltyapp.components.shops.location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.List;
import java.util.concurrent.TimeUnit;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The MapController works by requiring the {@link #onCreate()} and {@link #onDestroy()}
 * calls (typically from the Fragment).
 *
 * After that a proper {@link GoogleMap} can be applied to the controller to supply it with
 * requirements to fulfill. Check {@link #onMapReady(GoogleMap, boolean)}.
 *
 * When the map is ready, following can be demanded from the controller:
 * - focus on a single {@link LatLng} - {@link #onLocationSelected(GoogleMap, LatLng)}
 * - focus on all {@link com.google.android.gms.maps.model.LatLngBounds} -
 * {@link #onAvailableLocationsSelected(GoogleMap)}
 * - take care of the currently visible map section - {@link #onVisibleAreaChanged(GoogleMap,
 * MapVisibleBounds)}
 * - provide a listener for the user actions done on marker, if required -
 * {@link #setOnMarkerClickListener(OnMarkerClickListener)}
 * - provide an input items that should be added as markers as map is fullfiled -
 * {@link #setItems(List)}
 */
public class MapController  {

    private final MapMarkersFactory markersFactory;
    private final CenterLocationCorrection centerLocationCorrection;
    private final int singleLocationZoom;

    private OnMarkerClickListener onMarkerClickListener;

    /**
     * Created in onCreate, so onCreate must run before any other method here, or these are null.
     * BehaviorSubject replays its latest value to new subscribers. That lets a location or bounds
     * requested before onMapReady still be applied once the map arrives.
     */
    private BehaviorSubject<LatLng> lastLocation;
    private BehaviorSubject<CameraPosition> cameraPosition;
    private BehaviorSubject<MapVisibleBounds> viewBounds;
    private BehaviorSubject<LatLngBounds> lastBounds;

    /**
     * Creates a map controller.
     *
     * @param markersFactory markers factory - has to be prepared
     * @param centerLocationCorrection used to correct center location based on the currently
     *                                 visible {@link MapVisibleBounds}.
     * @param singleLocationZoom zoom level used to focus when single location focus is demanded
     */
    public MapController(MapMarkersFactory markersFactory,
            CenterLocationCorrection centerLocationCorrection,
            int singleLocationZoom) {
        this.markersFactory = markersFactory;
        this.centerLocationCorrection = centerLocationCorrection;
        this.singleLocationZoom = singleLocationZoom;
    }

    /**
     * Provides items that should later be added to the {@link GoogleMap} instance as map markers.
     *
     * @param items items to be shown
     */
    public void setItems(List<ShopRRO> items) {
        markersFactory.setItems(items);
    }

    /**
     * Sets the marker click listener, triggered when any of the map markers were clicked.
     *
     * @param onMarkerClickListener listener used to receive marker click events
     */
    public void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        this.onMarkerClickListener = onMarkerClickListener;
    }

    /**
     * Should be called when the new {@link GoogleMap} instance is available.
     * As this method acts as connection between rx and the map instance, this should always be the
     * last called method of all. Tou should have corresponding method parameters ready and sent
     * to this controller before you call this method.
     *
     * @param map map instance is ready
     * @param locationsAvailable defines if user location granted
     * @throws SecurityException Map observes if the location access is given. Methods of enabling
     * my location can throw security exceptions that could be required to be caught
     */
    public void onMapReady(GoogleMap map, boolean locationsAvailable) throws SecurityException {
        map.setMyLocationEnabled(locationsAvailable);
        // Hides the map's own my-location button even when the location layer is enabled.
        map.getUiSettings().setMyLocationButtonEnabled(false);

        map.setOnMarkerClickListener(this::onMarkerClicked);
        // Every camera move is pushed into the subject. The debounced subscription below turns
        // these into marker updates.
        map.setOnCameraChangeListener(cameraPosition::onNext);

        lastLocation.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(latLng -> focusMapOnSingleLocation(map, latLng));

        lastBounds.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(latLngBounds -> focusMapOnBounds(map, latLngBounds));

        // New visible bounds only refocus the map once a single location has been selected. The
        // camera is moved again to that location, corrected for the new bounds.
        viewBounds.filter(it -> lastLocation.hasValue())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(latLngBounds -> focusMapOnSingleLocation(map, lastLocation.getValue()));

        // A burst of camera changes triggers one marker pass, 100 ms after the last change.
        // Without this, markers would be queried on every animation frame.
        cameraPosition.debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> addMarkersWithinVisibleBounds(map));
    }

    /* package */ boolean onMarkerClicked(Marker marker) {
        if (onMarkerClickListener != null) {
            Integer itemId = markersFactory.getMarkerId(marker);
            onMarkerClickListener.onMarkerClicked(marker, itemId);
        }
        // Returning true consumes the click, so the map skips its default centering and info
        // window.
        return true;
    }

    private void addMarkersWithinVisibleBounds(GoogleMap map) {
        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
        markersFactory.getMarkersWithinBounds(latLngBounds)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapMarkers -> addMarkers(map, mapMarkers));
    }

    private void addMarkers(GoogleMap map, List<MapMarkersFactory.Marker> mapMarkers) {
        // Runs on the main thread because of observeOn above; map objects must only be touched
        // there.
        for (MapMarkersFactory.Marker marker : mapMarkers) {
            marker.addToMap(map);
        }
    }

    /**
     * Method should be called when the currently visible {@link MapVisibleBounds} change.
     * When demanded location is not visible and outside of the map bounds currently set, the new
     * location correction will be provided and map will be re-focused on proper location.
     *
     * @param map map instance
     * @param viewBounds currently visible bounds
     */
    public void onVisibleAreaChanged(GoogleMap map, MapVisibleBounds viewBounds) {
        this.viewBounds.onNext(viewBounds);
    }

    /**
     * Method should be called when the user demands focus on location of a single element on the
     * map. This element will then be located properly, in the correct zoom and in the corrected
     * location.
     *
     * @param map map instance
     * @param latLng location to be focused on
     */
    @SuppressWarnings("unused")
    public void onLocationSelected(GoogleMap map, LatLng latLng) {
        this.lastLocation.onNext(latLng);
    }

    /**
     * Method should be called when the user demands focus on all visible shops.
     * The bounds of all available markers will be collected and user will be moved to the area
     * focusing on all of the currently available markers.
     *
     * @param map map instance
     */
    public void onAvailableLocationsSelected(GoogleMap map) {
        markersFactory.getAvailableBounds()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lastBounds::onNext);
    }

    private void focusMapOnSingleLocation(GoogleMap map, LatLng latLng) {
        CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(
                centerSingleLocation(latLng), singleLocationZoom);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.animateCamera(cameraUpdate);
    }

    private LatLng centerSingleLocation(LatLng latLng) {
        // Without known view bounds the location is used uncorrected. A later onVisibleAreaChanged
        // refocuses with the corrected center.
        if (viewBounds.hasValue()) {
            return centerLocationCorrection.withVisibleBounds(latLng, singleLocationZoom,
                    viewBounds.getValue());
        } else {
            return latLng;
        }
    }

    private void focusMapOnBounds(GoogleMap map, LatLngBounds latLngBounds) {
        // 10 is padding in pixels around the bounds. This overload expects the map view to have
        // been laid out already.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 10);
        map.animateCamera(cameraUpdate);
    }

    /**
     * Fresh subjects each time. Subscriptions from an earlier onMapReady stay on the old subjects,
     * so onMapReady must be called again after this.
     */
    public void onCreate() {
        this.lastLocation = BehaviorSubject.create();
        this.lastBounds = BehaviorSubject.create();
        this.viewBounds = BehaviorSubject.create();
        this.cameraPosition = BehaviorSubject.create();
    }

    public void onDestroy() {
        // Completing the subjects ends the map subscriptions made in onMapReady. After this, only
        // onCreate makes the controller usable again.
        this.lastLocation.onCompleted();
        this.lastBounds.onCompleted();
        this.viewBounds.onCompleted();
        this.cameraPosition.onCompleted();
    }

    /**
     * Listener for marker clicks on {@link GoogleMap}.
     */
    public interface OnMarkerClickListener {

        /**
         * Called when user clicked a single marker.
         *
         * @param marker marker instance clicked
         * @param associatedDataId id of the item, shop in this context
         */
        void onMarkerClicked(Marker marker, Integer associatedDataId);

    }
}
