/*
 * Checks the configured MsisdnParser's forgivingParse. A bare eight-digit Norwegian mobile number
 * and a +46 Swedish one are split into country code and national number, and a number it rejects
 * gives null.
 */
package no.dravanor.loyaltyapp.components.identity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MsisdnParserTest {

    private final MsisdnParser parser = MsisdnParser.getConfiguredInstance();

    @Test
    public void acceptsNorwegianAndSwedishMobileNumbers() {
        // With no prefix, the number is taken as Norwegian and gets country code 47.
        Msisdn norwegian = parser.forgivingParse("41234567");
        assertEquals("47", norwegian.formatCountryCode());
        assertEquals("41234567", norwegian.formatNationalNumber());

        // The +46 prefix is split off, leaving the nine-digit national part.
        Msisdn swedish = parser.forgivingParse("+46701234567");
        assertEquals("46", swedish.formatCountryCode());
        assertEquals("701234567", swedish.formatNationalNumber());
    }

    @Test
    public void forgivingParseGivesNullForAWrongNumber() {
        // This has the same length as the accepted Norwegian number but starts with 3, and the
        // parser rejects it.
        assertNull(parser.forgivingParse("31234567"));
    }
}
