package no.dravanor.loyaltyapp.components.identity.login;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.core.UserAuthenticatedEvent;

/**
 * Logs a member in with a number and the member token sent by SMS; outcomes are posted as the
 * events below, other failures as RequestErrorEvent.
 */
public interface LoginInteractor {

    void login(Msisdn msisdn, String password);

    class UserLoggedInEvent implements UserAuthenticatedEvent {
        public final Msisdn msisdn;
        public final UserProfileRRO profile;

        public UserLoggedInEvent(Msisdn msisdn, UserProfileRRO profile) {
            this.msisdn = msisdn;
            this.profile = profile;
        }
    }

    /**
     * Posted when the server rejects the token as not authorized.
     */
    class InvalidPasswordEvent {
        public final Msisdn msisdn;

        public InvalidPasswordEvent(Msisdn msisdn) {
            this.msisdn = msisdn;
        }
    }
}
