package no.dravanor.loyaltyapp.components.shops.location;

import android.location.Location;

import no.dravanor.loyaltyapp.components.mvp.Presenter;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

/**
 * Receives user actions from the shop screen. modelKey is the id of the shop concerned.
 */
public interface ShopCollectionPresenter extends Presenter<ShopCollectionView> {

    void loadShops(Location whereAreWe);

    void invalidateDataSource();

    /**
     * Called when a list item is clicked.
     *
     * @param modelKey Id of the shop which needs to be shown.
     */
    void onListItemClicked(int modelKey);


    /**
     * Callback called when contact number in detailed shop information mode is clicked
     *
     * @param modelKey Id of the shop whose contact number was clicked
     */
    void onDetailsContactNumberClicked(int modelKey);


    /**
     * Called when a map marker is clicked.
     *
     * @param modelKey Id of the shop which needs to be shown.
     */
    void onMapMarkerClicked(int modelKey);

    void onDetailsRouteFabClicked(int modelKey);

    void onDetailsCallFabClicked(int modelKey);

    void onSearchOpen();

    void onSearchClosed();

    void onSearchQueryChanged(String query);

    /**
     * Both switches take the shop to keep showing after moving between the list and the map views.
     */
    void onSwitchToMapDetailsClicked(ShopRRO model);

    void onSwitchToMasterListClicked(ShopRRO model);
}
