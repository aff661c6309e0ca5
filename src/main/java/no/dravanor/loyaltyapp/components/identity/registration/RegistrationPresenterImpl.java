/*
 * Requests a member token for an MSISDN through the send token interactor, and tells the view when
 * the token sent event arrives on the event bus. It listens on the bus only while a view is
 * attached, and it also checks for an attached view before calling it.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;

public class RegistrationPresenterImpl extends MvpBasePresenter<RegistrationView>
		implements RegistrationPresenter {
    private final SendMemberTokenInteractor sendMemberTokenInteractor;
    private final EventBus eventBus;

    public RegistrationPresenterImpl(SendMemberTokenInteractor sendMemberTokenInteractor,
									EventBus eventBus) {
		this.sendMemberTokenInteractor = sendMemberTokenInteractor;
		this.eventBus = eventBus;
	}

	@Override public void attachView(RegistrationView view) {
		super.attachView(view);
		eventBus.register(this);
	}

	@Override public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
		eventBus.unregister(this);
	}

	/** View interface */

	@Override public void sendMemberToken(Msisdn msisdn) {
		// Sending does not require an attached view; only the confirmation is dropped if the view
		// has gone.
		sendMemberTokenInteractor.sendToken(msisdn);
	}

	/** Event Bus */

	public void onEventMainThread(SendMemberTokenInteractor.MemberTokenSentEvent event) {
		if (isViewAttached()) {
			getView().showMemberTokenSent();
		}
	}
}
