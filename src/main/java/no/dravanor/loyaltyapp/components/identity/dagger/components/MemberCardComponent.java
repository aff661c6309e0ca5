/*
 * Contract for the member card screen: inject a `MemberCardActivity`'s fields and supply a
 * `MemberCardPresenter` on request.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenter;

public interface MemberCardComponent {
    void inject(final MemberCardActivity activity);

    MemberCardPresenter presenter();
}
