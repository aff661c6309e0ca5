/*
 * Immutable wrapper carrying one ProfilePersonalDetails object in a public final field, set in the
 * constructor without a null check.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;

public class UpdatePersonalDetailsResponseSuccess {
    public final ProfilePersonalDetails personalDetails;

    public UpdatePersonalDetailsResponseSuccess(final ProfilePersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }
}
