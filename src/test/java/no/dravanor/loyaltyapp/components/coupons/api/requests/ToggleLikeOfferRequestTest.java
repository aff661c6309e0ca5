package no.dravanor.loyaltyapp.components.coupons.api.requests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToggleLikeOfferRequestTest {

    @Test
    public void theAnswerIsReadAsLikedFromEitherKeyAndAsNotLikedWithoutOne() {
        assertTrue(isLiked("{\"liked\": true}"));
        assertFalse(isLiked("{\"unliked\": true}"));
        assertTrue(isLiked("{\"unliked\": false}"));
        assertFalse(isLiked("{}"));
    }

    private static boolean isLiked(String answer) {
        return AbstractRRO.fromJson(ToggleLikeOfferRequest.ResponseModel.class, answer).isLiked();
    }
}
