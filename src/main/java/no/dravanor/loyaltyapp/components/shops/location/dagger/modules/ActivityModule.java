/*
 * Supplies the objects one shop-location activity needs: a route navigator, a map controller with
 * its marker factory and zoom level, a location checker, a list/map view manager, a navigation
 * delegate and the shop-collection presenter. The module holds the activity given to its
 * constructor. Each provider that needs a context, a fragment manager or an activity to start
 * intents from takes it from that field. Config, ShopsManager and ShopsLocationAnalytics are not
 * provided here, so the component that installs this module must get them from another binding.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Module;
import dagger.Provides;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.shops.location.CenterLocationCorrection;
import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.components.shops.location.FusedLocationChecker;
import no.dravanor.loyaltyapp.components.shops.location.IntentBuilder;
import no.dravanor.loyaltyapp.components.shops.location.ListMapViewManager;
import no.dravanor.loyaltyapp.components.shops.location.LocationChecker;
import no.dravanor.loyaltyapp.components.shops.location.MapController;
import no.dravanor.loyaltyapp.components.shops.location.MapMarkerIconFactory;
import no.dravanor.loyaltyapp.components.shops.location.MapMarkersFactory;
import no.dravanor.loyaltyapp.components.shops.location.R;
import no.dravanor.loyaltyapp.components.shops.location.RouteNavigator;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionPresenter;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionPresenterImpl;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;

/**
 * Bindings for one activity. None of the providers is scoped here: DaggerActivityComponent keeps
 * one MapController, and every other injection point gets a new instance built against the activity
 * passed in here.
 */
@Module
public class ActivityModule{

    /**
     * Held for the module's lifetime, so any component that keeps this module also keeps the
     * activity reachable.
     */
    private AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public MainNavigationActivityDelegate provideMainNavigationActivityDelegate(Config config) {
        // The navigation delegate is not built here; Config's factory creates it for this
        // particular activity.
        return config.getMainNavigationActivityDelegateFactory().getDelegate(activity);
    }

    @Provides
    public RouteNavigator provideRouteNavigator(IntentBuilder intentBuilder) {
        return new RouteNavigator(activity, intentBuilder);
    }

    @Provides
    public IntentBuilder provideIntentBuilder() {
        return new IntentBuilder();
    }

    @Provides
    public MapController provideMapController(CenterLocationCorrection centerLocationCorrection, MapMarkersFactory markersFactory,
                                              int zoomLevel) {
        return new MapController(markersFactory, centerLocationCorrection, zoomLevel);
    }

    @Provides
    public CenterLocationCorrection provideCenterLocationCorrection() {
        return new CenterLocationCorrection();
    }

    @Provides
    public MapMarkersFactory provideMapMarkersFactory() {
        // Builds a fresh icon factory on each call, pairing the activity with the marker drawable
        // resource.
        return new MapMarkersFactory(new MapMarkerIconFactory(activity, R.drawable.shops_location_ic_map_marker));
    }

    /**
     * The only int provider in this module, so Dagger passes its 15 as the zoomLevel argument of
     * provideMapController; another unqualified int binding in the same component would clash with
     * it.
     */
    @Provides
    public int provideSingleLocationZoomLevel() {
        return 15;
    }

    @Provides
    public LocationChecker provideLocationChecker(Config config) {
        // The API client builder gets the application context rather than the activity, and the
        // timeout in milliseconds comes from Config.
        return new FusedLocationChecker(new GoogleApiClient.Builder(activity.getApplicationContext()), config.getLocationTimeoutInMillis());
    }

    @Provides
    public ListMapViewManager provideViewManager() {
        // Uses the framework getFragmentManager(), not the support library's, even though the
        // activity is an AppCompatActivity.
        return new ListMapViewManager(activity.getFragmentManager());
    }

    @Provides
    public ShopCollectionPresenter provideShopCollectionPresenter(ShopsManager dataManager, ShopsLocationAnalytics analytics) {
        return new ShopCollectionPresenterImpl(dataManager, analytics);
    }
}
