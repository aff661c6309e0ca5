package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

/**
 * Presenter for the registration host. The token result arrives later, as showMemberTokenSent on
 * the view.
 */
public interface RegistrationPresenter extends MvpPresenter<RegistrationView> {

	/**
	 * Requests a member token for the given MSISDN.
	 *
	 * @param msisdn the user's MSISDN
	 */
	void sendMemberToken(Msisdn msisdn);
}
