/*
 * Checks OfferRRO.canBeActivated on offers parsed from JSON: a limited offer already used as often
 * as allowed, and an unlimited one whose end time has passed.
 */
package no.dravanor.loyaltyapp.components.coupons.api.rro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OfferRROTest {

    @Test
    public void aLimitedOfferUsedUpOrAnUnlimitedOneExpiredCannotBeActivated() {
        // With limitedTo 2 and numberOfTimesUsedByUser 2, no uses are left, even though the end
        // time is still ahead.
        assertFalse(offer("\"limitedUse\": \"YES\", \"limitedTo\": 2, \"numberOfTimesUsedByUser\": 2,"
                + " \"endDatetime\": \"2030-12-31 23:59:59\"").canBeActivated());
        // With no use limit, the past end time alone keeps the offer from being activated.
        assertFalse(offer("\"limitedUse\": \"NO\", \"endDatetime\": \"2023-08-31 23:59:59\"").canBeActivated());
    }

    /**
     * Wraps the given fields in a list with one collection and one offer, with offerId fixed at 9,
     * parses it and returns that offer.
     */
    private static OfferRRO offer(String fields) {
        OfferCollectionListRRO.init();
        return AbstractRRO.fromJson(OfferCollectionListRRO.class, "{\"collections\": [{\"collectionId\": 1, \"offers\": [{"
                + "\"offerId\": 9, " + fields + "}]}]}").getCollections().get(0).getOffers().get(0);
    }
}
