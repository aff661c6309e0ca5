/*
 * Shows a fixed list of interests during registration and submits the user's selection through the
 * update interactor. Results come back as event bus events. Attaching a view shows the list and
 * registers on the bus, and detaching unregisters, so results posted while no view is attached
 * never reach this presenter. Each handler also checks for an attached view before touching it.
 * The loading state started by a save is cleared by every result handler, whether it succeeded or
 * failed.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedEvent;

public class RegistrationInterestsPresenterImpl extends MvpBasePresenter<InterestsView>
		implements InterestsPresenter {
	private UpdateInterestsInteractor updateInteractor;
	private List<String> interests;
	private EventBus eventBus;

	public RegistrationInterestsPresenterImpl(
			List<String> interests, UpdateInterestsInteractor updateInteractor, EventBus eventBus) {
		this.interests = interests;
		this.updateInteractor = updateInteractor;
		this.eventBus = eventBus;
	}

	@Override public void attachView(InterestsView view) {
		super.attachView(view);
		// The list given at construction is shown again on every attach, so a re-attached view
		// gets it without a new request.
		getView().showInterests(this.interests);
		eventBus.register(this);
	}

	@Override public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);
		eventBus.unregister(this);
	}

	/**
	 * The list is pushed to the view in attachView, so there is nothing to populate here.
	 */
	@Override public void populateSelection() {
		// noop
	}

	@Override public void saveSelectedInterests(List<String> interests) {
		if (isViewAttached()) {
			// Nothing is sent unless a view is attached, since the result would have nowhere to be
			// shown.
			updateInteractor.updateInterests(new ProfileInterests(interests));
			getView().showLoading();
		}
	}

	/** Event bus */

	public void onEventMainThread(UpdateInterestsInteractor.InterestsUpdatedEvent event) {
		if (isViewAttached()) {
			getView().hideLoading();
			getView().onSubmitSuccess();
		}
	}

	public void onEventMainThread(UpdateInterestsInteractor.InvalidInterestsEvent event) {
		if (isViewAttached()) {
			getView().hideLoading();
			getView().showInterestsInvalid();
		}
	}

	/** Offline, the task has already told the user; the button is given back for another try. */
	public void onEventMainThread(NetworkDisconnectedEvent event) {
		if (isViewAttached()) {
			// No message is shown here, unlike the request error handler below.
			getView().hideLoading();
		}
	}

	public void onEventMainThread(RequestErrorEvent event) {
		if (isViewAttached()) {
			getView().hideLoading();
			getView().showError(event.error);
		}
	}
}
