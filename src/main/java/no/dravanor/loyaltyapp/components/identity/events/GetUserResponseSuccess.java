/*
 * Immutable wrapper carrying one UserProfileRRO in a public final field, with no null check.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;

public class GetUserResponseSuccess {
    public final UserProfileRRO profile;

    public GetUserResponseSuccess(final UserProfileRRO profile) {
        this.profile = profile;
    }
}
