/*
 * Event wrapping a ProfilePersonalDetails object, which it keeps by reference and returns
 * unchanged from its getter.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;

public class PersonalDetailsChangedEvent {

    private final ProfilePersonalDetails personalDetails;

    public PersonalDetailsChangedEvent(ProfilePersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    public ProfilePersonalDetails getPersonalDetails() {
        return personalDetails;
    }
}
