/*
 * Declares the request to send a login token to a phone number and the event that reports the
 * token was sent.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public interface SendMemberTokenInteractor {

    void sendToken(Msisdn msisdn);

    class MemberTokenSentEvent {
        public final Msisdn msisdn;

        public MemberTokenSentEvent(Msisdn msisdn) {
            this.msisdn = msisdn;
        }
    }
}
