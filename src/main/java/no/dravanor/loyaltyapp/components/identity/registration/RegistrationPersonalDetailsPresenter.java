package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import no.dravanor.loyaltyapp.components.identity.FormView;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

/**
 * The presenter for the personal details screen.
 *
 * <p>Exposing events to the view, and handle corresponding events from the interactor.
 */
public interface RegistrationPersonalDetailsPresenter
		extends MvpPresenter<RegistrationPersonalDetailsView> {
	/**
	 * Validates the form. If it is valid, registers a member with this MSISDN; otherwise the view
	 * is pointed at the first invalid field.
	 */
	void onSubmitClicked(Msisdn msisdn, FormView formView);
}
