/*
 * Immutable holder pairing a RequestError with a ProfileInterests object, both public final and
 * set once in the constructor, so handlers see the interests together with the error.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.networking.RequestError;

public class UpdateInterestsResponseFailure {
    public final RequestError error;
    public final ProfileInterests profileInterests;

    public UpdateInterestsResponseFailure(final RequestError error, final ProfileInterests profileInterests) {
        this.error = error;
        this.profileInterests = profileInterests;
    }
}
