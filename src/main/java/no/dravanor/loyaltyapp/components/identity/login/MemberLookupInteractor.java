package no.dravanor.loyaltyapp.components.identity.login;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

/**
 * Looks up whether a number belongs to a member; the answer is posted as one of the events below.
 */
public interface MemberLookupInteractor {

    void find(Msisdn msisdn);

    class MemberFoundEvent {
        public final Msisdn msisdn;

        public MemberFoundEvent(Msisdn msisdn) {
            this.msisdn = msisdn;
        }
    }

    class MemberNotFoundEvent {
        public final Msisdn msisdn;

        public MemberNotFoundEvent(Msisdn msisdn) {
            this.msisdn = msisdn;
        }
    }
}
