/*
 * Sends updated interests and reports the result as events. ProfileInterestsPresenterImpl receives
 * them on the EventBus: InterestsUpdatedEvent carries the saved interests, and
 * InvalidInterestsEvent carries no data.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;

public interface UpdateInterestsInteractor {

    void updateInterests(ProfileInterests interests);

    class InterestsUpdatedEvent {

        public final ProfileInterests profileInterests;

        public InterestsUpdatedEvent(ProfileInterests profileInterests) {
            this.profileInterests = profileInterests;
        }

    }

    class InvalidInterestsEvent {
    }
}
