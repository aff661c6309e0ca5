/*
 * Immutable holder of an Msisdn, a plain password String and a UserProfileRRO, each assigned once
 * in the constructor and exposed as public final fields without null checks.
 */
package no.dravanor.loyaltyapp.components.identity.events;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public class LoginResponseSuccess {
    public final Msisdn msisdn;
    public final String password;
    public final UserProfileRRO profile;

    public LoginResponseSuccess(final Msisdn msisdn, final String password, final UserProfileRRO profile) {
        this.msisdn = msisdn;
        this.password = password;
        this.profile = profile;
    }
}
