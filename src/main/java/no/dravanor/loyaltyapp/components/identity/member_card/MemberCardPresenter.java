/*
 * Presenter contract for the member card: a single reload of the current user.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface MemberCardPresenter extends MvpPresenter<MemberCardView> {
    void loadCurrentUser();
}
