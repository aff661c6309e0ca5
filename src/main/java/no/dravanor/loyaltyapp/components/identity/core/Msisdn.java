package no.dravanor.loyaltyapp.components.identity.core;

/**
 * <p>
 * Represents a mobile subscriber integrated services digital network number.
 */
public interface Msisdn {

    /**
     * @return The formatted MSISDN as a string.
     */
    String format();

    /**
     * @return The national number as a string.
     */
    String formatNationalNumber();

    /**
     * @return The country code as a string.
     */
    String formatCountryCode();
}
