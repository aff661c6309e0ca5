/*
 * Drives the personal details step of registration. On attach it hands the form to the view and
 * subscribes to the event bus. On submit it serializes and validates the form, and if the form is
 * valid it asks the registration interactor to register the member. Outcomes come back as bus
 * events: success runs the post-registration action against the view, while invalid properties, an
 * invalid password, network loss and request errors each clear the loading state and give their
 * own feedback. Analytics records validation failures and failed and successful registrations, and
 * it is flushed whenever the view detaches.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.FormFieldView;
import no.dravanor.loyaltyapp.components.identity.FormView;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.analytics.TrackableMsisdn;
import no.dravanor.loyaltyapp.components.identity.analytics.TrackablePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedEvent;

/**
 * This is a two stage registration, collect the MSISDN, then the personal details. this presenter
 * is responsible for triggering validation and registration of a new member via api, given an MSISDN
 * and personal details.
 *
 * <p>This presenter depends on the event bus.
 */
public class RegistrationPersonalDetailsPresenterImpl
		extends MvpBasePresenter<RegistrationPersonalDetailsView>
		implements RegistrationPersonalDetailsPresenter {
	Form form;
	PersonalDetailsFormSerializer serializer;
	RegistrationInteractor interactor;
	PostRegistrationAction postRegistrationAction;
	EventBus eventBus;
	IdentityAnalytics analytics;

	public RegistrationPersonalDetailsPresenterImpl(Form form, PersonalDetailsFormSerializer serializer, RegistrationInteractor interactor, PostRegistrationAction postRegistrationAction, EventBus eventBus, IdentityAnalytics analytics) {
		this.form = form;
		this.serializer = serializer;
		this.interactor = interactor;
		this.postRegistrationAction = postRegistrationAction;
		this.eventBus = eventBus;
		this.analytics = analytics;
	}

	@Override
	public void attachView(RegistrationPersonalDetailsView view) {
		super.attachView(view);
		view.showForm(form);
		eventBus.register(this);
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
		// Pending analytics are flushed on every detach, not only when registration ends.
		analytics.flush();
		eventBus.unregister(this);
	}

	/** View interface */

	@Override
	public void onSubmitClicked(Msisdn msisdn, FormView formView) {
		// The password and details are serialized before validation, so the validation failure
		// analytics below can still report what was entered.
		String password = serializer.serializePassword(formView);
		ProfilePersonalDetails personalDetails = serializer.serializePersonalDetails(formView);
		// Errors from an earlier submit are cleared before the form is validated again.
		formView.clearErrors();
		formView.validate();

		if (formView.isValid()) {
			getView().showLoading();
			interactor.register(msisdn, password, personalDetails);
		} else {
			analytics.trackRegistrationFormValidationFailed(new TrackableMsisdn(msisdn), new TrackablePersonalDetails(personalDetails));
			// Only the first invalid field is reported; the view shakes and focuses it by name.
			FormFieldView invalidField = formView.getFirstInvalidField();
			getView().showFieldError(invalidField.getName());
		}
	}

	/** Event bus */

	public void onEventMainThread(RegistrationInteractor.UserRegisteredEvent event) {
		if (isViewAttached()) {
			analytics.onSuccessRegistration(new TrackableMsisdn(event.msisdn), new TrackablePersonalDetails(event.personalDetails));
			// The next step is left to postRegistrationAction. It receives the view, which offers
			// showInterests and openMainContent for onward navigation.
			postRegistrationAction.execute(getView());
		}
	}

	public void onEventMainThread(RegistrationInteractor.InvalidPropertiesEvent event) {
		if (isViewAttached()) {
			analytics.trackRegistrationFailed(new TrackableMsisdn(event.msisdn), new TrackablePersonalDetails(event.personalDetails));
			getView().showPropertiesInvalid();
			getView().hideLoading();
		}
	}

	public void onEventMainThread(RegistrationInteractor.InvalidPasswordEvent event) {
		if (isViewAttached()) {
			// A password rejected by the server is shown on the form field named "password", which
			// must exist in the form for the view to find it.
			getView().showFieldError("password");
			getView().hideLoading();
		}
	}

	/** Offline, the task has already told the user; the button is given back for another try. */
	public void onEventMainThread(NetworkDisconnectedEvent event) {
		if (isViewAttached()) {
			getView().hideLoading();
		}
	}

	@SuppressWarnings("unused") public void onEventMainThread(RequestErrorEvent event) {
		if (isViewAttached()) {
			getView().showError(event.error);
			getView().hideLoading();
		}
	}
}
