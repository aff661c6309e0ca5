/*
 * Checks that a query is matched against a shop's city without regard to case, and that a shop
 * whose fields are all null is left out rather than making the filter fail. The two helpers build
 * bare ShopRRO values and reduce the result to names, so the assertion compares plain strings.
 */
package no.dravanor.loyaltyapp.components.shops.location.filters;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

import static org.junit.Assert.assertEquals;

public class NameAddressCityShopFilterTest {
    private final NameAddressCityShopFilter filter = new NameAddressCityShopFilter();

    @Test
    public void aQueryMatchesTheCityAndSkipsMissingFields() {
        List<ShopRRO> shops = Arrays.asList(shop("Sentrum", null, "Oslo"), shop(null, null, null));
        assertEquals(Arrays.asList("Sentrum"), names(filter.performFiltering(shops, "oslo")));
    }

    private static ShopRRO shop(String name, String address, String city) {
        ShopRRO shop = new ShopRRO();
        shop.name = name;
        shop.address = address;
        shop.city = city;
        return shop;
    }

    private static List<String> names(List<ShopRRO> shops) {
        List<String> names = new ArrayList<>();
        for (ShopRRO shop : shops) {
            names.add(shop.name);
        }
        return names;
    }
}
