package no.dravanor.loyaltyapp.components.coupons.api.rro;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfferRROTest {
    private static final String FUTURE = "\"endDatetime\": \"2030-12-31 23:59:59\"";
    private static final String PAST = "\"endDatetime\": \"2020-12-31 23:59:59\"";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anOfferCanBeActivatedWhenUnlimitedOrWithUsesLeftBeforeItsEnd() {
        assertTrue(offer("\"limitedUse\": \"NO\", " + PAST).canBeActivated());
        OfferRRO usesLeft = offer("\"limitedUse\": \"YES\", \"limitedTo\": 2, \"numberOfTimesUsedByUser\": 1, " + FUTURE);
        assertTrue(usesLeft.canBeActivated());
        assertEquals(1, usesLeft.getElapsedActivationCount());
        assertFalse(offer("\"limitedUse\": \"YES\", \"limitedTo\": 2, \"numberOfTimesUsedByUser\": 2, " + FUTURE).canBeActivated());
        assertFalse(offer("\"limitedUse\": \"YES\", \"limitedTo\": 2, " + PAST).canBeActivated());
    }

    @Test
    public void activatingCountsAUseAndBlocksAnotherWhileActive() {
        OfferRRO offer = offer("\"limitedUse\": \"YES\", \"limitedTo\": 2, " + FUTURE);
        offer.activate(new Date(System.currentTimeMillis() + 30000), context);
        assertTrue(offer.isActivated());
        assertFalse(offer.canBeActivated());
        assertEquals(1, offer.getElapsedActivationCount());
    }

    private static OfferRRO offer(String fields) {
        OfferCollectionListRRO.init();
        return AbstractRRO.fromJson(OfferCollectionListRRO.class,
                "{\"collections\": [{\"collectionId\": 1, \"offers\": [{\"offerId\": 9, " + fields + "}]}]}")
                .getCollections().get(0).getOffers().get(0);
    }
}
