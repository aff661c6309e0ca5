/*
 * Immutable wrapper around a single RequestError, set in the constructor without a null check.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.networking.RequestError;

public class GetUserResponseFailure {
    public final RequestError error;

    public GetUserResponseFailure(final RequestError error) {
        this.error = error;
    }
}
