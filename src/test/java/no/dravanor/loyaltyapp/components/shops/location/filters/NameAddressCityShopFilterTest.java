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
    public void aQueryMatchesNameAddressOrCityInAnyCaseAndSkipsMissingFields() {
        List<ShopRRO> shops = Arrays.asList(
                shop("Bergen Torget", "Torget 3", "Bergen"),
                shop("Havn", "Kongens gate 5", "Trondheim"),
                shop("Sentrum", null, "Oslo"),
                shop(null, null, null));

        assertEquals(Arrays.asList("Bergen Torget"), names(filter.performFiltering(shops, "tORg")));
        assertEquals(Arrays.asList("Havn"), names(filter.performFiltering(shops, "GATE")));
        assertEquals(Arrays.asList("Sentrum"), names(filter.performFiltering(shops, "oslo")));
        assertEquals(Arrays.asList(), names(filter.performFiltering(shops, "Stavanger")));
    }

    @Test
    public void anEmptyOrMissingQueryKeepsEveryShop() {
        List<ShopRRO> shops = Arrays.asList(shop("Bergen Torget", "Torget 3", "Bergen"), shop(null, null, null));
        assertEquals(shops, filter.performFiltering(shops, ""));
        assertEquals(shops, filter.performFiltering(shops, null));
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
