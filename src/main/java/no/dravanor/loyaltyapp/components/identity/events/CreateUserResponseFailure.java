/*
 * Immutable holder pairing a create-user RequestError with an Msisdn and ProfilePersonalDetails;
 * all three public final fields are set once in the constructor and are not checked for null.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.RequestError;

public class CreateUserResponseFailure {
    public final RequestError error;
    public final Msisdn msisdn;
    public final ProfilePersonalDetails personalDetails;

    public CreateUserResponseFailure(final RequestError error, final Msisdn msisdn, final ProfilePersonalDetails personalDetails) {
        this.error = error;
        this.msisdn = msisdn;
        this.personalDetails = personalDetails;
    }
}
