/*
 * Declares the view operations a presenter calls to show shop details, move the map focus and
 * toggle user location.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import no.dravanor.loyaltyapp.components.mvp.MvpView;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

public interface MapDetailsView extends MvpView {

    void showModelDetails(ShopRRO shop);

    void showLocation(double latitude, double longitude);

    void showAvailableLocations();

    void setMyLocationEnabled(boolean enabled);

}
