package no.dravanor.loyaltyapp.components.coupons.api.requests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ActivateOfferRequestTest {

    @Test
    public void theEndOfTheActivationIsReadAsOsloTimeAndAnUnreadableOneAsNone() {
        GregorianCalendar oslo = new GregorianCalendar(TimeZone.getTimeZone("Europe/Oslo"));
        oslo.clear();
        oslo.set(2030, 6, 1, 12, 0, 30);
        assertEquals(oslo.getTime(), activatedUntil("{\"activatedUntil\": \"2030-07-01 12:00:30\"}"));
        assertNull(activatedUntil("{\"activatedUntil\": \"soon\"}"));
    }

    private static java.util.Date activatedUntil(String answer) {
        return AbstractRRO.fromJson(ActivateOfferRequest.ResponseModel.class, answer).getActivatedUntil();
    }
}
