/*
 * Immutable wrapper carrying one ProfileInterests object in a public final field, set in the
 * constructor without a null check.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;

public class UpdateInterestsResponseSuccess {
    public final ProfileInterests profileInterests;

    public UpdateInterestsResponseSuccess(final ProfileInterests profileInterests) {
        this.profileInterests = profileInterests;
    }
}
