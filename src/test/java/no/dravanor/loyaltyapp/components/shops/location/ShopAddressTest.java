package no.dravanor.loyaltyapp.components.shops.location;

import org.junit.Test;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

import static org.junit.Assert.assertEquals;

public class ShopAddressTest {

    @Test
    public void theAddressReadsStreetPostcodeAndCityLeavingOutMissingParts() {
        assertEquals("Torget 3, 5014 Bergen", address("Torget 3", "5014", "Bergen"));
        assertEquals("Torget 3, Bergen", address("Torget 3", null, "Bergen"));
        assertEquals("5014 Bergen", address(" ", "5014", "Bergen"));
        assertEquals("Torget 3", address("Torget 3", "", null));
        assertEquals("", address(null, null, null));
    }

    private static String address(String street, String postcode, String city) {
        ShopRRO shop = new ShopRRO();
        shop.address = street;
        shop.postcode = postcode;
        shop.city = city;
        return shop.getFormattedAddress();
    }
}
