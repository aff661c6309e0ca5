/*
 * Shows a list of shops and a map details screen in one activity, switching between them with a
 * ViewSwitcher whose first child is the list. On create, on a new intent, on restart and on
 * reload, it runs the permission dispatcher for fine location. When the permission is granted it
 * requests one fix and passes that location to the presenter's loadShops; when the location is
 * unavailable or the permission is denied it passes null. The presenter answers through the view
 * methods here, such as setData, showMapDetails and showSearchResults. Menu, search, list, marker
 * and detail button events are forwarded to the presenter. Dependencies are injected before
 * super.onCreate so that the component exists whenever createPresenter asks it for the presenter.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.mvp.lce.MvpLceActivity;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;
import no.dravanor.loyaltyapp.components.shops.location.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.shops.location.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.shops.location.dagger.components.ActivityComponent;
import no.dravanor.loyaltyapp.components.shops.location.dagger.components.DaggerActivityComponent;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule;

import permissions.dispatcher.PermissionRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShopCollectionActivity extends MvpLceActivity<FrameLayout, List<ShopRRO>, ShopCollectionView, ShopCollectionPresenter>
    implements SearchViewHelper.SearchListener, ShopCollectionView, HasComponent<ActivityComponent> {

    /**
     * Child 0 is the master list and the other child is the map details; which one is current
     * decides the menu, the back action and the switch action.
     */
    private ViewSwitcher switcherView;

    private SearchViewHelper searchViewHelper;
    /**
     * Last fix delivered, or null when none is known; it drives isMyLocationEnabled and supplies
     * the coordinates in showMyLocationOnMap.
     */
    private Location lastLocation;

    /**
     * Pending single location request; each requestLocation replaces it and onStop cancels it.
     */
    private Subscription locationSubscription;
    /**
     * Set only when onStop cancels a request that had not finished, so onRestart asks again only
     * in that case.
     */
    private boolean locationRequestStopped;

    /**
     * True only while content is shown, so the loading and error states get no list or map menu.
     */
    private boolean menuAvailable;
    /**
     * Shop last shown in map details; null until one is shown and again after a new intent, and
     * while null the detail buttons do nothing.
     */
    private ShopRRO currentModel;
    /**
     * Menu from the latest onCreateOptionsMenu, kept so showSearchResults can hide the switch
     * action without rebuilding the menu.
     */
    private Menu optionsMenu;
    /**
     * Built once in injectDependencies; it also supplies the presenter and is handed out through
     * getComponent.
     */
    private ActivityComponent component;

    /**
     * Package-private so the members injector can assign these fields; they stay null until
     * injectDependencies runs.
     */
    MainNavigationActivityDelegate navigationDelegate;
    LocationChecker locationChecker;
    ListMapViewManager viewManager;
    ErrorMessageFactory errorMessageFactory;
    MapController markersUpdater;
    RouteNavigator routeNavigator;
    IntentBuilder intentBuilder;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the fields below and the component read by
        // createPresenter are set here.
        injectDependencies();
        super.onCreate(savedInstanceState);

        navigationDelegate.setMainContentView(R.layout.shops_location_activity_shop_collection);
        navigationDelegate.setupActionBar(R.id.toolbar);

        // Only on first creation; when a saved state exists, the list view is not added again
        // here.
        if (savedInstanceState == null) {
            viewManager.addMasterListView();
        }

        switcherView = (ViewSwitcher) findViewById(R.id.switcher);
        searchViewHelper = new SearchViewHelper();
        searchViewHelper.setListener(this);

        // Starting in the loading state also turns the options menu off until content arrives.
        showLoading(false);

        // The shop load starts only after a location result or a denial comes back through this
        // check.
        ShopCollectionActivityPermissionsDispatcher.requestLocationWithCheck(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reset state before reloading
        currentModel = null;
        // Clearing lastLocation makes isMyLocationEnabled false until the new fix arrives.
        lastLocation = null;
        getPresenter().invalidateDataSource();

        // Returns to the list if the map was showing, then resets the scroll position, the search
        // and the map details, so the screen starts over as a fresh list.
        if (!isMasterListCurrentlyVisible()) {
            showMasterList();
        }
        scrollMasterListToTop();
        hideSearchResults();
        viewManager.removeMapDetailsView();
        showLoading(false);

        ShopCollectionActivityPermissionsDispatcher.requestLocationWithCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    /**
     * Asks for one high-accuracy fix, in place of an earlier request still waiting. The
     * subscription is kept so onStop can cancel it, and results are handled on the main thread.
     */
    void requestLocation() {
        // Cancelling the old subscription stops two pending requests from each calling loadShops.
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
        LocationRequest request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Both outcomes end in loadShops: a fix passes the location, and an error passes null.
        locationSubscription = locationChecker.requestSingleLocationUpdate(request)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(location -> onLocationChanged(location), throwable -> onLocationUnavailable(throwable));
    }

    /**
     * Goes straight on to the system prompt without showing the user any rationale.
     */
    void showRationaleForLocation(PermissionRequest request) {
        request.proceed();
    }

    /**
     * A denial is handled like an unavailable location, so shops still load with a null location.
     */
    void showDeniedForLocation() {
        onLocationUnavailable(new LocationChecker.LocationUnavailableException());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delegate the permission handling to the dispatcher
        ShopCollectionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Stores the fix first, so isMyLocationEnabled reports true from this point on.
     */
    final void onLocationChanged(Location location) {
        lastLocation = location;
        getPresenter().loadShops(location);
    }

    /**
     * The throwable is not inspected; any failure clears the location and loads shops without one.
     */
    final void onLocationUnavailable(Throwable throwable) {
        lastLocation = null;
        getPresenter().loadShops(null);
    }

    @Override
    public boolean isMyLocationEnabled() {
        return lastLocation != null;
    }

    @Override
    public void setData(List<ShopRRO> data) {
        // The same list goes to the master list and to the map markers, which keeps the two in
        // step.
        viewManager.getMasterListView().setData(data);
        markersUpdater.setItems(data);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        setOptionsMenuAvailable(false);
    }

    @Override
    public void showContent() {
        super.showContent();
        setOptionsMenuAvailable(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        setOptionsMenuAvailable(false);
    }

    @Override
    protected String getErrorMessage(Throwable error, boolean pullToRefresh) {
        error.printStackTrace();
        return errorMessageFactory.getMessage(error);
    }

    /**
     * Invalidates the menu only when the flag changes; for example, showLoading right after
     * showError leaves the flag false and skips the rebuild.
     */
    private void setOptionsMenuAvailable(boolean value) {
        if (menuAvailable != value) {
            menuAvailable = value;
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu reference is kept even when nothing is inflated.
        optionsMenu = menu;
        boolean result;
        // When the menu is enabled, the list or map menu is inflated depending on the current
        // switcher child; otherwise nothing is inflated and any switch action is hidden, and true
        // is still returned so a menu is displayed.
        if (isOptionsMenuAvailable()) {
            result = isMasterListCurrentlyVisible()
                ? onCreateListOptionsMenu(menu)
                : onCreateMapOptionsMenu(menu);
        } else {
            hideSwitchViewTypeAction(menu);
            result = true;
        }
        return result;
    }

    private boolean isOptionsMenuAvailable() {
        return menuAvailable;
    }

    private boolean onCreateListOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shops_location_list, menu);
        return true;
    }

    private boolean onCreateMapOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shops_location_map, menu);
        return true;
    }

    private void hideSwitchViewTypeAction(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_switch_view_type);
        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Search logic
        searchViewHelper.onPrepareOptionsMenu(menu);
        // Returns true whatever the helper did, so the menu is always shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The switch action is handled here; any other item goes first to the navigation delegate
        // and then to the base class, and it counts as handled if either one consumes it.
        if (R.id.action_switch_view_type == item.getItemId()) {
            // special action handling
            onSwitchViewTypeClicked();
            result = true;
        } else if (!navigationDelegate.onOptionsItemSelected(item) && !super.onOptionsItemSelected(item)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Passes currentModel, which may be null, with the switch in either direction.
     */
    public void onSwitchViewTypeClicked() {
        if (isMasterListCurrentlyVisible()) {
            getPresenter().onSwitchToMapDetailsClicked(currentModel);
        } else {
            getPresenter().onSwitchToMasterListClicked(currentModel);
        }
    }

    @Override
    public void onSearchOpen() {
        getPresenter().onSearchOpen();
    }

    @Override
    public void onSearchClosed() {
        getPresenter().onSearchClosed();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        getPresenter().onSearchQueryChanged(query);
    }

    @Override
    public void onBackPressed() {
        // On the map details, back returns to the list through the presenter instead of leaving
        // the activity.
        if (isMasterListCurrentlyVisible()) {
            super.onBackPressed();
        } else {
            getPresenter().onSwitchToMasterListClicked(currentModel);
        }
    }

    @Override
    public void onListItemClicked(int id) {
        getPresenter().onListItemClicked(id);
    }

    @Override
    public void onMapMarkerClicked(int id) {
        getPresenter().onMapMarkerClicked(id);
    }

    @Override
    public void onDetailsCallFabClicked() {
        // The detail buttons are ignored until a shop has been shown in map details.
        if (currentModel != null) {
            getPresenter().onDetailsCallFabClicked(currentModel.id);
        }
    }

    @Override
    public void onDetailsRouteFabClicked() {
        if (currentModel != null) {
            getPresenter().onDetailsRouteFabClicked(currentModel.id);
        }
    }

    @Override
    public void onDetailsContactNumberClicked() {
        if (currentModel != null) {
            getPresenter().onDetailsContactNumberClicked(currentModel.id);
        }
    }

    @Override
    public void showSearchResults() {
        // optionsMenu is null before the first onCreateOptionsMenu, and then only the results view
        // is set up.
        if (optionsMenu != null) {
            hideSwitchViewTypeAction(optionsMenu);
        }

        viewManager.addSearchResultsViewImmediatelyIfNeeded();
        // The results view starts empty until setSearchResults delivers data.
        viewManager.getSearchResultsView().setData(Collections.emptyList());
    }

    @Override
    public void setSearchResults(List<ShopRRO> data) {
        MasterListView view = viewManager.getSearchResultsView();
        // Results that arrive after the results view was removed are dropped.
        if (view != null) {
            view.setData(data);
        }
    }

    @Override
    public void hideSearchResults() {
        viewManager.removeSearchResultsViewImmediately();
        // Resetting the helper and invalidating the menu bring back the switch action that
        // showSearchResults hid.
        searchViewHelper.reset();
        invalidateOptionsMenu();
    }

    public void scrollMasterListToTop() {
        viewManager.getMasterListView().scrollTop();
    }

    @Override
    public void showMasterList() {
        // With two children showPrevious wraps, so this reaches the list only while the map is
        // current; onNewIntent checks that before calling it.
        switcherView.showPrevious();
        invalidateOptionsMenu();
    }

    @Override
    public void highlightListItem(ShopRRO shop) {
        MasterListView view = viewManager.getMasterListView();
        view.highlightItem(shop);
    }

    @Override
    public void showMyLocationOnMap() {
        // Switches to the map before turning on the my-location layer and centering on
        // lastLocation, which must be non-null here.
        showMapDetails();

        MapDetailsView view = viewManager.getMapDetailsView();
        view.setMyLocationEnabled(true);
        view.showLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    @Override
    public void showAvailableLocationsOnMap() {
        showMapDetails();

        MapDetailsView view = viewManager.getMapDetailsView();
        view.setMyLocationEnabled(isMyLocationEnabled());
        view.showAvailableLocations();
    }

    /**
     * Adds the map view if it is missing, flips to it and rebuilds the menu for the map; like
     * showMasterList, it relies on the list being current, because showNext wraps with two
     * children.
     */
    private void showMapDetails() {
        viewManager.addMapDetailsViewImmediatelyIfNeeded();
        switcherView.showNext();
        invalidateOptionsMenu();
    }

    @Override
    public void showMapDetails(ShopRRO shop) {
        // Stored before the view switches, so the later detail button and back actions refer to
        // this shop.
        currentModel = shop;

        // Flips only when the list is showing; if the map is already current, only its contents
        // change.
        if (isMasterListCurrentlyVisible()) {
            showMapDetails();
        }

        MapDetailsView view = viewManager.getMapDetailsView();
        view.setMyLocationEnabled(isMyLocationEnabled());
        view.showModelDetails(shop);
    }

    @Override
    public void showRouteTo(double latitude, double longitude, String details) {
        routeNavigator.openRouteTo(latitude, longitude, details);
    }

    @Override
    public void dialPhoneNumber(String phoneNumber) {
        startActivity(intentBuilder.buildDialNumberIntent(phoneNumber));
    }

    private boolean isMasterListCurrentlyVisible() {
        // Compares by identity against child 0, which is the list.
        return switcherView.getCurrentView() == switcherView.getChildAt(0);
    }

    @Override
    public ShopCollectionPresenter createPresenter() {
        // Depends on component, which injectDependencies sets.
        return component.presenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // A reload, pull to refresh included, repeats the whole permission and location flow;
        // pullToRefresh is not used.
        ShopCollectionActivityPermissionsDispatcher.requestLocationWithCheck(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads the query that onSaveInstanceState stored under the same key; getString gives null
        // when no value was stored.
        String lastQuery = savedInstanceState.getString("query");
        searchViewHelper.restoreQuery(lastQuery);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("query", searchViewHelper.getLastQuery());
    }

    @Override
    protected void onStop() {
        super.onStop();

        // stop waiting for a location update, and ask again on restart
        if ((locationSubscription != null) &&
            !locationSubscription.isUnsubscribed()) {
            locationSubscription.unsubscribe();
            locationRequestStopped = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The flag is cleared before asking again, so a later restart repeats the request only
        // after another stop.
        if (locationRequestStopped) {
            locationRequestStopped = false;
            ShopCollectionActivityPermissionsDispatcher.requestLocationWithCheck(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // clear the search listener
        searchViewHelper.setListener(null);
    }

    private void injectDependencies() {
        // Builds the component only once; any later call reuses it and only injects again.
        if (component == null) {
            component = DaggerActivityComponent.builder()
                .applicationComponent(ApplicationScope.getComponent(getApplication()))
                .activityModule(new ActivityModule(this))
                .build();
        }
        component.inject(this);
    }

    @Override
    public ActivityComponent getComponent() {
        return component;
    }

}
