/*
 * Checks that DataSource, once given an offer structure parsed from JSON, builds the favourites
 * collection from the offers whose likedByUser is YES. It keeps the order of the collections and
 * the order of the offers within each collection.
 */
package no.dravanor.loyaltyapp.components.coupons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.stream.Collectors;

import no.dravanor.loyaltyapp.components.coupons.api.rro.FavouriteOfferCollectionRRO;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionListRRO;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    @Test
    public void theLikedOffersAreGatheredInOrder() {
        // This is called before any fromJson of OfferCollectionListRRO, as OfferRROTest also does.
        OfferCollectionListRRO.init();
        DataSource dataSource = DataSource.getInstance(RuntimeEnvironment.getApplication());
        dataSource.setOfferStructure(AbstractRRO.fromJson(OfferCollectionListRRO.class, "{\"collections\": ["
                + "{\"collectionId\": 1, \"offers\": [{\"offerId\": 11, \"likedByUser\": \"NO\"}, {\"offerId\": 12, \"likedByUser\": \"YES\"}]},"
                + "{\"collectionId\": 2, \"offers\": [{\"offerId\": 21, \"likedByUser\": \"YES\"}]}]}"));

        // Offer 11 says NO and is skipped. Then 12 from collection 1 and 21 from collection 2 give
        // the list [12, 21].
        assertEquals(Arrays.asList(12, 21), dataSource.getCollectionOffers(FavouriteOfferCollectionRRO.ID).stream()
                .map(OfferRRO::getId).collect(Collectors.toList()));
    }
}
