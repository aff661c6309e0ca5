/*
 * Presents the shop locator, which has a list, a map with a detail panel, and search. It routes
 * each user action either straight to the attached view or through the shops manager. Manager
 * calls run on the io scheduler and deliver on the Android main thread, where an inner subscriber
 * updates the view. The view is re-checked before every update. Analytics events are fired along
 * the way and flushed when the view detaches.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.location.Location;

import java.util.List;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.mvp.RxPresenter;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCollectionPresenterImpl
        extends RxPresenter<ShopCollectionView>
        implements ShopCollectionPresenter {

    /**
     * Source of all shop data (lists, single shops by id, filtered results) and owner of the cache
     * that invalidateDataSource clears.
     */
    private final ShopsManager dataManager;
    private final ShopsLocationAnalytics analytics;

    public ShopCollectionPresenterImpl(ShopsManager dataManager,
                                       ShopsLocationAnalytics analytics) {
        this.dataManager = dataManager;
        this.analytics = analytics;
    }

    @Override
    public void attachView(ShopCollectionView view) {
        super.attachView(view);
    }

    /**
     * Buffered analytics are flushed after the base presenter has detached the view.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        analytics.flush();
    }

    /**
     * Every load counts as an open of the shop collection, even when the load later fails; the
     * list-viewed event only fires once data arrives.
     */
    @Override
    public void loadShops(Location userLocation) {
        analytics.trackShopCollectionOpen();

        Observable<List<ShopRRO>> observable = getShops(userLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscribe(observable.subscribe(new ShowListSubscriber()));
    }

    /**
     * With no known location the shops come alphabetically; otherwise the manager's closest-shops
     * query is used.
     */
    private Observable<List<ShopRRO>> getShops(Location location) {
        return location == null
                ? dataManager.getShopsAlphabetically()
                : dataManager.getClosestShops(location);
    }

    @Override
    public void invalidateDataSource() {
        dataManager.clearCache();
    }

    /**
     * The selected shop, if any, is highlighted after the list is shown, so switching views keeps
     * the selection.
     */
    @Override
    public void onSwitchToMasterListClicked(ShopRRO currentModel) {
        if (isViewAttached()) {
            analytics.trackShopListViewed();
            getView().showMasterList();
            if (currentModel != null) {
                getView().highlightListItem(currentModel);
            }
        }
    }

    /**
     * Chooses what the map shows: the selected shop's details first, then the user's position if
     * my-location is on, else all available locations.
     */
    @Override
    public void onSwitchToMapDetailsClicked(ShopRRO currentModel) {
        if (isViewAttached()) {
            analytics.trackShopMapViewed();
            if (currentModel != null) {
                getView().showMapDetails(currentModel);
            } else if (getView().isMyLocationEnabled()) {
                getView().showMyLocationOnMap();
            } else {
                getView().showAvailableLocationsOnMap();
            }
        }
    }

    @Override
    public void onSearchOpen() {
        if (isViewAttached()) {
            getView().showSearchResults();
        }
    }

    /**
     * Each query change starts a new filter subscription, and results go to the search list, not
     * the main list.
     */
    @Override
    public void onSearchQueryChanged(String query) {
        Observable<List<ShopRRO>> observable = dataManager.filterShops(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscribe(observable.subscribe(new ShowSearchResultsSubscriber()));
    }

    @Override
    public void onSearchClosed() {
        if (isViewAttached()) {
            getView().hideSearchResults();
        }
    }

    /**
     * The shop is fetched by id, and the click is tracked in doOnNext before the result moves to
     * the main thread. Because doOnNext sits upstream of observeOn, the tracking call runs on the
     * io scheduler's thread.
     */
    @Override
    public void onListItemClicked(int id) {
        Observable<ShopRRO> observable = dataManager.getShop(id)
                .doOnNext(shop -> trackListItemClicked(shop))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscribe(observable.subscribe(new ShowDetailsSubscriber()));
    }

    /**
     * Tracks only while a view is attached, since the event carries the view's my-location flag.
     */
    final void trackListItemClicked(ShopRRO shop) {
        if (isViewAttached()) {
            analytics.trackShopListItemClicked(shop.name, getView().isMyLocationEnabled());
        }
    }

    @Override
    public void onMapMarkerClicked(int id) {
        Observable<ShopRRO> observable = dataManager.getShop(id)
                .doOnNext(shop -> trackMapMarkerClicked(shop))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscribe(observable.subscribe(new ShowDetailsSubscriber()));
    }

    final void trackMapMarkerClicked(ShopRRO shop) {
        if (isViewAttached()) {
            analytics.trackShopMapMarkerClicked(shop.name, getView().isMyLocationEnabled());
        }
    }

    /**
     * The call button and the contact-number link share CallSubscriber; they differ only in the
     * sender tag reported to analytics.
     */
    @Override
    public void onDetailsCallFabClicked(int id) {
        Observable<ShopRRO> observable = dataManager.getShop(id)
                .doOnNext(shop -> trackShopCallFabClicked(shop))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscribe(observable.subscribe(new CallSubscriber()));
    }

    final void trackShopCallFabClicked(ShopRRO shop) {
        if (isViewAttached()) {
            analytics.trackShopCallClicked(shop.name,
                    getView().isMyLocationEnabled(),
                    ShopsLocationAnalytics.ItemActionSender.FAB);
        }
    }

    @Override
    public void onDetailsRouteFabClicked(int id) {
        Observable<ShopRRO> observable = dataManager.getShop(id)
                .doOnNext(shop -> trackShopRouteFabClicked(shop))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscribe(observable.subscribe(new RouteSubscriber()));
    }

    final void trackShopRouteFabClicked(ShopRRO shop) {
        if (isViewAttached()) {
            analytics.trackShopRouteClicked(shop.name,
                    getView().isMyLocationEnabled(),
                    ShopsLocationAnalytics.RouteType.GOOGLE_MAPS);
        }
    }

    @Override
    public void onDetailsContactNumberClicked(int id) {
        Observable<ShopRRO> observable = dataManager.getShop(id)
                .doOnNext(shop -> trackShopCallDetailsClicked(shop))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscribe(observable.subscribe(new CallSubscriber()));
    }

    final void trackShopCallDetailsClicked(ShopRRO shop) {
        if (isViewAttached()) {
            analytics.trackShopCallClicked(shop.name,
                    getView().isMyLocationEnabled(),
                    ShopsLocationAnalytics.ItemActionSender.CONTACT_DETAILS);
        }
    }

    /**
     * Delivers a loaded shop list; each arriving list logs a list-viewed event before the data is
     * set and content shown.
     */
    private class ShowListSubscriber extends Subscriber<List<ShopRRO>> {

        @Override
        public void onCompleted() {
            /* ignore */
        }

        /**
         * The list, search and details subscribers pass false as the second showError argument;
         * RouteSubscriber and CallSubscriber pass true.
         */
        @Override
        public void onError(Throwable throwable) {
            if (isViewAttached()) {
                getView().showError(throwable, false);
            }
        }

        @Override
        public void onNext(List<ShopRRO> shops) {
            if (isViewAttached()) {
                analytics.trackShopListViewed();

                getView().setData(shops);
                getView().showContent();
            }
        }
    }

    private class ShowSearchResultsSubscriber extends Subscriber<List<ShopRRO>> {
        @Override
        public void onCompleted() {
            /* ignore */
        }

        @Override
        public void onError(Throwable throwable) {
            if (isViewAttached()) {
                getView().showError(throwable, false);
            }
        }

        @Override
        public void onNext(List<ShopRRO> shops) {
            if (isViewAttached()) {
                getView().setSearchResults(shops);
            }
        }
    }

    private class ShowDetailsSubscriber extends Subscriber<ShopRRO> {

        @Override
        public void onCompleted() {
            /* ignore */
        }

        @Override
        public void onError(Throwable throwable) {
            if (isViewAttached()) {
                getView().showError(throwable, false);
            }
        }

        /**
         * Search results are hidden before the map details are shown, so picking a search hit
         * moves the user to the shop on the map.
         */
        @Override
        public void onNext(ShopRRO shop) {
            if (isViewAttached()) {
                analytics.trackShopMapViewed();

                getView().hideSearchResults();
                getView().showMapDetails(shop);
            }
        }
    }

    private class RouteSubscriber extends Subscriber<ShopRRO> {

        @Override
        public void onCompleted() {
            /* ignore */
        }

        @Override
        public void onError(Throwable throwable) {
            if (isViewAttached()) {
                getView().showError(throwable, true);
            }
        }

        /**
         * The destination label joins name and address, e.g. name "Sentrum" and address "Storgata
         * 1" become "Sentrum, Storgata 1".
         */
        @Override
        public void onNext(ShopRRO shop) {
            if (isViewAttached()) {
                getView().showRouteTo(shop.latitude,
                        shop.longitude,
                        shop.name + ", " + shop.address);
            }
        }
    }

    private class CallSubscriber extends Subscriber<ShopRRO> {

        @Override
        public void onCompleted() {
            /* ignore */
        }

        @Override
        public void onError(Throwable throwable) {
            if (isViewAttached()) {
                getView().showError(throwable, true);
            }
        }

        /**
         * Hands the shop's contact number to the view to dial.
         */
        @Override
        public void onNext(ShopRRO shop) {
            if (isViewAttached()) {
                getView().dialPhoneNumber(shop.contactNumber);
            }
        }
    }
}
