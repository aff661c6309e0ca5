/*
 * Immutable holder pairing a RequestError with an Msisdn in public final fields, so the number
 * travels with the error; neither is null-checked.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.RequestError;

public class LoginResponseFailure {
    public final RequestError error;
    public final Msisdn msisdn;

    public LoginResponseFailure(final RequestError error, final Msisdn msisdn) {
        this.error = error;
        this.msisdn = msisdn;
    }
}
