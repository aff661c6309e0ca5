/*
 * Immutable holder pairing a RequestError with a ProfilePersonalDetails object, both public final
 * and set once in the constructor, so handlers get the details alongside the error.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.networking.RequestError;

public class UpdatePersonalDetailsResponseFailure {
    public final RequestError error;
    public final ProfilePersonalDetails personalDetails;

    public UpdatePersonalDetailsResponseFailure(final RequestError error, final ProfilePersonalDetails personalDetails) {
        this.error = error;
        this.personalDetails = personalDetails;
    }
}
