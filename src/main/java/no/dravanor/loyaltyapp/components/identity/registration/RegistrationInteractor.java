/*
 * Declares the registration call and the events that report its outcome. Success carries the
 * number, password and personal details. Two separate event types tell a rejected password from
 * rejected details. UserRegisteredEvent implements UserAuthenticatedEvent, so it can be handled
 * wherever that type is expected.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.core.UserAuthenticatedEvent;

public interface RegistrationInteractor {
    void register(Msisdn msisdn, String memberToken, ProfilePersonalDetails personalDetails);

    class UserRegisteredEvent implements UserAuthenticatedEvent{
        public final Msisdn msisdn;
        public final String password;
        public final ProfilePersonalDetails personalDetails;

        public UserRegisteredEvent(Msisdn msisdn, String password, ProfilePersonalDetails personalDetails) {
            this.msisdn = msisdn;
            this.password = password;
            this.personalDetails = personalDetails;
        }
    }

    /**
     * Holds the number and the submitted details but no error, unlike the profile flow's event of
     * the same name.
     */
    class InvalidPropertiesEvent {
        public final Msisdn msisdn;
        public final ProfilePersonalDetails personalDetails;

        public InvalidPropertiesEvent(Msisdn msisdn, ProfilePersonalDetails personalDetails) {
            this.msisdn = msisdn;
            this.personalDetails = personalDetails;
        }
    }

    /**
     * Carries no data; its type alone signals the failure.
     */
    class InvalidPasswordEvent {
    }
}
