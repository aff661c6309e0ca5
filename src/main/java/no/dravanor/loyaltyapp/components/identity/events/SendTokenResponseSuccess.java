/*
 * Immutable wrapper carrying one Msisdn as a public final field, unchecked for null.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public class SendTokenResponseSuccess {
    public final Msisdn msisdn;

    public SendTokenResponseSuccess(final Msisdn msisdn) {
        this.msisdn = msisdn;
    }
}
