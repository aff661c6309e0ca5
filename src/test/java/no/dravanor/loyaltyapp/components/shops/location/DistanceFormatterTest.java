package no.dravanor.loyaltyapp.components.shops.location;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class DistanceFormatterTest {
    private final DistanceFormatter formatter = new DistanceFormatter();
    private Locale locale;

    @Before
    public void useAPointDecimalMark() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void noDistanceIsBlank() {
        assertEquals("", formatter.format(null));
        assertEquals("", formatter.format(0.0));
        assertEquals("", formatter.format(0.01));
    }

    @Test
    public void metresUpToAKilometreThenKilometresWithOneDecimalUpTo100Km() {
        assertEquals("1 m", formatter.format(0.6));
        assertEquals("744 m", formatter.format(743.5));
        assertEquals("1.0 km", formatter.format(1000.0));
        assertEquals("19.6 km", formatter.format(19644.0));
        assertEquals("100 km", formatter.format(100000.0));
        assertEquals("1148 km", formatter.format(1147827.0));
    }
}
