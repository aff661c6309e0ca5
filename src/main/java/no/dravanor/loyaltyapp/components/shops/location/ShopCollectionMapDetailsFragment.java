/*
 * Shows one shop on a Google map with a bottom sheet of its details, forwarding the map view's
 * lifecycle calls and handing map work to an injected MapController. The host activity must supply
 * an ActivityComponent through HasComponent, and it must be a ShopCollectionView, since clicks on
 * the sheet, the floating button and the markers are sent to it by cast. The map arrives
 * asynchronously in onMapReady, and until then the map field is null. The first time the sheet is
 * expanded, the controller is told how much of the map stays visible above it.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;
import no.dravanor.loyaltyapp.components.shops.location.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.shops.location.dagger.components.ActivityComponent;

public class ShopCollectionMapDetailsFragment extends Fragment implements OnMapReadyCallback, MapController.OnMarkerClickListener, MapDetailsView {

    /**
     * Set by injectDependencies, which must run before any other use of the controller in
     * onViewCreated.
     */
    @Inject
    MapController mapController;

    MapView mapView;
    BottomSheetBehavior bottomSheetBehavior;
    TextView name;
    TextView address;
    TextView openingHours;
    TextView contactNumber;
    LocationAwareFloatingActionButton fab;
    ViewGroup bottomSheet;
    /**
     * Null until onMapReady runs; onResume requests the map only while this is still null.
     */
    GoogleMap map;
    /**
     * Position of the shop last shown by showModelDetails, reused when the name or address is
     * clicked; null before the first shop is shown.
     */
    LatLng modelLocation;
    /**
     * Remembered so that onMapReady can hand the current setting to the controller when the map
     * arrives after setMyLocationEnabled.
     */
    boolean locationEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shops_location_fragment_shop_map_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection comes first because the controller is used a few lines below, and
        // MapsInitializer runs before the MapView is created so the map classes are ready.
        injectDependencies();
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        MapsInitializer.initialize(getActivity());
        mapController.onCreate();
        mapController.setOnMarkerClickListener(this);
        mapView.onCreate(savedInstanceState);
    }

    private void bindViews(View view) {
        mapView = (MapView) view.findViewById(R.id.map);
        fab = (LocationAwareFloatingActionButton) view.findViewById(R.id.fab);
        bottomSheet = (ViewGroup) view.findViewById(R.id.bottom_sheet);
        name = (TextView) view.findViewById(R.id.name);
        address = (TextView) view.findViewById(R.id.address);
        openingHours = (TextView) view.findViewById(R.id.opening_hours);
        contactNumber = (TextView) view.findViewById(R.id.contact_number);

        name.setOnClickListener(ShopCollectionMapDetailsFragment.this::onNameClicked);
        // The button's listener receives a second boolean flag, which picks between the route
        // action and the call action.
        fab.setOnClickListener(ShopCollectionMapDetailsFragment.this::onFloatingActionButtonClicked);
        view.findViewById(R.id.btn_address).setOnClickListener(ShopCollectionMapDetailsFragment.this::onAddressClicked);
        view.findViewById(R.id.btn_contact_number).setOnClickListener(ShopCollectionMapDetailsFragment.this::onContactNumberClicked);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        listenToFirstBottomSheetExpansion(bottomSheetBehavior);
    }

    /**
     * Registers {@code bottomSheetBehavior} {@link BottomSheetBehavior.BottomSheetCallback} listening for
     * the opening of the bottom sheet. It's a one time listener which unregisters itself when fired.
     */
    private void listenToFirstBottomSheetExpansion(BottomSheetBehavior bottomSheetBehavior) {
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    onBottomSheetExpanded();
                    // Clearing the callback makes the visible-area update happen on the first
                    // expansion only, and it also replaces any other callback set on this
                    // behavior.
                    bottomSheetBehavior.setBottomSheetCallback(null);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) { /* No op */ }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (map == null) {
            // Requested at most once per held map, so resuming while the map is already stored
            // does not ask again.
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // A map delivered after the fragment is detached is ignored and not stored.
        if (!isDetached()) {
            this.map = map;
            mapController.onMapReady(map, locationEnabled);
        }
    }

    private void onBottomSheetExpanded() {
        // The visible area is the map view minus the part the sheet covers from below, so the
        // controller can fit content into what the user still sees.
        mapController.onVisibleAreaChanged(map, MapVisibleBounds.coveredFromBottom(mapView, bottomSheet));
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before the controller is released.
        mapView.onDestroy();
        mapController.onDestroy();
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) throws SecurityException {
        // Stored even before the map exists so that onMapReady can apply it.
        locationEnabled = enabled;
        fab.setMyLocationEnabled(enabled);
    }

    @Override
    public void showModelDetails(final ShopRRO shop) {
        // The sheet is expanded first and then filled, and empty text fields show a dash instead
        // of going blank.
        expandBottomSheet();
        name.setText(shop.name);
        address.setText(returnDashIfEmpty(shop.getFormattedAddress()));
        openingHours.setText(returnDashIfEmpty(shop.openingHours));
        contactNumber.setText(returnDashIfEmpty(shop.contactNumber));
        DetailsAnimationUtils.makeEnterAnimationIfNeeded(bottomSheet, fab);
        modelLocation = new LatLng(shop.latitude, shop.longitude);
        // The map passed here may still be null if it has not been delivered yet.
        mapController.onLocationSelected(map, modelLocation);
    }

    private String returnDashIfEmpty(final String text) {
        // For example, null and "" both become "-", while "09-17" is returned unchanged.
        return text == null || text.isEmpty() ? "-" : text;
    }

    private void expandBottomSheet() {
        try {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (NullPointerException exception) {
            //Listen till the bottom sheet is laid out and try again
            bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself before retrying, so the retry happens
                            // after a single layout pass.
                            bottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    });
        }
    }

    @Override
    public void showLocation(double latitude, double longitude) {
        mapController.onLocationSelected(map, new LatLng(latitude, longitude));
    }

    @Override
    public void showAvailableLocations() {
        mapController.onAvailableLocationsSelected(map);
    }

    final void onContactNumberClicked(View v) {
        ((ShopCollectionView) getActivity()).onDetailsContactNumberClicked();
    }

    /**
     * When isMyLocationEnabled is true the activity gets the route action; when it is false it
     * gets the call action.
     */
    final void onFloatingActionButtonClicked(View v, boolean isMyLocationEnabled) {
        final ShopCollectionView shopCollectionView = (ShopCollectionView) getActivity();
        if (isMyLocationEnabled) {
            shopCollectionView.onDetailsRouteFabClicked();
        } else {
            shopCollectionView.onDetailsCallFabClicked();
        }
    }

    /**
     * Unlike onAddressClicked, this also re-expands the sheet after recentring on the shop.
     */
    final void onNameClicked(View v) {
        mapController.onLocationSelected(this.map, this.modelLocation);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    final void onAddressClicked(View v) {
        mapController.onLocationSelected(this.map, this.modelLocation);
    }

    /**
     * modelKey is passed through unchanged, and the activity decides which shop to show.
     */
    @Override
    public void onMarkerClicked(Marker marker, Integer modelKey) {
        ((ShopCollectionView)getActivity()).onMapMarkerClicked(modelKey);
    }

    /**
     * A host activity that is not a HasComponent, or whose component is not an ActivityComponent,
     * fails here with a ClassCastException.
     */
    private void injectDependencies() {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(ShopCollectionMapDetailsFragment.this);
    }

    private static class DetailsAnimationUtils {

        /**
         * Each part animates only when needed, so showing another shop while the button and the
         * sheet are already in place replays nothing.
         */
        public static void makeEnterAnimationIfNeeded(ViewGroup bottomSheet, FloatingActionButton fab) {
            if (fab.getVisibility() != View.VISIBLE) {
                // The button starts shrunk to zero and fully transparent, then after a 300 ms
                // delay grows to full size and opacity over 200 ms.
                fab.setScaleY(0f);
                fab.setScaleX(0f);
                fab.setAlpha(0f);
                fab.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(fab, View.SCALE_Y, 1f),
                        ObjectAnimator.ofFloat(fab, View.SCALE_X, 1f),
                        ObjectAnimator.ofFloat(fab, View.ALPHA, 1f)
                );
                animatorSet.setStartDelay(300L);
                animatorSet.setDuration(200L);
                animatorSet.start();
            }
            // A sheet pushed down by a positive translation slides back to its resting position in
            // 200 ms.
            if (bottomSheet.getTranslationY() > 0) {
                Animator animator = ObjectAnimator.ofFloat(bottomSheet, View.TRANSLATION_Y, 0);
                animator.setDuration(200L);
                animator.start();
            }
        }

    }
}
