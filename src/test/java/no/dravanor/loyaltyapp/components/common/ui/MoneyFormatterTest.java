/*
 * Checks MoneyFormatter under the Norwegian Bokmål locale: it uses a decimal comma and a trailing
 * currency, with two fraction digits for NOK and for an unrecognised code printed as is.
 */
package no.dravanor.loyaltyapp.components.common.ui;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class MoneyFormatterTest {

    private final MoneyFormatter formatter = new MoneyFormatter(new Locale("nb", "NO"));

    @Test
    public void aFractionTakesTheCurrencysOwnNumberOfDigits() {
        assertEquals("12,50 kr", formatter.format(12.5, "NOK"));
    }

    @Test
    public void anUnknownCodeGetsTwoDigitsAndTheCodeItself() {
        assertEquals("12,50 XYZ", formatter.format(12.5, "XYZ"));
    }
}
