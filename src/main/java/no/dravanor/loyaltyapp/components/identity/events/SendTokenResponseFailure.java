/*
 * Immutable wrapper around a single RequestError, set in the constructor without a null check.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.networking.RequestError;

public class SendTokenResponseFailure {
    public final RequestError error;

    public SendTokenResponseFailure(final RequestError error) {
        this.error = error;
    }
}
