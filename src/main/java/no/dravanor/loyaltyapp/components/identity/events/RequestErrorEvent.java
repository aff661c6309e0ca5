/*
 * Immutable wrapper exposing one RequestError as a public final field, set in the constructor.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.networking.RequestError;

public class RequestErrorEvent {
    public final  RequestError error;

    public RequestErrorEvent(final RequestError error) {
        this.error = error;
    }
}
