/*
 * Filters a shop list by a free-text query, keeping each shop whose name, address or city contains
 * the query, ignoring case. performFiltering loops over the items and asks isAnyMatchedByQuery,
 * which tests each field through matchesQuery and normalize.
 */
package no.dravanor.loyaltyapp.components.shops.location.filters;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.ShopFilter;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

public class NameAddressCityShopFilter implements ShopFilter {
    @Override
    public List<ShopRRO> performFiltering(List<ShopRRO> items, String query) {
        List<ShopRRO> results;

        // A null or empty query returns the same list object that was passed in, not a new one.
        if (query == null || query.equals("")) {
            // Default to unfiltered items if query is empty
            results = items;
        } else {
            // Otherwise, filter items
            results = new ArrayList<>();

            for (ShopRRO shop : items) {
                // For example, the query "Osl" keeps a shop whose city is "Oslo" even when its
                // name and address do not match.
                if (isAnyMatchedByQuery(query, shop.name, shop.address, shop.city)) {
                    results.add(shop);
                }
            }
        }

        return results;
    }

    private boolean isAnyMatchedByQuery(String query, String... values) {
        boolean matched = false;

        for (String value : values) {
            if (matchesQuery(value, query)) {
                matched = true;
                break;
            }
        }

        return matched;
    }

    private boolean matchesQuery(String value, String query) {
        // A null field never matches, and query is non-null here because performFiltering only
        // calls this for a non-empty query.
        return (value != null && normalize(value).contains(normalize(query)));
    }

    private String normalize(String text) {
        return (text == null ? null : text.toLowerCase());
    }
}
