/*
 * Reads the logged-in member's details from the Authenticator and hands each one to the attached
 * view, recording an analytics event on each load. Detaching the view flushes the analytics.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.mvp.BasePresenter;

public class MemberCardPresenterImpl extends BasePresenter<MemberCardView> implements MemberCardPresenter {

    private final Authenticator authenticator;
    private final IdentityAnalytics analytics;

    public MemberCardPresenterImpl(final Authenticator authenticator, final IdentityAnalytics analytics) {
        this.authenticator = authenticator;
        this.analytics = analytics;
    }

    @Override
    public void loadCurrentUser() {
        // The open is tracked even when no view is attached, and only the view updates are
        // skipped.
        analytics.trackMemberCardOpen();
        if (isViewAttached()) {
            getView().showMemberName(authenticator.getUserName());
            getView().showBirthday(authenticator.getUserBirthDay());
            getView().showMsisdn(authenticator.getMsisdn());
        }
    }

    @Override
    public void detachView(final boolean retainInstance) {
        super.detachView(retainInstance);
        analytics.flush();
    }
}
