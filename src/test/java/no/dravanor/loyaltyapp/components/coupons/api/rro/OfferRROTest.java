package no.dravanor.loyaltyapp.components.coupons.api.rro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OfferRROTest {

    @Test
    public void aLimitedOfferUsedUpCannotBeActivated() {
        OfferCollectionListRRO.init();
        OfferRRO offer = AbstractRRO.fromJson(OfferCollectionListRRO.class, "{\"collections\": [{\"collectionId\": 1, \"offers\": [{"
                + "\"offerId\": 9, \"limitedUse\": \"YES\", \"limitedTo\": 2, \"numberOfTimesUsedByUser\": 2,"
                + " \"endDatetime\": \"2030-12-31 23:59:59\"}]}]}").getCollections().get(0).getOffers().get(0);
        assertFalse(offer.canBeActivated());
    }
}
