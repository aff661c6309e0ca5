/*
 * Contract for fetching the user's profile, where the result comes as an event instead of a return
 * value: ProfileReceivedEvent carries the profile and ProfileNotAuthorizedEvent carries the
 * authorization error.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.networking.RequestError;

public interface GetProfileInteractor {

	void getProfile();

	class ProfileReceivedEvent {
		final public UserProfileRRO profile;

		public ProfileReceivedEvent(UserProfileRRO profile) {
			this.profile = profile;
		}
	}

	class  ProfileNotAuthorizedEvent {
		final public RequestError error;

		public ProfileNotAuthorizedEvent(RequestError error) {
			this.error = error;
		}
	}
}
