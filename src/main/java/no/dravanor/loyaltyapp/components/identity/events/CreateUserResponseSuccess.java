/*
 * Immutable holder of an Msisdn, a plain password String and ProfilePersonalDetails, each assigned
 * once in the constructor with no null checks.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public class CreateUserResponseSuccess {
    public final Msisdn msisdn;
    public final String password;
    public final ProfilePersonalDetails personalDetails;

    public CreateUserResponseSuccess(final Msisdn msisdn, final String password, final ProfilePersonalDetails personalDetails) {
        this.msisdn = msisdn;
        this.password = password;
        this.personalDetails = personalDetails;
    }
}
