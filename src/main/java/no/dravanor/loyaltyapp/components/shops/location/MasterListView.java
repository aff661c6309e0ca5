/*
 * Operations a shop list screen offers: filling it, highlighting one shop and scrolling to the
 * top.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

public interface MasterListView {

    void setData(List<ShopRRO> items);

    void highlightItem(ShopRRO item);

    void scrollTop();
}
