/*
 * Contract for the shop locator screen: a loading/content/error view over a shop list, plus
 * switching between list and map, search results, route and call actions.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import java.util.List;

import no.dravanor.loyaltyapp.components.mvp.lce.MvpLceView;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

public interface ShopCollectionView extends MvpLceView<List<ShopRRO>> {

    boolean isMyLocationEnabled();

    void showMasterList();
    void highlightListItem(ShopRRO shop);

    void showMapDetails(ShopRRO shop);
    void showMyLocationOnMap();
    void showAvailableLocationsOnMap();

    void showSearchResults();
    void setSearchResults(List<ShopRRO> shops);
    void hideSearchResults();

    /**
     * These callbacks take the clicked item's id; the detail-panel actions below take no argument.
     */
    void onListItemClicked(int id);
    void onMapMarkerClicked(int id);

    void onDetailsCallFabClicked();
    void onDetailsRouteFabClicked();
    void onDetailsContactNumberClicked();

    void showRouteTo(double latitude, double longitude, String destination);

    void dialPhoneNumber(String number);
}
