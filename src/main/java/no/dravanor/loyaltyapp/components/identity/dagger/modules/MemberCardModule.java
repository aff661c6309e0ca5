/*
 * Supplies the member card presenter, built from the Authenticator and the analytics object.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenter;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenterImpl;

public class MemberCardModule {

    /**
     * Package-private, and it builds a new MemberCardPresenterImpl on every call.
     */
    MemberCardPresenter provideMemberCardPresenter(Authenticator authenticator, IdentityAnalytics analytics) {
        return new MemberCardPresenterImpl(authenticator, analytics);
    }

}
