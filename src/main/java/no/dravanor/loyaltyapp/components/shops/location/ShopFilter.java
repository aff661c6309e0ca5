/*
 * Narrows a shop list to the entries matching a text query.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

public interface ShopFilter {
    List<ShopRRO> performFiltering(List<ShopRRO> sourceData, String query);
}
