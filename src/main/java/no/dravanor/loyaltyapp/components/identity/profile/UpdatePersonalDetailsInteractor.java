/*
 * Declares the personal-details update call and the two events its implementation posts. One
 * carries the details the server accepted. The other, for a rejected request, carries both the
 * error and the submitted details, so one listener has both.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.networking.RequestError;

public interface UpdatePersonalDetailsInteractor {
    void updatePersonalDetails(ProfilePersonalDetails personalDetails);

    class PersonalDetailsUpdatedEvent {
        public final ProfilePersonalDetails personalDetails;

        public PersonalDetailsUpdatedEvent(ProfilePersonalDetails personalDetails) {
            this.personalDetails = personalDetails;
        }
    }

    /**
     * Distinct from the registration flow's InvalidPropertiesEvent of the same name, which holds
     * an msisdn instead of an error.
     */
    class InvalidPropertiesEvent {
        public final RequestError error;
        public final ProfilePersonalDetails personalDetails;

        public InvalidPropertiesEvent(RequestError error, ProfilePersonalDetails personalDetails) {
            this.error = error;
            this.personalDetails = personalDetails;
        }
    }
}
