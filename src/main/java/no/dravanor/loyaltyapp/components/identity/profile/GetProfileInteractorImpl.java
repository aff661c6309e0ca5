/*
 * Fetches the profile over the network and turns the user-response events into profile events on
 * the same bus. getProfile registers this object and then starts a task with the stored
 * credentials. Whichever response event arrives unregisters it and posts one follow-up event.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.events.GetUserResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.GetUserResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.identity.tasks.GetUserTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public class GetProfileInteractorImpl implements GetProfileInteractor {

	private NetworkTaskExecutor networkTaskExecutor;
	private Authenticator authenticator;
	private EventBus eventBus;

	public GetProfileInteractorImpl(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator, EventBus eventBus) {
		this.networkTaskExecutor = networkTaskExecutor;
		this.authenticator = authenticator;
		this.eventBus = eventBus;
	}

	@Override
	public void getProfile() {
		// Registration comes before the task starts, so a response posted quickly is not missed.
		registerForEvents();
		networkTaskExecutor.execute(GetUserTaskFragment.forUser(authenticator.getMsisdn(), authenticator.getPassword()));
	}

	private void registerForEvents() {
		// The check keeps a repeat getProfile call, made while a request is still pending, from
		// registering this object twice.
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	@SuppressWarnings("unused")
	public void onEvent(GetUserResponseSuccess event) {
		eventBus.unregister(this);

		eventBus.post(new ProfileReceivedEvent(event.profile));
	}

	@SuppressWarnings("unused")
	public void onEvent(GetUserResponseFailure event) {
		eventBus.unregister(this);

		// Unauthorized failures get their own event, and every other failure goes out as a generic
		// RequestErrorEvent.
		if (event.error.isNotAuthorized()) {
			eventBus.post(new ProfileNotAuthorizedEvent(event.error));
		} else {
			eventBus.post(new RequestErrorEvent(event.error));
		}
	}
}
