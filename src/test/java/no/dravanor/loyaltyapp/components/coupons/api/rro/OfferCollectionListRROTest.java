package no.dravanor.loyaltyapp.components.coupons.api.rro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfferCollectionListRROTest {

    @Test
    public void readsYesNoAndJsonBooleansAsTheSharedInstancesAndTheServerDates() {
        OfferCollectionListRRO.init();
        OfferCollectionListRRO list = AbstractRRO.fromJson(OfferCollectionListRRO.class, "{\"collections\": ["
                + "{\"collectionId\": 4, \"name\": \"Ukens tilbud\", \"offers\": ["
                + "{\"offerId\": 7, \"likedByUser\": \"YES\", \"limitedUse\": \"NO\", \"endDatetime\": \"2030-1-05 10:00:00\"},"
                + "{\"offerId\": 8, \"likedByUser\": false, \"limitedUse\": true, \"limitedTo\": 2,"
                + " \"endDatetime\": \"2030-12-31 23:59:59\"}]}]}");

        OfferCollectionRRO collection = list.getCollections().get(0);
        assertEquals(Integer.valueOf(4), collection.getId());
        OfferRRO yesNo = collection.getOffers().get(0);
        OfferRRO literal = collection.getOffers().get(1);
        assertTrue(yesNo.isLikedByUser());
        assertSame(Boolean.FALSE, yesNo.isLimited());
        assertFalse(literal.isLikedByUser());
        assertSame(Boolean.TRUE, literal.isLimited());
        assertEquals(new GregorianCalendar(2030, 0, 5, 10, 0, 0).getTime(), yesNo.getExpirationDate());

        assertTrue(AbstractRRO.fromJson(OfferCollectionListRRO.class, "{}").isEmpty());
    }
}
